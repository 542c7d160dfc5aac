package com.video.light.best.callflash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.video.light.best.callflash.bean.ThemesBeanList;
import com.video.light.best.callflash.ui.ThemesListHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.MaterialServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a user would, against the stand-in material and ad server:
 * {@code mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}. It prints the
 * activity reached and what it shows. (Not a test: surefire runs it only when named.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MaterialServer server = new MaterialServer();
        int port = server.start(0);
        System.setProperty("callflash.material.server", "http://127.0.0.1:" + port);
        System.setProperty("picsjoinad.server", "http://127.0.0.1:" + port);
        try {
            Application app = MainProcess.start();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
            System.out.println("Launched: " + splash.getClass().getName());
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity main = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Reached: " + main.getClass().getName());
            TabLayout tabs = main.findViewById(R.id.tab_layout_main);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("  main tab " + i + ": " + ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText());
            }
            for (ThemesBeanList category : ThemesListHelper.getInstance(app).getCategories()) {
                System.out.println("  category \"" + category.getTitle() + "\": " + category.getItems().size() + " themes");
            }
            RecyclerView grid = main.findViewById(R.id.fragment_theme_recyclerview);
            System.out.println("  theme grid items shown: " + (grid == null ? 0 : grid.getAdapter().getItemCount()));
        } finally {
            server.stop();
        }
    }
}
