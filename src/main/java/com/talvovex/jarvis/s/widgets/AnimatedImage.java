/*
 * Keeps an Image's drawable pointed at the current key frame of an animation, advanced by the time
 * passed to act. One reusable TextureRegionDrawable is set as the image's drawable, and only its
 * region changes from frame to frame.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Displays an {@link Animation}. If no animation is specified
 * it won't draw anything.
 *
 */
public class AnimatedImage extends Image {
    protected Animation<TextureRegion> animation;
    protected float stateTime = 0;
    private TextureRegionDrawable drawable = new TextureRegionDrawable();

    public AnimatedImage() {
        this(null);
    }

    public AnimatedImage(Animation animation) {
        setAnimation(animation);
    }

    public void setAnimation(Animation animation) {
        // The layout is invalidated only when a different animation is set; the drawable is
        // refreshed either way.
        if (animation != this.animation) {
            this.animation = animation;
            invalidateHierarchy();
        }
        if (this.animation != null) {
            setDrawable(drawable);
            // Frame 0 gives the image a region, and so a preferred size, before the first act.
            drawable.setRegion(this.animation.getKeyFrame(0));
        } else {
            setDrawable(null);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Time keeps counting while no animation is set, and setAnimation doesn't reset it. A
        // later animation therefore starts at the running time unless resetStateTime is called.
        stateTime += delta;
        if (animation != null) {
            TextureRegion f = animation.getKeyFrame(stateTime);
            drawable.setRegion(f);
        }
    }

    public Animation getAnimation() {
        return animation;
    }

    public void resetStateTime() {
        stateTime = 0;
    }

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if ( animation!=null ) {
			super.draw(batch, parentAlpha);
		}
	}
}
