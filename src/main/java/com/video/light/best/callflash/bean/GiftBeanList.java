/*
 * Keeps a title and an ordered list of GiftBeans. addItem drops null items, and setTitle stores a
 * null title as an empty string.
 */
package com.video.light.best.callflash.bean;

import java.util.ArrayList;
import java.util.List;

public class GiftBeanList {
    private String title = "";
    private List<GiftBean> items = new ArrayList<>();

    public void addItem(GiftBean bean) {
        if (null != bean) {
            items.add(bean);
        }
    }

    /**
     * Returns the live list, so a caller's changes alter this object's contents.
     */
    public List<GiftBean> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = null == title ? "" : title;
    }

    public void clearItems() {
        if (null != items) {
            items.clear();
        }
    }
}
