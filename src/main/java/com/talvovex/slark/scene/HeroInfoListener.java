package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Hero;
import com.talvovex.slark.ui.DetailPanel;

class HeroInfoListener extends ChangeListener {

	final HeroDetailPanel panel;
	private final Hero hero;

	HeroInfoListener(HeroDetailPanel heroDetailPanel,
			Hero hero) {
		this.panel = heroDetailPanel;
		this.hero = hero;
	}

	@Override
	public void changed(final ChangeEvent event, Actor actor) {
		GameContext.popupManager.show(
				ItemDetailsDialog.forKind(DetailPanel.Kind.Hero).setItem(hero, null, null,
						false, false, 0));
	}
}
