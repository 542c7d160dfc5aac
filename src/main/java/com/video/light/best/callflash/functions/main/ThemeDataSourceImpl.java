/*
 * Builds the theme list for the presenter: two built-in video themes backed by asset images,
 * followed by any remote themes from the activity's json_list extra. The callback runs
 * synchronously at the end of loadThemes, whether or not the extra parses. The enabled flag is
 * stored through PreferenceHelper under the key enable.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Activity;
import android.text.TextUtils;

import app.call.util.AppPaths;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.call.util.PreferenceHelper;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;

import java.util.ArrayList;
import java.util.List;

public class ThemeDataSourceImpl
  implements ThemeDataSource
{
  /**
   * The list is kept between calls and never cleared here, so each loadThemes call appends two
   * more built-in themes plus the remote entries.
   */
  List<ThemesBean> themes = new ArrayList<>();
  private ThemesCallback callback;
  
  public ThemeDataSourceImpl() {}
  
  @Override
  public boolean isEnabled() { return PreferenceHelper.getInstance(BaseApplication.getAppContext()).getBoolean2("enable"); }

  @Override
  public void setEnabled(Boolean enabled) {
    PreferenceHelper.getInstance(BaseApplication.getAppContext()).putBoolean("enable", enabled.booleanValue());
  }

  @Override
  public void loadThemes(ThemesCallback callback, Activity activity) {
    ThemesBean themesBean001 = new ThemesBean();
    themesBean001.setVideo_url(AppPaths.video001Path);
    themesBean001.setSmall_image_url("file:///android_asset/theme/img/bg_001_item.png");

    themesBean001.setBig_image_url("file:///android_asset/theme/img/bg_001.jpg");
    themesBean001.setItem_name("video_001");
    themesBean001.setType(1);
    themes.add(themesBean001);
    ThemesBean themesBean002 = new ThemesBean();
    themesBean002.setVideo_url(AppPaths.video002Path);

    themesBean002.setBig_image_url("file:///android_asset/theme/img/bg_002.jpg");
    themesBean002.setSmall_image_url("file:///android_asset/theme/img/bg_002_item.png");
    themesBean002.setItem_name("video_002");
    themesBean002.setType(1);
    themes.add(themesBean002);
    this.callback = callback;
    String jpushStr = activity.getIntent().getStringExtra("json_list");
    if (!TextUtils.isEmpty(jpushStr)) {
      try {
        JSONObject jsonObject = JSON.parseObject(jpushStr);
        // Any nonzero status counts as usable. Themes are read from the conf array of the first
        // data element, as in {"status":1,"data":[{"conf":[...]}]}.
        int statusCode = jsonObject.getIntValue("status");
        if (statusCode != 0) {
          JSONArray jsonArray = jsonObject.getJSONArray("data");
          jsonArray = jsonArray.getJSONObject(0).getJSONArray("conf");
          int i = 0;
          for (int length = jsonArray.size(); i < length; i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            ThemesBean bean = ThemesBean.fromJson(json);
            // Entries that fromJson rejects are skipped; the others are remote themes, like the
            // server's list.
            if (bean != null) {
              bean.setType(4);
              themes.add(bean);
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    callback.onThemesLoaded(themes);
  }
  
  interface ThemesCallback
  {
    void onThemesLoaded(List themes);
  }
}
