/*
 * Glide target that shows a loaded bitmap at the full screen width, with its height scaled to keep
 * the bitmap's aspect ratio.
 */
package com.video.light.best.callflash.ui;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class FitWidthBitmapTarget extends SimpleTarget<Bitmap> {

    /**
     * The activity is only used to measure the screen width.
     */
    final DiyActivity activity;
    final ImageView imageView;

    FitWidthBitmapTarget(DiyActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * Example: a 1280x720 bitmap gives a ratio of about 1.78. On a 1080 px wide screen the view
     * becomes 1080 x 607 px, because the int cast truncates the float result.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

        // 如果资源 为空 或者 已经回收了  则不处理
        if (resource == null || resource.isRecycled())
            return;

        // 得到  图片的 原始 宽高比 (宽 / 高)
        float rWidthHeight = (float)resource.getWidth() / (float)resource.getHeight();

        // 得到 ImageView 当前的 布局参数
        ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();

        // 如果布局参数为空则新建一个 布局参数
        if (layoutParams == null) {
            // A view with no params yet gets these defaults, which only matter until both width
            // and height are overwritten just below.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 设置 布局参数的宽 为 屏幕宽度
        layoutParams.width = org.obvivex.lib.util.ScreenUtils.getScreenWidth(this.activity);


        // 根据原始宽高比来设置 布局参数 的高
        layoutParams.height = (int)((float)org.obvivex.lib.util.ScreenUtils.getScreenWidth(this.activity) / rWidthHeight);

        // 设置 ImageView 的布局参数
        this.imageView.setLayoutParams(layoutParams);

        // 设置 ImageView 显示 加载的原始图像
        this.imageView.setImageBitmap(resource);

    }
}
