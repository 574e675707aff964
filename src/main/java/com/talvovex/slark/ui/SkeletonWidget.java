/*
 * Scene2d widget that draws a Spine skeleton, scaled to fit its bounds, centred horizontally and
 * anchored at the bottom. act advances the animation state. draw switches to the shared polygon
 * batch when the stage batch differs, and tints through a shared shader when the color is not
 * plain white. A click listener steps through a fixed list of animation names, skipping those the
 * skeleton lacks.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.combat.EntityRenderSystem.TintShader;
import com.talvovex.slark.ingame.GameConstants;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonMeshRenderer;

public class SkeletonWidget extends Widget {

	// Widget size at which the skeleton is drawn at scale 1.
	public static final float DEFAULT_UNIT_SIZE = 175;

	private static final boolean DEBUG_ENABLED = false;

	/**
	 * Order stepped through by playNextAnimation.
	 */
	private static final String[] ANIMATION_NAMES = { "walk", "idle", "attack", "skill2", "skill3", "skill4" };

	/** When true, the skeleton is clipped to the widget bounds. */
	private boolean clipEnabled;
	private boolean flipX;
	private Skeleton skeleton;
	private AnimationState animationState;
	private SkeletonData skeletonData;
	private final Matrix4 skeletonTransform = new Matrix4();
	private final Matrix4 batchTransform = new Matrix4();
	private float offsetX, offsetY;
	private int animationIndex;
	private final Color tempColor = new Color();
	private final SkeletonMeshRenderer meshRenderer;
	private float unitSize;
	/**
	 * Static, so every widget shares one shader and sets its color before each draw.
	 */
	private static final TintShader tintShader = new TintShader();

	public SkeletonWidget() {
		this((Skeleton) null);
	}

	/**
	 * A null skeleton goes through setSkeleton to clearSkeleton, leaving nothing to draw.
	 */
	public SkeletonWidget(Skeleton skeleton) {
		meshRenderer = GameContext.skeletonRenderer;
		setUnitSize(DEFAULT_UNIT_SIZE);
		setOffset(0, 0);
		setClip(false);
		setFlipX(false);
		setSkeleton(skeleton);
		setup();
	}

	public SkeletonWidget(SkeletonData skeletonData) {
		this(new Skeleton(skeletonData));
	}

	private void setup() {
		addListener(new ReplayListener(this));
	}

	/**
	 * A new Skeleton is built only when the data differs; null clears the widget.
	 */
	public void setSkeletonData(SkeletonData data) {
		if (skeletonData != data) {
			setSkeleton(data != null ? new Skeleton(data) : null);
		}
	}

	public void setUnitSize(float unitSize) {
		this.unitSize = unitSize;
	}

	/**
	 * For example, a factor of 2 gives a unit size of 87.5, so a widget 175 high draws the
	 * skeleton at scale 2.
	 */
	public void setScaleFactor(float scaleFactor) {
		float baseUnitSize = DEFAULT_UNIT_SIZE;
		this.unitSize = baseUnitSize / scaleFactor;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (skeleton != null)
			animationState.update(delta);
	}

	public void playAnimation(String name) {
		setAnimation(name, true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		validate();
		if (skeleton == null)
			return;
		boolean clipped = false;
		if (clipEnabled) {
			// Returns without drawing when clipBegin reports that no area is visible.
			clipped = clipBegin();
			if (!clipped)
				return;
		}
		batchTransform.set(batch.getTransformMatrix());

		skeletonTransform.set(batchTransform);
		// The skeleton origin sits at the horizontal centre and bottom edge, shifted by the
		// offset.
		skeletonTransform.translate(getX() + getWidth() / 2 + offsetX,
				getY() + offsetY, 0);
		float sx = getWidth() / unitSize;
		float sy = getHeight() / unitSize;
		// The smaller ratio keeps the skeleton inside the bounds; for example, 350x175 with unit
		// 175 gives 2 and 1, so scale 1. A negative x scale mirrors it.
		float scale = sy < sx ? sy : sx;
		skeletonTransform.scl(flipX ? -scale : scale, scale, 1);

		PolygonSpriteBatch spriteBatch = GameContext.polygonBatch;
		// The stage batch is ended and the polygon batch is given the same projection; the steps
		// after drawing reverse this.
		if (batch != spriteBatch) {
			batch.end();
			spriteBatch.setProjectionMatrix(batch.getProjectionMatrix());
			spriteBatch.begin();
		}
		tempColor.set(getColor());
		tempColor.a *= parentAlpha;
		// The shader is used only when color times parentAlpha is not white; for example, a parent
		// alpha of 0.5 turns it on.
		boolean usingShader = !tempColor.equals(Color.WHITE);
		if (usingShader) {
			spriteBatch.setShader(tintShader);
			tintShader.setColor(tempColor);
		}
		spriteBatch.setTransformMatrix(skeletonTransform);
		// Position is carried by the transform, so the skeleton itself stays at 0,0.
		skeleton.setX(0);
		skeleton.setY(0);
		animationState.apply(skeleton);
		skeleton.updateWorldTransform();
		meshRenderer.draw(spriteBatch, skeleton);
		spriteBatch.setTransformMatrix(batchTransform);
		if (usingShader)
			spriteBatch.setShader(null);
		// Blending is reset to standard alpha after drawing.
		spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA,
				GL20.GL_ONE_MINUS_SRC_ALPHA);
		if (batch != spriteBatch) {
			spriteBatch.end();
			batch.begin();
		}
		if (clipped)
			clipEnd();
	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	/** Plays the next animation from the list that exists in the skeleton. */
	public void playNextAnimation() {
		if (skeleton == null)
			return;
		// Attempts are bounded by the skeleton's animation count, while the index wraps over the
		// six names. The index is left past the found name, so the next call continues from there.
		int tryCount = skeletonData.getAnimations().size;
		while (tryCount-- > 0) {
			animationIndex %= ANIMATION_NAMES.length;
			Animation animation = skeletonData
					.findAnimation(ANIMATION_NAMES[animationIndex]);
			animationIndex++;
			if (animation != null) {
				animationState.setAnimation(0, animation, true);
				// Resets to the setup pose when GameConstants.elapsedTime is 0.
				if (GameConstants.elapsedTime == 0)
					skeleton.setToSetupPose();
				break;
			}
		}
	}

	public boolean isClipEnabled() {
		return clipEnabled;
	}

	public void clearSkeleton() {
		skeleton = null;
		skeletonData = null;
		animationState = null;
		animationIndex = 0;
	}

	public void setAnimation(String animationName, boolean loop) {
		// Requires a skeleton to be set, since animationState is null otherwise.
		animationState.setAnimation(0, animationName, loop);
	}

	public void setClip(boolean clipEnabled) {
		this.clipEnabled = clipEnabled;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	/**
	 * Passing the current instance does nothing. A new skeleton gets a fresh AnimationState whose
	 * default mix is GameConstants.elapsedTime, and it starts at the first listed name it has,
	 * such as "walk", or else "idle".
	 */
	public void setSkeleton(Skeleton skeleton) {
		if (this.skeleton == skeleton)
			return;
		this.skeleton = skeleton;
		if (skeleton != null) {

			skeletonData = skeleton.getData();

			AnimationStateData animationStateData = new AnimationStateData(
					skeletonData);
			animationStateData.setDefaultMix(GameConstants.elapsedTime);
			animationState = new AnimationState(animationStateData);
			animationIndex = 0;
			playNextAnimation();
		} else {
			clearSkeleton();
		}
	}

	public void setTimeScale(float timeScale) {
		// Ignored while no skeleton is set.
		if (skeleton != null)
			animationState.setTimeScale(timeScale);
	}

	public void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

}
