/*
 * Small working replacement for the outside library's single-photo selector (org.obvivex.lib):
 * a screen with an album button (system picker, request 1) and a camera button (system camera
 * writing <external storage>/.tmpb/capture.jpg, request 2). The subclass handles the results.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ps_single_selector);
        findViewById(R.id.ps_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.ps_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareCapture();
            }
        });
    }

    /** Opens the system camera, which writes the photo to the fixed capture file. */
    public void prepareCapture() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 2);
    }

    public void setCameraVisible(boolean visible) {
        findViewById(R.id.ps_camera).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public abstract void onCapturePhoto(Uri uri);

    public abstract void onPickPhoto(Uri uri);

    public abstract void onPhotoSelected(Uri uri);

    public abstract void showMessage(String message);

    public abstract void onPhotoFailed(String message);
}
