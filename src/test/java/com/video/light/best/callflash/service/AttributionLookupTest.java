package com.video.light.best.callflash.service;

import static org.junit.Assert.assertEquals;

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

/** Number location from the addr.db.zip asset (query-mobile-phone-area's data). */
@RunWith(RobolectricTestRunner.class)
public class AttributionLookupTest {

    /** The database is unpacked from the asset on a background thread; wait until it is whole. */
    static void awaitAttributionDb(Context context) throws Exception {
        AttributionDbHelper.getInstance(context);
        awaitUnpacked(context);
    }

    /** Waits until the unpacking already begun (by the lookup or by the app's start) is whole. */
    static void awaitUnpacked(Context context) throws Exception {
        File db = new File(DbFileUtil.getDbPath());
        File zip = new File(context.getCacheDir(), "addr.db.zip");
        for (int i = 0; i < 1000; i++) {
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

        String plain = db.queryAttribution("18605712345");
        assertEquals("浙江 杭州 联通", plain);
        assertEquals(plain, db.queryAttribution("+86 186 0571 2345"));
        assertEquals(plain, db.queryAttribution("+86-186-0571-2345"));
        assertEquals("海南 海口 电信", db.queryAttribution("13307551234"));
        // Province and city the same: shown once.
        assertEquals("北京 移动", db.queryAttribution("13800138000"));
        // Unknown prefix, service number, landline, letters: nothing.
        assertEquals("", db.queryAttribution("19999999999"));
        assertEquals("", db.queryAttribution("95588"));
        assertEquals("", db.queryAttribution("01062345678"));
        assertEquals("", db.queryAttribution("1380013abcd"));
        // Another country's code with dashes: its prefix is no number.
        assertEquals("", db.queryAttribution("+44-20-7946-0958"));
    }
}
