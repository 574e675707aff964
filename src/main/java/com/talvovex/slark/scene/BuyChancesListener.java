/*
 * When the bound actor fires a change, this tries to pay the price held in an encrypted integer.
 * Only if that payment succeeds does the ad house scene's user data gain one attack chance, the
 * scene refresh and the purchase get logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.ResourceConsumer;

class BuyChancesListener extends ChangeListener {
    private final SimpleEncryptedInteger mPriceProvider;
    final AdHouseScene2 scene;

    BuyChancesListener(AdHouseScene2 adhousescene2, SimpleEncryptedInteger simpleencryptedinteger) {
        super();
        scene = adhousescene2;
        mPriceProvider = simpleencryptedinteger;
    }

    @Override
    public void changed(ChangeEvent changeevent, Actor actor) {
        // The price goes in as the second argument, with 0 as the first. A false result leaves the
        // user data, the scene and the analytics untouched.
        if (ResourceConsumer.tryConsumeGoldGems(0, mPriceProvider.get())) {
            // The bought counter and the usable chance counter each rise by one before refresh, so
            // the redrawn scene already shows both new values.
            scene.adUserData.boughtAttackChances.add(1);
            scene.adUserData.attackChances.add(1);
            scene.refresh();
            AnalyticsEvents.logAdOneMoreAttack(scene.houseDef.id, mPriceProvider.get());
        }
    }
}
