/*
 * Shows the user's downloaded DIY themes as a two-column grid, or an empty view when there are
 * none, inside one FrameLayout whose contents refreshThemes swaps out on every resume. DiyAdapter
 * binds each theme card and keeps one muted, looping ExoPlayer preview that is attached only to
 * the card whose local video path matches the path BaseApplication reports as being applied. The
 * fragment and the adapter share that player: refreshThemes and onAccept release it, and onDismiss
 * and startPreview rebuild it from the stored view and Uri. onCreateView must run before
 * refreshThemes, because it creates the container and the ThemesListHelper instance.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.adapter.ThemeAdapterMarker;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;

import app.call.util.AnimationFactory;
import app.call.util.AppPaths;
import app.call.util.DensityUtil;
import app.call.util.FormatUtil;
import app.call.util.ThemeDatabaseChecker;

import java.io.File;
import java.util.List;

public class MineDiyFragment extends Fragment implements PlaybackCallback {

    /**
     * Cached content views; each is built lazily by its create method and reset to null by
     * refreshThemes before the container is refilled.
     */
    private View emptyView;
    private RecyclerView recyclerView;
    private ThemesListHelper themeManager;
    /**
     * Downloaded themes, read from themeManager on each refresh and handed to the adapter.
     */
    private List<ThemesBean> themes;
    private FrameLayout frameContainer;

    /**
     * Returns null if no view is cached and the fragment has no context, so a detached fragment
     * gets no empty view.
     */
    private View createEmptyView() {
        if (emptyView == null && getContext() != null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, frameContainer, false);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setOnClickListener(new MineDiyEmptyClickListener(this));
        }
        return emptyView;
    }

    /**
     * Builds the grid once per refresh, with two columns and the theme grid decoration from
     * ThemeFragment.
     */
    private RecyclerView createRecyclerView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.addItemDecoration(new ThemeFragment.ThemeGridDecoration(getContext()));
        }
        return recyclerView;
    }

    /**
     * Both branches build a new adapter over the current themes and differ only in the listener
     * class; after refreshThemes has nulled recyclerView, the new RecyclerView has no adapter, so
     * the first branch runs.
     */
    private void setupAdapter() {
        DiyAdapter adapter = (DiyAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new DiyAdapter(getContext(), themes);
            adapter.setOnEnterDiyClickListener(new MineDiyEnterCallback(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new DiyAdapter(getContext(), themes);
            adapter.setOnEnterDiyClickListener(new MineDiyCallback(this));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Releases the old list's preview player, then clears the container and both cached views, so
     * the create methods always build fresh views for the new list.
     */
    final void refreshThemes() {
        // Releases the old adapter's player before that adapter is dropped, so playback does not
        // continue on a detached view.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            ((DiyAdapter) recyclerView.getAdapter()).releasePlayer();
        }
        // The list is reloaded first so that getDownloadedThemes returns the current set.
        themeManager.reloadDownloadedThemes();
        themes = themeManager.getDownloadedThemes();
        if (themes != null && themes.size() != 0) {
            if (frameContainer != null) {
                frameContainer.removeAllViews();
                // Nulling the caches forces createRecyclerView to build a new RecyclerView instead
                // of returning the one just removed.
                recyclerView = null;
                emptyView = null;
                frameContainer.addView(createRecyclerView());
                setupAdapter();
                // On SDK levels above M the adapter is checked for null before the preview starts;
                // startPreview itself does nothing until a bound card has stored a player view and
                // Uri.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (null == recyclerView) return;
                    if (null == recyclerView.getAdapter()) return;
                }
                ((DiyAdapter) recyclerView.getAdapter()).startPreview();
            }

        } else {
            // 否则显示空视图
            if (frameContainer != null) {
                // The same reset as the non-empty branch, so a later non-empty refresh builds a
                // new grid.
                frameContainer.removeAllViews();
                recyclerView = null;
                emptyView = null;
                frameContainer.addView(createEmptyView());
            }
        }
    }

    /**
     * PlaybackCallback hook; on SDK levels above M it restarts the preview that onAccept released,
     * and at M or below it does nothing.
     */
    @Override
    public void onDismiss() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (null == recyclerView) return;
            if (null == recyclerView.getAdapter()) return;
            ((DiyAdapter) recyclerView.getAdapter()).startPreview();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is the fragment's only root view; refreshThemes replaces its children.
        frameContainer = new FrameLayout(getContext());
        frameContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Later refreshes need this helper to be set here first.
        themeManager = ThemesListHelper.getInstance(getContext());
        return frameContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defers the refresh by 100 ms to the main thread instead of running it inside onResume;
        // it is skipped if the fragment has been detached by then.
        new Handler().postDelayed(() -> {
            if (isAdded()) refreshThemes();
        }, 100);
    }

    /**
     * Counterpart of onDismiss: on SDK levels above M it detaches and releases the shared preview
     * player.
     */
    @Override
    public void onAccept() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (null == recyclerView) return;
            if (null == recyclerView.getAdapter()) return;
            ((DiyAdapter) recyclerView.getAdapter()).releasePlayer();
        }
    }


    /**
     * Holds either card views (type 3) or header/footer views (any other type), so only the
     * matching fields are non-null.
     */
    static class DiyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout containerLayout;
        ImageView hotBadge;
        TextView subtitleText;
        View topView, lockOverlay, footerView;
        TextView titleText;
        PlayerView playerView;

        public DiyViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 3) {
                this.containerLayout = itemView.findViewById(R.id.layoutContext);
                this.playerView = itemView.findViewById(R.id.player_view);
                this.hotBadge = itemView.findViewById(R.id.imageChip);
                this.titleText = itemView.findViewById(R.id.textName);
                this.lockOverlay = itemView.findViewById(R.id.imageLock);
                this.subtitleText = itemView.findViewById(R.id.textExtra);
            } else {
                this.topView = itemView.findViewById(R.id.top);
                this.titleText = itemView.findViewById(R.id.textName);
                this.footerView = itemView.findViewById(R.id.bottom);

            }
        }


    }

    /**
     * Grid adapter with an optional header (type 2), theme cards (type 3) and an optional footer
     * (type 5); it also serves as the PlayerView's PlaybackPreparer.
     */
    static class DiyAdapter extends RecyclerView.Adapter<DiyViewHolder> implements ThemeAdapterMarker, PlaybackPreparer {

        /**
         * Placeholder colours, picked by position modulo 4 while a card image loads.
         */
        private ColorDrawable[] placeholders = new ColorDrawable[4];
        private Context context;
        List<ThemesBean> themes;
        OnEnterDiyClickListener enterDiyListener;
        private int themeCount = 0;
        private int itemWidth, itemHeight;
        private boolean hasHeader = false, hasFooter = false;
        private TranslateAnimation slideAnimation;
        /**
         * Uri and view of the card that plays the preview; startPreview reuses them to rebuild the
         * player.
         */
        private Uri previewUri;
        private PlayerView currentPlayerView;
        /**
         * A single player shared by every card; it is null until preparePlayer first runs and
         * again after releasePlayer.
         */
        private SimpleExoPlayer player;

        public DiyAdapter(Context context, List<ThemesBean> themes) {
            this.context = context;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Two columns share the screen width minus 30 dp. Example: 1080 px wide, with 30 dp =
            // 90 px, gives (1080 - 90) / 2 = 495 px wide and (int) (495 * 1.81) = 895 px tall.
            this.itemWidth = (metrics.widthPixels - DensityUtil.dpToPx(context, 30)) / 2;
            this.itemHeight = (int) ((itemWidth * 1.81));
            this.themes = themes;
            // The count is 1 when the list is null; it is used as the modulus for card names.
            this.themeCount = themes == null ? 1 : themes.size();
            slideAnimation = AnimationFactory.createShakeAnimation(false);
            placeholders[0] = new ColorDrawable(0xFFFF98FE);
            placeholders[1] = new ColorDrawable(0xFF80ADFF);
            placeholders[2] = new ColorDrawable(0xFFFFC067);
            placeholders[3] = new ColorDrawable(0xFF67FFCF);
        }

        /**
         * Detaches the player from the view before releasing it, then nulls it so the next
         * preparePlayer creates a fresh one.
         */
        public void releasePlayer() {
            if (currentPlayerView != null) {
                currentPlayerView.setPlayer(null);
                currentPlayerView.setPlaybackPreparer(null);
            }
            if (!isPlayerNull()) {
                player.release();
                player = null;
            }
        }

        @Override
        public int getItemCount() {
            // Example: 4 themes with a header and no footer give 5 items.
            return (themes == null ? 0 : themes.size()) + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
        }

        final void clearPlayback() {

        }

        @Override
        public int getItemViewType(int position) {
            // Example with a header and a footer and 3 themes (5 items): position 0 is type 2,
            // positions 1 to 3 are type 3, and position 4 is type 5; with neither, every position
            // is type 3.
            if (hasHeader && position < 1) return 2;
            if (hasFooter &&
                    position < getItemCount() - 1) return 3;
            if (!hasFooter &&
                    position < getItemCount()) return 3;
            return 5;
        }

        public void setOnEnterDiyClickListener(OnEnterDiyClickListener listener) {
            this.enterDiyListener = listener;
        }

        /**
         * Reports true only for a source-type error whose cause chain contains a
         * BehindLiveWindowException, walking getCause until it runs out.
         */
        static boolean isSourceError(ExoPlaybackException exception) {
            if (exception.type == ExoPlaybackException.TYPE_SOURCE) {
                Throwable cause = exception.getSourceException();
                while (cause != null) {
                    if (cause instanceof BehindLiveWindowException) {
                        return true;
                    } else {
                        cause = cause.getCause();
                    }
                }
            }
            return false;
        }

        /**
         * Does nothing until onBindViewHolder has found the card being applied and stored its view
         * and Uri.
         */
        public void startPreview() {
            if (currentPlayerView == null || previewUri == null)
                return;
            preparePlayer(currentPlayerView, previewUri);
        }

        @NonNull
        @Override
        public DiyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Type 3 gets the card layout; the header and every other type share the top layout.
            if (viewType == 3) {
                view = inflater.inflate(R.layout.diy_item_layout, viewGroup, false);
            } else if (viewType == 2) {
                view = inflater.inflate(R.layout.diy_item_top_layout, viewGroup, false);
            } else {
                view = inflater.inflate(R.layout.diy_item_top_layout, viewGroup, false);
            }
            return new DiyViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull DiyViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == 3) {
                // Converts the adapter position to a list index and skips any index outside the
                // list.
                if (themes.size() == 0) return;
                int pos = toDataIndex(position);
                if (pos < 0 || pos >= themes.size())
                    return; // 无效索引，跳过绑定
                ThemesBean theme = themes.get(pos); // 加载主题封面并显示名称
                final String videoUrl = theme.getVideo_url();
                // Names cards by position. Example: 3 themes and no header give DIY-0, DIY-1 and
                // DIY-2.
                final String name = "DIY-" + String.valueOf(position % (themeCount + 1));
                holder.titleText.setText(name);
                holder.lockOverlay.setVisibility(View.INVISIBLE);
                holder.subtitleText.setText("");
                if (!TextUtils.isEmpty(videoUrl)) {
                    // The video URL is loaded as the card background, with a centre crop and the
                    // colour placeholder chosen for this position.
                    RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholders[position % placeholders.length]);
                    Glide.with(context).load(videoUrl).apply(options).into(new DiyFirstBackgroundTarget(this, holder.containerLayout));
                }
                boolean isReady = isThemeReady(theme);
                // The hot badge shows only for a theme that is free (flag 1) or whose URL is in
                // the theme database, and only when its hot flag is 1.
                boolean isPurchased = theme.getIs_free() == 1 || ThemeDatabaseChecker.isThemeInDatabase(theme.getVideo_url());
                if (isPurchased) {
                    holder.hotBadge.setVisibility(theme.getIs_hot() == 1 ? View.VISIBLE : View.GONE);
                } else {
                    holder.hotBadge.setVisibility(View.GONE);
                }
                // A card shows the preview only when its video file exists locally and its display
                // path equals the path currently being applied.
                final String currentPath = BaseApplication.getApplyingUriPath();
                if (isVideoDownloaded(theme) && !TextUtils.isEmpty(currentPath)) {
                    if (currentPath.equals(FormatUtil.getDisplayPath(theme.getVideo_url(), theme.getType()))
                    ) {
                        holder.playerView.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(videoUrl)
                                .apply(new RequestOptions().placeholder(placeholders[position % placeholders.length]))
                                .into(new DiySecondBackgroundTarget(this, holder.playerView));
                        // Stores this card's view and Uri so that startPreview and preparePlayback
                        // can later rebuild playback on it.
                        this.previewUri = Uri.parse(FormatUtil.getDisplayPath(theme.getVideo_url(), viewType));
                        currentPlayerView = holder.playerView;
                        currentPlayerView.setUseController(false);
                        holder.playerView.setResizeMode(4);
                        // Setting the adapter as preparer makes the PlayerView call
                        // preparePlayback, and so startPreview, when it asks to prepare again.
                        holder.playerView.setPlaybackPreparer(this);
                        preparePlayer(holder.playerView, previewUri);
                    } else {
                        // A recycled holder may still hold the shared player, so non-matching
                        // cards detach it and hide the view.
                        holder.playerView.setPlayer(null);
                        holder.playerView.setPlaybackPreparer(null);
                        holder.playerView.setVisibility(View.GONE);
                    }
                } else {
                    holder.playerView.setPlayer(null);
                    holder.playerView.setPlaybackPreparer(null);
                    holder.playerView.setVisibility(View.GONE);
                }
                holder.containerLayout.setOnClickListener(new DiyThemeClickListener(this, holder));
            } else if (viewType == 2) {
                // The header opens the DIY action; the footer hides its title and bottom views and
                // shows only a background.
                holder.topView.setBackgroundResource(R.drawable.diy_bg1);
                holder.topView.setOnClickListener(new DiyActionClickListener(this));
            } else {
                holder.topView.setBackgroundResource(R.drawable.diy_bg4);
                holder.titleText.setVisibility(View.INVISIBLE);
                holder.footerView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * False when FormatUtil gives no path or no file exists at that path.
         */
        private boolean isVideoDownloaded(ThemesBean themeBean) {
            String videoUrl = FormatUtil.getDisplayPath(themeBean.getVideo_url(), themeBean.getType());
            return videoUrl != null && new File(videoUrl).exists();
        }

        @Override
        public void preparePlayback() {
            startPreview();
        }

        public interface OnEnterDiyClickListener {
            void onEnterDiy();
        }

        /**
         * Example: with a header, adapter position 1 maps to list index 0.
         */
        int toDataIndex(int position) {
            return hasHeader ? position - 1 : position;
        }


        /**
         * False when both the URL and the display path are empty; with an empty URL, true only for
         * the two bundled paths in AppPaths; otherwise true when the display-path file exists.
         */
        private boolean isThemeReady(ThemesBean video) {
            if (TextUtils.isEmpty(video.getVideo_url()) && TextUtils.isEmpty(FormatUtil.getDisplayPath(video.getVideo_url(), video.getType()))) {
                return false;
            }
            if (TextUtils.isEmpty(video.getVideo_url())) {
                if (AppPaths.video001Path.equals(FormatUtil.getDisplayPath(video.getVideo_url(), video.getType())) || AppPaths.video002Path.equals(FormatUtil.getDisplayPath(video.getVideo_url(), video.getType()))) {
                    return true;
                }
            } else {
                File file = new File(FormatUtil.getDisplayPath(video.getVideo_url(), video.getType()));
                return file.exists();
            }
            return false;
        }

        /**
         * Reuses one player across cards and creates it only when none exists, with its listener;
         * each call attaches a new media source.
         */
        private void preparePlayer(PlayerView binding, Uri uri) {

            if (isPlayerNull()) {
                // The track selector and state listener are set up only when a new player is
                // created, so the listener is added once per player.
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                player = ExoPlayerFactory.newSimpleInstance(context.getApplicationContext(), trackSelector);
                player.addListener(new DiyPlayerStateListener(this));
            }

            // A new data source and media source are built on every call, so the same player can
            // switch to another Uri.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    context.getApplicationContext(),
                    Util.getUserAgent(context.getApplicationContext(), "BaseApplication"),
                    null);
            ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);

            // Play-when-ready is set before prepare so playback starts as soon as the source is
            // ready, with the volume muted.
            player.setPlayWhenReady(true);
            player.setRepeatMode(2);
            player.setVolume(0.0f);
            binding.setPlayer(player);
            player.prepare(mediaSource);
        }

        public boolean isPlayerNull() {
            return player == null;
        }

    }
}
