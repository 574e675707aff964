/*
 * Transition scene shown during loading: a spinner image and a percentage label centred on its own
 * stage. createResources loads only the loading image, which create reads back to build the
 * spinner. Entering, getInitDelay starts a 0.2 s fade-in of the stage root, and isReady turns true
 * once update has added up 0.2 s. Leaving, getExitDelay hides the scene, starts a 0.2 s fade-out
 * and returns that length so the switch waits for it. update refreshes the percentage text and
 * acts the stage; render only draws.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.assetResolver;
import static com.talvovex.slark.common.GameContext.gameAssets;
import static com.talvovex.slark.common.GameContext.uiTheme;
import static com.talvovex.slark.common.GameContext.gameStage;
import static com.talvovex.slark.common.GameContext.translations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.UiHelper;

public class LoadingScene extends Transition {

	// ---------------------------------------------------------------
	// ATTRIBUTES
	// ---------------------------------------------------------------

	protected Stage stage;
	protected Label progressLabel;
	/**
	 * Seconds added up by update; isReady compares it against the fade length.
	 */
	protected float time = 0;

	// ---------------------------------------------------------------
	// CONSTANTS
	// ---------------------------------------------------------------

	private static final float fadeDuration   = 0.2f;
	private static final float rotateDuration = 0.8f;

	// ---------------------------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------------------------

	public LoadingScene() {
	}

	// ---------------------------------------------------------------
	// METHODS FROM Transition
	// ---------------------------------------------------------------

	@Override
	public float getExitDelay() {
		// Starts fading the root to transparent and returns the same 0.2 s, so the caller waits
		// for the fade to finish.
		super.onHide();
		stage.getRoot().addAction(ActionFactory.alpha(0f, fadeDuration, Interpolation.pow3In));
		return fadeDuration;
	}

	@Override
	public boolean isReady() {
		// Becomes true after about 0.2 s of updates, e.g. twelve frames of 1/60 s.
		return time >= fadeDuration;
	}

	@Override
	public float getInitDelay() {
		stage.getRoot().addAction(ActionFactory.alpha(1f, fadeDuration, Interpolation.pow3In));
		// The fade-in runs 0.2 s but only half of it, 0.1 s, is returned as the delay.
		return fadeDuration / 2;
	}

	// ---------------------------------------------------------------
	// METHODS FROM Screen
	// ---------------------------------------------------------------

	@Override
	public void create() {
		// ---------------------------------------
		// Initialize scene
		// ---------------------------------------

		stage = new Stage(UiHelper.createExtendViewport(), batch);
		// The stage is registered for input; together with onBackPressed returning true, this
		// scene takes the back key.
		addInput(stage);

		// ---------------------------------------
		// Initialize actor
		// ---------------------------------------

		TextureRegion spinnerRegion = resources.getResourceAs(
				gameAssets.commonLoading, TextureRegion.class);
		Image spinner = new Image(spinnerRegion);
		// Origin at the image centre so the spinner turns in place instead of around its corner.
		spinner.setOrigin(
				spinner.getWidth() / 2, spinner.getHeight() / 2);
		// One full turn every 0.8 s, repeated forever.
		spinner.addAction(ActionFactory.forever(ActionFactory.rotateBy(-360, rotateDuration)));

		// Starts with no text; update fills it every frame.
		progressLabel = uiTheme.createDefaultSmallLabel(null);

		// ---------------------------------------
		// Layout actor
		// ---------------------------------------

		Table table = uiTheme.createTable();
		// The table fills the stage so the spinner and label sit in its centre.
		table.setFillParent(true);
		table.add(spinner);
		table.row().spaceTop(5);
		table.add(progressLabel);

		// ---------------------------------------
		// Build actor
		// ---------------------------------------

		stage.addActor(table);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void render() {
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		UiHelper.resizeStage(stage, width, height);
	}

	// ---------------------------------------------------------------
	// HELPER METHODS
	// ---------------------------------------------------------------

	@Override
	public ResourceBag createResources() {
		// Only the loading image, loaded into a new bag, which create reads through resources.
		ResourceGroup bag = new ResourceGroup();
		bag.add(gameAssets.commonLoading);
		return assetResolver.loadGroupInNewBag(bag);
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}

	@Override
	public void update(float delta) {
		// Progress fraction as a rounded percent, e.g. 0.456 gives 46.
		progressLabel.setText(translations.loading_btmp(MathUtils.round(getProgress() * 100)));
		stage.act(delta);
		time += delta;
	}

	@Override
	public void onShow() {
		gameStage.currencyPanel.hide();
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("LOADING_SCENE");
	}

}
