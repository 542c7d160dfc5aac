/*
 * Lists the device's videos in a two-column grid and lets the user pick one. A CursorLoader
 * queries MediaStore for videos with a positive size and duration. onLoadFinished turns the rows
 * into VideoBeans, dropping any with an empty path or a zero duration, and showVideos hands them
 * to VideoAdapter. The first result attaches the adapter, and later results are diffed against the
 * current items with VideoDiffCallback. The adapter mixes VideoBean rows with optional header
 * Views, which it tells apart by view type. initViews must run before initLoader, because loader
 * callbacks use recyclerView and adapter.
 */
package com.video.light.best.callflash.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.bean.VideoBean;

import org.obvivex.lib.util.ScreenUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import view.click.ViewClickEmitter;

public class VideoGalleryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * onLoadFinished reads columns by index, so this order fixes the meaning of each index: 0 is
     * the path, 1 is the duration in ms and 2 is the date added.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED
    };

    /**
     * The selection string in onCreateLoader has no ? placeholders, so no arguments are needed.
     */
    private static final String[] SELECTION_ARGS = null;

    private View backButton;
    private LoaderManager loaderManager;
    private VideoAdapter adapter;
    private EmptyRecyclerView recyclerView;
    /**
     * Only the first entry is ever shown, and it goes at position 1 in the grid.
     */
    private List<View> headerViews = new ArrayList<>();

    /**
     * The incoming list is copied into a List of Object so that header Views can sit among the
     * VideoBeans; the caller's list is not changed.
     */
    private void showVideos(List<VideoBean> list) {
        List<Object> adapted = new ArrayList<>(list);
        if (headerViews.size() > 0) {
            List<Object> removeItems = new ArrayList<>();
            for (Object o : adapted) {
                if (o instanceof View) {
                    removeItems.add(o);
                }
            }
            for (Object o : removeItems) {
                adapted.remove(o);
            }
            removeItems.clear();
            // add at index 1 requires adapted to hold at least one video. With an empty list,
            // List.add throws IndexOutOfBoundsException.
            adapted.add(1, headerViews.get(0));
        }
        // On the first result no adapter is attached yet, so items are set and the adapter is
        // attached. On later results the old items are read from the adapter before setItems
        // replaces them, so the diff can compare old and new.
        if (recyclerView.getAdapter() != null) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VideoDiffCallback(adapter.getItems(), adapted));
            diffResult.dispatchUpdatesTo(adapter);
            adapter.setItems(adapted);
        } else {
            adapter.setItems(adapted);
            recyclerView.setAdapter(adapter);
        }
    }

    private void initLoader() {
        loaderManager = getSupportLoaderManager();
        // Loader id 0x01 must match the id passed to destroyLoader in onDestroy.
        loaderManager.initLoader(0x01, null,this);
    }

    private void initViews() {
        recyclerView = (EmptyRecyclerView)findViewById(R.id.rv_video_thumbnails);
        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(new FinishClickListener(this));

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_video, null);
        emptyView.findViewById(R.id.select_video_from_camera).setOnClickListener(new FinishClickListener(this));
        // The empty view is inflated without a parent, and EmptyRecyclerView is given it for the
        // case of no items.
        recyclerView.setEmptyView(emptyView);

        adapter = new VideoAdapter(this);
        adapter.setColumnCount(2);
        // setSpacing subtracts from the width that setColumnCount computes, so it must come
        // second. Calling setColumnCount afterwards would discard the spacing adjustment.
        adapter.setSpacing(ScreenUtils.dpToPx(this, 4.0F));
        adapter.setOnItemClickListener(new VideoDurationCheckListener(this));

        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        // The span count of 2 is set separately from adapter.setColumnCount(2). Changing one
        // without the other makes the items' width disagree with the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(VideoGalleryActivity.this, 2));
    }

    private void showEmptyAdapter() {
        adapter.setItems(new ArrayList<Object>(0));
        recyclerView.setAdapter(adapter);
    }

    private void resetAdapter() {
        adapter.setItems(new ArrayList<Object>(0));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> cursorLoader, Cursor cursor) {
        // There are three outcomes: rows are present (possibly all filtered out, which yields an
        // empty showVideos call), the cursor is empty, or the cursor is null. Each one leaves the
        // adapter holding a list.
        if (cursor != null) {
            List<VideoBean> videoBeanList = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    VideoBean videoBean = new VideoBean();
                    videoBean.setPath(cursor.getString(0));
                    videoBean.setDuration(cursor.getLong(1));
                    videoBean.setFileSize(cursor.getLong(2));
                    // This repeats the SQL filter on the Java side and also drops rows whose path
                    // is null or empty, so later code can call getPath().equals safely.
                    if (!TextUtils.isEmpty(videoBean.getPath()) && videoBean.getDuration() > 0) {
                        videoBeanList.add(videoBean);
                    }
                } while (cursor.moveToNext());
                showVideos(videoBeanList);
            } else {
                showEmptyAdapter();
            }
        } else {
            resetAdapter();
        }
        onDataLoaded();
    }

    private void onDataLoaded() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_video_gallery);
        // This order matters: initViews creates the adapter and recycler view that the loader's
        // results are delivered into.
        initViews();
        onLayoutReady();
        initLoader();
    }

    private void onLayoutReady() {
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        CursorLoader cursorLoader = new CursorLoader(this);
        cursorLoader.setProjection(PROJECTION);
        // Only videos with a nonzero size and a positive duration reach the cursor.
        cursorLoader.setSelection("_size>0 and duration>0");
        cursorLoader.setSelectionArgs(SELECTION_ARGS);
        // With no ASC or DESC suffix, SQL sorts by modification time ascending, so the oldest
        // videos come first.
        cursorLoader.setSortOrder(MediaStore.Video.Media.DATE_MODIFIED);
        cursorLoader.setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        return cursorLoader;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loaderManager.destroyLoader(0x01);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Holds a header View row: each bind places that row's View into container.
     */
    static class ContainerHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        public ContainerHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_container);
        }
    }

    /**
     * Items are VideoBeans (view type 0) or Views (view type 1). itemWidth comes from the screen
     * width divided by the column count, minus the spacing adjustment.
     */
    static class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int columnCount = 1;
        private int itemWidth;
        private int spacing;
        private Context context;

        private List<Object> items;

        public VideoAdapter(Context context) {
            this.context = context;
        }

        public void setColumnCount(int columnCount) {
            // A column count of zero is treated as 1 to avoid dividing by zero below.
            if (columnCount == 0) {
                columnCount = 1;
            }
            this.columnCount = columnCount;
            itemWidth = ScreenUtils.getScreenWidth(context) / columnCount;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof VideoBean) {
                return 0;
            } else {
                return 1;
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    VideoHolder videoHolder = (VideoHolder)holder;
                    VideoBean videoBean = (VideoBean)items.get(position);

                    // The video path, a request option built from itemWidth and the thumbnail view
                    // are passed through the com.bumptech.glide calls.
                    Glide.with(context)
                            .load(videoBean.getPath())
                            .apply(new RequestOptions().override(itemWidth))
                            .into(videoHolder.thumbnail);
                    videoHolder.durationText.setText(formatDuration(videoBean.getDuration()));
                    // MediaStore stores date added in seconds, but Date expects milliseconds,
                    // hence the multiplication by 1000.
                    videoHolder.dateText.setText(formatDate(videoBean.getFileSize() * 1000));

                    Observable.create(new ViewClickEmitter(holder.itemView))
                            .throttleFirst(200, TimeUnit.MILLISECONDS)
                            .subscribe(new VideoItemConsumer(this, videoBean));
                    break;
                case 1:
                    ContainerHolder containerHolder = (ContainerHolder) holder;
                    // A recycled holder may still contain the header from an earlier bind, so the
                    // container is emptied first.
                    containerHolder.container.removeAllViews();

                    View existingViews =  (View)items.get(position);
                    // A View can have only one parent, so the header is detached from any previous
                    // container before addView. Otherwise addView throws IllegalStateException.
                    if(existingViews.getParent() != null) {
                        ((ViewGroup)((View)items.get(position)).getParent()).removeView(((View)items.get(position)));
                    }
                    containerHolder.container.addView(existingViews);
                    break;
            }

        }

        interface OnItemClickListener {
            void onItemClick(VideoBean videoBean);
        }

        OnItemClickListener itemClickListener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // When the inflated layout has params, rows are itemWidth wide and 32dp taller than
            // wide, leaving room below the square for the text. Without params they are square.
            // Both view types use the same sizing.
            if (viewType == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_video_thumbnail, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(itemWidth , itemWidth);
                } else {
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemWidth + ScreenUtils.dpToPx(context, 32.0F);
                }
                view.setLayoutParams(layoutParams);
                return new VideoHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_container, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(itemWidth , itemWidth);
                } else {
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemWidth + ScreenUtils.dpToPx(context, 32.0F);
                }
                view.setLayoutParams(layoutParams);
                return new ContainerHolder(view);
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            itemClickListener = onItemClickListener;
        }

        public void setItems(List<Object> items) {
            this.items = items;
        }

        public List<Object> getItems() {
            return items;
        }

        public void setSpacing(int spacing) {
            this.spacing = spacing;
            // Worked example: a 1080px screen with 2 columns gives itemWidth 540. Spacing of 4dp
            // at 3x density is 12px, so 540 - 18 = 522. The compound assignment truncates the
            // float result, and each call subtracts again.
            this.itemWidth -= spacing * 1.5f;
        }

        String formatDate(long time) {
            Date date = new Date(time);
            // Gives a month/day/year string with English digits in every locale. A new formatter
            // is built on each call.
            DateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return simpleDateFormat.format(date);
        }

        String formatDuration(long duration) {
            // Worked example: 125400 ms gives 125 total seconds, so 2 minutes and 5 seconds, shown
            // as "02:05 ". A duration of 600 ms shows "00:01 ". Minutes of 100 or more print with
            // all their digits.
            int totalSeconds = (int) (duration / 1000);
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds - minutes * 60;
            // show clips shorter than a second as one second
            if(totalSeconds == 0) seconds = 1;
            String minutesFormat = "";
            if (minutes < 10) {
                minutesFormat = Integer.toString(0) + Integer.toString(minutes);
            } else {
                minutesFormat = Integer.toString(minutes);
            }
            String secondsFormat = "";
            if (seconds < 10) {
                secondsFormat = Integer.toString(0) + Integer.toString(seconds);
            } else {
                secondsFormat = Integer.toString(seconds);
            }
            // The returned string always ends with a trailing space.
            return  minutesFormat + ":" + secondsFormat + " ";

        }

    }

    /**
     * Rows are matched by type first: two VideoBeans are the same item when their paths are equal
     * and the same content when their durations are equal. Any two Views count as the same
     * unchanged row, and rows of mixed types never match.
     */
    static class VideoDiffCallback extends DiffUtil.Callback {
        private List<Object> oldItems;
        private List<Object> newItems;

        public VideoDiffCallback(List<Object> oldItems, List<Object> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);
            if(oldItem instanceof VideoBean && newItem instanceof VideoBean) {
                return ((VideoBean)oldItem).getDuration() == ((VideoBean)newItem).getDuration();
            } else if(oldItem instanceof View && newItem instanceof View) {
                return true;
            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);
            if(oldItem instanceof VideoBean && newItem instanceof VideoBean) {
                return ((VideoBean)oldItem).getPath().equals(((VideoBean)newItem).getPath());
            } else if(oldItem instanceof View && newItem instanceof View) {
                return true;
            }
            return false;
        }

        @Override
        public int getNewListSize() {
            // A null list counts as empty, so diffing from an adapter that has no items yet still
            // works.
            return newItems == null? 0 : newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems == null? 0 : oldItems.size();
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView durationText;
        TextView dateText;

        public VideoHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_video_thumbnail);
            durationText = itemView.findViewById(R.id.video_duration);
            dateText = itemView.findViewById(R.id.video_date_added);
        }
    }
}
