package com.video.light.best.callflash.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One saved DIY theme video (LitePal table {@code diybean}); only the file path is kept.
 */
public class DiyBean extends LitePalSupport {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
