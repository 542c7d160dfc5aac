/*
 * Horizontal picker of the items from RadioItemSource, shown in a RecyclerView. Every constructor
 * runs initView. initView inflates the layout into this frame, sets up a CameraRadioViewAdapter
 * with item 0 selected, and routes adapter clicks through an ItemClickForwarder to this view's
 * itemClickListener. Callers set that listener after construction; the forwarder's null check
 * drops any click that comes before it is set.
 */
package video.best.libstickercamera.view.radioview;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.obvivex.lib.resource.RadioItem;

import video.best.libstickercamera.R;

public class CameraRadioView extends FrameLayout {

    private Context context;
    /**
     * ItemClickForwarder reads this field at click time, so it can be set or replaced at any point
     * after construction.
     */
    OnCameraRadioViewItemClickListener itemClickListener;

    public interface OnCameraRadioViewItemClickListener {
        void onItemClick(View viewHolder, int position, RadioItem radioItem);
    }

    public CameraRadioView(Context context) {
        super(context);
        initView(context);
    }

    public void setOnCameraRadioViewItemClickListener(OnCameraRadioViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initView(Context context) {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.view_camera_radio, this, true);
        // This is stored after inflation; the item source, adapter and layout manager below all
        // take this context.
        this.context = context;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RadioItemSource mStickerItemSource = new RadioItemSource(this.context);
        // A selected position of 0 marks the first item as chosen from the start.
        CameraRadioViewAdapter mStickerViewAdapter = new CameraRadioViewAdapter(this.context, mStickerItemSource.getItems(), 0, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        // Horizontal orientation places the items side by side in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mStickerViewAdapter);
        // The adapter only knows its own listener type, so the forwarder connects it to this
        // view's listener.
        mStickerViewAdapter.setItemClickListener(new ItemClickForwarder(this));
    }

    public CameraRadioView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public CameraRadioView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }
}
