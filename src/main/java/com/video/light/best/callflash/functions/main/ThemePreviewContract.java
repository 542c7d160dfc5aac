package com.video.light.best.callflash.functions.main;

/**
 * Contract of the theme preview presenter: the presenter releases what it holds.
 */
public interface ThemePreviewContract {
    void release();
}
