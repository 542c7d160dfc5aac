/*
 * A horizontal filter strip built from view_filter_bar_theme2: init sizes the container to
 * barHeight, loads the filters from a new CameraFilterDataSource and hands that list to a
 * CameraFilterBarViewTheme2Adapter. Row clicks go to FilterBarTheme2ItemClickListener and the like
 * area to FilterBarTheme2LikeClickListener; both are given this view, whose package-private
 * adapter, listener and label fields they can reach. Every constructor runs init, so setTextColor
 * can rely on the adapter existing.
 */
package video.best.libstickercamera.widget.filterbar;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import video.best.libstickercamera.R;

public class FilterBarTheme2View extends FrameLayout {
    private Context context;
    /**
     * Defaults to 150 pixels; only the (Context, int) constructor overrides it, and it must be set
     * before init reads it.
     */
    private int barHeight = 150;
    private CameraFilterDataSource dataSource;
    CameraFilterBarViewTheme2Adapter adapter;
    OnFilterBarThemeItemClickListener listener;
    private ImageView likeButton;
    String label;

    public FilterBarTheme2View(Context context) {
        super(context);
        init(context);
    }

    public void setBgColor(int color) {
        ((LinearLayout) findViewById(R.id.ly_container)).setBackgroundColor(color);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the rest of the bar does not shift
     * when it is hidden.
     */
    public void setIsPreviewbar(boolean b) {
        if (b) {
            findViewById(R.id.btn_filte_pull).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_filte_pull).setVisibility(View.INVISIBLE);
        }

    }

    public void setOnFilterBarTheme2ViewItemClickListener(OnFilterBarThemeItemClickListener l) {
        this.listener = l;
    }

    public void setTextColor(int color) {
        adapter.setTextColor(color);
        // A full rebind is needed because the colour is applied per row inside bind.
        adapter.notifyDataSetChanged();

    }

    public void release() {
        if (dataSource != null) {
            dataSource = null;
        }
    }

    public FilterBarTheme2View(Context context, int barSize) {
        super(context);
        // Assigned before init so the container gets this height instead of the 150-pixel default.
        this.barHeight = barSize;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filter_bar_theme2, this, true);
        this.context = context;
        LinearLayout container = findViewById(R.id.ly_container);
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = barHeight;
        likeButton = findViewById(R.id.btn_filte_like);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        dataSource = new CameraFilterDataSource(context);
        // Selection starts at -1, so no row is marked until the first click; the adapter shares
        // the data source's filters list.
        adapter = new CameraFilterBarViewTheme2Adapter(context, dataSource.filters, -1, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // LinearLayout.HORIZONTAL has the same value as LinearLayoutManager.HORIZONTAL, so the
        // list scrolls sideways.
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new FilterBarTheme2ItemClickListener(this, context));
        findViewById(R.id.ly_camera_filter_like).setOnClickListener(new FilterBarTheme2LikeClickListener(this, context));
    }


    public FilterBarTheme2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterBarTheme2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface OnFilterBarThemeItemClickListener {
        public void onItemClick(View view, int position, org.obvivex.instafilter.resource.FilterInfo info);
    }

}
