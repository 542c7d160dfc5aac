/*
 * Application Glide module with no overrides, so Glide's default options apply.
 */
package com.video.light.best.callflash.glide;

import com.bumptech.glide.module.AppGlideModule;

public class MyGlideModule extends AppGlideModule {
}
