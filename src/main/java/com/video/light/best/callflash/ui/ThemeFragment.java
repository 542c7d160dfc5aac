/*
 * Shows one tab of call-flash themes as a two-column grid with pull-to-refresh, and opens a pager
 * activity for the theme the user taps. newInstance packs the tab index, starting list and name
 * into arguments, onCreate reads them back, and tab 0 becomes the server tab. onActivityCreated
 * wires the refresh listener and grid, and onResume either asks ThemesListHelper to refresh, posts
 * a delayed load or reload, or redraws and restores the static scroll position. Adapter video
 * playback follows the lifecycle: onPause/onResume handle it on API 23 and lower, onStart/onStop
 * above 23. Activity results either scroll back to a returned theme or show a success dialog.
 */
package com.video.light.best.callflash.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.call.util.DensityUtil;
import app.call.util.DiyThemeStore;
import app.call.util.UseTimeStore;
import view.click.ViewClickEmitter;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.adapter.ThemesRecyclerViewAdapter;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.dialog.ThemeSetSucDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.obvivex.lib.activity.ProcessDialogFragment;

/**
 * Fields are filled in stages: arguments in onCreate, views in onCreateView and the adapter in
 * onActivityCreated, so methods that can run earlier check recyclerView or adapter for null first.
 */
public class ThemeFragment extends Fragment {

    /**
     * Read only in onCreateView, where a non-null pool is handed to the recycler view, so it must
     * be set before the view is created to have any effect.
     */
    RecyclerView.RecycledViewPool recycledViewPool;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ThemesRecyclerViewAdapter adapter;
    /**
     * Subscription to loading-view clicks made in onResume; a live one is disposed before each new
     * subscription and again in onDestroy.
     */
    Disposable disposable;
    /**
     * Null whenever no loading dialog is held, including right after dismissLoading.
     */
    protected ProcessDialogFragment loadingDialog;
    /**
     * The tab this fragment shows, from the "group_index" argument.
     */
    private int groupIndex;
    /**
     * Backing list for the grid; onCreate swaps in the argument list, and after that reloadThemes
     * refills this same object in place.
     */
    private ArrayList<ThemesBean> themes = new ArrayList<>();
    /**
     * The tab title from the "group_name" argument, passed to this fragment's adapter.
     */
    private String groupName;
    private boolean isServerTheme = false;
    /**
     * Set in onActivityCreated to whether UseTimeStore reports 1.
     */
    private boolean isVipUser = false;
    private ThemesRecyclerViewAdapter.OnThemeClickListener themeClickListener;
    private WaterDropHeader waterDropHeader;
    private View loadingView;

    /**
     * True when the list is null or empty, or while ThemesListHelper is refreshing; on the server
     * tab also when exactly 3 entries are present. For example, a list of 3 gives true on tab 0
     * but false on other tabs.
     */
    final boolean isEmptyThemes() {
        if (themes == null || themes.isEmpty()) {
            return true;
        } else if (ThemesListHelper.getInstance(getContext()).isRefreshing()) {
            return true;
        } else if (isServerTheme) {
            return themes.size() == 3;
        } else return themes.size() == 0;
    }

