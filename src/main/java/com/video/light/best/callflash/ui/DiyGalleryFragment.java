/*
 * Lists device videos from MediaStore in a two-column grid, with an empty-state panel that has a
 * close button. onCreateView builds a FrameLayout holding an EmptyRecyclerView and configures the
 * GalleryAdapter before starting loader 1 on the activity's LoaderManager, so the adapter exists
 * before onLoadFinished uses it. onLoadFinished turns cursor rows into VideoBean items and passes
 * them to updateList. Once an adapter is attached, updateList diffs the new list against the
 * adapter's current one. The adapter holds a mixed list of VideoBean and View objects and picks a
 * cell type for each entry by its class.
 */
package com.video.light.best.callflash.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import view.click.ViewClickEmitter;
import org.obvivex.lib.util.ScreenUtils;
import io.reactivex.Observable;

public class DiyGalleryFragment extends Fragment implements
             LoaderManager.LoaderCallbacks<Cursor>
{
        /**
         * Column order here fixes the cursor indexes read in onLoadFinished: 0 is the file path, 1
         * the duration in milliseconds and 2 DATE_ADDED in seconds.
         */
        private static final String[] PROJECTION = new String[]{
                     MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED
        };
        /**
         * Null because the selection built in onCreateLoader has no ? placeholders to bind.
         */
        private static final String[] SELECTION_ARGS = null;

        /**
         * Kept so onDestroyView can destroy the loader on the same manager that created it.
         */
        private LoaderManager loaderManager;

        // RecyclerView
        private EmptyRecyclerView recyclerView;
        private GalleryAdapter adapter;
        /**
         * Non-video cells for the grid; when it has entries, updateList places the first one
         * second in the list.
         */
        private List<View> extraViews = new ArrayList<>();

        public DiyGalleryFragment()
        {
        }

        /**
         * Registers this fragment as the callbacks for loader id 1 on the host activity's
         * LoaderManager. initLoader reuses an existing loader with that id instead of starting a
         * new query. getActivity must not be null here, so the fragment has to be attached.
         */
        private void loadVideos()
        {
             loaderManager = getActivity().getSupportLoaderManager();
             loaderManager.initLoader(1, null, this);
        }

        /**
         * Builds the empty-state view, the adapter and the grid layout; it runs before loadVideos
         * so the adapter is non-null when results arrive.
         */
        private void setupRecyclerView()
        {
             // Inflated without a parent and handed to the EmptyRecyclerView as its empty view;
             // its close button gets a DiyGalleryCloseListener.
             View emptyStateView = getLayoutInflater().inflate(R.layout.layout_empty_state,null);
             emptyStateView.findViewById(R.id.close).setOnClickListener(new DiyGalleryCloseListener(this));
             recyclerView.setEmptyView(emptyStateView);

             int spacing = ScreenUtils.dpToPx(getContext(), 4);

             adapter = new GalleryAdapter(getContext());
             // setSpanCount must come before setSpacing, because it resets itemWidth to screen
             // width divided by the span count and setSpacing then trims that width.
             adapter.setSpanCount(2);
             adapter.setSpacing(spacing);
             adapter.setOnItemClickListener(new DiyGalleryVideoSelectListener(this));

                     recyclerView.addItemDecoration(new DiyGalleryItemDecoration(this));

                     // The two columns here must match setSpanCount(2), since cell widths come
                     // from the adapter's own count, not from this layout manager.
                     recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader)
        {
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data)
        {
                    // A null cursor clears the list, a cursor with no rows shows an empty list
                    // through showEmptyState, and any other cursor has its rows converted;
                    // onDataLoaded runs last in every case.
                    if (data != null)
                    {
                        List<VideoBean> itemList = new ArrayList<>();

                        if (data.moveToFirst())
                        {
                            do
                                {
                                    VideoBean videoItem = new VideoBean();
                                    videoItem.setPath(data.getString(0));
                                    videoItem.setDuration(data.getLong(1));
                                    // Column 2 is DATE_ADDED in seconds, stored through
                                    // setFileSize; onBindViewHolder multiplies it by 1000 and
                                    // formats it as a date.
                                    videoItem.setFileSize(data.getLong(2));
                                    // Rows with an empty path or a non-positive duration are
                                    // skipped, on top of the SQL filter.
                                    if (!TextUtils.isEmpty(videoItem.getPath())&& videoItem.getDuration()>0)
                                    {
                                                itemList.add(videoItem);
                                    }
                                } while (data.moveToNext());
                                        // Called even when every row was filtered out, in which
                                        // case updateList receives an empty list.
                                        updateList(itemList);
                        } else
                        {
                                    showEmptyState();
                        }
                    } else
                    {
                                    resetAdapter();
                    }
             onDataLoaded();

        }

        /**
         * Clears the items and attaches the adapter, so a later updateList takes the diff path.
         */
        private void showEmptyState()
        {
            adapter.setItems(new ArrayList(0));
            recyclerView.setAdapter(adapter);
        }

        /**
         * Same steps as showEmptyState, used when the loader delivers a null cursor.
         */
        private void resetAdapter()
        {
            adapter.setItems(new ArrayList(0));
            recyclerView.setAdapter(adapter);
        }

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args)
        {
             // Queries external video storage for the three PROJECTION columns and keeps rows
             // whose size and duration are both positive. The sort order has no DESC, so rows come
             // oldest-modified first.
             CursorLoader cursorLoader = new CursorLoader(getContext());
             cursorLoader.setProjection(PROJECTION);
             String selection = MediaStore.Video.Media.SIZE + ">0 and " + MediaStore.Video.Media.DURATION + ">0";
             cursorLoader.setSelection(selection);
             cursorLoader.setSelectionArgs(SELECTION_ARGS);
             cursorLoader.setSortOrder(MediaStore.Video.Media.DATE_MODIFIED);
             cursorLoader.setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
             return cursorLoader;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
        {
            // The order below matters: the RecyclerView must exist before setupRecyclerView, and
            // the adapter must exist before loadVideos.
            FrameLayout frameContainer = new FrameLayout(getContext());
            frameContainer.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView = new EmptyRecyclerView(getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
             frameContainer.addView(recyclerView,lp);
             setupRecyclerView();
             setupViews();
             //Loader
             loadVideos();
             return frameContainer;
        }



    private void setupViews()
        {
        }

        private void onDataLoaded()
        {
        }

        @Override
        public void onDestroyView()
        {
            super.onDestroyView();

            // Id 1 matches the initLoader call in loadVideos. The loader lives on the activity's
            // LoaderManager, so it is destroyed here and does not keep delivering to this fragment
            // after its views are gone.
            loaderManager.destroyLoader(1);
        }

        private void updateList(List<VideoBean> videoItemList)
        {
                    // Copies the videos into an Object list so View cells can be mixed in without
                    // changing the caller's list.
                    List<Object> items = new ArrayList<>(videoItemList);

                    // View entries are collected first and removed afterwards, because removing
                    // inside the for-each would throw ConcurrentModificationException. The first
                    // extra view then goes in at index 1, which is the right-hand cell of the
                    // first row, after the first video.
                    if (extraViews.size() > 0)
                    {
                                List<View> views = new ArrayList<>();
                                for (Object o : items)
                                {
                                    if (o instanceof View)
                                    {
                                                views.add((View) o);
                                    }
                                }
                        for (Object view : views)
                        {
                            items.remove(view);
                        }
                        views.clear();
                        items.add(1, extraViews.get(0));
                    }
                    // With no adapter yet, this is the first load, so the items are set and the
                    // adapter attached. Otherwise DiffUtil compares the adapter's current list
                    // with the new one and dispatches only the changed rows.
                    if (recyclerView.getAdapter() != null)
                    {
                        DiffCallback postDiffCallback = new DiffCallback(adapter.getItems(), items);
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(postDiffCallback);
                        diffResult.dispatchUpdatesTo(adapter);
                        adapter.setItems(items);
                    } else
                    {
                                    adapter.setItems(items);
                                    recyclerView.setAdapter(adapter);

                    }
        }



        static class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        {
                    /**
                     * Mixed VideoBean and View entries; the list is null until setItems, and
                     * getItemCount treats null as zero rows.
                     */
                    private List<Object> items;
                    private int spanCount = 1;
                    /**
                     * Cell width in pixels: screen width divided by spanCount, then reduced by
                     * setSpacing.
                     */
                    private int itemWidth;
                    private Context context;
                    private int spacing;
                    /**
                     * Set through setOnItemClickListener; on each bind, the video cell's click
                     * consumer is handed this adapter.
                     */
                    ItemClickListener itemClickListener;

                    public GalleryAdapter(Context context)
                    {
                        this.context = context;
                    }

                    public void setSpanCount(int spanCount)
                    {
                        // Zero is mapped to 1 so the division below cannot divide by zero; any
                        // other value is used as given.
                        if(spanCount==0)
                        {
                            this.spanCount = 1;
                        }
                        else
                         this.spanCount = spanCount;
                        itemWidth = ScreenUtils.getScreenWidth(context) / this.spanCount;
                    }

                    @Override
                    public int getItemCount()
                    {
                        return items == null ? 0 : items.size();
                    }

                    @Override
                    public int getItemViewType(int position)
                    {
                              // Type 0 is a video cell and type 1 is any other entry, which
                              // onBindViewHolder casts to View.
                              if (items.get(position) instanceof VideoBean)
                              {
                                        return 0;
                              }
                              return 1;
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
                    {
                            switch (getItemViewType(position))
                            {
                                case 0:
                                    VideoViewHolder viewHolder = (VideoViewHolder) holder;
                                    final VideoBean item = (VideoBean) items.get(position);

                                    // override with a single size asks Glide for an image
                                    // itemWidth pixels on each side.
                                    Glide.with(context)
                                            .load(item.getPath())
                                            .apply(new RequestOptions().override(itemWidth))
                                            .into(viewHolder.thumbnail);

                                     viewHolder.titleText.setText(formatDuration(item.getDuration()));
                                    // The stored value is DATE_ADDED in seconds; multiplying by
                                    // 1000 gives the milliseconds that Date expects.
                                    viewHolder.dateText.setText(formatDate(item.getFileSize() * 1000L));

                                     // Clicks on the cell are emitted through ViewClickEmitter,
                                     // and throttleFirst passes the first one and drops the rest
                                     // for 200 ms, so a quick double tap reaches the consumer
                                     // once.
                                     Observable.create(new ViewClickEmitter(holder.itemView))
                                        .throttleFirst((long) 200, TimeUnit.MILLISECONDS)
                                       .subscribe(new DiyGalleryVideoClickConsumer(this,item));

                                            break;
                                case 1:
                                    FrameHolder frameHolder = (FrameHolder) holder;
                                    // A View can have only one parent, so the frame is emptied
                                    // before this entry's view is added.
                                    frameHolder.frame.removeAllViews();
                                    frameHolder.frame.addView((View) items.get(position));
                                break;
                            }
                    }

                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
                    {
                            View view;
                            ViewGroup.LayoutParams params;
                            switch (viewType)
                            {
                                case 0:
                                    // Inflating with the parent but attachToRoot false gives the
                                    // view layout params. The cell is then set to itemWidth wide
                                    // and itemWidth plus 32 dp tall; if there are no params, it is
                                    // a square of itemWidth.
                                    view = LayoutInflater.from(context).inflate(R.layout.holder_gallery_item, parent, false);
                                    params = view.getLayoutParams();
                                    if (params == null)
                                    {
                                                params = new ViewGroup.LayoutParams(itemWidth, itemWidth);
                                             }else
                                     {
                                                params.width = itemWidth;
                                                params.height = itemWidth+ ScreenUtils.dpToPx(context,32);
                                    }
                                    view.setLayoutParams(params);
                                    return new VideoViewHolder(view);
                                // Any type other than 0 gets a frame cell, sized the same way as a
                                // video cell.
                                case 1:
                                default:
                                    view = LayoutInflater.from(context).inflate(R.layout.holder_frame, parent, false);
                                    params = view.getLayoutParams();
                                    if (params == null)
                                    {
                                                params = new ViewGroup.LayoutParams(itemWidth, itemWidth);
                                    } else
                                    {
                                                params.width = itemWidth;
                                                params.height = itemWidth+ ScreenUtils.dpToPx(context,32);
                                    }
                                    view.setLayoutParams(params);
                                    return new FrameHolder(view);
                            }
                     }

                    public void setOnItemClickListener(ItemClickListener itemClickListener)
                    {
                        this.itemClickListener = itemClickListener;
                    }

                    public void setItems(List<Object> items)
                    {
                        this.items = items;
                    }

                    public List<Object> getItems()
                    {
                        return items;
                    }

                    interface ItemClickListener
                    {
                            void onItemClick(VideoBean item);
                    }

                    /**
                     * Trims 1.5 times spacing from itemWidth. For example, a 1080 px screen with
                     * span 2 gives 540, and a spacing of 12 px removes 18, leaving 522. Calling it
                     * again trims the width again.
                     */
                    public void setSpacing(int spacing)
                    {
                        this.spacing = spacing;

                        float x = (float) spacing * 1.5f;
                        this.itemWidth = (int) ((float) this.itemWidth - x);
                    }

                    /**
                     * Formats epoch milliseconds as month/day/year in the device's default time
                     * zone, with an English locale.
                     */
                    String formatDate(long temp)
                    {
                        Date date = new Date(temp);
                        return new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(date);
                    }

                    /**
                     * Builds minutes:seconds followed by a trailing space, zero-padding both
                     * parts; minutes are not wrapped into hours. For example, 125000 ms gives 125
                     * s and "02:05 ", and 3725000 ms gives "62:05 ".
                     */
                    String formatDuration(long milis)
                    {
                        long seconds = (milis / 1000) ;
                        String text="";
                        int mninutes = ((int) seconds/60);
                          if (mninutes < 10)
                          {
                              text = text + Integer.toString(0) + Integer.toString(mninutes);
                          } else
                          {
                                text = text +Integer.toString(mninutes);
                          }
                          // Seconds left over after whole minutes, from 0 to 59.
                          int sec = (int) seconds - mninutes * 60;
                          // A length under one second shows as one second, so 500 ms reads
                          // "00:01 ".
                          if(0==sec && 0==mninutes)
                          {
                              sec=1;
                          }
                          if (sec < 10)
                          {
                              text = text + ":" + Integer.toString(0) + Integer.toString(sec)+ " ";
                          } else
                           {
                               text = text + ":" + Integer.toString(sec)+ " ";
                          }
                          return text;
                    }


        }

        /**
         * Holds the thumbnail and two text views of holder_gallery_item; titleText receives the
         * duration and dateText the date.
         */
        static class VideoViewHolder extends RecyclerView.ViewHolder
        {
                    ImageView thumbnail;
                    TextView titleText;
                    TextView dateText;

                    public VideoViewHolder(View route)
                    {
                        super(route);
                        thumbnail = route.findViewById(R.id.imv_item_base_image);
                        titleText = route.findViewById(R.id.txt_item_base_name);
                        dateText = route.findViewById(R.id.txt_item_base_date);

                    }
        }

        /**
         * Wraps holder_frame; frame is the container that a single View entry is placed into at
         * bind time.
         */
        static class FrameHolder extends RecyclerView.ViewHolder
        {
             FrameLayout frame;

             public FrameHolder(View itemView)
             {
                 super(itemView);
                 frame = itemView.findViewById(R.id.frame_container);

             }
         }

        /**
         * Compares the adapter's old and new item lists for DiffUtil; a null list counts as empty.
         */
        static class DiffCallback extends DiffUtil.Callback
        {
             private List<Object>  oldList;
             private List<Object>  newList;

             public DiffCallback(List<Object> oldLocalContactResourceList, List<Object> newLocalContactResourceList)
             {
                 this.oldList = oldLocalContactResourceList;
                 this.newList = newLocalContactResourceList;
             }
            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition)
             {
                 Object oldObject = oldList.get(oldPosition);
                 Object newObject = newList.get(newPosition);

                 // Videos match by path, which is non-empty for every video stored by
                 // onLoadFinished. Any View matches any other View, and a video never matches a
                 // View.
                 if (oldObject instanceof VideoBean && newObject instanceof VideoBean)
                 {
                     VideoBean oldItem = (VideoBean) oldObject;
                     VideoBean newItem = (VideoBean) newObject;
                     return oldItem.getPath().equals( newItem.getPath());

                 } else
                 {
                     return oldObject instanceof View && newObject instanceof View;
                 }

             }
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
             {
                 Object oldObject = oldList.get(oldItemPosition);
                 Object newObject = newList.get(newItemPosition);
                 if (oldObject instanceof VideoBean && newObject instanceof VideoBean)
                 {
                     VideoBean oldItem = (VideoBean) oldObject;
                     VideoBean newItem = (VideoBean) newObject;

                     // A video with the same path counts as unchanged only if its duration is
                     // equal; the date value is not compared.
                     return oldItem.getDuration() == newItem.getDuration();
                 } else
                 {
                     if (oldObject instanceof View && newObject instanceof View)
                     {
                                 return true;
                     } else
                     {
                                 return false;
                     }
                 }

            }

            @Override
            public int getOldListSize()
             {
                return this.oldList == null ? 0 : this.oldList.size();
            }

             @Override
             public int getNewListSize()
             {
                 return newList == null ? 0 : newList.size();
             }
         }

}
