/*
 * Full-screen FragmentActivity that hosts the callback fragments in a single container. onCreate
 * sets the full-screen flag before setContentView, stretches the window to match its parent, and
 * posts a refresh runnable. onNewIntent swaps in the new intent and posts a reload runnable, so
 * fragments that read getIntent see the latest extras. The back key is ignored.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

public class CallBackContainerActivity
        extends FragmentActivity
{
  public CallBackContainerActivity() {}

  final void showGiftFragment()
  {
    try
    {
      GiftCallBackActivity fragment = new GiftCallBackActivity();
      // commitAllowingStateLoss lets the replace go through even after state is saved. Any
      // exception is swallowed and the current fragment stays.
      getSupportFragmentManager().beginTransaction().replace(2131297057, fragment).commitAllowingStateLoss();
    } catch (Exception exception) {}
  }


  public void setFullScreen() { getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); }
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) { super.onCreate(savedInstanceState);
    setFullScreen();
    setContentView(2131492896);
    getWindow().setLayout(-1, -1);
    Handler handler = new Handler();
    handler.post(new CallBackContainerRefreshRunnable(CallBackContainerActivity.this));
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // setIntent must run before the reload is posted, so that getIntent returns the new call's
    // extras.
    setIntent(intent);
    Handler handler = new Handler();
    handler.post(new CallBackContainerReloadRunnable(CallBackContainerActivity.this));
  }
  
  @Override
  public void onBackPressed() {}
}
