package com.video.light.best.callflash.base;

import java.lang.ref.WeakReference;

/**
 * 数据处理 生命周期监听
 * @param <V> View的基类
 */
public class BasePresenter<V> implements MvpView<V> {
    /**
     * Held weakly so the presenter never keeps a destroyed activity or fragment reachable.
     */
    private WeakReference<V> viewRef;

    /**
     * activit onCrete 的时候 调用
     *
     * @param view
     */
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);

    }

    /**
     * 检查viewf否 绑定
     *
     * @return
     */
    public boolean isViewAttached() {
        // False after detachView, or once the view has been garbage collected.
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * 取消绑定
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }

    }

    /**
     * 获取当前的 attachView
     *
     * @return
     */
    public V getView() {
        return viewRef.get();
    }

}
