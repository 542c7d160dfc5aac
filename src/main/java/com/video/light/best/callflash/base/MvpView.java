package com.video.light.best.callflash.base;

/**
 * MvpI接口:和view进行交互
 * @param <V>
 */
public  interface MvpView<V> {




}
