/*
 * Pager adapter over a fixed list of prebuilt views, each a third of the pager's width so three
 * pages are visible at once. Instantiating a page attaches a click listener carrying its position
 * and adds the view to the container; destroying it removes the view. Clicks are reported through
 * the OnTextPageListener set with setOnTextViewPagerAdapterListener.
 */
package video.best.libstickercamera.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TextViewPagerAdapter extends PagerAdapter {
    private List<View> pages;
    OnTextPageListener listener;

    public TextViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns each page view as its own key, so an identity comparison matches
        // them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed from the container but stays in the list, so instantiateItem can add
        // the same view again later.
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        pages.get(position).setOnClickListener(new PageClickListener(this, position));
        container.addView(pages.get(position));
        return pages.get(position);
    }

    public interface OnTextPageListener{
        void onPageSelected(int position);
    }

    public void setOnTextViewPagerAdapterListener(OnTextPageListener pListener){
        listener = pListener;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.333f;
    }
}
