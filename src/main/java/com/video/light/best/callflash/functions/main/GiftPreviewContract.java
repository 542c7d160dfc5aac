package com.video.light.best.callflash.functions.main;

/**
 * Contract of the gift preview presenter: the presenter releases what it holds.
 */
public interface GiftPreviewContract {
    void release();
}
