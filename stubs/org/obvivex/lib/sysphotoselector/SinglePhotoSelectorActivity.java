/*
 * Small working replacement for the outside library's single photo selector (org.obvivex.lib):
 * a screen with "album" (system picker, request 1) and "camera" (system camera writing
 * <external storage>/.tmpb/capture.jpg, request 2) buttons and a back area. Subclasses handle the
 * results. Only the members the project calls are here.
 */
package org.obvivex.lib.sysphotoselector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;

public abstract class SinglePhotoSelectorActivity extends FragmentActivity {

    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ps_single_selector);
        findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareCapture();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                startActivityForResult(intent, 2);
            }
        });
    }

    /** Makes the folder of the camera's output file. */
    public void prepareCapture() {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb");
        dir.mkdirs();
        captureFile = new File(dir, "capture.jpg");
    }

    public void setCameraVisible(boolean visible) {
        findViewById(R.id.btn_camera).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public abstract void onCapturePhoto(Uri uri);

    public abstract void onPickPhoto(Uri uri);

    public abstract void onPhotoSelected(Uri uri);

    public abstract void showMessage(String message);

    public abstract void onPhotoFailed(String message);
}
