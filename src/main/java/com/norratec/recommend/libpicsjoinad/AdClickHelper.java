/*
 * Handles an ad click by asking ActionFactory for an action that fits the ad, then performing it
 * on the ad's target.
 */
package com.norratec.recommend.libpicsjoinad;

import com.norratec.recommend.libpicsjoinad.actions.Action;
import com.norratec.recommend.libpicsjoinad.actions.ActionFactory;
import com.norratec.recommend.libpicsjoinad.bean.NorratecAd;

public class AdClickHelper {
    public static void reportClick(NorratecAd norratecAd) {
        // A null ad, or no matching action, makes the click a no-op.
        if (norratecAd == null) {
            return;
        }
        Action createAction = ActionFactory.createAction(norratecAd);
        if (createAction != null) {
            createAction.perform(norratecAd.getAdTarget());
        }
    }
}
