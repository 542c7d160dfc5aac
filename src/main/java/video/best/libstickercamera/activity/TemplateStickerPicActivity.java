/*
 * Screen that only inflates the activity_template_pic layout and adds no state or behaviour beyond
 * AppCompatActivity.
 */
package video.best.libstickercamera.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import video.best.libstickercamera.R;

public class TemplateStickerPicActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_pic);
    }
}
