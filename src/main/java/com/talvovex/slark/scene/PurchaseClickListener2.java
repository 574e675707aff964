/*
 * Starts its panel's discount purchase, passing the offer's id, whenever the button changes.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PurchaseClickListener2 extends ChangeListener {

	final HeroDetailPanel panel;

	PurchaseClickListener2(HeroDetailPanel heroDetailPanel) {
		this.panel = heroDetailPanel;
	}

	@Override
	public void changed(final ChangeEvent event, Actor actor) {
		// Every event calls purchase again.
		panel.purchase(panel.heroData.lid);
	}

}
