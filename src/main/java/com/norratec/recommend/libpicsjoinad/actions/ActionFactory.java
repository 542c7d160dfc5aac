package com.norratec.recommend.libpicsjoinad.actions;

import com.norratec.recommend.libpicsjoinad.bean.NorratecAd;

public class ActionFactory {
    public static Action createAction(NorratecAd ad) {
        if (ad == null) {
            return null;
        }
        Action action = null;
        switch (ad.getActionType()) {
            case 1:
                action = new UrlIntentAction();
                break;
            case 2:
                action = new WebAction(ad.getWebLocation()==1);
                break;
        }
        return action;
    }
}
