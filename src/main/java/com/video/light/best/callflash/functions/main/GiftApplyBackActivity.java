/*
 * Screen with a cancel view and a confirm view, whose click listeners live in separate classes. A
 * back press and exitToHome both open the launcher home screen and then finish this activity. The
 * from extra is stored in fromSource, and the public constants hold that key and two values for
 * it.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class GiftApplyBackActivity
  extends AppCompatActivity
{
  public static String FROM_EXTRA = "from";
  public static String DOWNLOAD_SOURCE = "download";
  public static String PREVIEW_SOURCE = "preview";
  
  private String fromSource;
  private View confirmView;
  private View cancelView;
  
  public GiftApplyBackActivity() {}
  
  final void exitToHome()
  {
    launchHomeScreen();
    finish();
  }
  
  private void launchHomeScreen() {
    Intent homeIntent = new Intent("android.intent.action.MAIN");
    homeIntent.addCategory("android.intent.category.HOME");
    // startActivity throws when no home activity resolves. The exception is swallowed here so that
    // finish still runs afterwards.
    try {
      startActivity(homeIntent);
    } catch (Exception exception) {}
  }
  
  @Override
  public void onBackPressed()
  {
    exitToHome();
  }
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131492903);
    fromSource = getIntent().getStringExtra("from");
    cancelView = findViewById(2131296574);
    cancelView.setOnClickListener(new GiftApplyBackClick(GiftApplyBackActivity.this));
    confirmView = findViewById(2131296573);
    confirmView.setOnClickListener(new GiftApplyBackLaunchClick(GiftApplyBackActivity.this));
  }
}
