/*
 * Click handler that opens ThemePagerActivity on the first theme of one category, passing that
 * category's items in a bundle and expecting a result back.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.video.light.best.callflash.bean.ThemesBeanList;

import java.util.ArrayList;

/**
 * 传递分类主题列表给 ThemePagerActivity
 */
class ThemeOpenClick implements View.OnClickListener {
  final Main2Activity activity;
  final ThemesBeanList category;

  ThemeOpenClick(Main2Activity activity, ThemesBeanList category) {
    this.activity = activity;
    this.category = category;
  }

  @Override
  public void onClick(View v) {
    // Hides a view of the activity before the pager opens.
    activity.findViewById(2131296593).setVisibility(View.GONE);
    Intent intent = new Intent(activity, ThemePagerActivity.class);
    Bundle bundle = new Bundle();
    // The cast requires getItems to return an ArrayList. The pager is told to start at index 0.
    bundle.putParcelableArrayList("theme_beans_extra", (ArrayList)category.getItems());
    bundle.putInt("main_theme_show_index", 0);
    intent.putExtra("intent_bundle", bundle);
    // Main2Activity matches the returned result by request code 1009.
    activity.startActivityForResult(intent, 1009);
  }
}
