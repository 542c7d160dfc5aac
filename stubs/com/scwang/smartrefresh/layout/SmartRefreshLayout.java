// Part of a small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served
// here: the types and members the app and the in-repo listener/util files use.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.CoordinatorLayoutListener;
import com.scwang.smartrefresh.layout.util.DesignUtil;

/**
 * A FrameLayout holding a header (a child that is a RefreshHeader) and a content view. Pulling the content down
 * while it is scrolled to its top moves both down; released past the header's height, the header stays and the
 * OnRefreshListener runs until finishRefresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_MS = 250;

    private final int touchSlop;
    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };
    private final CoordinatorLayoutListener coordinatorListener = new CoordinatorLayoutListener() {
        @Override
        public void update(boolean enableRefresh, boolean enableLoadMore) {
            contentAllowsRefresh = enableRefresh;
        }
    };

    private RefreshHeader header;
    private View content;
    private boolean coordinatorChecked;
    private OnRefreshListener onRefreshListener;
    private RefreshState state = RefreshState.None;
    private boolean contentAllowsRefresh = true;
    private int offset;
    private float downY;
    private boolean dragging;
    private long refreshStartTime;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
        if (content != null && !coordinatorChecked) {
            coordinatorChecked = true;
            DesignUtil.checkCoordinatorLayout(content, kernel, coordinatorListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (header == null) {
                    header = (RefreshHeader) child;
                }
            } else if (content == null) {
                content = child;
            }
        }
    }

    private int headerHeight() {
        int height = header != null ? header.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : (int) (100 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        int height = headerHeight();
        if (header != null) {
            header.getView().setTranslationY(offset - height);
            header.onMoving(dragging, (float) offset / height, offset, height, (int) (height * MAX_DRAG_RATE));
        }
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private boolean canStartPull() {
        return contentAllowsRefresh && content != null && state == RefreshState.None
                && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDragIfPulled(float y) {
        if (!dragging && canStartPull() && y - downY > touchSlop) {
            dragging = true;
            downY = y;
            setState(RefreshState.PullDownToRefresh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canStartPull();
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (!dragging) {
                    return false;
                }
                int height = headerHeight();
                offset = (int) Math.max(0, Math.min((ev.getY() - downY) * DRAG_RATE, height * MAX_DRAG_RATE));
                setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    setState(RefreshState.PullDownCanceled);
                    animateTo(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
                return true;
            default:
                return dragging;
        }
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        animateTo(headerHeight(), new Runnable() {
            @Override
            public void run() {
                refreshStartTime = System.currentTimeMillis();
                setState(RefreshState.Refreshing);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Keeps the header up at least 300 ms from the start of the refresh. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        long shown = System.currentTimeMillis() - refreshStartTime;
        return finishRefresh((int) Math.max(0, Math.min(300, 300 - shown)), success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                setState(RefreshState.RefreshFinish);
                int stay = header != null ? header.onFinish(SmartRefreshLayout.this, success) : 0;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateTo(0, new Runnable() {
                            @Override
                            public void run() {
                                setState(RefreshState.None);
                            }
                        });
                    }
                }, Math.max(0, stay));
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void animateTo(int target, final Runnable endAction) {
        cancelAnimation();
        final ValueAnimator next = ValueAnimator.ofInt(offset, target);
        next.setDuration(ANIMATION_MS);
        next.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                applyOffset();
            }
        });
        next.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == next) {
                    animator = null;
                    endAction.run();
                }
            }
        });
        animator = next;
        next.start();
    }

    private void cancelAnimation() {
        ValueAnimator old = animator;
        animator = null;
        if (old != null) {
            old.cancel();
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    /** This layout has no footer and never loads more. */
    @Override
    public boolean isEnableLoadMore() {
        return false;
    }
}
