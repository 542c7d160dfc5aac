/*
 * Empty interface that ThemeListPresenter implements. It declares no methods.
 */
package com.video.light.best.callflash.functions.main;

public abstract interface ThemeContract
{
}
