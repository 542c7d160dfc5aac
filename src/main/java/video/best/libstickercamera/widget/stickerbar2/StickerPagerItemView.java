/*
 * One page of a sticker pager: on construction it inflates its own layout, finds the RecyclerView
 * inside it, and gives it a five-column grid layout and the adapter field.
 */
package video.best.libstickercamera.widget.stickerbar2;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import video.best.libstickercamera.R;
import video.best.libstickercamera.adapter.StickerGalleryAdapter;

public class StickerPagerItemView  extends FrameLayout {
    private Context context;
    private RecyclerView recyclerView;
    private StickerGalleryAdapter adapter;

    /**
     * Both constructors end in initView, so a view built from XML with or without a default style
     * gets the same setup.
     */
    public StickerPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StickerPagerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 关联布局文件
        inflater.inflate(R.layout.view_sticker_pager_item, this, true);
        this.context = context;
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);

        // GridLayoutManager with a span count of 5 defaults to vertical orientation, so items fill
        // rows of five; the twelfth item, index 11, lands in row 3, column 2.
        GridLayoutManager layoutManager=new GridLayoutManager(this.context,5);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);


    }
}
