/*
 * Feeds a RecyclerView grid of theme tiles from a list of ThemesBean. In optional header mode,
 * position 2 becomes a DIY entry tile and later positions shift the data index by one. Binding
 * fills names, like counts and covers through the Glide targets, and the click listeners read
 * themes, context and themeClickListener directly. A tile whose locally cached video matches the
 * applied path gets a muted, looping preview from a single lazily created SimpleExoPlayer. The
 * player, playerView and currentUri are shared by bind, resumePlayer, PlayerEventListener and the
 * PlaybackPreparer callback; releasePlayer frees the player and setPlaying pauses or resumes it.
 */
package com.video.light.best.callflash.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.call.util.AnimationFactory;
import app.call.util.AppPaths;
import app.call.util.DensityUtil;
import app.call.util.DiyThemeStore;
import app.call.util.FormatUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;

import java.io.File;
import java.util.List;

public class ThemesRecyclerViewAdapter extends RecyclerView.Adapter<ThemesRecyclerViewAdapter.ViewHolder> implements ThemeAdapterMarker, PlaybackPreparer {

    /**
     * Read directly by the click listeners; when null, getItemCount reports 0.
     */
    List<ThemesBean> themes;
    Context context;
    /**
     * Null until setOnServerTypeThemeClickListener is called; ItemClickListener does nothing while
     * it is null.
     */
    OnThemeClickListener themeClickListener;

    /**
     * PlayerView of the most recently bound preview tile; resumePlayer prepares the player on it
     * again.
     */
    private PlayerView playerView;
    private String serverType;
    private SimpleExoPlayer player;
    /**
     * URI last handed to the player; resumePlayer and preparePlayback replay it.
     */
    private Uri currentUri;
    /**
     * Set only in the constructor; it shifts counts, view types and data positions throughout.
     */
    private boolean hasHeader = false;
    private TranslateAnimation animation;
    /**
     * Used as a divisor for DIY names; while it stays 0, DIY names are not cycled.
     */
    private int diyCycle = 0;
    private int itemWidth;
    private int itemHeight;

    /**
     * Same as the three-argument constructor with no header.
     */
    @Deprecated
    public ThemesRecyclerViewAdapter(Context context, List<ThemesBean> themes) {
        this(context, themes, false);
    }

    public ThemesRecyclerViewAdapter(Context context, List<ThemesBean> themes, boolean hasHeader) {
        super();
        this.context = context;
        this.hasHeader = hasHeader;
        // Without a context, the tile size stays 0 by 0.
        if (context != null) {
            Resources res = context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            int ph = DensityUtil.dpToPx(context,30);
            int pw = ph;
            // Screen width minus a 30 dp margin is split into two columns. For example, if dpToPx
            // gives 90 on a 1080 px screen, itemWidth = (1080 - 90) / 2 = 495 and itemHeight =
            // (int) (495 * 1.81) = 895.
            itemWidth = (dm.widthPixels - pw) / 2;
            itemHeight = (int) (itemWidth * 1.81);
        }

        this.themes = themes;

        animation = AnimationFactory.createShakeAnimation(false);
    }

    public void setOnServerTypeThemeClickListener(OnThemeClickListener themeClickListener) {
        this.themeClickListener = themeClickListener;
    }

    @Override
    public int getItemCount() {
        if (themes == null) {
            return 0;
        }
        // The header adds one slot, so 10 themes with a header report 11 items.
        return hasHeader ? themes.size() + 1 : themes.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(hasHeader){
            // With a header, positions 0, 1 and 3 are forced to type 1 and position 2 is the DIY
            // entry (type 2). From position 4 on, the type comes from themes[position - 1], so
            // position 5 uses themes[4]. The first three themes therefore always get the type 1
            // layout, whatever their own type.
            if(position < 2){
                return 1;
            } else if(position == 2){
                return 2;
            } else if(position == 3){
                return 1;
            }else {
                return themes.get(position - 1).getType();
            }
        }else {
            return themes.get(position).getType();
        }
    }

