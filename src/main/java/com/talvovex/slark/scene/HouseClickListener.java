/*
 * Reacts to a button change on the owning AdHouseScene2 by logging the opponent choice and opening
 * the hire scene built from the owner's houseDef. The pushed scene reports back through a
 * HouseAttackCallback that carries this listener and the chosen house.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.HousesToAttackHttp.HouseToAttackHttp;

class HouseClickListener extends ChangeListener {
	final AdHouseScene2 owner;
	private final HouseToAttackHttp house;

	HouseClickListener(AdHouseScene2 owner, HouseToAttackHttp house) {
		this.owner = owner;
		this.house = house;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		AnalyticsEvents.logAdChooseOpponent(owner.houseDef.id);
		GameContext.sceneManager.pushScene(AdHireScene.fromUserData(owner.houseDef), new HouseAttackCallback(this, house));
	}
}
