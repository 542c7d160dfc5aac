/*
 * Empty marker interface with no methods, implemented by ThemesRecyclerViewAdapter.
 */
package com.video.light.best.callflash.adapter;

public interface ThemeAdapterMarker {
}
