/*
 * Demo screen that shows a caption label and loads DynamicData for the "en" locale through the
 * asset loader's resolver. It then prints the name of the "unit_swordman" attack/defend entry to
 * standard output. It loads no extra resources, and the back button quits the app.
 */
package com.talvovex.slark.demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ui.FontManager;
import com.talvovex.slark.ui.UiTheme;

public class DynamicIndexScreen extends StageScreen {

	private Label label;

	@Override
	public void create() {
		super.create();
		label = new Label("test dynamic index", new Label.LabelStyle(
				FontManager.getFontTiny(), UiTheme.lightColor));
		stage.addActor(label);

		// Just test
		DynamicData dynamicData = new DynamicData(GameContext.assetLoader.getResolver(), "en");
		// Throws a NullPointerException if no entry exists for that id.
		System.out.println(dynamicData.attackDefendsById.get("unit_swordman").name);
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
