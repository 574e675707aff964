/*
 * Stress test for Artemis entities drawn as sprites. Every SPAWN_INTERVAL it creates SIZE entities
 * at random screen positions, each with a one-frame texture animation and a random expiry. A
 * private World runs movement, rendering and fade-out systems together with the combat
 * PoolManager. The update order is spawn, process the world, then recycle, so components of
 * entities deleted during processing go back to their pools in the same frame. An FPS label shows
 * the result.
 */
package com.talvovex.slark.demo;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.combat.EntityRenderSystem;
import com.talvovex.slark.combat.FadeOutSystem;
import com.talvovex.slark.combat.MovementSystem;
import com.talvovex.slark.combat.PoolManager;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.ExpireFactory;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.ui.FontManager;
import com.talvovex.slark.ui.UiTheme;

import java.util.Random;

public class ParticleStressScreen extends StageScreen {

	private Texture texture;

	private World world;
	private PoolManager poolManager;

	private EntityRenderSystem renderSystem;
	private OrthographicCamera camera;

	private float spawnTimer = 0;
	private Label fpsLabel;

	/**
	 * Number of entities created per spawn batch.
	 */
	private static final int SIZE = 1000;
	/**
	 * Seconds between spawn batches, and also the base expiry time.
	 */
	private static final float SPAWN_INTERVAL = 0.10f;

	private void spawnParticles() {

		// Seeded from the clock on each batch, so positions differ between batches.
		Random rand = new Random(System.currentTimeMillis());

		for (int i = 0; i < SIZE; i++) {
			Entity entity = world.createEntity();
			entity.addComponent(SpriteState.obtainFlat(rand.nextFloat() * GameConfig.SCREEN_WIDTH, rand.nextFloat() * GameConfig.SCREEN_HEIGHT));
			// A single-frame animation made from the shared texture, so every entity draws the
			// same image.
			Animation2 anim = Animation2.obtain(new TextureRegion[]{new TextureRegion(texture)});
			anim.stopFrame = 0;
			// Expiry is randomized in [0.1, 0.2) seconds. Example: nextFloat 0.5 gives 0.15.
			entity.addComponent(ExpireFactory.obtain(rand.nextFloat() * SPAWN_INTERVAL + SPAWN_INTERVAL));
			entity.addComponent(anim);
			entity.addToWorld();
		}
	}

	@Override
	public void create() {
		super.create();

		texture = new Texture(Gdx.files.internal("dynamic-data/skills/splash0.png"));

		fpsLabel = new Label(null, new Label.LabelStyle(FontManager.getFontTiny(), UiTheme.lightColor));
		fpsLabel.setPosition(0, 10);
		stage.addActor(fpsLabel);

		camera = new OrthographicCamera(GameConfig.SCREEN_WIDTH, GameConfig.SCREEN_HEIGHT);
		camera.position.x = GameConfig.SCREEN_WIDTH / 2f;
		camera.position.y = GameConfig.SCREEN_HEIGHT / 2f;
		camera.update();

		world = new World();
		world.setSystem(new MovementSystem());

		// Draws through the screen's shared batch with this camera. render calls it directly,
		// after the stage.
		renderSystem = new EntityRenderSystem(null, camera, batch);
		world.setSystem(renderSystem);
		world.setSystem(new FadeOutSystem());

		// Registering the PoolManager lets it collect components from deleted entities. update
		// then frees them through recycle.
		world.setManager(poolManager = new PoolManager());
		world.initialize();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The texture is created here and not through the resource bag, so it has to be disposed
		// by hand.
		texture.dispose();
	}

	@Override
	public void render() {
		super.render();
		renderSystem.render();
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
		spawnTimer -= deltaTime;
		if (spawnTimer <= 0) {
			// Adding the interval rather than resetting to it keeps the spawn cadence steady.
			// spawnTimer starts at 0, so the first batch spawns on the first update.
			spawnTimer += SPAWN_INTERVAL;
			spawnParticles();
			// Calls the common package's PoolManager, not the combat manager held in poolManager.
			com.talvovex.slark.common.PoolManager.logPoolStats();
		}

		world.setDelta(deltaTime);
		world.process();
		// Must follow world.process, so components from entities deleted this frame return to
		// their pools.
		poolManager.recycle();

		fpsLabel.setText(StringFormat.concat("FPS: ", Gdx.graphics.getFramesPerSecond()));
	}

}
