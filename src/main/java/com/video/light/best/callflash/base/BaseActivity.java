/*
 * Base for full-screen activities that pair with a presenter. onCreate sets the window flag,
 * inflates the subclass layout, creates and attaches the presenter, then calls setupViews and
 * initData in that order. onDestroy detaches the presenter, and each onResume hides the navigation
 * bar when the device reports one. Subclasses supply the layout id, the presenter and the two
 * setup steps.
 */
package com.video.light.best.callflash.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * activity基类
 */
public abstract class BaseActivity<V, P extends BasePresenter> extends AppCompatActivity implements PresenterHolder<P> {
    /**
     * Filled once in onCreate from createPresenter; onDestroy detaches it.
     */
    public P presenter;

    /**
     * 当前View的布局Id
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set on the window before setContentView inflates the layout.
        setFullScreen();
        setContentView(getLayoutId());

        // createPresenter must return a non-null presenter; it is dereferenced at once, and again in
        // onDestroy.
        presenter = createPresenter();
        if (!presenter.isViewAttached()) {
            // The unchecked cast relies on the subclass implementing the view type V; the cast is
            // erased, so a wrong type only fails where the presenter uses its view.
            presenter.attachView((V) this);
        }

        // setupViews runs after the layout is set and the presenter attached, and before initData.
        setupViews();

        initData(savedInstanceState);

    }

    /**
     * 初始化view
     */
    protected abstract void setupViews();

    /**
     * 初始化需要的数据
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 设置全屏
     */
    public void setFullScreen() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**    
     * activity destroy 的时候detach view
     */                   
    @Override                     
    protected void onDestroy() {  
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar is hidden again each time the activity returns to the
        // foreground.
        if(hasNavigationBar(this)){
            hideNavigationBar(getWindow());
        }
    }

    public static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // An identifier of 0 means the framework resource is absent, so the default false stays.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = false;
        if (id > 0) {
            hasNavBar = rs.getBoolean(id);
        }
        //系统属性 qemu.hw.mainkeys 优先于系统配置
        try {
            // The hidden system property is read by reflection: "1" forces no bar, "0" forces one,
            // and any other value or any exception keeps the resource value.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
        }

        return hasNavBar;
    }

    public void hideNavigationBar(Window window) {
        // Hides the navigation and status bars and lets layout extend under both; KitKat and later
        // add further flags, while older versions only get low-profile dimming.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 0x00001000;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

}
