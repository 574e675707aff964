/*
 * Carries out a forced logout. It reloads the profile, resets the saved user id to 0 and the user
 * name to null, then shows the translated logout title and description.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;

class ForceLogoutTask implements Runnable {
	final ForceLoadHandler owner;
	ForceLogoutTask(ForceLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProfileRewards.reloadProfile();
        GameContext.platform.saveUserId(0);
        GameContext.platform.saveUserName(null);
        UiHelper.showMessage(GameContext.translations.force_logout_title,
                GameContext.translations.force_logout_description);
    }
}
