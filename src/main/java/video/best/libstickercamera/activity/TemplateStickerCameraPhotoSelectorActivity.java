package video.best.libstickercamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import org.obvivex.lib.photo.PhotoUriUtil;
import org.obvivex.lib.sysphotoselector.SinglePhotoSelectorActivity;

import video.best.libstickercamera.R;
import video.best.libstickercamera.image.BitmapHolder;
import video.best.libstickercamera.image.BitmapCache;
import video.best.libstickercamera.image.BitmapLoader;

/**
 * Photo picker that loads the chosen image into BitmapHolder.secondBitmap and opens the editor
 * class supplied by a subclass.
 */
public class TemplateStickerCameraPhotoSelectorActivity extends SinglePhotoSelectorActivity {

    Uri selectedUri = null;
    private String whichActivityName;
    private String shareActivityName;

    @Override
    public void prepareCapture() {
        super.prepareCapture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        if (resultCode == Activity.RESULT_OK) {
            Uri temporaryUri = null;
            switch (requestCode) {
                case 1:

                    // Request 1 is a pick. The URI comes from the intent data, or from its extras
                    // when the data is null.
                    temporaryUri = imageReturnedIntent.getData();
                    if (temporaryUri == null && imageReturnedIntent.getExtras() != null) {
                        temporaryUri = PhotoUriUtil.getUriFromIntent(imageReturnedIntent);
                    }
                    if (null == temporaryUri) {
                        onPhotoFailed(getResources().getString(R.string.take_pic_fail));
                    } else {
                        onPickPhoto(temporaryUri);
                    }
                    break;

                case 2:
                    String filepath = Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg"; //图片的存放路径

                    // Uri.fromFile never returns null, so request 2 always uses the fixed capture
                    // path and the else branch cannot run.
                    temporaryUri = Uri.fromFile(new File(filepath));

                    if (temporaryUri != null) {
                        onCapturePhoto(temporaryUri);
                    } else {
                        if (imageReturnedIntent.getExtras() != null) {
                            onCapturePhoto(PhotoUriUtil.getUriFromIntent(imageReturnedIntent));
                        } else {
                            showMessage(getResources().getString(R.string.pic_not_exist));
                        }
                    }

                    break;

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCameraVisible(true);
        Intent intent = getIntent();
        shareActivityName = intent.getStringExtra("ShareActivity");
        whichActivityName = intent.getStringExtra("whichActivity");

        View backView = findViewById(R.id.back_container);
        backView.setOnClickListener(new OpenSharedActivityClickListener(this));
    }

    /**
     * 进入到编辑模块
     *
     * @param uri（即选择放大的图片）
     */

    private void launchEditorWithBitmap(Uri uri) {
        // The cache is cleared before decoding. finish() runs even when the bitmap fails to load,
        // so the user gets no feedback in that case.
        BitmapCache.getInstance().release();
        Bitmap bitmap = BitmapLoader.loadBitmap(TemplateStickerCameraPhotoSelectorActivity.this, uri);
        if (bitmap != null && !bitmap.isRecycled()) {
            BitmapHolder.secondBitmap = bitmap;
            Intent intent = new Intent(TemplateStickerCameraPhotoSelectorActivity.this,
                    getEditorActivityClass());
            // pic_ratio is height divided by width. For example, a 1080x1920 image gives 1.777.
            intent.putExtra("pic_ratio", bitmap.getHeight() / (1.0f * bitmap.getWidth()));
            intent.putExtra("isFromAblum", true);
            intent.putExtra("ShareActivity", shareActivityName);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCapturePhoto(Uri uri) {
        launchEditorWithBitmap(uri);
    }

    /**
     * 进入到编辑处理的方法
     *
     * @param uri（即选择放大的图片的路径）
     */
    @Override
    public void onPickPhoto(Uri uri) {
        launchEditorWithBitmap(uri);
    }

    /**
     * 提示
     *
     * @param message
     */
    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPhotoFailed(String message) {

    }

    @Override
    public void onPhotoSelected(Uri uri) {
        launchEditorWithBitmap(uri);
    }


    /**
     * The library's star-pic screen edits the picked photo; subclasses may name another editor.
     */
    public Class getEditorActivityClass() {
        return TemplateStarPicVideoActivity.class;
    }

    public Class getFallbackActivityClass() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
