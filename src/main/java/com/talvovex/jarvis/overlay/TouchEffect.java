/*
 * Shows feedback where the first pointer is released. update polls pointer 0 each frame and acts
 * only on the change from touched to not touched. It converts the release point to stage
 * coordinates and either places a fading image there or moves a persistent particle actor there
 * and resumes it. The image wins if both are set; the no-argument constructor sets neither, so it
 * shows nothing. The particle actor is put on the stage in onAdded and stays invisible until the
 * first release.
 */
package com.talvovex.jarvis.overlay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;

/**
 * @see com.badlogic.gdx.graphics.g2d.ParticleEffect
 */
public class TouchEffect extends OverlayStage.Overlay {

	/**
	 * Seconds the image stays fully opaque before its fade starts.
	 */
	public static final float FADE_DELAY = 0.1f;

	private final Vector2 touchPoint = new Vector2();

	protected TextureRegion region;
	protected Image image;

	protected ParticleEffectActor particles;

	protected float fadeDuration = 0.5f;

	/**
	 * The previous frame's touch state, used to detect the release edge.
	 */
	private boolean wasTouched = false;

	public TouchEffect() {

	}

	public TouchEffect(ParticleEffect effect) {
		this();
		particles = new ParticleEffectActor(effect);
		// The actor is kept on the stage between releases, and each release moves it and resumes
		// the same effect.
		particles.setKeepEffect(true);
		particles.setVisible(false);
	}

	public TouchEffect(TextureRegion region, float size, float fadeTime) {
		this();
		this.region = region;

		image = new Image(this.region);
		image.setTouchable(Touchable.disabled);

		image.setSize(size, size);
		fadeDuration = fadeTime;

	}

	@Override
	protected void onAdded() {
		if (particles != null) {
			stage.addActor(particles);
		}
	}

	@Override
	public void update(float delta) {

		final boolean touched = Gdx.input.isTouched(0);

		if (wasTouched && !touched) {
			touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0));
			// Input coordinates have y pointing down; the conversion yields stage coordinates,
			// where y points up, so the image centers on the finger.
			stage.screenToStageCoordinates(touchPoint);

			if (image != null) {
				// Removing the image, clearing its actions and resetting its alpha restarts the
				// fade when a new release comes before the previous fade ended. It stays visible
				// for 0.1 s plus fadeDuration, 0.6 s with a fade time of 0.5 s.
				image.remove();

				image.clearActions();
				image.setColor(1f, 1f, 1f, 1f);
				image.setPosition(
						touchPoint.x - image.getWidth() / 2,
						touchPoint.y - image.getHeight() / 2);
				image.addAction(ActionFactory.sequence(
						ActionFactory.delay(FADE_DELAY),
						ActionFactory
								.alpha(0, fadeDuration, Interpolation.pow2In),
						ActionFactory.removeActor()));
				stage.addActor(image);

			} else if (particles != null) {
				particles.setVisible(true);
				// Brought to the front so actors added since onAdded do not cover it.
				particles.toFront();
				particles.setPosition(touchPoint.x - particles.getWidth() / 2,
						touchPoint.y - particles.getHeight() / 2);
				particles.resumeEffect();
			}

		}

		wasTouched = touched;
	}

}
