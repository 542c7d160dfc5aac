package video.best.libstickercamera.adapter;

import android.view.View;

class PageClickListener implements View.OnClickListener {
    final TextViewPagerAdapter pager;
    /**
     * The position is captured when the page is instantiated and never changes afterwards.
     */
    final int position;

    PageClickListener(TextViewPagerAdapter adapter, int position) {
        this.pager = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View pView) {
        // Reports the position of the page that was clicked.
        pager.listener.onPageSelected(position);
    }
}