    /**
     * Returns without any setup when the fragment has no context. The adapter gets the themes
     * list, the server-tab flag and the tab name, and clicks go to a listener that holds this
     * fragment.
     */
    private void initRecyclerView() {
        Context context = getContext();
        if(context == null) {
            return;
        }
        GridLayoutManager manager = new ThemeGridLayoutManager(this,context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ThemeGridDecoration(context));
        recyclerView.addOnScrollListener(new ThemeScrollListener(this));
        themeClickListener = new ThemeItemClickListener(this) ;
        // The adapter field must be set here, because onResume skips all of its work while adapter
        // is null.
        adapter = new ThemesRecyclerViewAdapter(context, themes, isServerTheme);
        adapter.setOnServerTypeThemeClickListener(themeClickListener);
        adapter.setServerType(groupName);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new ThemeRefreshListener(this));
    }



    /**
     * The server tab takes every theme from the helper; other tabs take only the category matching
     * groupIndex.
     */
    private List<ThemesBean> loadThemes() {
        if (isServerTheme) {
            return ThemesListHelper.getInstance(getContext()).getAllThemes();
        }
        return ThemesListHelper.getInstance(getContext()).getCategoryThemes(groupIndex);
    }

    /**
     * Clears and refills the existing list instead of replacing the reference; callers follow with
     * notifyDataSetChanged so the grid redraws.
     */
    final void reloadThemes() {
        List<ThemesBean> beanList = loadThemes();
        themes.clear();
        themes.addAll(beanList);
    }

    /**
     * Dismisses with state loss allowed so it can run after state is saved, then also removes the
     * dialog from the child manager and clears the field. Any exception, such as one thrown when
     * the fragment is detached, is ignored.
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                if (loadingDialog != null && fragmentTransaction != null) {
                    fragmentTransaction.remove(loadingDialog);
                    fragmentTransaction.commit();
                }
                loadingDialog = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A dialog already held is removed and the field cleared first, so the null check below always
     * builds a fresh one and at most one is held. The same "Loading..." string serves as the
     * dialog text and its fragment tag, and exceptions are ignored.
     */
    public void showLoading() {
        try {
            if (loadingDialog != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.remove(loadingDialog);
                    fragmentTransaction.commit();
                }
                loadingDialog = null;
            }
            if (loadingDialog == null) {
                loadingDialog = new ProcessDialogFragment();
                loadingDialog.a(0);
                Bundle bundle = new Bundle();
                bundle.putString("text", "Loading...");
                loadingDialog.setArguments(bundle);
            }
            loadingDialog.show(getChildFragmentManager(), "Loading...");
        } catch (Exception e) {
        }
    }

    /**
     * Called when the pager activity opened by openThemeDetail returns RESULT_OK.
     */
    void showSuccessDialog() {
        new ThemeSetSucDialog(getActivity(), 2131821089).show();
    }

    /**
     * Views from onCreateView exist by this point, so the refresh listener and grid can be wired;
     * initRecyclerView still returns early if there is no context.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
        initRecyclerView();
        isVipUser = UseTimeStore.getUseTime(getContext()) == 1;

    }

    /**
     * Request 35 scrolls back to a returned theme; request 1009 is the pager activity started by
     * openThemeDetail.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 35:
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }

                ThemesBean theme = data.getParcelableExtra("theme_result_string");

                if (theme != null) {
                    // -1 means no match. Themes match on equal video URLs, null entries are
                    // skipped, and a null returned URL matches nothing.
                    int themeIndex = -1;
                    String videoUrl = theme.getVideo_url();
                    for (int i = 0; i < themes.size(); i++) {
                        ThemesBean bean = themes.get(i);
                        if (bean != null && videoUrl != null && videoUrl.equals(bean.getVideo_url())) {
                            themeIndex = i;
                            break;
                        }
                    }
                    if (themeIndex > -1) {
                        // On the server tab, list indices after 2 shift by one adapter position.
                        // For example, a match at list index 4 scrolls to position 5, while index
                        // 2 stays at 2.
                        if (isServerTheme && themeIndex > 2) {
                            themeIndex = themeIndex + 1;
                        }
                        // The scroll runs 200 ms later on this thread's Handler instead of inside
                        // the result callback.
                        new Handler().postDelayed(new ThemeScrollRunnable(this, themeIndex), 200);
                    }
                }
                break;
            case 1009:
                if (resultCode == Activity.RESULT_OK) {
                    showSuccessDialog();
                }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupIndex = arguments.getInt("group_index");
            // This replaces the field's initial empty list with the argument list. A missing list
            // becomes a new empty one, which isEmptyThemes treats as empty.
            this.themes = arguments.getParcelableArrayList("fragment_theme_list");
            if (this.themes == null) {
                this.themes = new ArrayList<>();
            }
            groupName = arguments.getString("group_name", "");
            // The first tab shows all themes: the built-in ones, the DIY entry and the server's.
            isServerTheme = groupIndex == 0;
        }
    }

    /**
     * Only inflates and looks up views; wiring waits for onActivityCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.par, container, false);
        refreshLayout = view.findViewById(R.id.fragment_theme_refreshlayout);
        recyclerView = view.findViewById(R.id.fragment_theme_recyclerview);
        waterDropHeader = view.findViewById(R.id.waterdrop_header);
        loadingView = view.findViewById(R.id.server_theme_loading_layout);
        if (recycledViewPool != null) {
            recyclerView.setRecycledViewPool(recycledViewPool);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Disposing here stops loading-view clicks from reaching the subscriber once the fragment
        // is destroyed.
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        // Playback stops on every pause; API 23 and lower also release the player here, while
        // newer versions release it in onStop.
        super.onPause();
        if (recyclerView != null) {
            ThemesRecyclerViewAdapter adapter = (ThemesRecyclerViewAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setPlaying(false);
                if (Build.VERSION.SDK_INT <= 23) {
                    adapter.releasePlayer();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ThemeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null && adapter != null) {
            // This mirrors onPause: only API 23 and lower resume the player on resume.
            adapter.setPlaying(true);
            if (Build.VERSION.SDK_INT <= 23) {
                adapter.resumePlayer();
            }
            // With fewer than 5 adapter items on the server tab, the loading view is shown and
            // made clickable; otherwise it is hidden. A live subscription is disposed before a new
            // one is made, so repeated resumes never stack subscriptions.
            if (adapter.getItemCount() < 5 && isServerTheme) {
                loadingView.setVisibility(View.VISIBLE);
                // clicks on the loading view, throttled to one per 500 ms
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                disposable = Observable.create(new ViewClickEmitter(loadingView))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new PermissionFragment(this));

            } else {
                loadingView.setVisibility(View.GONE);
            }
            // Exactly one branch runs, tested in order: a helper refresh when themes are
            // available; on the server tab, a load delayed 100 ms when the applying path is a
            // saved DIY path; a reload delayed 100 ms while the helper is refreshing on the server
            // tab; otherwise a plain redraw.
            ThemesListHelper helper = ThemesListHelper.getInstance(getContext());
            String path = BaseApplication.getApplyingUriPath();
            if (helper.isThemesAvailable()) {
                helper.refresh(new ThemeLoadCallback(new ThemeRefreshListener(this)));
            } else if (isServerTheme && !TextUtils.isEmpty(path) && DiyThemeStore.isDiyPathSaved(path)) {
                new Handler().postDelayed(new DelayedLoadRunnable(this), 100);
            } else if ((helper.isRefreshing() && isServerTheme)) {
                new Handler().postDelayed(new DelayedReloadRunnable(this), 100);
            } else {
                recyclerView.getAdapter().notifyDataSetChanged();
                // The saved position is restored only when it is non-negative and still inside the
                // list. For example, position 7 with 6 items is skipped.
                if(scrollPosition >= 0 && recyclerView.getAdapter().getItemCount() > scrollPosition) {
                    GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                    manager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player resumes on start, paired with its release in onStop.
        if (Build.VERSION.SDK_INT > 23 && recyclerView != null && recyclerView.getAdapter() != null) {
            ThemesRecyclerViewAdapter themesAdapter = (ThemesRecyclerViewAdapter) recyclerView.getAdapter();
            themesAdapter.resumePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Above API 23 the player is released on stop; API 23 and lower release it in onPause.
        if (recyclerView != null && recyclerView.getAdapter() != null && Build.VERSION.SDK_INT > 23) {
            ThemesRecyclerViewAdapter themesAdapter = (ThemesRecyclerViewAdapter) recyclerView.getAdapter();
            themesAdapter.releasePlayer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                if (isEmptyThemes()) {
                    reloadThemes();
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stores the three keys onCreate reads; a null group name is stored as an empty string.
     */
    public static ThemeFragment newInstance(ArrayList<ThemesBean> themes, int groupIndex, String groupName) {
        Bundle args = new Bundle();
        args.putInt("group_index", groupIndex);
        args.putParcelableArrayList("fragment_theme_list", themes);
        args.putString("group_name", groupName == null ? "" : groupName);
        ThemeFragment fragment = new ThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the whole list plus the tapped theme's index, which is -1 if indexOf finds no equal
     * entry. Exceptions while building or starting the intent are ignored, and the result comes
     * back under request code 1009.
     */
    public void openThemeDetail(@NonNull  ThemesBean theme) {
        Context context = getContext();
        if(context == null) {
            return;
        }
        try {
            int index = themes.indexOf(theme);
            Intent intent = new Intent(context, ThemePagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("theme_beans_extra", themes);
            bundle.putInt("main_theme_show_index", index);
            intent.putExtra("intent_bundle", bundle);
            startActivityForResult(intent, 1009);
        } catch (Exception e) {
        }
    }

    /**
     * Static, so every instance of this class shares one saved position and offset; onResume
     * applies them only when they fit the current list.
     */
    static int scrollPosition;
    static int scrollOffset;




    /**
     * Spaces the two-column grid and, when there are more than 3 items, draws a footer bitmap in
     * the enlarged gap below the last row.
     */
    static class ThemeGridDecoration extends RecyclerView.ItemDecoration {

        Bitmap defaultBitmap;
        Bitmap lastItemBitmap;
        Paint paint;
        Rect bitmapRect;
        Context context;
        public ThemeGridDecoration(Context context) {
            paint = new Paint();
            this.context = context;
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // Both bitmaps are decoded once here; bitmapRect starts at the default bitmap's size
            // and is reset to the chosen bitmap's size before each draw.
            defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_loading);
            lastItemBitmap = BitmapFactory.decodeResource(this.context.getResources(), 2131231593);
            bitmapRect = new Rect(0, 0, defaultBitmap.getWidth(), defaultBitmap.getHeight());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int padding = DensityUtil.dpToPx(context, 10);
            // Integer halving: at 3x density, 10 dp is 30 px and halfSpacing is 15 px, so two
            // adjacent items leave 30 px between columns, matching the 30 px outer edge.
            int halfSpacing = DensityUtil.dpToPx(context, 10) / 2;
            outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
            // Positions 0 and 1 form the first row, so both get the full top padding.
            if (parent.getChildAdapterPosition(view) == 0
                    || parent.getChildAdapterPosition(view) == 1) {
                outRect.top = padding;
            }
            // The bottom row is the last item, plus the second-to-last when the count is even. For
            // example, 6 items gives positions 4 and 5, and 5 items gives only position 4.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = padding;
            } else {
                if (parent.getAdapter().getItemCount() % 2 == 0
                        && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 2) {
                    outRect.bottom = padding;
                }
            }
            // Even positions are the left column, which gets the full outer padding on its left;
            // odd positions get it on their right.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = padding;
                outRect.right = halfSpacing;
            } else {
                outRect.right = padding;
                outRect.left = halfSpacing;
            }

            int adapterItemCount = parent.getAdapter().getItemCount();
            // With more than 3 items, the bottom row's bottom grows to 55 dp, replacing the 10 dp
            // set above, which leaves room for the footer drawn in onDrawOver.
            if (adapterItemCount > 3) {
                if (adapterItemCount - 1 == parent.getChildAdapterPosition(view)) {
                    outRect.bottom = DensityUtil.dpToPx(context, 55);
                } else {
                    if (adapterItemCount % 2 == 0) {
                        if (adapterItemCount - 2 == parent.getChildAdapterPosition(view)) {
                            outRect.bottom = DensityUtil.dpToPx(context, 55);
                        }
                    }
                }
            }
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(canvas, parent, state);

            if (parent.getAdapter() == null) {
                return;
            }

            int adapterItemCount = parent.getAdapter().getItemCount();
            if (adapterItemCount > 3) {
                View haTargetlfScreen = parent.getChildAt(parent.getChildCount() - 1);

                if (parent.getChildAdapterPosition(haTargetlfScreen) == adapterItemCount - 1) {
                    if (haTargetlfScreen != null) {
                        if (adapterItemCount != 4 && defaultBitmap == null || defaultBitmap.isRecycled()) {
                            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_loading);
                            bitmapRect = new Rect(0, 0, defaultBitmap.getWidth(), defaultBitmap.getHeight());
                        }

                        if (adapterItemCount == 4 && (lastItemBitmap == null || lastItemBitmap.isRecycled())) {
                            lastItemBitmap = BitmapFactory.decodeResource(context.getResources(), 2131231593);
                            bitmapRect = new Rect(0, 0, lastItemBitmap.getWidth(), lastItemBitmap.getHeight());
                        }
                        Bitmap footerBitmap = adapterItemCount == 4 ? lastItemBitmap : defaultBitmap;
                        bitmapRect.set(0, 0, footerBitmap.getWidth(), footerBitmap.getHeight());

                        // Centres the bitmap horizontally and inside the 55 dp gap. For example, a
                        // 165 px gap (55 dp at 3x) with a 60 px tall bitmap puts its top (165 -
                        // 60) / 2 = 52 px below the item.
                        float left = (parent.getWidth() - bitmapRect.width()) / 2;
                        float top = haTargetlfScreen.getBottom() + (DensityUtil.dpToPx(context, 55) - bitmapRect.height()) / 2;
                        if (adapterItemCount == 4) {
                            canvas.drawBitmap(lastItemBitmap, left, top, paint);
                        } else {
                            canvas.drawBitmap(defaultBitmap, left, top, paint);
                        }
                    }
                }
            }
        }

    }


}
