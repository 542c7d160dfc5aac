package com.video.light.best.callflash.functions.main;

/**
 * Marker interface for the gift preview presenter; it declares no methods.
 */
public interface GiftPreviewContract {
}
