/*
 * Swaps the animation shown by a region animation actor when it is pressed and released. It then
 * defers to ClickListener for click tracking. Each swap resets the actor's state time, so the new
 * animation starts from its first frame.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AnimatedClickListener extends ClickListener {
	final AdRegionChooseScene.RegionAnimationActor owner;
	private final Animation downAnimation;
	private final Animation upAnimation;

	AnimatedClickListener(AdRegionChooseScene.RegionAnimationActor aNimation, Animation downAnimation, Animation upAnimation) {
		super();
		this.owner = aNimation;
		this.downAnimation = downAnimation;
		this.upAnimation = upAnimation;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// With no down animation, a press leaves the current animation playing.
		if (downAnimation != null) {
			owner.setAnimation(downAnimation);
			owner.resetStateTime();
		}

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

		// The swap is skipped when the up animation is already set, so a release does not restart
		// it.
		if (owner.getAnimation() != upAnimation) {
			owner.setAnimation(upAnimation);
			owner.resetStateTime();
		}

		super.touchUp(event, x, y, pointer, button);
	}
}
