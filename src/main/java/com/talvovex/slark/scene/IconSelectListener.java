/*
 * Click listener on one icon in the guild icon picker. It swaps the displayed icon in the screen's
 * iconContainer, records the index in selectedIcon for the later save, and hides the picker.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData;

class IconSelectListener extends ClickListener{
	final GuildEditScreen screen;
	private final DynamicData.Guild iconSet;
	private final int iconIndex;
	private final Table iconPanel;

	IconSelectListener(GuildEditScreen screen,DynamicData.Guild iconSet,int iconIndex,Table iconPanel){
		this.screen = screen;
		this.iconSet = iconSet;
		this.iconIndex = iconIndex;
		this.iconPanel = iconPanel;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// A new Image is built from the screen's assets bag, which getFraction filled with every
		// guild icon, so any index in the picker resolves.
		screen.iconContainer.setActor(new Image(screen.assets.getResourceAs(iconSet.icons[iconIndex], TextureRegion.class)));
		screen.selectedIcon = iconIndex;
		iconPanel.setVisible(false);
	}
}
