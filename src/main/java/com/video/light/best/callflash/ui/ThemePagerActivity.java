/*
 * Shows a full-screen vertical pager that lets the user swipe through ThemesBean items passed in
 * the launching intent, play each item's video and apply one as the current theme. onCreate reads
 * the list and start index, initPager wires the RecyclerView with a PagerSnapHelper, and
 * ThemeAdapter binds one page per item. editMode is shared state that every bound page reads, so
 * each change to it is followed by notifyDataSetChanged to rebind the visible pages. applyTheme
 * either stores the choice in BaseApplication and finishes with RESULT_OK, or first downloads the
 * video while a progress popup is shown. The activity also listens to VolumeMonitor between
 * onResume and onPause to keep the voice button in step with the system volume.
 */
package com.video.light.best.callflash.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.call.util.AppPaths;
import app.call.flash.common.core.util.VideoDownloader;
import app.call.util.FormatUtil;
import app.call.util.GuidePrefs;
import app.call.util.PermissionUtils;
import app.volume.VolumeMonitor;

import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.base.BaseRecAdapter;
import com.video.light.best.callflash.base.BaseRecViewHolder;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.player.MyVideoPlayer;
import com.video.light.best.callflash.view.MyRoundProgress;

import java.io.File;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.P)
public class ThemePagerActivity extends AppCompatActivity implements VolumeMonitor.VolumeListener {

    /**
     * Both are set only in initPager, and only when the theme list is present.
     */
    PagerSnapHelper pagerSnapHelper;
    LinearLayoutManager layoutManager;
    private Context context;
    ImageView page_back;  // X按钮
    ImageView theme_voice;  // 关音按钮
    /**
     * rvPage2, page_back and theme_voice are assigned by the ThemePagerActivity_ViewBinding
     * constructor, not by code in this class.
     */
    RecyclerView rvPage2;
    /**
     * The adapter is built on this same list, so both share one list. initPager finishes the
     * activity when it is null.
     */
    List<ThemesBean> themes;
    private ThemeAdapter themeAdapter;

    /**
     * Index of the page shown first, read from main_theme_show_index (default 0). initPager uses
     * it once, in scrollToPosition.
     */
    int mainThemeIndex = 0;
    /**
     * When true, every bound page shows overlayLayout with its positive and negative buttons and
     * hides controlsLayout. onGuide3ItemClick sets it and onBackClick clears it.
     */
    boolean editMode = false;
    /**
     * Tracks which image the voice button shows. onVoiceClick toggles it, and onVolumeChanged sets
     * it false only for a reported volume of 0.
     */
    boolean voiceOn = true;

    /**
     * Created in onCreate. onResume and onPause check it for null before registering or
     * unregistering.
     */
    VolumeMonitor volumeController = null;

    /**
     * Makes onResume skip the guide4 check on the resume that follows creation, so that hint is
     * only considered on later resumes.
     */
    boolean firstResume = true;
    /**
     * The theme that onActivityResult applies when request 99 returns with is_all_open true.
     */
    ThemesBean selectedTheme;

