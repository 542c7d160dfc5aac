package org.obvivex.lib.sysphotoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Albums from the media store, a photo grid per album, and the count of chosen photos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiPhotoSelectorActivityTest {

    /** The device's media store with three pictures in two albums. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {1L, "/sdcard/DCIM/Camera/a.jpg", "Camera"});
            cursor.addRow(new Object[] {2L, "/sdcard/Pictures/b.jpg", "Pictures"});
            cursor.addRow(new Object[] {3L, "/sdcard/DCIM/Camera/c.jpg", "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void albumsOpenAsGridsAndChosenPhotosAreCounted() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
        MultiPhotoSelectorActivity activity =
                Robolectric.buildActivity(MultiPhotoSelectorActivity.class).setup().get();
        TextView counter = activity.findViewById(R.id.tx_middle);
        assertEquals("0 of 9 selected", counter.getText().toString());

        ListView albums = activity.findViewById(R.id.listView1);
        for (int i = 0; i < 100 && albums.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, albums.getAdapter().getCount());
        assertEquals("Camera (2)", ((TextView) albums.getAdapter().getView(0, null, albums)).getText().toString());

        shadowOf(albums).performItemClick(0);
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.tx_title)).getText().toString());
        GridView grid = (GridView) activity.gridFragment.getView();
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid, 1, 1);
        assertEquals("1 of 9 selected", counter.getText().toString());

        // Back closes the grid first, then the screen.
        activity.findViewById(R.id.btBack).performClick();
        assertNull(activity.gridFragment);
        org.junit.Assert.assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
