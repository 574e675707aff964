/*
 * Demo screen that draws one particle effect after flipping it with ParticleFlipper. It loads the
 * effect from internal files, sets the flip three times so the last call leaves it flipped, and
 * advances it each update. It draws the effect with the shared batch through its own
 * ExtendViewport, separate from the stage.
 */
package com.talvovex.slark.demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.utils.ParticleFlipper;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.ui.FontManager;
import com.talvovex.slark.ui.UiTheme;

public class FlipParticleScreen extends StageScreen {

	private ParticleEffect effect;

	private float offsetX = 0;
	private Label label;

	private Viewport viewport;

	@Override
	public void create() {
		super.create();
		label = new Label("flip particle effect", new Label.LabelStyle(FontManager.getFontTiny(), UiTheme.lightColor));
		stage.addActor(label);

		viewport = new ExtendViewport(GameConfig.VIEW_WIDTH, GameConfig.VIEW_HEIGHT);
		// The viewport has to be sized to the current window before its camera matrix is used in
		// render.
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		effect = new ParticleEffect();
		// The second argument is the folder that holds the effect's image files.
		effect.load(Gdx.files.internal("test/iceball_effect"), Gdx.files.internal("test"));
		ParticleFlipper.setFlipped(effect, true);
		ParticleFlipper.setFlipped(effect, false);
		ParticleFlipper.setFlipped(effect, true);
	}

	@Override
	public void render() {
		super.render();

		// Switches the batch to this viewport's camera, so the effect is drawn in view units and
		// not stage units.
		batch.setProjectionMatrix(viewport.getCamera().combined);

		batch.setColor(Color.WHITE);
		batch.begin();
		effect.draw(batch);
		batch.end();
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

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		// The effect must be updated each frame for its emitters to spawn and age particles.
		effect.update(deltaTime);

		offsetX -= 0f * deltaTime;
		effect.setPosition(offsetX, 0);
	}

}
