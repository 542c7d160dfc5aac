/*
 * Groups ThemesBeans under a title. addItem drops nulls, and getItems hands out the live list, so
 * a caller's changes reach this object.
 */
package com.video.light.best.callflash.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * ThemesBean的集合
 */
public class ThemesBeanList {
    private String title = "";
    private List<ThemesBean> items = new ArrayList<ThemesBean>();

    public void addItem(ThemesBean bean) {
        if (null != bean) {
            this.items.add(bean);
        }
    }

    public List<ThemesBean> getItems() {
        return items;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = null == title ? "" : title;
    }

    public void clearItems() {
        if (null != this.items) {
            this.items.clear();
        }
    }

    public ThemesBeanList() {
        super();
    }

    /**
     * Assigns the title directly, so unlike setTitle, a null passed here is stored as null rather
     * than as an empty string.
     */
    public ThemesBeanList(String title) {
        this();
        this.title = title;
    }
}
