package com.video.light.best.callflash.functions.main;

/**
 * Marker interface for the theme preview presenter; it declares no methods.
 */
public interface ThemePreviewContract {
}
