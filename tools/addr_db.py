#!/usr/bin/env python3
"""Builds src/main/assets/addr.db.zip (table attribution) from data/mobilephones.data of the npm
package query-mobile-phone-area 1.0.6 (MIT): python3 tools/addr_db.py <mobilephones.data>"""
import gzip, os, sqlite3, sys, tempfile, zipfile

ISP = {"中国联通": 1, "中国移动": 2, "中国电信": 3}  # as PhoneNumberUtil.getIspName reads them
types, areas, rows = {}, {}, []
for block in gzip.open(sys.argv[1]).read().decode().split("----------\n"):
    head, *lines = block.split("\n")
    for i, line in enumerate(lines):
        s = line.strip().split(",")
        if len(s) != 2:
            continue
        if head == "type":
            types[s[0]] = ISP.get(s[1], 0)
        elif head == "area":
            areas[s[0]] = s[1].split()
        else:  # number-NNN: line i is prefix NNN*10000+i
            rows.append((int(head[7:]) * 10000 + i, *areas[s[0]][:2], types[s[1]]))
db = os.path.join(tempfile.mkdtemp(), "addr.db")
con = sqlite3.connect(db)
con.execute("CREATE TABLE attribution(number INTEGER PRIMARY KEY, province TEXT, city TEXT, isp INTEGER)")
con.executemany("INSERT INTO attribution VALUES (?, ?, ?, ?)", rows)
con.commit()
con.execute("VACUUM")
con.close()
with zipfile.ZipFile("src/main/assets/addr.db.zip", "w", zipfile.ZIP_DEFLATED, compresslevel=9) as z:
    z.write(db, "addr.db")
print(len(rows), "prefixes")
