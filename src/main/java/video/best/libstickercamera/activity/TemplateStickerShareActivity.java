package video.best.libstickercamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import java.io.File;

import video.best.libstickercamera.R;

/**
 * Share screen of the photo path: takes the picture the preview saved (keyShareBmpPath), offers it
 * to Android's share chooser as a content Uri of the app's FileProvider, and closes.
 */
public class TemplateStickerShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picture = new File(getIntent().getStringExtra("keyShareBmpPath"));
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picture))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.camlib_share)));
        finish();
    }
}
