package com.video.light.best.callflash.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.attribution.AttributionDbHelper;
import app.attribution.DbFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.zip.ZipFile;

/** Number location (job 5) from the addr.db.zip asset. */
@RunWith(RobolectricTestRunner.class)
public class AttributionLookupTest {

    /** The database is unpacked from the asset on a background thread; wait until it is whole. */
    static void awaitAttributionDb(Context context) throws Exception {
        AttributionDbHelper.getInstance(context);
        File db = new File(DbFileUtil.getDbPath());
        File zip = new File(context.getCacheDir(), "addr.db.zip");
        for (int i = 0; i < 300; i++) {
            if (db.exists() && (!zip.exists() || db.length() == entrySize(zip))) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("attribution database not unpacked to " + db);
    }

    private static long entrySize(File zip) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            return file.getEntry("addr.db").getSize();
        }
    }

    @Test
    public void numberWithCountryCodeSpacesOrDashesFindsItsPrefix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        awaitAttributionDb(app);
        AttributionDbHelper db = AttributionDbHelper.getInstance(app);

        String plain = db.queryAttribution("13020001234");
        assertTrue(plain, plain.startsWith("广东 广州 "));
        assertEquals(plain, db.queryAttribution("+86 130 2000 1234"));
        assertEquals(plain, db.queryAttribution("+86-130-2000-1234"));
        // Province and city the same: shown once.
        assertTrue(db.queryAttribution("13800138000").matches("北京 [^ ]+"));
        // Unknown prefix, too short, letters: nothing.
        assertEquals("", db.queryAttribution("19999999999"));
        assertEquals("", db.queryAttribution("10086"));
        assertEquals("", db.queryAttribution("1380013abcd"));
    }
}
