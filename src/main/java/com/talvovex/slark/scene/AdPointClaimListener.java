/*
 * Claims the current house's ad points when the claim button is clicked, and ClaimAdPointCallback
 * handles the server's reply.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;

class AdPointClaimListener extends ChangeListener {
    final AdHouseScene owner;

    AdPointClaimListener(AdHouseScene owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The button is disabled before sending, so repeat clicks are ignored until
        // ClaimAdPointCallback enables it again.
        owner.claimButton.setDisabled(true);
        HttpClient.claimAdPoint(owner.houseData.id,
                new ClaimAdPointCallback(this, GameContext.taskExecutor));
    }
}
