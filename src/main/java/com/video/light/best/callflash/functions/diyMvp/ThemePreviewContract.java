/*
 * Empty marker interface implemented by the preview presenter.
 */
package com.video.light.best.callflash.functions.diyMvp;

public interface ThemePreviewContract {
}
