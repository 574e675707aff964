/*
 * Minimal demo screen that shows one label built by the shared UI theme's regular label factory.
 * It loads no extra resources, and the back button quits the app.
 */
package com.talvovex.slark.demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.StageScreen;

public class LabelScreen extends StageScreen {

	private Label label;

	@Override
	public void create() {
		super.create();
		label = GameContext.uiTheme.createRegularLabel("test");
		stage.addActor(label);
	}

	@Override
	public ResourceBag createResources() {
		ResourceGroup resourceGroup = new ResourceGroup();
		return GameContext.assetResolver.loadGroupInNewBag(resourceGroup);
	}

	@Override
	public boolean onBackPressed() {
		Gdx.app.exit();
		return true;
	}

}
