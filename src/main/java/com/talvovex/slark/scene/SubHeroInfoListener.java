/*
 * Pushes a hero detail dialog for the second hero of a discount offer when its card changes.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.ui.DetailPanel;

class SubHeroInfoListener extends ChangeListener {

	final HeroDetailPanel panel;
	private final CampaignEntry subHero;

	SubHeroInfoListener(HeroDetailPanel heroDetailPanel,
			CampaignEntry subHero) {
		this.panel = heroDetailPanel;
		this.subHero = subHero;
	}

	@Override
	public void changed(final ChangeEvent event, Actor actor) {
		// Makes the same call as HeroInfoListener but with the second hero, passing null, false
		// and 0 for the other arguments. The panel field is not read here.
		GameContext.sceneManager.push(
				ItemDetailsDialog.newInstance(DetailPanel.Kind.Hero).setHero(subHero,
						null, null, false, false, 0));
	}
}