    /**
     * Returns true only when all three checks pass: drawing overlays is allowed (or the API is
     * below M), writing system settings is allowed (or the API is below M), and PermissionUtils
     * reports the notification listener enabled (or the API is below LOLLIPOP).
     */
    boolean hasSystemPermissions() {
        boolean perm1 = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
        boolean perm2 = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(this))
                    perm2 = false;
            }
        } catch (Exception e) {
            // An exception from canWrite counts as not granted, so the method returns false
            // instead of throwing.
            e.printStackTrace();
            perm2 = false;
        }
        boolean perm3 = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || PermissionUtils.isNotificationListenerEnabled();

        return perm1 && perm2 && perm3;
    }

    /**
     * If getCurrentVolume returns -1, onCreate falls back to BaseApplication.lastGiftIndex. Any
     * other reading overwrites lastGiftIndex; for example, a reading of 7 sets both to 7.
     */
    int volumeLevel; // 进入页面时的音量

    /**
     * Holds the views of one rec_theme_page_item page. All lookups happen once in the constructor,
     * so binding only changes state and listeners.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        public View itemView;
        public MyVideoPlayer player;
        public ImageView thumbnail;

        public RelativeLayout controlsLayout;
        public TextView titleText;
        public TextView likeCountText;
        public TextView descText;
        public TextView actionButton;

        public ViewGroup overlayLayout;
        public TextView negativeButton;
        public TextView positiveButton;

        public VideoViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            player = this.itemView.findViewById(R.id.player);
            thumbnail = this.itemView.findViewById(R.id.thumbnail);

            controlsLayout = this.itemView.findViewById(R.id.controls_layout);
            titleText = this.itemView.findViewById(R.id.title_text);
            likeCountText = this.itemView.findViewById(R.id.like_count_text);
            descText = this.itemView.findViewById(R.id.desc_text);
            actionButton = this.itemView.findViewById(R.id.action_button);

            overlayLayout = this.itemView.findViewById(R.id.overlay_layout);
            negativeButton = this.itemView.findViewById(R.id.negative_button);
            positiveButton = this.itemView.findViewById(R.id.positive_button);
        }
    }

    /**
     * createViewHolder inflates one full-page item. bindViewHolder resets playback, preview image,
     * edit-mode visibility and listeners on every bind, so a rebind after editMode changes
     * refreshes the whole page.
     */
    class ThemeAdapter extends BaseRecAdapter<ThemesBean, VideoViewHolder> {
        final ThemePagerActivity activity = ThemePagerActivity.this;


        public ThemeAdapter(List<ThemesBean> themesBeans) {
            super(themesBeans);
        }

        @Override
        public VideoViewHolder createViewHolder() {
            return new VideoViewHolder(inflateItemView(R.layout.rec_theme_page_item));
        }

        @Override
        public void bindData(final VideoViewHolder holder, final ThemesBean bean, int pos) {
            // Forces each item to the full RecyclerView height so the snap helper settles on
            // exactly one theme per screen.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Runs on every bind, so a recycled holder is pointed at the new bean's video rather
            // than the previous one.
            playThemeVideo(holder.player, bean);

            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
            requestManager.load(bean.getBig_image_url()).into(holder.player.thumbImageView);

            // INVISIBLE rather than GONE keeps the hidden layout's space, so switching modes does
            // not shift the page layout.
            if (editMode) {
                holder.overlayLayout.setVisibility(View.VISIBLE);
                holder.controlsLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.overlayLayout.setVisibility(View.INVISIBLE);
                holder.controlsLayout.setVisibility(View.VISIBLE);
            }

            // Listeners are created fresh on each bind so they capture the bean now shown, not the
            // one from an earlier use of this holder.
            holder.positiveButton.setOnClickListener(new ThemeSelectTrueClickListener(this, bean));
            holder.negativeButton.setOnClickListener(new ThemeSelectFalseClickListener(this, bean));
            holder.titleText.setText(bean.getItem_name());
            // 喜欢数显示, type 1 不显示
            if (bean.getType() == 1) {
                holder.likeCountText.setVisibility(View.INVISIBLE);
            } else {
                holder.likeCountText.setVisibility(View.VISIBLE);
                holder.likeCountText.setText(FormatUtil.formatCount(bean.getLike()));
            }
            // This listener receives the holder itself rather than the bean.
            holder.actionButton.setOnClickListener(new ThemeVideoHolderClickListener(this, holder));
        }
    }

    /**
     * Handles only RESULT_OK for request 99. The is_all_open extra (default false) decides between
     * applying selectedTheme with the current keepSound and showing close_not_allowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                boolean isAllOpen = data.getBooleanExtra("is_all_open", false);
                if (isAllOpen) {
                    applyTheme(keepSound, selectedTheme);
                } else {
                    Toast.makeText(this, R.string.close_not_allowed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Type 1 is applied at once. Type 4 is applied at once only if isThemeCached finds its file,
     * and is otherwise downloaded first. Any other type does nothing. Applying means storing
     * keepSound and the video URL and type in BaseApplication, calling Jzvd.releaseAllVideos(), then finishing
     * with RESULT_OK and an empty intent.
     */
    public void applyTheme(boolean keepSound, ThemesBean bean) {
        if (bean.getType() == 1) {
            BaseApplication.setUseVideoVoice(keepSound);
            BaseApplication.setApplyingUriPath(bean.getVideo_url(), bean.getType());

            // Skips setResult and finish when the activity is already finishing, so a repeated
            // call does not finish twice.
            if (!this.isFinishing()) {
                Jzvd.releaseAllVideos();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else if (bean.getType() == 4) {
            if (isThemeCached(bean)) {
                BaseApplication.setUseVideoVoice(keepSound);
                BaseApplication.setApplyingUriPath(bean.getVideo_url(), bean.getType());
                if (!this.isFinishing()) {
                    Jzvd.releaseAllVideos();
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            } else {
                // The popup appears before the download starts. The apply then continues in
                // ThemeDownloadCallback, which receives keepSound and the bean, while this method
                // returns straight away.
                showLoadingPopup();
                VideoDownloader.getInstance().download(bean.getVideo_url(), new ThemeDownloadCallback(this, keepSound, bean));
            }
        }
    }

    // Popup显示
    View popupView = null;
    /**
     * Replaced on each showLoadingPopup call, like the popup itself.
     */
    MyRoundProgress downloadProgress = null;
    PopupWindow loadingPopup = null;
    void showLoadingPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.progress_bar, null);
        downloadProgress = popupView.findViewById(R.id.round_progress);
        final PopupWindow pop = new PopupWindow(this);
        loadingPopup = pop;
        pop.setContentView(popupView);

        /* 背景遮罩开 */
        WindowManager.LayoutParams attr = ((Activity) (context)).getWindow().getAttributes();
        // Lowers the alpha of the whole activity window to 0.5 so the popup stands out. context is
        // this activity, so the Activity cast holds.
        float darkValue = 0.5f;
        attr.alpha = darkValue;
        ((Activity) (context)).getWindow().setAttributes(attr);
        // The popup is given a background drawable and then centred on the activity's decor view.
        pop.setBackgroundDrawable(new BitmapDrawable());

        pop.showAtLocation((this).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Dismisses the loading popup and lifts the dimming that showLoadingPopup set.
     */
    void dismissLoadingPopup() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.alpha = 1f;
        getWindow().setAttributes(attr);
    }

    /**
     * onBackClick runs first, and the default back handling then runs only when edit mode was
     * not on.
     */
    @Override
    public void onBackPressed() {
        boolean wasEditMode = editMode;
        onBackClick();
        if (!wasEditMode) super.onBackPressed();
    }

    /**
     * In edit mode, back only leaves edit mode and rebinds the pages. Otherwise it calls Jzvd.releaseAllVideos()
     * and finishes.
     */
    void onBackClick() {
        if (editMode) {
            editMode = false;
            themeAdapter.notifyDataSetChanged();
        } else {
            Jzvd.releaseAllVideos();
            finish();
        }
    }

    /**
     * setContentView must come before initPager and the guide lookups, because they find their
     * views in this layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.theme_pager_activity);
        ButterKnife.bind(this);

        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // The list and start index arrive inside a nested bundle under intent_bundle. A
            // missing list leaves themes null, which makes initPager finish.
            Bundle bundle = intent.getBundleExtra("intent_bundle");
            mainThemeIndex = bundle.getInt("main_theme_show_index", 0);
            themes = bundle.getParcelableArrayList("theme_beans_extra");
        }

        initPager();

        // guide3 is shown only on the first visit, and the flag is stored before it is shown.
        // guide2 and guide4 always start hidden.
        if (!GuidePrefs.isGuideItemSet(this)) {
            GuidePrefs.markGuideItemSet(this);
            findViewById(R.id.guide3).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.guide3).setVisibility(View.GONE);
        }
        findViewById(R.id.guide2).setVisibility(View.GONE);
        findViewById(R.id.guide4).setVisibility(View.GONE);

        // Volume is read once when the page opens, and the monitor reports later changes back
        // through onVolumeChanged.
        volumeController = new VolumeMonitor(this);
        volumeController.setListener(this);
        volumeLevel = volumeController.getCurrentVolume();
        if (volumeLevel == -1) {
            volumeLevel = BaseApplication.lastGiftIndex;
        } else {
            BaseApplication.lastGiftIndex = volumeLevel;
        }
    }

    /**
     * When the list is null, the activity finishes and returns before any adapter exists.
     * Otherwise the snap helper is attached, the list is shown from mainThemeIndex, and
     * ThemePageScrollListener receives this activity for later scroll events.
     */
    void initPager() {
        if (themes == null) {
            finish();
            return;
        }
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvPage2);

        themeAdapter = new ThemeAdapter(themes);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(themeAdapter);
        rvPage2.scrollToPosition(mainThemeIndex);

        rvPage2.addOnScrollListener(new ThemePageScrollListener(this));
    }

    /**
     * Type 4 passes the video URL unchanged, type 1 passes FormatUtil.getDisplayPath of it, and
     * other types pass nothing before playview.startVideo() is called. Any exception is ignored so that one
     * bad item does not stop binding.
     */
    private void playThemeVideo(MyVideoPlayer playview, ThemesBean bean) {
        try {
            if (bean.getType() == 4) {
                playview.setUp(bean.getVideo_url(), bean.getItem_name(), 0);
            } else if (bean.getType() == 1) {
                playview.setUp(FormatUtil.getDisplayPath(bean.getVideo_url(), bean.getType()), bean.getItem_name(), 0);
            }
            playview.startVideo();
        } catch (Exception e) {}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // guide4 is considered only from the second resume on. It is shown once, with the flag
        // stored first, and gets ThemeHideTouchListener.
        if (!firstResume) {
            if (!GuidePrefs.isGuideSlide(this)) {
                GuidePrefs.markGuideSlide(this);
                findViewById(R.id.guide4).setVisibility(View.VISIBLE);
                findViewById(R.id.guide4).setOnTouchListener(new ThemeHideTouchListener(this));
            } else {
                findViewById(R.id.guide4).setVisibility(View.GONE);
            }
        }
        firstResume = false;
        // Registering here pairs with unregister in onPause, so volume callbacks arrive only while
        // the page is in the foreground.
        if (volumeController != null) {
            volumeController.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd.releaseAllVideos() is called on every pause, along with dropping the volume listener.
        Jzvd.releaseAllVideos();
        if (volumeController != null) {
            volumeController.unregister();
        }
    }

    /**
     * Returns false when both the URL and its display path are empty. With an empty URL, the theme
     * counts as cached only if the display path equals AppPaths.video001Path or video002Path.
     * Otherwise it needs a non-null display path that exists on disk. For example, a non-empty URL
     * whose file is absent returns false, so applyTheme downloads it.
     */
    private boolean isThemeCached(ThemesBean bean) {
        if (!TextUtils.isEmpty(bean.getVideo_url()) || !TextUtils.isEmpty(FormatUtil.getDisplayPath(bean.getVideo_url(), bean.getType()))) {
            if (TextUtils.isEmpty(bean.getVideo_url())) {
                return AppPaths.video001Path.equals(FormatUtil.getDisplayPath(bean.getVideo_url(), bean.getType())) ||
                        AppPaths.video002Path.equals(FormatUtil.getDisplayPath(bean.getVideo_url(), bean.getType()));
            } else {
                String videoPath = FormatUtil.getDisplayPath(bean.getVideo_url(), bean.getType());
                if (videoPath == null) return false;
                File file = new File(videoPath);
                return file.exists();
            }
        } else {
            return false;
        }
    }

    /**
     * Swaps guide3 for guide2 and turns on edit mode, rebinding all pages so they show their
     * select overlays.
     */
    void onGuide3ItemClick() {
        findViewById(R.id.guide3).setVisibility(View.GONE);
        findViewById(R.id.guide2).setVisibility(View.VISIBLE);
        editMode = true;
        themeAdapter.notifyDataSetChanged();
    }

    void onGuide2Click() {
        findViewById(R.id.guide2).setVisibility(View.GONE);
    }

    /**
     * Makes the same guide swap as onGuide3ItemClick but leaves editMode unchanged.
     */
    void showGuide2() {
        findViewById(R.id.guide2).setVisibility(View.VISIBLE);
        findViewById(R.id.guide3).setVisibility(View.GONE);
    }

    /**
     * Passed to applyTheme by onActivityResult. Starts true.
     */
    boolean keepSound = true;

    /**
     * A volume of 0 shows the off image and clears voiceOn; any other value shows the on image.
     * The value is stored in lastGiftIndex every time, including 0.
     */
    @Override
    public void onVolumeChanged(int v) {
        if (v == 0) {
            voiceOn = false;
            theme_voice.setImageResource(R.drawable.theme_voice_off_bg);
        } else {
            voiceOn = true;
            theme_voice.setImageResource(R.drawable.theme_voice_on_bg);
        }
        BaseApplication.lastGiftIndex = v;
    }

    /***************  关音按钮 ****************/
    @RequiresApi(api = Build.VERSION_CODES.P)
    void onVoiceClick() {
        // Muting broadcasts com.callflash.volume with the stored lastGiftIndex as volume_unsilent,
        // then calls setVolume(-1). Unmuting copies VolumeMonitor.currentVolume into lastGiftIndex
        // and passes it to setVolume.
        if (voiceOn) {
            voiceOn = false;
            Intent intent = new Intent("com.callflash.volume");
            intent.putExtra("volume_unsilent", BaseApplication.lastGiftIndex);
            sendBroadcast(intent);
            theme_voice.setImageResource(R.drawable.theme_voice_off_bg);
            volumeController.setVolume(-1);
        } else {
            voiceOn = true;
            theme_voice.setImageResource(R.drawable.theme_voice_on_bg);
            BaseApplication.lastGiftIndex = VolumeMonitor.currentVolume;
            volumeController.setVolume(BaseApplication.lastGiftIndex);
        }
    }

}