    static boolean isBehindLiveWindowError(ExoPlaybackException e) {
        // Only source errors (type 0, TYPE_SOURCE in ExoPlayer) count. The cause chain is then
        // walked until a BehindLiveWindowException turns up or the chain ends.
        if (e.type != 0) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    public void releasePlayer() {
        // The view is detached before the player is stopped and released.
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setPlaybackPreparer(null);
        }
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
            this.player.stop();
            this.player.release();
            // Nulling the player makes the next preparePlayer build a new one. playerView and
            // currentUri are kept, so resumePlayer after this starts playback again.
            this.player = null;
        }
    }

    @NonNull
    @Override
    public ThemesRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView;
        // Type 2 uses the DIY entry layout; every other type shares the theme tile layout.
        if(viewType == 2){
            rootView = inflater.inflate(R.layout.item_available, parent, false);
        }else {
            rootView = inflater.inflate(R.layout.item, parent, false);
        }

        return new ViewHolder(rootView, viewType);
    }

    public void setPlaying(boolean playing) {
        // Does nothing before the first preview is prepared or after releasePlayer; the volume is
        // forced to zero on each call.
        if (this.player != null) {
            this.player.setVolume(0.0F);
            this.player.setPlayWhenReady(playing);
        }
    }

    @Override
    public void preparePlayback() {
        resumePlayer();
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    @Override
    public void onBindViewHolder(@NonNull final ThemesRecyclerViewAdapter.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // The DIY entry tile never reads themes. With a saved DIY path applied, it hides the add
        // image and shows that path as the container background; otherwise it shows the add image
        // on a cleared background. The player view is hidden in every case.
        if (viewType == 2) {
            String path = BaseApplication.getApplyingUriPath();
            if (!TextUtils.isEmpty(path)) {
                if (DiyThemeStore.isDiyPathSaved(path)) {
                    holder.coverImage.setVisibility(View.INVISIBLE);
                    RequestOptions options = new RequestOptions()
                            .centerCrop();
                    Glide.with(context)
                            .load(path)
                            .apply(options)
                            .into(new ItemImageTarget(ThemesRecyclerViewAdapter.this,holder.itemContainer));
                    holder.videoPlayer.setVisibility(View.GONE);
                } else {
                    holder.coverImage.setVisibility(View.VISIBLE);
                    holder.itemContainer.setBackground(null);
                    holder.videoPlayer.setVisibility(View.GONE);
                }
            } else {
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.itemContainer.setBackground(null);
                holder.videoPlayer.setVisibility(View.GONE);
            }
            return;
        }

        // An empty list or an out-of-range mapped index leaves the holder as it was.
        if (themes.size() == 0) {
            return;
        }
        int dataPosition = toDataPosition(position);

        if (dataPosition < 0 || dataPosition >= themes.size()) {
            return;
        }

        final ThemesBean theme = themes.get(dataPosition);

//        准备封面图片地址,文字提示
        String coverUrl;
        // Types 1, 4 and 5 show the theme name and small image. Other types use the video URL as
        // the cover and a name built from the adapter position: position 6 gives "Diy7", or "Diy3"
        // if diyCycle were 4 (6 % 4 + 1).
        if (viewType == 1 || viewType == 4 || viewType == 5) {
            holder.nameText.setText(theme.getItem_name());
            coverUrl = theme.getSmall_image_url();
        } else {
            coverUrl = theme.getVideo_url();
            String fileName = "Diy" + String.valueOf((diyCycle > 0 ? position % diyCycle : position) + 1);
            holder.nameText.setText(fileName);
        }

//        设置喜欢次数
        if (viewType == 4) {
            holder.likeIcon.setVisibility(View.VISIBLE);
            holder.likeCount.setText(FormatUtil.formatCount(theme.getLike()));
        } else {
            holder.likeIcon.setVisibility(View.INVISIBLE);
            holder.likeCount.setText("");
        }

        // An empty cover URL skips loading and leaves the container background as this bind found
        // it.
        if (!TextUtils.isEmpty(coverUrl)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.white_share);
            Glide.with(context)
                    .load(coverUrl)
                    .apply(options)
                    .into(new ItemBackgroundTarget(ThemesRecyclerViewAdapter.this,holder.itemContainer));
        }
        String path = BaseApplication.getApplyingUriPath();
        // With no applied path, the default video's display path is compared instead, so that
        // video's tile gets the preview.
        if (TextUtils.isEmpty(path)) {
            path = FormatUtil.getDisplayPath(AppPaths.video001Path, 1);
        }

//        如果当前选中主题和item是一样主题,显示并播放视频预览
        if (isVideoCached(theme) && path.equals(FormatUtil.getDisplayPath(theme.getVideo_url(), theme.getType()))) {
            holder.videoPlayer.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.white_share);
            Glide.with(context)
                    .load(coverUrl)
                    .apply(requestOptions)
                    .into(new ItemPreviewTarget(ThemesRecyclerViewAdapter.this,holder.videoPlayer));
            currentUri = Uri.parse(FormatUtil.getDisplayPath(theme.getVideo_url(), viewType));
            playerView = holder.videoPlayer;
            holder.videoPlayer.setUseController(false);
            holder.videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            holder.videoPlayer.setPlaybackPreparer(this);
            preparePlayer(holder.videoPlayer, currentUri);
        } else {
            // Detaching here keeps a recycled view from showing the shared player once its tile no
            // longer matches.
            holder.videoPlayer.setPlayer(null);
            holder.videoPlayer.setPlaybackPreparer(null);
            holder.videoPlayer.setVisibility(View.GONE);
        }
    }

    private void preparePlayer(PlayerView playerView, Uri uri) {
        // Any exception in here is caught and dropped, so a failed preview leaves the view without
        // playback and the bind still completes.
        try {
            // The player is built only once, with adaptive track selection, and reused for every
            // later URI; each call makes only a new media source.
            if (this.player == null) {
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                        new AdaptiveTrackSelection.Factory(bandwidthMeter);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                player = ExoPlayerFactory.newSimpleInstance(context.getApplicationContext(), trackSelector);
                player.addListener(new PlayerEventListener(this));

            }
            DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context.getApplicationContext(),
                    Util.getUserAgent(context.getApplicationContext(), "BaseApplication"), null);

            ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);

            // Each preparation starts playing at once, loops the clip and mutes it.
            player.setPlayWhenReady(true);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setVolume(0.0F);
            // The listener is added once, when the player is created.
            playerView.setPlayer(this.player);
            this.player.prepare(mediaSource);
        } catch (Exception e) {
        }
    }

    // 有头部时,位置2为DIY入口,其后的位置需减1才对应数据
    int toDataPosition(int position) {
        // With a header, positions 0 and 1 map to themes 0 and 1, 3 maps to 2 and 4 maps to 3. A
        // position of -1 passes through as -1, which the callers treat as out of range.
        if (hasHeader) {
            if (position < 2) {
                return position;
            }
            else {
                return position - 1;
            }
        } else {
            return position;
        }
    }

    private boolean isVideoCached(ThemesBean bean) {
        // A null display path counts as not cached; otherwise only the file's existence is
        // checked.
        String path = FormatUtil.getDisplayPath(bean.getVideo_url(), bean.getType());
        return path != null && new File(path).exists();
    }


    /**
     * ItemClickListener passes the tapped theme to this callback.
     */
    public interface OnThemeClickListener {
        void onThemeClick(ThemesBean theme);
    }

    public void resumePlayer() {
        // Nothing happens until a preview tile has been bound, since that bind supplies both the
        // view and the URI.
        if (playerView != null && currentUri != null) {
            preparePlayer(playerView, currentUri);
        }
    }

    /**
     * Fields are filled by view type. Type 2 gets only the container, player view and add image,
     * and tile types get no add image. Any other type leaves every field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout previewContainer;
        PlayerView videoPlayer;
        RelativeLayout itemContainer;
        TextView nameText;
        View coverImage;

        View likeIcon;
        TextView likeCount;

        /**
         * 类型1、3、4、5共用主题布局,类型2为DIY入口布局
         */
        public ViewHolder(View itemView, int vt) {
            super(itemView);

            if(vt == 5 || vt == 4 || vt == 1 || vt == 3){
//                预览属性的处理
                previewContainer = (RelativeLayout)itemView.findViewById(R.id.preview);
                itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container);
                videoPlayer = (PlayerView)itemView.findViewById(R.id.player_view);
                nameText = (TextView)itemView.findViewById(R.id.item_text);
                likeIcon = itemView.findViewById(R.id.heart);
                likeCount = (TextView)itemView.findViewById(R.id.like_count);

                // Type 3 tiles open the preview screen; types 1, 4 and 5 report the theme through
                // ItemClickListener.
                if(vt == 3){
                    itemContainer.setOnClickListener(new PreviewClickListener(this,ThemesRecyclerViewAdapter.this));
                }else {
                    itemContainer.setOnClickListener(new ItemClickListener(this,ThemesRecyclerViewAdapter.this));
                }

            }else if(vt == 2){
                itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container);

                videoPlayer = (PlayerView)itemView.findViewById(R.id.player_view);

                coverImage = itemView.findViewById(R.id.add_image);
                // The DIY entry listens on the whole item view rather than on its container.
                itemView.setOnClickListener(new DiyClickListener(this,ThemesRecyclerViewAdapter.this));
            }
        }
    }
}
