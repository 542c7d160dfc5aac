/*
 * Builds a tabbed pager of theme categories, with one tab and one ThemeFragment page for each
 * category from ThemesListHelper. onCreateView finds the pager and the tab strip.
 * onActivityCreated, which the fragment lifecycle runs afterwards, wires the adapter, gives each
 * tab an icon-and-title view and selects the first tab. The adapter reads the category list once,
 * in its constructor, and serves the count, titles and pages from that list.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.bean.ThemesBeanList;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    public SelectFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        final TabPagerAdapter adapter = new TabPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page, so the custom tab views can only be set
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i ++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) tab.setCustomView(adapter.createTabView(i, tabLayout));
        }
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        // The listener is attached first, so it also sees the selection of tab 0.
        tabLayout.getTabAt(0).select();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        return view;
    }

    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Held softly so the adapter does not keep the context alive; createTabView checks whether
         * it has been cleared.
         */
        private SoftReference<Context> contextRef;

        /**
         * Stays null when ThemesListHelper.getInstance returns null.
         */
        private List<ThemesBeanList> themeCategories;

        private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

        public TabPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            contextRef = new SoftReference<>(context);

            ThemesListHelper themesListHelper = ThemesListHelper.getInstance(context);

            if (themesListHelper != null) {
                themeCategories = themesListHelper.getCategories();
            }
        }

        /**
         * Inflates a tab view showing the category title and, for positions 0 to 3, a fixed icon;
         * later positions show only the title. Position 0 also gets the highlight text colour,
         * matching the tab selected first. Returns null once the context has been cleared, and
         * that tab then gets no custom view.
         */
        public View createTabView(int position, ViewGroup container) {
            View tabView = null;
            Context context = contextRef.get();
            if (context != null) {
                tabView = LayoutInflater.from(context).inflate(R.layout.view_group_tablyout, container, false);
                TextView tv_title = tabView.findViewById(R.id.tab_title);

                tv_title.setText(getTabTitle(position));
                ImageView img_title = tabView.findViewById(android.support.design.R.id.image);
                if (position == 0) {
                    img_title.setImageResource(R.mipmap.all_theme);
                    tv_title.setTextColor(Color.parseColor("#FB3D50"));
                }else if (position == 1) {
                    img_title.setImageResource(R.mipmap.emoji);
                }else if (position == 2) {
                    img_title.setImageResource(R.mipmap.selfies);
                }else if (position == 3) {
                    img_title.setImageResource(R.mipmap.sweetie);
                }

            }
            return tabView;
        }

        @Override
        public int getCount() {

            return themeCategories.size();
        }

        @Override
        public Fragment getItem(int position) {
            ThemesBeanList themeCategoryBean = themeCategories.get(position);
            // Raw cast hands the category's item list to ThemeFragment.newInstance, along with the
            // page position and title.
            return ThemeFragment.newInstance((ArrayList) themeCategoryBean.getItems(), position, themeCategoryBean.getTitle());
        }


        public String getTabTitle(int position) {
            return themeCategories.get(position).getTitle();
        }


        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
         * rebuilds all pages instead of reusing them.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }


    }

}
