/*
 * Preview variant of the filter strip: it is set up like FilterBarTheme2View but inflated from
 * view_filter_bar_theme_preview, sends row clicks to FilterBarThemePreviewItemClickListener and
 * offers a pull area that, when enabled, closes the bar through
 * FilterBarThemePreviewCloseListener. OnFilterBarPreviewListener therefore carries both the
 * item-click and the close callback. setTextColor also swaps the pull icon for a black one when
 * the colour is opaque black, decoding it with loadBitmap from the resource stream.
 */
package video.best.libstickercamera.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

import video.best.libstickercamera.R;

public class FilterBarThemePreviewView extends FrameLayout {
    private Context context;
    private int barHeight = 150;
    private CameraFilterDataSource dataSource;
    private CameraFilterBarViewTheme2Adapter adapter;
    OnFilterBarPreviewListener listener;
    private ImageView likeButton;
    String label;

    public FilterBarThemePreviewView(Context context) {
        super(context);
        init(context);
    }

    public void setBgColor(int color) {
        ((LinearLayout) findViewById(R.id.ly_container)).setBackgroundColor(color);
    }

    /**
     * The close listener is attached only when the pull area is shown; hiding it changes
     * visibility alone.
     */
    public void setIsPreviewbar(boolean type) {
        if (type) {
            findViewById(R.id.ly_camera_filter_pull).setVisibility(View.VISIBLE);
            findViewById(R.id.ly_camera_filter_pull).setOnClickListener(new FilterBarThemePreviewCloseListener(this));

        } else {
            findViewById(R.id.ly_camera_filter_pull).setVisibility(View.INVISIBLE);
        }

    }

    public void setOnFilterBarTheme2ViewItemClickListener(OnFilterBarPreviewListener l) {
        this.listener = l;
    }

    public void setTextColor(int color) {
        adapter.setTextColor(color);
        adapter.notifyDataSetChanged();

        // Color.argb(255, 0, 0, 0) equals Color.BLACK; any other colour, including translucent
        // black, leaves the pull icon as it is.
        if (color == Color.argb(255, 0, 0, 0)) {
            ImageView img = findViewById(R.id.btn_filte_pull);
            img.setImageBitmap(loadBitmap(R.drawable.icon_filterbar_pull_black));
        }
    }

    public void release() {
        if (dataSource != null) {
            dataSource = null;
        }
    }

    public FilterBarThemePreviewView(Context context, int barSize) {
        super(context);
        // Assigned before init so the container is sized to barSize rather than 150 pixels.
        this.barHeight = barSize;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filter_bar_theme_preview, this, true);
        this.context = context;
        LinearLayout container = findViewById(R.id.ly_container);
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = barHeight;
        likeButton = findViewById(R.id.btn_filte_like);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        dataSource = new CameraFilterDataSource(context);
        // No row starts selected; the adapter shares the data source's filters list.
        adapter = new CameraFilterBarViewTheme2Adapter(context, dataSource.filters, -1, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new FilterBarThemePreviewItemClickListener(this));
    }


    public FilterBarThemePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterBarThemePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface OnFilterBarPreviewListener {
        public void onItemClick(View view, int position, org.obvivex.instafilter.resource.FilterInfo info);

        public void onClose();
    }

    /**
     * Opens the resource id as a raw stream and decodes it with BitmapFactory; the result is null
     * if decoding fails or closing the stream throws an IOException.
     */
    public Bitmap loadBitmap(int id) {
        Bitmap vectorDrawable = null;
        InputStream is;
        try {
            is = context.getResources().openRawResource(id);
            vectorDrawable = BitmapFactory.decodeStream(is);
            // Closed after decoding, since decodeStream reads the whole image from the stream
            // first.
            is.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return vectorDrawable;
    }

}
