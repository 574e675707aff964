/*
 * Standalone Spine demo scene that loads a skeleton and atlas from internal files and plays a
 * queued animation sequence. create builds the camera, batch, renderers, skeleton and animation
 * state. update advances the state by the frame time. render applies the state to the skeleton,
 * recomputes bone transforms, draws the skeleton and then a debug overlay. dispose releases the
 * atlas, the batch and the debug shape renderer.
 */
package com.talvovex.slark.demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.common.GameContext;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public class SpineScreen extends Scene {
	OrthographicCamera camera;
	SpriteBatch batch;
	SkeletonRendererDebug debugRenderer;

	TextureAtlas atlas;
	SkeletonRenderer<Batch> renderer;
	Skeleton skeleton;
	AnimationState state;

	@Override
	public void create() {
		// The camera is sized to the window in pixels and its position is never moved, so the
		// world origin sits at the screen center.
		camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch = new SpriteBatch();

		renderer = new SkeletonRenderer<Batch>();
		// The atlas textures are expected to use premultiplied alpha.
		renderer.setPremultipliedAlpha(true);
		debugRenderer = new SkeletonRendererDebug();
		// Bounding boxes and region outlines are turned off, so the debug overlay shows the
		// remaining skeleton debug drawing.
		debugRenderer.setBoundingBoxes(false);
		debugRenderer.setRegionAttachments(false);

		atlas = new TextureAtlas(Gdx.files.internal("dynamic-data/heroes/h004_anubis/spineboy.atlas"));

		SkeletonJson json = new SkeletonJson(atlas);
		// Scales the whole skeleton to 30 percent while it is loaded from JSON.
		json.setScale(0.3f);
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("dynamic-data/heroes/h004_anubis/spineboy.json"));
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(250, 20);

		AnimationStateData animationData = new AnimationStateData(skeletonData); // Defines mixing (crossfading) between animations.
		// Mix durations of 0.2 seconds apply to the walk-to-jump and jump-to-run transitions.
		animationData.setMix("walk", "jump", 0.2f);
		animationData.setMix("jump", "run", 0.2f);

		state = new AnimationState(animationData); // Holds the animation state of the skeleton.
		// Track 0 plays walk looping, then queues jump once with a delay of 2, then queues run
		// looping after it.
		state.setAnimation(0, "walk", true);
		state.addAnimation(0, "jump", false, 2);
		state.addAnimation(0, "run", true, 0);
	}

	@Override
	public void dispose() {
		atlas.dispose();
		batch.dispose();
		debugRenderer.getShapeRenderer().dispose();
	}

	@Override
	public void render() {
		// The state must be applied, and world transforms updated, before drawing, or the skeleton
		// draws in its previous pose.
		state.apply(skeleton);
		skeleton.updateWorldTransform();

		camera.update();
		batch.getProjectionMatrix().set(camera.combined);
		// The debug overlay uses its own shape renderer, so it needs the camera matrix too.
		debugRenderer.getShapeRenderer().getProjectionMatrix().set(camera.combined);

		batch.begin();
		renderer.draw(batch, skeleton);
		batch.end();

		// Drawn after batch.end so the overlay appears on top of the skeleton.
		debugRenderer.draw(skeleton);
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
		state.update(deltaTime);
	}

}
