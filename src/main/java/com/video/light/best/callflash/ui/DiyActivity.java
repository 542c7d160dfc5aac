package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norratec.recommend.libpicsjoinad.AdClickHelper;
import com.norratec.recommend.libpicsjoinad.AdManager;
import com.norratec.recommend.libpicsjoinad.bean.NorratecAd;
import com.norratec.recommend.libpicsjoinad.bean.NorratecAdData;
import com.video.light.best.callflash.R;

import video.best.libstickercamera.activity.TemplateStickerCameraActivity;

/**
 * The DIY hub: a banner (the cross-promotion ad when one is loaded), the user's saved DIY themes and
 * the device video gallery as two tabs, and the camera and record actions, each behind its permission gate (DiyPermissions).
 */
public class DiyActivity extends AppCompatActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy);

        // The first ad of the "diyGalleryBanner" unit takes the banner and its tap; without one, the own picture.
        ImageView banner = findViewById(R.id.diy_banner);
        NorratecAdData.NorratecAdDataUnit unit = AdManager.getInstance().findAdUnit("diyGalleryBanner");
        NorratecAd ad = unit != null && unit.getAdinfo() != null && !unit.getAdinfo().isEmpty() ? unit.getAdinfo().get(0) : null;
        Glide.with(this).asBitmap().load(ad != null ? ad.getImage() : (Object) R.drawable.diy_banner)
                .into(new FitWidthBitmapTarget(this, banner));
        if (ad != null) {
            banner.setOnClickListener(v -> AdClickHelper.reportClick(ad));
        }

        viewPager = findViewById(R.id.diy_view_pager);
        viewPager.setAdapter(new DiyPagerAdapter(getSupportFragmentManager(),
                new String[]{getString(R.string.diy_tab_mine), getString(R.string.diy_tab_gallery)}));
        TabLayout tabLayout = findViewById(R.id.diy_tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.diy_back).setOnClickListener(v -> finish());
        findViewById(R.id.diy_camera).setOnClickListener(v -> DiyPermissions.proceedWithCamera(this));
        findViewById(R.id.diy_record).setOnClickListener(v -> DiyPermissions.proceedWithRecord(this));
    }

    /** Shows the device video gallery tab. */
    void showGallery() {
        viewPager.setCurrentItem(1);
    }

    /** The sticker camera of the camera library. */
    void startCamera() {
        startActivity(new Intent(this, TemplateStickerCameraActivity.class));
    }

    /** Records a clip to use as a DIY theme. */
    void startRecord() {
        startActivity(new Intent(this, VideoRecordActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DiyPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /** Tab 0: the saved DIY themes; tab 1: the device videos. */
    static class DiyPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        DiyPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new MineDiyFragment() : new DiyGalleryFragment();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
