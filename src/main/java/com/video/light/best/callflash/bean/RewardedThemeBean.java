package com.video.light.best.callflash.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A theme the user has unlocked (LitePal table {@code rewardedthemebean}); read by
 * ThemeDatabaseChecker by its video path.
 */
public class RewardedThemeBean extends LitePalSupport {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
