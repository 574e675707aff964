/*
 * Opens the platform's support contact flow when its button changes, passing the profile's user
 * name as the identifier.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class ContactEmailListener extends ChangeListener {
    final ContactSupportDialog owner;

    ContactEmailListener(ContactSupportDialog owner) {
        this.owner = owner;
    }


    @Override
    public void changed(ChangeEvent event, Actor actor) {
        String userId = GameContext.profile.getUserName();
        // Profiles without a user name still reach support, under a fixed placeholder identifier.
        String userIdToUse = userId != null ? userId : "unregistered-user";
        GameContext.platform.contactSupport(userIdToUse);
    }
}
