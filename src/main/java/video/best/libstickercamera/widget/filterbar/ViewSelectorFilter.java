/*
 * A horizontal filter picker built on FilterViewScrollSelectorBase: the constructor reads a
 * comma-separated list of liked filter names from preferences, promotes each one in a
 * CameraFilterDataSource, inflates its layout, loads a demo image from assets and fills the list
 * with that source's filters. setDataAdapterA copies each resource into a FilterInfo array whose
 * entries all share one preview bitmap, and setSrcBitmap later replaces that bitmap with a
 * 130-pixel centre crop of a caller's image. release drops the data source, detaches the list's
 * adapter and releases it.
 */
package video.best.libstickercamera.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import org.obvivex.instafilter.activity.part.FilterViewScrollSelectorBase;
import org.obvivex.instafilter.resource.FilterInfo;
import org.obvivex.lib.bitmap.BitmapUtil;
import org.obvivex.lib.resource.BaseResource;
import org.obvivex.lib.resource.manager.ResourceManager;
import org.obvivex.lib.util.PreferencesUtil;
import org.obvivex.lib.resource.widget.WBHorizontalListView;

import video.best.libstickercamera.R;
import video.best.libstickercamera.filter.adapter.FilterListAdapter;

public class ViewSelectorFilter extends FilterViewScrollSelectorBase {
    protected FilterListAdapter filterAdapter;
    CameraFilterDataSource likeStore;
    private String[] likeFilters;
    private int pos;
    private Bitmap demoBitmap;

    private Context context;
    private int filterBarHeight;
    /**
     * Count of liked names read at construction; passed with the raw string to FilterListAdapter.
     */
    private int likeCount = 0;
    private String likeFilterString;

    public FilterListAdapter getFilterAdapter() {
        return filterAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is selected in the adapter first, then its resource, the item count and the
        // position are passed on.
        if (this.filterAdapter != null) {
            this.filterAdapter.selectItem(position);
            BaseResource info = (BaseResource) filterAdapter.getItem(position);
            d.a(info, "", filterAdapter.getCount(), position);
        }
    }

    public void setDataAdapterA(ResourceManager object) {
        int l = object.getCount();
        FilterInfo[] list = new FilterInfo[l];
        for (int i = 0; i < l; i++) {
            list[i] = (FilterInfo) object.getRes(i);
            // Every entry gets the same demoBitmap, so one image is shared by all filters.
            list[i].setSrcBitmap(this.demoBitmap);
        }
        // The adapter is built only once; later calls reuse it and do not use the newly built
        // array.
        if (filterAdapter == null) {
            filterAdapter = new FilterListAdapter(getContext(), list, filterBarHeight, likeFilterString, likeCount);
        }
        this.a.setAdapter(filterAdapter);
        this.a.setOnItemClickListener(this);
    }

    public void setFilterBarHeight(int filterBarHeight) {
        this.filterBarHeight = filterBarHeight;
    }

    public void setLikeSelected(int pos) {
        if (this.filterAdapter != null) {
            this.filterAdapter.setLikeSelected(pos);
        }
    }

    public ViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        likeStore = new CameraFilterDataSource(context);
        likeFilters = getLikeFilter();
        // Promotions are applied before setDataAdapterA runs, so the list is filled from the data
        // source after them.
        if (likeFilters != null && likeFilters.length > 0) {
            setLikeFilter(likeFilters);
            this.likeCount = likeFilters.length;
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stickercamera_sel_filter, this, true);
        // Loaded before setDataAdapterA so every filter has a preview image from the start.
        this.demoBitmap = BitmapUtil.getImageFromAssets(getResources(), "filter/img_filter_demo.png");
        a = (WBHorizontalListView) findViewById(R.id.horizontalListView2);

        setDataAdapterA(likeStore);
    }

    public static Bitmap scaleAndCrop(Bitmap mBitmap, final int cropSize) {
        if (mBitmap == null || cropSize <= 0)
            return null;

        final int srcWidth = mBitmap.getWidth();
        final int srcHeight = mBitmap.getHeight();

        Bitmap out;
        // Worked case: a 400x300 source with cropSize 130 gives min 300, dstEdge 400*130/300 =
        // 173, a 173x130 scaled bitmap, then dstLeft 21 and dstTop 0 cut a 130x130 centre square.
        if (srcWidth > cropSize && srcHeight > cropSize) {
            // Scale & crop, returning a bitmap of (cropSize x cropSize)
            // dimension
            final int min = Math.min(srcWidth, srcHeight);
            // scale size of the source smallest dimension to match cropSize
            final int dstEdge = Math.max(srcWidth, srcHeight) * cropSize / min;
            // scale size of the smallest dimension to match cropSize
            final int dstWidth = srcWidth > srcHeight ? dstEdge : cropSize;
            final int dstHeight = srcWidth > srcHeight ? cropSize : dstEdge;
            try {
                out = Bitmap.createScaledBitmap(mBitmap, dstWidth, dstHeight, true);
            } catch (Exception ex) {
                // Any failure yields null rather than a partly processed bitmap.
                return null;
            }
            // get img center rect
            final int dstLeft = (dstWidth - cropSize) / 2;
            final int dstTop = (dstHeight - cropSize) / 2;
            // crop
            try {
                // The scaled intermediate is recycled once the crop exists; the input bitmap is
                // never recycled here.
                Bitmap tmp = out;
                out = Bitmap.createBitmap(out, dstLeft, dstTop, cropSize, cropSize);
                tmp.recycle();
            } catch (Exception ex) {
                return null;
            }
        } else {
            // If either side is at most cropSize, such as 120x400 with 130, the input itself is
            // returned, not a copy.
            out = mBitmap;
        }
        return out;
    }

    private String[] getLikeFilter() {
        String filters;
        // A missing or empty value gives null; a value such as "A,B" splits into two names.
        likeFilterString = PreferencesUtil.getPreference(context.getApplicationContext(), "setting", "filter_like");
        if (this.likeFilterString != null && this.likeFilterString.length() > 0) {
            filters = this.likeFilterString;
        } else {
            return null;
        }
        return filters.split(",");
    }

    private void setLikeFilter(String[] filters) {
        for (int i = 0; i < filters.length; i++) {
            this.likeStore.promoteFilter(filters[i]);
        }
    }

    public void setPos(int pos) {
        this.pos = pos;

    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        Bitmap oldBitmap = this.demoBitmap;
        // The old demo bitmap is recycled once the filters use the new one; if srcBitmap is small
        // it is kept as is, so the caller must not recycle it afterwards.
        this.demoBitmap = scaleAndCrop(srcBitmap, 130);
        // Each filter in the data source is pointed at the new bitmap; a null srcBitmap makes
        // scaleAndCrop return null, which the filters then receive.
        if (likeStore != null) {
            for (int i = 0; i < likeStore.getCount(); i++) {
                ((FilterInfo) likeStore.getRes(i)).setSrcBitmap(this.demoBitmap);
            }
        }
        // Recycling happens only after every filter points at the new bitmap, and is skipped when
        // scaleAndCrop returned the old object.
        if (oldBitmap != null && oldBitmap != this.demoBitmap && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
    }

    public void release() {
        if (likeStore != null) {
            likeStore = null;
        }
        if (a != null) {
            // The list lets go of the adapter before the adapter itself is released.
            a.setAdapter(null);
            a = null;
        }
        if (filterAdapter != null) {
            filterAdapter.release();
        }
        filterAdapter = null;

    }
}
