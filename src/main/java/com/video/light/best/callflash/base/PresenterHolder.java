/*
 * Factory that the base activity and fragment call once to get their presenter.
 */
package com.video.light.best.callflash.base;

public interface PresenterHolder<P> {

    P createPresenter();
}
