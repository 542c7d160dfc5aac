package com.video.light.best.callflash.functions.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.video.light.best.callflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyPagesTest {

    @Test
    public void privacyAndUserServicePagesLoadTheirDocumentsAndTheGuideClosesOnTouch() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = privacy.findViewById(R.id.webView);
        assertEquals("https://docs.example/privacy-policy", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        UserServiceActivity terms = Robolectric.buildActivity(UserServiceActivity.class).setup().get();
        assertEquals("https://terms.example/user-service", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());

        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class).setup().get();
        guide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(guide.isFinishing());
    }
}
