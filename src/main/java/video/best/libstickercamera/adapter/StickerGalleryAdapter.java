/*
 * Feeds a RecyclerView strip of square sticker cells and turns clicks into select, deselect or
 * download requests. Binding picks one of three looks from the sticker's state: not downloaded,
 * downloading (dimmed with a spinner), or ready (local or asset), plus a lock overlay and a select
 * icon. Icons come from assets, from the sticker's own bitmap, or from Glide keyed by the last
 * segment of the URI. onClick updates selectedPosition or downloadingPosition, calls the listener
 * and rebinds, so binding and clicking share those fields.
 */
package video.best.libstickercamera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.ObjectKey;

import java.lang.ref.WeakReference;
import java.util.List;

import org.obvivex.lib.bitmap.BitmapUtil;
import org.obvivex.lib.resource.BaseResource;
import org.obvivex.lib.util.ScreenInfoUtil;

import video.best.libstickercamera.R;
import video.best.libstickercamera.activity.TemplateStickerCameraActivity;
import video.best.libstickercamera.resource.sticker.data.StickerItem;
import video.best.libstickercamera.view.loadview.AVLoadingIndicatorView;

public class StickerGalleryAdapter extends RecyclerView.Adapter<StickerGalleryAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Backing list; positions past its end are the padding slots counted by getItemCount.
     */
    private List<StickerItem> items;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * Position whose select icon is visible, or -1 for none; it is set and cleared only in
     * onClick.
     */
    private int selectedPosition;
    /**
     * Position clicked for download, or -1. The next bind of that position shows the downloading
     * look and resets this to -1, so it is used once.
     */
    private int downloadingPosition;
    /**
     * When true, the cell at TemplateStickerCameraActivity.currentState shows the lock overlay.
     */
    private boolean showLock;
    /**
     * One-shot flag set when the selected cell is clicked again. The next bind that reads it hides
     * that cell's select icon and clears the flag.
     */
    private boolean suppressSelectIcon;
    /**
     * Holds the last BitmapTarget created in onBindViewHolder; each bind overwrites it.
     */
    private SimpleTarget<Bitmap> target;

    /**
     * onItemClick reports a click that selects or starts a download. onItemSelected reports a
     * second click on the already selected item, just before it is deselected.
     */
    public interface OnItemClickListener {
        void onItemSelected(int position);

        void onItemClick(View view, int position);
    }

    public StickerGalleryAdapter(Context mContext, List<StickerItem> data) {
        context = mContext;
        inflater = LayoutInflater.from(context);
        items = data;
        // -1 means no cell starts selected or downloading.
        selectedPosition = -1;
        downloadingPosition = -1;
    }

    /**
     * The fields are filled by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        FrameLayout downloadLayer, lockLayer;
        ImageView selectIcon;
        AVLoadingIndicatorView loadingView;

        ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Binds one cell. A position past the list only hides the cell. A null list, an empty list or
     * a null item leaves the holder untouched.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        Log.i("devuser", "onBindViewHolder  position：" + i);
        if (null != items && items.size() > 0) {
            // Example: with 10 items getItemCount returns 13, so positions 10, 11 and 12 land here
            // and are hidden as padding.
            if (i >=items.size()){
                holder.itemView.setVisibility(View.INVISIBLE);
                return;
            }
            holder.itemView.setVisibility(View.VISIBLE);
            if(null != items && items.size() > i)
            {
                final StickerItem item = items.get(i);

                if (null == item) {
                    return;
                }
                // A sticker needs downloading when params.txt is missing from its content and its
                // icon is not an asset.
                if (!item.isContentExist("params.txt") && item.getIconType() != BaseResource.IconType.ASSERT) {
                    // onClick sets downloadingPosition just before notifyItemChanged, so this
                    // branch runs once for the clicked cell.
                    if (downloadingPosition == i) {
                        Log.i("devuser", "下载状态 position:" + i);
                        holder.downloadLayer.setVisibility(View.VISIBLE);
                        holder.loadingView.setVisibility(View.VISIBLE);
                        holder.loadingView.startAnimation();
                        // Dim the icon to 30% alpha while it downloads
                        ColorMatrix cm = new ColorMatrix();
                        // Only the alpha row differs from identity, scaling alpha by 0.3, so an
                        // opaque pixel of 255 becomes about 76.
                        cm.set(new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0.3f, 0 });
                        holder.image.setColorFilter(new ColorMatrixColorFilter(cm));

                        // Reset here so that a later rebind of this cell, for example after
                        // scrolling, shows the plain not-downloaded look.
                        downloadingPosition = -1;

                        String imgname = item.getIconUriPath();
                        // The last path segment becomes the Glide cache signature: a/b/icon.png
                        // gives icon.png. A string made only of slashes splits into an empty
                        // array, so the full path is kept.
                        String[] strs = imgname.split("/");
                        if (strs != null && strs.length > 0) {
                            imgname = strs[strs.length - 1];
                        }

                        WeakReference<ImageView> mWeakRefImage = new WeakReference<>(holder.image);
                        ImageView currentImageView = mWeakRefImage.get();

                        // Cancels any earlier Glide load on this view so a stale request cannot
                        // overwrite the image set below.
                        Glide.with(context).clear(holder.image);
                        Bitmap bmp = item.getIconBitmap();
                        // Uses the sticker's own bitmap when it exists and is not recycled;
                        // otherwise Glide loads the icon URI scaled to 200 by 200.
                        if (bmp != null && (bmp == null || !bmp.isRecycled())) {
                            holder.image.setImageBitmap(bmp);
                        } else {
                            RequestOptions options = new RequestOptions()
                                    .signature(new ObjectKey(imgname))
                                    .override(200, 200);

                            RequestBuilder fullRequest =
                                    Glide.with(context).load(item.getIconUriPath()).apply(options);
                            fullRequest.listener(new IconRequestListener(this));
                            fullRequest.into(currentImageView);
                        }
                        // Returns before the shared select icon and Glide code below, so the
                        // downloading cell keeps this look.
                        return;
                    } else {
                        // Not downloaded and not downloading: the download overlay shows without a
                        // spinner. The color filter is cleared because a recycled holder may still
                        // carry the 30% dim from an earlier bind.
                        Log.i("devuser", "本地没有，未开始下载  position:" + i);
                        holder.downloadLayer.setVisibility(View.VISIBLE);
                        holder.loadingView.setVisibility(View.INVISIBLE);
                        holder.loadingView.stopAnimation();
                        holder.image.clearColorFilter();
                    }
                } else {
                    Log.i("devuser", "本地已有或者是asset素材  position:" + i);
                    holder.downloadLayer.setVisibility(View.INVISIBLE);
                    // The lock overlay needs both conditions: the position matches currentState
                    // and showLock is true.
                    if (i == TemplateStickerCameraActivity.currentState && showLock) {
                        holder.lockLayer.setVisibility(View.VISIBLE);
                    }else{
                        holder.lockLayer.setVisibility(View.INVISIBLE);
                    }

                    holder.loadingView.setVisibility(View.INVISIBLE);
                    holder.loadingView.stopAnimation();
                    holder.image.clearColorFilter();

                    // The flag is consumed here, so the check after this if-else runs with it
                    // false and sets visibility again from selectedPosition.
                    if (suppressSelectIcon) {
                        holder.selectIcon.setVisibility(View.INVISIBLE);
                        suppressSelectIcon = false;
                    }else{
                        holder.selectIcon.setVisibility(selectedPosition == i ? View.VISIBLE : View.INVISIBLE);
                    }
                }

                // Runs for both not-downloaded and ready cells. Whichever cell binds first after a
                // deselect click consumes the flag. selectedPosition is already -1 by then, so no
                // cell shows the icon.
                if (suppressSelectIcon) {
                    holder.selectIcon.setVisibility(View.INVISIBLE);
                    suppressSelectIcon = false;
                }else{
                    holder.selectIcon.setVisibility(selectedPosition == i ? View.VISIBLE : View.INVISIBLE);
                }
                Log.i("devuser", "i:" + i + " selectedPos:" + selectedPosition);
                // onClick reads this tag to find the clicked item.
                holder.itemView.setTag(i);

                target = new BitmapTarget(this, holder, item);

                // Clears any Glide request still pending on this recycled view before the new
                // image is set.
                Glide.with(context).clear(holder.image);
                if(item.getIconType() == BaseResource.IconType.ASSERT){
                    // Asset icons are decoded synchronously from the asset named by
                    // getIconFileName.
                    Bitmap bmp = BitmapUtil.getImageFromAssets(context.getResources(), item.getIconFileName());
                    holder.image.setImageBitmap(bmp);
                }else{
                    String imgname = item.getIconUriPath();
                        // Same last-segment signature as in the downloading branch.
                        String[] strs = imgname.split("/");
                        if (strs != null && strs.length > 0) {
                            imgname = strs[strs.length - 1];

                    }
                    // The spinner is hidden by HolderRequestListener when Glide succeeds or fails,
                    // or below when the cached bitmap path is taken.
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.loadingView.startAnimation();

                    // get() right after creating the reference returns the view, since
                    // holder.image still holds it strongly.
                    WeakReference<ImageView> mWeakRefImage = new WeakReference<>(holder.image);
                    ImageView currentImageView = mWeakRefImage.get();

                    Bitmap bmp = item.getIconBitmap();
                    // This path hides the spinner itself because no Glide listener will run for a
                    // cached bitmap.
                    if (bmp != null && (bmp == null || !bmp.isRecycled())) {
                        holder.image.setImageBitmap(bmp);
                        holder.loadingView.setVisibility(View.INVISIBLE);
                        holder.loadingView.stopAnimation();
                    } else {
                        RequestOptions options = new RequestOptions()
                                .signature(new ObjectKey(imgname))
                                .override(200, 200);

                        RequestBuilder fullRequest =
                                Glide.with(context).load(item.getIconUriPath()).apply(options);
                        fullRequest.listener(new HolderRequestListener(this, holder));
                        // HolderRequestListener hides the spinner when this request completes or
                        // fails.
                        fullRequest.into(currentImageView);
                    }
                }
            }

        }
    }

    // Three extra slots after the items, bound as invisible views
    @Override
    public int getItemCount() {
        // Example: 7 stickers give 10 positions, of which 7 to 9 are padding slots.
        return items.size()+3;
    }

    /**
     * The tag gives the position. An item that still needs downloading marks downloadingPosition,
     * rebinds only that cell and reports onItemClick. A ready item toggles selection. Without a
     * listener, clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        Log.i("devuser", "you click ");
        if (null != listener) {
            if (null == v.getTag()) {
                return;
            }
            final StickerItem item = items.get((int)v.getTag());

            if (null == item) {
                return;
            }
            if (!item.isContentExist("params.txt") && item.getIconType() != BaseResource.IconType.ASSERT) {

                Log.i("devuser", "onclick 本地不存在的素材  selectedPos：" + selectedPosition + "   (int) v.getTag()：" + ((int) v.getTag()));
                if (listener != null) {
                    // The assignment must come before notifyItemChanged so the rebind sees
                    // downloadingPosition and shows the downloading look.
                    downloadingPosition = (int) v.getTag();
                    notifyItemChanged((int) v.getTag());
                    listener.onItemClick(v, (int) v.getTag());
                }
            } else {
                Log.i("devuser", "onclick 本地已有或者是assert素材  selectedPos：" + selectedPosition + "   (int) v.getTag()：" + ((int) v.getTag()));
                // A second click on the selected item deselects it. The flag hides the select icon
                // on rebind, the listener gets the old position before it is reset to -1, and
                // every cell rebinds.
                if (selectedPosition == (int) v.getTag()) {
                    if(listener != null){
                        suppressSelectIcon = true;
                        listener.onItemSelected(selectedPosition);
                        selectedPosition = -1;
                        notifyDataSetChanged();
                    }

                } else {
                    if (listener != null) {
                        // 选中item并为高亮
                        selectedPosition = (int) v.getTag();

                        // A full rebind is needed so the previously selected cell also hides its
                        // select icon.
                        listener.onItemClick(v, (int) v.getTag());
                        notifyDataSetChanged();
                    }

                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Sizes each cell to a square one fifth of the screen width (1080 px gives 216 by 216), caches
     * its subviews in the holder and routes clicks to this adapter's onClick.
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        Log.i("devuser", "onCreateViewHolder  i：" + i);
        View view = inflater.inflate(R.layout.sticker_item_recycleview, parent, false);
        view.getLayoutParams().width = ScreenInfoUtil.getScreenWidth(context) / 5;
        view.getLayoutParams().height = ScreenInfoUtil.getScreenWidth(context) / 5;
        ViewHolder holder = new ViewHolder(view);
        holder.image = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        holder.downloadLayer = (FrameLayout) view.findViewById(R.id.ly_download);
        holder.lockLayer = (FrameLayout) view.findViewById(R.id.ly_lock);
        holder.selectIcon = (ImageView) view.findViewById(R.id.img_select_icon);
        holder.loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loadingview);
        holder.loadingView.setIndicatorColor(Color.parseColor("#ffffff"));
        view.setOnClickListener(this);
        return holder;
    }

}
