/*
 * RecyclerView adapter that shows the icon of each RadioItem and marks one selected position. Each
 * RadioItemViewHolder attaches an ItemClickListener to its row root. In bind it sets the icon, the
 * container width and the dimming filter. The click listener reads the row tag written in bind,
 * calls itemClickListener, then moves selectedPosition and calls notifyItemChanged so the old row
 * and the new row bind again. items and selectedPosition are package-visible so that the listener
 * can use them.
 */
package video.best.libstickercamera.view.radioview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import org.obvivex.lib.resource.IconResource;
import org.obvivex.lib.resource.RadioItem;
import org.obvivex.lib.util.ScreenInfoUtil;

import video.best.libstickercamera.R;

public class CameraRadioViewAdapter extends RecyclerView.Adapter<CameraRadioViewAdapter.RadioItemViewHolder> {

    private Context context;
    /**
     * Index of the highlighted row; -1 means none. The constructor overwrites it, and
     * ItemClickListener updates it on each click.
     */
    int selectedPosition = -1;
    List<RadioItem> items;
    /**
     * May be null; ItemClickListener checks it before calling.
     */
    OnRadioItemClickListener itemClickListener;
    private boolean enabled = false;

    public interface OnRadioItemClickListener {
        void onItemClick(View viewHolder, int position, RadioItem radioItem);
    }

    class RadioItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        FrameLayout frameLayoutContainer;
        ColorMatrix colorMatrix;
        View rootView;

        public RadioItemViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.img_main);
            this.frameLayoutContainer = (FrameLayout) itemView.findViewById(R.id.ly_container);
            this.rootView = itemView.findViewById(R.id.ly_mian);
            this.rootView.setOnClickListener(new ItemClickListener(this, CameraRadioViewAdapter.this));
            this.colorMatrix = new ColorMatrix();
            // A 4x5 matrix that keeps red, green and blue and multiplies alpha by 0.4, so a pixel
            // at alpha 255 ends at 102.
            this.colorMatrix.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.4f, 0.0f});
        }

        public void bind(List<RadioItem> radioItemArrayList, int position) {
            // The tag carries the bound position to ItemClickListener, which uses it to pick the
            // item.
            this.rootView.setTag(Integer.valueOf(position));
            IconResource mRadioItem = radioItemArrayList.get(position);
            this.imageView.setImageBitmap(mRadioItem.getIconBitmap());
            FrameLayout.LayoutParams layoutParams;
            // An item named layout_line gets a narrow 20 dp container and every other item gets 55
            // dp. Both branches set the width, so a recycled holder never keeps the size from its
            // previous item.
            if ("layout_line".equals(mRadioItem.getName())) {
                layoutParams = (FrameLayout.LayoutParams) this.frameLayoutContainer.getLayoutParams();
                layoutParams.width = ScreenInfoUtil.dip2px(CameraRadioViewAdapter.this.context, 20.0f);
                this.frameLayoutContainer.setLayoutParams(layoutParams);
            } else {
                layoutParams = (FrameLayout.LayoutParams) this.frameLayoutContainer.getLayoutParams();
                layoutParams.width = ScreenInfoUtil.dip2px(CameraRadioViewAdapter.this.context, 55.0f);
                this.frameLayoutContainer.setLayoutParams(layoutParams);
            }
            // The selected row returns before the filter is set. A selected row not named
            // layout_line also clears any filter left from an earlier bind of this holder. A
            // selected layout_line row keeps whatever filter it already had.
            if (CameraRadioViewAdapter.this.selectedPosition == position) {
                if (CameraRadioViewAdapter.this.selectedPosition >= 0 && !"layout_line".equals(mRadioItem.getName())) {
                    this.imageView.clearColorFilter();
                    return;
                }
                return;
            }
            // unselected items are drawn semi-transparent
            this.imageView.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
        }
    }

    public CameraRadioViewAdapter(Context context, List<RadioItem> items, int selectedPosition, boolean enabled) {
        this.context = context;
        this.items = items;
        this.enabled = enabled;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RadioItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, which leaves adding the row to RecyclerView.
        return new RadioItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_camera_raido_item, parent, false));
    }

    public void setItemClickListener(OnRadioItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RadioItemViewHolder holder, int position) {
        // Icon, width and filter change only on a bind, so a change of selection shows only after
        // notifyItemChanged triggers a rebind.
        holder.bind(this.items, position);
    }
}
