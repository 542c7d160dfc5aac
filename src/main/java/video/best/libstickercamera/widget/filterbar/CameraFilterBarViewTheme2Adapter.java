/*
 * Adapter behind a horizontal RecyclerView of camera filters: each row shows the filter's icon
 * bitmap and name, a marker on the selected position, and a like badge when a stored preference
 * for that filter's name reads "like". Clicks go through ItemClickHandler, which reads and writes
 * the package-private items, selectedPosition, itemClickListener and likeAnimating fields to
 * notify the outer listener and move the selection. Text colour and the like animation are applied
 * only inside bind, so after changing them the caller must trigger a rebind, as the filter bar
 * views do with notifyDataSetChanged.
 */
package video.best.libstickercamera.widget.filterbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import video.best.libstickercamera.R;

public class CameraFilterBarViewTheme2Adapter extends RecyclerView.Adapter<CameraFilterBarViewTheme2Adapter.ItemViewHolder> {
    private Context context;
    List<org.obvivex.instafilter.resource.FilterInfo> items;
    /**
     * -1 means nothing is selected; no row position equals it, so no marker is shown.
     */
    int selectedPosition = -1;
    OnFilterItemClickListener itemClickListener;
    private boolean showLike = false;
    private int textColor = Color.BLACK;
    /**
     * When true, binding the selected row replays the like animation on its badge;
     * ItemClickHandler resets it to false after each click.
     */
    boolean likeAnimating = false;

    @Override
    public int getItemCount() {
        // items is held by reference, so changes the owner makes to that list appear after the
        // next notify call.
        return items.size();
    }

    @Override
    public CameraFilterBarViewTheme2Adapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_camera_filter_bar_item, parent, false);
        return new ItemViewHolder(view);
    }

    public CameraFilterBarViewTheme2Adapter(Context context, List<org.obvivex.instafilter.resource.FilterInfo> items, int selectedPosition, boolean showLike) {
        this.context = context;
        this.items = items;
        this.showLike = showLike;
        this.selectedPosition = selectedPosition;
    }

    public void setLikeAnimating(boolean likeAnimating) {
        this.likeAnimating = likeAnimating;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgMain;
        ImageView imgSelectIcon;
        ImageView imgLike;
        TextView textName;
        FrameLayout container;
        View layoutMain;

        public ItemViewHolder(View itemView) {
            super(itemView);

            imgMain = itemView.findViewById(R.id.img_main);
            imgSelectIcon = itemView.findViewById(R.id.img_select_icon);
            imgLike = itemView.findViewById(R.id.img_like);
            textName = itemView.findViewById(R.id.text_name);
            container = itemView.findViewById(R.id.ly_container);
            layoutMain = itemView.findViewById(R.id.ly_mian);
            // One click handler per holder; it reads the row's position from the tag that bind
            // puts on layoutMain.
            layoutMain.setOnClickListener(new ItemClickHandler(this,CameraFilterBarViewTheme2Adapter.this));
        }

        public void bind(List<org.obvivex.instafilter.resource.FilterInfo> list, int position) {
            // The tag is set before the bounds check, so even a hidden row carries its position.
            layoutMain.setTag(position);
            // Positions past the end of the list hide the row instead of indexing out of range.
            if (position >= list.size()) {
                itemView.setVisibility(View.INVISIBLE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            org.obvivex.instafilter.resource.FilterInfo info = list.get(position);
            // The preference is looked up under camera_filterbar_icon_like with the filter name as
            // key; a null result or any value other than exactly "like" hides the badge.
            String like = org.obvivex.lib.util.PreferencesUtil.getPreference(context, "camera_filterbar_icon_like", "" + info.getName());
            if (like == null || !"like".equals(like)) {
                imgLike.setVisibility(View.INVISIBLE);
            } else {
                // The animation only runs on the selected row and only while likeAnimating is set.
                if (selectedPosition == position && likeAnimating) {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.filter_like_icon_anim);
                    imgLike.startAnimation(anim);
                }
                imgLike.setVisibility(View.VISIBLE);
            }
            imgMain.setImageBitmap(info.getIconBitmap());
            textName.setText(info.getName());
            textName.setTextColor(textColor);
            // Exactly one row can show the marker, since only one position can equal
            // selectedPosition.
            if (selectedPosition == position) {
                imgSelectIcon.setVisibility(View.VISIBLE);
            } else {
                imgSelectIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setItemClickListener(OnFilterItemClickListener l) {
        this.itemClickListener = l;
    }

    public static interface OnFilterItemClickListener {
        void onItemSelected(View view, int position, org.obvivex.instafilter.resource.FilterInfo info);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The whole list is passed so bind can check the position against it itself.
        holder.bind(items, position);
    }

}
