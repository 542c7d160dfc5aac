package com.video.light.best.callflash.glide;

import com.bumptech.glide.c.a_2;

/**
 * Empty module; its presence alone lets Glide find the app's configuration.
 */
public class MyGlideModule extends a_2 {
}
