/*
 * Shows a horizontal, snapping gallery of call-flash video themes received from the caller and
 * lets the user preview, download or apply the centred one. onCreate reads the theme list and
 * start index, sizes each card from the screen, then wires the RecyclerView, adapter, dot
 * indicator and a blurred-header loader. Scrolling and onResume feed the centred index through
 * checkPermissionAndRefresh into updateItemState, which retargets the shared Apply/Download
 * listeners. Applying records the theme in BaseApplication and returns it to the caller as the
 * activity result, and a confirmed result from ThemePreviewActivity is forwarded the same way.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.ui.DotIndicator;

import app.call.util.AppPaths;
import app.call.util.CallUtils;
import app.call.util.FormatUtil;
import com.video.light.best.callflash.util.AppSettingsUtils;

import org.obvivex.lib.util.ScreenInfoUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemeGalleryActivity extends AppCompatActivity {
    /**
     * Extra keys for the launching Intent: a Bundle under the first key holds the theme list and
     * the start index; the result theme goes back under EXTRA_THEME_RESULT_NAME.
     */
    private static final String EXTRA_INTENT_BUNDLE_NAME = "intent_bundle";
    private static final String EXTRA_THEME_LIST_NAME = "theme_beans_extra";
    private static final String EXTRA_THEME_RESULT_NAME = "theme_result_string";
    private static final String EXTRA_THEME_SHOW_INDEX_NAME = "main_theme_show_index";

    /**
     * Tags the ThemePreviewActivity launch so onActivityResult forwards only that result.
     */
    private static final int REQUEST_THEME_PREVIEW_CODE = 36;
    /**
     * Card width divided by card height; computeLayoutSize uses it to derive one side from the
     * other.
     */
    private final float PREVIEW_RATIO = 0.5631399f;

    /**
     * Set when an apply click had to stop for a permission dialog, and cleared once the apply goes
     * through.
     */
    private boolean applyPending = false;

    private ArrayList<ThemesBean> themes;
    private int initialIndex;
    /**
     * Adapter position of the centred card; package-private so the scroll listener and helpers can
     * use it.
     */
    int currentIndex;
    private RecyclerView recyclerView;
    private TextView statusText;
    DotIndicator dotIndicator;
    private View backButton;
    private View applyButton;

    private int itemSpacing;
    int horizontalPadding;
    private int itemWidth;
    private int itemHeight;
    private ThemeAdapter adapter;
    View headerView;
    /**
     * Header backgrounds keyed by the adapter index as a string; SoftReference lets the GC reclaim
     * bitmaps under memory pressure.
     */
    HashMap<String, SoftReference<BitmapDrawable>> bitmapCache;

    View loadingView;
    View firstOptionView;
    View secondOptionView;
    View thirdOptionView;

    ThemesBean selectedTheme;
    private boolean needStoragePermission;
    private boolean needNotificationPermission;
    /**
     * One instance of each listener is shared across all cards and retargeted with setTheme
     * whenever the centred card changes.
     */
    private ApplyClickListener applyClickListener = new ApplyClickListener();
    private ItemClickListener itemClickListener = new ItemClickListener();
    private DownloadClickListener downloadClickListener = new DownloadClickListener();
    /**
     * Copy of themes.size() taken in computeLayoutSize, used to size bitmapCache.
     */
    int themeCount;

    /**
     * 视频主题点击下载事监听器
     */
    class DownloadClickListener implements View.OnClickListener {

        /**
         * Theme captured at retarget time, so a click acts on the card that was centred when
         * updateItemState last ran.
         */
        private ThemesBean theme;

        public void setTheme(ThemesBean theme) {
            this.theme = theme;
        }

        @Override
        public void onClick(View v) {
            // true asks the preview screen to start downloading instead of only previewing.
            previewOrDownload(theme, true);
        }
    }

    /**
     * 视频主题点击应用事件监听器
     */
    class ApplyClickListener implements View.OnClickListener {
        private ThemesBean theme;

        public void setTheme(ThemesBean theme) {
            this.theme = theme;
        }

        @Override
        public void onClick(View v) {
            // Stored in the field because applyThemeAndFinish and applyVoiceAndFinish read
            // selectedTheme, not a parameter.
            selectedTheme = theme;
            // Themes with sound open the option panel, whose listeners take over the voice choice.
            if (0 != selectedTheme.getIs_voice()) {
                showOptionPanel();
            }
            // flag1 tracks call permission and flag2 tracks notification-listener access; both
            // checks always run, so both dialogs can show on one click.
            boolean flag1 = true;
            if (!CallUtils.hasCallPermissions()) {
                flag1 = false;
                applyPending = true;
                showPermissionDialog(0);
            }
            boolean flag2 = false;
            // The notification-listener check only applies on API 21+; older versions count as
            // granted.
            if (Build.VERSION.SDK_INT >= 21) {
                if (!isNotificationListenerEnabled()) {
                    applyPending = true;
                    showPermissionDialog(1);
                } else {
                    flag2 = true;
                }
            } else {
                flag2 = true;
            }

            // Only when nothing is missing does the apply finish at once; otherwise applyPending
            // remains set for the permission flow.
            if (flag1 && flag2) {
                applyPending = false;
                applyVoiceAndFinish(theme);
            }
        }
    }

    class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Layout position is -1 for a view no longer in the layout, so the range check below
            // drops such clicks.
            final int position = recyclerView.getChildLayoutPosition(v);
            // 如果真的有点击到view
            if (position > -1 && position < themes.size()) {
                ThemesBean theme = themes.get(position);
                previewOrDownload(theme, false);
            }
        }
    }

    /**
     * Must run after bindViews and computeLayoutSize, because it needs the views, the card sizes
     * and the theme list.
     */
    private void initGallery() {
        // 单屏放item数
        ScaleLayoutManager.Builder builder = new ScaleLayoutManager.Builder(ThemeGalleryActivity.this, 0);
        float scale = 0.75f;
        builder.setMinScale(scale);
        builder.setMaxVisibleItemCount(3);
        ScaleLayoutManager scaleLayoutManager = builder.build();
        recyclerView.setLayoutManager(scaleLayoutManager);
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(recyclerView);

        adapter = new ThemeAdapter(ThemeGalleryActivity.this, themes);
        adapter.setItemHeight(itemHeight);
        adapter.setItemWidth(itemWidth);
        adapter.setItemSpacing(itemSpacing);
        recyclerView.setAdapter(adapter);

        // The scroll listener and dot indicator follow the same RecyclerView, so both track the
        // snapped card.
        recyclerView.addOnScrollListener(new ThemeGalleryScrollListener(this));
        dotIndicator.attachToRecyclerView(recyclerView);

        // 设置成开始为中间位置
        if (initialIndex != 0) {
            // Index 0 is the default position, so only a non-zero start index needs a jump.
            recyclerView.scrollToPosition(initialIndex);
            dotIndicator.setSelectedIndex(initialIndex);
        }

        // Created before loadPreviewBackground, which reads and writes this map.
        bitmapCache = new HashMap<>(themeCount);
        // 加载预览界面背景
        loadPreviewBackground(currentIndex, headerView);
    }

    /**
     * Gives cards the largest size that fits in the space left by the fixed dp margins while
     * keeping PREVIEW_RATIO.
     */
    private void computeLayoutSize() {
        themeCount = themes.size();

        int screenWidth = ScreenInfoUtil.getScreenWidth(ThemeGalleryActivity.this);
        int screenHeight = ScreenInfoUtil.getScreenHeight(ThemeGalleryActivity.this);

        // Available width is the screen minus two 34dp side margins and 30dp more; available
        // height subtracts 66dp, 65dp and 36dp for the header, options and bottom button.
        itemSpacing = ScreenInfoUtil.dip2px(ThemeGalleryActivity.this, 7f);
        itemWidth = screenWidth - ScreenInfoUtil.dip2px(ThemeGalleryActivity.this, 34f) * 2 - ScreenInfoUtil.dip2px(ThemeGalleryActivity.this, 30f);

        // 预览界面+选项高度+底部按钮
        itemHeight = screenHeight - ScreenInfoUtil.dip2px(ThemeGalleryActivity.this, 66f)
                - ScreenInfoUtil.dip2px(ThemeGalleryActivity.this, 65f)
                - ScreenInfoUtil.dip2px(ThemeGalleryActivity.this, 36f);

        // Example: itemWidth 563 gives 563 / 0.5631399 ≈ 999.75; if that fits, the height becomes
        // 999 and the width stays.
        float itemHeight4Width = itemWidth / PREVIEW_RATIO;
        // Whichever side limits the card, horizontalPadding centres it by splitting the leftover
        // screen width equally.
        if (itemHeight4Width <= itemHeight) {
            itemHeight = (int) itemHeight4Width;
            horizontalPadding = (screenWidth - itemWidth) / 2;
        } else {
            // Height-limited case: itemHeight 900 gives 900 × 0.5631399 ≈ 506.8, so width 506,
            // never wider than the width bound.
            itemWidth = Math.min((int) (itemHeight * PREVIEW_RATIO), itemWidth);
            horizontalPadding = (screenWidth - itemWidth) / 2;
        }
    }

    private void bindViews() {
        headerView = findViewById(R.id.videoTheme_main);
        firstOptionView = findViewById(R.id.videoTheme_optionView_1);
        loadingView = findViewById(R.id.videoTheme_optionView);
        secondOptionView = findViewById(R.id.videoTheme_optionView_2);
        thirdOptionView = findViewById(R.id.videoTheme_optionView_3);
        backButton = findViewById(R.id.videoTheme_back);
        recyclerView = findViewById(R.id.videoTheme_container);
        statusText = findViewById(R.id.videoTheme_text);
        dotIndicator = findViewById(R.id.videoTheme_dotIndicator);
        applyButton = findViewById(R.id.videoTheme_apply);
        // Only the back button is wired here; the apply button gets its listener later from
        // updateItemState.
        backButton.setOnClickListener(new ThemeGalleryEmptyClickListener(this));
    }

    /**
     * 打开通知栏权限设置页面
     */
    final void openNotificationSettings() {
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) { //普通情况下找不到的时候需要再特殊处理找一次
            // Second try targets the system Settings notification-access screen directly by
            // component; if that also fails, the stack trace is printed and the flow goes on.
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                BaseApplication.getAppContext().startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Posted in either case, so the follow-up runs about 500 ms after the settings screen was
        // requested, even if none opened.
        new Handler().postDelayed(new ThemeGalleryGuideRunnable(this), 500);
    }

    /**
     * 通知权限修改的通知处理
     */
    final void notifyPermissionChanged() {
        // Broadcasts the permission change first; the follow-up runnable runs 200 ms later.
        AppSettingsUtils.openSettings(BaseApplication.getAppContext());
        new Handler().postDelayed(new ThemeGalleryStartGuideRunnable(this), 200);
    }

    /**
     * 刷新当前item的选中状态
     */
    private void refreshAdapterSelection() {
        // Rebinds with payload 0, which takes the partial path in onBindViewHolder and only
        // toggles the applied mark.
        ThemeAdapter adapter = (ThemeAdapter) recyclerView.getAdapter();
        // 取消原选中item的显示
        int pastIndex = adapter.getSelectedPosition();
        // The old marked card and the centred one are both refreshed so the mark can move from one
        // to the other.
        adapter.notifyItemChanged(currentIndex, 0);
        adapter.notifyItemChanged(pastIndex, 0);
    }

    //系统通用 某个通知Listener是否开启
    public boolean isNotificationListenerEnabled() {
        String pkgName = BaseApplication.getAppContext().getPackageName();
        // The system setting is one string of enabled listener components; a substring match on
        // the package name counts as enabled, and a null setting means none are enabled.
        final String flat = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled preview or any other request code leaves this screen open.
        if (requestCode == REQUEST_THEME_PREVIEW_CODE && resultCode == RESULT_OK && data != null) {
            // The preview's result Intent is passed through unchanged to whoever opened this
            // gallery.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_main_gallery);
        Intent intent = getIntent();
        if (intent != null) {
            // Both values come from the same nested Bundle, and the start index also seeds
            // currentIndex.
            themes = intent.getBundleExtra(EXTRA_INTENT_BUNDLE_NAME).getParcelableArrayList(EXTRA_THEME_LIST_NAME);
            initialIndex = intent.getBundleExtra(EXTRA_INTENT_BUNDLE_NAME).getInt(EXTRA_THEME_SHOW_INDEX_NAME);
            currentIndex = initialIndex;
        }
        // Order matters: views first, then sizes from the theme list, then the gallery that uses
        // both.
        bindViews();
        computeLayoutSize();
        initGallery();
    }

    /**
     * 权限回调
     *
     * @param requestCode  请求码
     * @param permissions  执行请求权限的名字
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results go to ThemeGalleryPermissionHelper, which owns the request codes.
        ThemeGalleryPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early while the views are not yet bound.
        if (recyclerView == null) {
            return;
        }
        // Re-checked on every resume, since the applied theme or granted permissions may have
        // changed on another screen.
        refreshAdapterSelection();
        checkPermissionAndRefresh(currentIndex);
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public View voiceView;

        public ThemeViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.videoTheme_handle_selected);
            titleView = view.findViewById(R.id.videoTheme_coverTitle);
            voiceView = view.findViewById(R.id.videoTheme_voiceFlag);
        }
    }

    /**
     * 返回图片是否为选中的图片
     */
    public static boolean isThemeApplied(@NonNull ThemesBean videoTheme) {
        // With no stored path, the path of the bundled video001Path as type 1 is compared instead.
        String path = BaseApplication.getApplyingUriPath();
        if (TextUtils.isEmpty(path)) {
            path = FormatUtil.getDisplayPath(AppPaths.video001Path, 1);
        }
        // A theme counts as applied only when its video file exists, its display path equals the
        // applied one and the stored path is not the empty string.
        if (ThemeGalleryActivity.isDownloaded(videoTheme) && path.equals(FormatUtil.getDisplayPath(videoTheme.getVideo_url(), videoTheme.getType()))) {
            if (!"".equals(BaseApplication.getApplyingUriPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * selectedPosition is updated during full binds, so it is the last bound card found applied,
     * or -1 if none has been bound that way.
     */
    class ThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
        private List<ThemesBean> themes;
        Context context;
        ItemClickListener itemClickListener;
        private int itemWidth;
        private int itemHeight;
        int itemSpacing;
        private int selectedPosition = -1;

        public ThemeAdapter(Context context, List<ThemesBean> themes) {
            this.context = context;
            this.themes = themes;
        }

        @Override
        public int getItemCount() {
            return themes == null ? 0 : themes.size();
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setItemSpacing(int spacing) {
            itemSpacing = spacing;
        }

        public void setItemWidth(int width) {
            itemWidth = width;
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }

        @Override
        @NonNull
        public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, then forced to the size computed in
            // computeLayoutSize, whether or not the layout gave params.
            View rootView = LayoutInflater.from(context).inflate(R.layout.theme_thumb_cover, parent, false);
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                rootView.setLayoutParams(layoutParams);
            } else {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            }

            ThemeViewHolder holder = new ThemeViewHolder(rootView);
            // Card clicks go through ThemeGalleryItemClickListener, which is given this adapter.
            holder.itemView.setOnClickListener(new ThemeGalleryItemClickListener(this));
            return holder;
        }

        /**
         * 只进行局部更新
         */
        @Override
        public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload list means a full rebind; any payload (refreshAdapterSelection
            // sends 0) only updates the applied mark.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                ThemesBean videoTheme = themes.get(position);
                if (isThemeApplied(videoTheme)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
            ThemesBean videoTheme = themes.get(position);

            // The thumbnail is requested at the card size and delivered to a
            // ThemeGalleryRoundedTarget holding this holder, so a recycled holder gets whichever
            // request targeted it.
            com.bumptech.glide.Glide.with(context)
                    .load(videoTheme.getSmall_image_url())
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().override(itemWidth, itemHeight))
                    .into(new ThemeGalleryRoundedTarget(this, holder));

            // The sound badge is GONE for is_voice 0 and VISIBLE for any other value.
            if (0 == videoTheme.getIs_voice()) {
                holder.voiceView.setVisibility(View.GONE);
            } else {
                holder.voiceView.setVisibility(View.VISIBLE);
            }

            holder.titleView.setText(videoTheme.getItem_name());
            if (isThemeApplied(videoTheme)) {
                holder.imageView.setVisibility(View.VISIBLE);
                // The adapter position is recorded so refreshAdapterSelection can later clear this
                // card's mark.
                selectedPosition = holder.getAdapterPosition();
            } else {
                holder.imageView.setVisibility(View.INVISIBLE);
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }

    /**
     * 返回主题视频文件是否已存在
     */
    private static boolean isDownloaded(ThemesBean videoTheme) {
        // A null display path counts as not downloaded.
        String path = FormatUtil.getDisplayPath(videoTheme.getVideo_url(), videoTheme.getType());
        return path != null && new File(path).exists();
    }

    /**
     * 返回主题是否可直接应用
     */
    public boolean isThemeReady(@NonNull ThemesBean videoTheme) {
        // No URL and no display path: nothing to play.
        if (TextUtils.isEmpty(videoTheme.getVideo_url()) && TextUtils.isEmpty(FormatUtil.getDisplayPath(videoTheme.getVideo_url(), videoTheme.getType()))) {
            return false;
        } else if (TextUtils.isEmpty(videoTheme.getVideo_url())) {
            // With no URL, only the two bundled video paths are accepted, so another local path
            // without a URL is not ready.
            return AppPaths.video001Path.equals(FormatUtil.getDisplayPath(videoTheme.getVideo_url(), videoTheme.getType())) ||
                    AppPaths.video002Path.equals(FormatUtil.getDisplayPath(videoTheme.getVideo_url(), videoTheme.getType()));
        } else {
            // With a URL, readiness means the mapped file is already on disk.
            String path = FormatUtil.getDisplayPath(videoTheme.getVideo_url(), videoTheme.getType());
            if (null != path) {
                return new File(path).exists();
            }
            return false;
        }
    }

    /**
     * 更新Item显示状态
     */
    private void updateItemState(int center) {
        // A null entry at the centre detaches both the apply button and the item click listener.
        ThemesBean videoTheme = themes.get(center);
        if (videoTheme == null) {
            applyButton.setOnClickListener(null);
            adapter.setItemClickListener(null);
            return;
        }
        // Type 1 themes are treated as applicable without a file check; others need isThemeReady.
        if (1 == videoTheme.getType() || isThemeReady(videoTheme)) {
            statusText.setSelected(true);
            // When the centred theme is already applied, the button shows Applying and clicks do
            // nothing.
            if (isThemeApplied(videoTheme)) {
                statusText.setText("Applying");
                applyButton.setOnClickListener(null);
            } else {
                statusText.setText("Apply"); // Apply
                // Retargets the shared listener and then attaches it, so a click applies this
                // theme.
                applyClickListener.setTheme(videoTheme);
                applyButton.setOnClickListener(applyClickListener);
            }
        } else {
            // Not ready: the same button becomes Download and opens the preview with
            // shouldDownload true.
            statusText.setSelected(false);
            statusText.setText("Download"); // Download
            downloadClickListener.setTheme(videoTheme);
            applyButton.setOnClickListener(downloadClickListener);
        }
        // Reattached after a null entry may have detached it.
        adapter.setItemClickListener(itemClickListener);
    }

    /**
     * 更新视频主题item状态
     */
    public void refreshItem(int center) {
        // Public entry point that only forwards to updateItemState.
        updateItemState(center);
    }

    /**
     * 更新视频主题item状态
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void refreshItemApi26(int center) {
        // Same as refreshItem but marked API 26+, for callers on that path.
        updateItemState(center);
    }

    /**
     * 检查权限，并根据权限处理
     */
    public void checkPermissionAndRefresh(int center) {
        // 版本是否6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 26+ requests the answer permission and API 23–25 the call permission; the helper
            // gets the index so it can refresh that card.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ThemeGalleryPermissionHelper.requestAnswerPermission(this, center);
            } else {
                ThemeGalleryPermissionHelper.requestCallPermission(this, center);
            }
        } else {
            // Below API 23 permissions are granted at install time, so the card refreshes
            // directly.
            updateItemState(center);
        }
    }

    public void applyThemeAndFinish() {
        // 记录视频主题Uri
        BaseApplication.setApplyingUriPath(selectedTheme.getVideo_url(), selectedTheme.getType());
        // Requires selectedTheme to be set, which ApplyClickListener does before any apply.
        Intent i = new Intent();
        // Cast to Parcelable so the bean travels as one extra under EXTRA_THEME_RESULT_NAME.
        i.putExtra(EXTRA_THEME_RESULT_NAME, (Parcelable) selectedTheme);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * 点击应用后的处理方法
     */
    public void applyVoiceAndFinish(ThemesBean voiceInfo) {
        // 是否存在视频声音
        if (0 == selectedTheme.getIs_voice()) {
            // Only a theme without sound is applied here, with the video-voice setting turned off;
            // themes with sound are left to the option panel.
            BaseApplication.setUseVideoVoice(false);
            applyThemeAndFinish();
        }
    }

    /**
     * 准备预览或下载
     */
    private void previewOrDownload(ThemesBean videoTheme, boolean shouldDownload) {
        // Both the card click and the Download button end here; only the flag differs.
        openPreview(videoTheme, shouldDownload);
    }


    /**
     * 预览视频
     */
    private void openPreview(ThemesBean videoTheme, boolean shouldDownload) {
        Intent intent = new Intent(ThemeGalleryActivity.this, ThemePreviewActivity.class);
        Bundle bundle = new Bundle();
        // ThemePreviewActivity reads the theme under "theme" inside a Bundle stored as "bunder",
        // plus the "shouldDownload" flag.
        bundle.putParcelable("theme", videoTheme);
        intent.putExtra("bunder", bundle);
        intent.putExtra("shouldDownload", shouldDownload);
        // Started for a result so a confirmed apply in the preview closes this gallery too.
        startActivityForResult(intent, REQUEST_THEME_PREVIEW_CODE);
    }

    public void showOptionPanel() {
        // Shows the option container and gives each of its three options a fresh listener on every
        // call.
        loadingView.setVisibility(View.VISIBLE);
        firstOptionView.setOnClickListener(new ThemeGalleryHideClickListener(this));
        secondOptionView.setOnClickListener(new ThemeGalleryRefreshClickListener(this));
        thirdOptionView.setOnClickListener(new ThemeGalleryOnClickListener(this));
    }

    /**
     * 显示需要权限的弹窗
     *
     * @param type 类型：0为存储与电话权限，1为通知权限
     */
    private void showPermissionDialog(int type) {
        // 是否需要权限
        if (0 == type) {
            // Records which permission kind is missing; 0 means storage and phone, 1 means
            // notification access.
            needStoragePermission = true;
        } else if (1 == type) {
            needNotificationPermission = true;
        }

        Dialog dialog = new Dialog(ThemeGalleryActivity.this, R.style.theme_gallery_permission_style);
        View view = View.inflate(this, R.layout.theme_main_permission, null);
        // A tap anywhere on the dialog content is handled by one listener that receives the type
        // and the dialog.
        view.setOnClickListener(new ThemeGalleryDialogClickListener(this, type, dialog));
        dialog.setContentView(view);
        // Touches outside do not dismiss it, so the dialog closes only through its own handler.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * item & gallery预览背景
     */
    public void loadPreviewBackground(int index, View headerView) {
        // A cached drawable is used only if its SoftReference still holds one.
        SoftReference<BitmapDrawable> softReference = bitmapCache.get(String.valueOf(index));
        if (softReference != null && softReference.get() != null) {
            headerView.setBackground(softReference.get());
        } else {
            // Drops a stale entry whose bitmap was collected before requesting it again.
            bitmapCache.remove(String.valueOf(index));
            // Uses the application context so the image request is not tied to this activity; the
            // bitmap goes to a ThemeGalleryBlurTarget given the index and the target view.
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(ThemeGalleryActivity.this.getApplicationContext()).asBitmap();
            requestBuilder.load(themes.get(index).getSmall_image_url());
            requestBuilder.into(new ThemeGalleryBlurTarget(this, index, headerView));
        }
    }

    /**
     * 居中显示用给定的原始数据显示maxNum个数据
     *
     * @param list   原始总数据
     * @param center 居中数据的index
     * @param maxNum 最大数据数
     */
    public static ArrayList<ThemesBean> centerThemes(@NonNull List<ThemesBean> list, int center, int maxNum) {
        // Returns at most maxNum themes from a window around center; center must be a valid index
        // of list.
        int listSize = list.size();
        if (listSize <= center || center < 0) {
            throw new IndexOutOfBoundsException("center必须处于原始数据中");
        }
        ArrayList<ThemesBean> newList = new ArrayList<>();
        // A list that already fits is copied whole.
        if (listSize > maxNum) {
            // 为true表示maxNum是奇数
            final boolean islegal = (maxNum & 1) != 0;
            // bottom is how many items sit on each side: maxNum 5 gives 2, maxNum 4 also gives 2.
            final int bottom = islegal ? (maxNum - 1) / 2 : maxNum / 2;
            // Example: 10 themes, center 5, maxNum 5 gives endIndex 7.
            int endIndex = center + bottom;
            // Near the end, e.g. center 9, maxNum 5: endIndex 11 exceeds 10, so the window becomes
            // indices 5..9.
            if (endIndex >= listSize) {
                // 如果是数据范围最后
                endIndex = listSize - 1;
                center = listSize - maxNum;
            } else {
                // 如果不是数据范围最后
                if (islegal) {
                    // Odd maxNum: center 5 with bottom 2 starts at 3, giving indices 3..7 with the
                    // original centre in the middle.
                    center = center - bottom;
                } else {
                    // Even maxNum: center 5, maxNum 4 starts at 4, giving indices 4..7.
                    center = center - bottom + 1;
                }
                // Near the start, e.g. center 1, maxNum 5: the start -1 is clamped to 0 and the
                // window becomes 0..4.
                if (center < 0) {
                    // 如果是数据开头
                    center = 0;
                    endIndex = maxNum - 1;
                } else {
                    // 如果是数据中间
                    if (endIndex == listSize)
                        endIndex = listSize - 1;
                }
            }
            // center now holds the window start and endIndex is inclusive.
            for (int j = center; j < endIndex + 1; j++) {
                newList.add(list.get(j));
            }
        } else {
            newList.addAll(list);
        }
        return newList;
    }
}
