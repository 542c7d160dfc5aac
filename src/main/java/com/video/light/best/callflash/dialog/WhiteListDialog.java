/*
 * Activity that loads a drawable resource into image_gif with Glide and finishes when its close
 * view is clicked.
 */
package com.video.light.best.callflash.dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

public class WhiteListDialog extends AppCompatActivity {

    void onDialogClose(){
        finish();
    }

    ImageView image_gif;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492969);
        ButterKnife.bind(this);

        // image_gif is assigned by ButterKnife.bind just above, so this load must come after
        // binding.
        Glide.with(this)
                .load(Integer.valueOf(2131231773))
                .into(image_gif);
    }
}
