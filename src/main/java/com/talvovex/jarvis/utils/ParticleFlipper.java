/*
 * Mirrors a ParticleEffect horizontally and remembers the state by renaming its first emitter to
 * FLIP_TAG. setFlipped acts only when the requested state differs from isFlipped, so calling it
 * twice with the same value does not mirror twice. Flipping back applies the same mirroring again,
 * which undoes the first one. An effect with no emitters never gets the tag, so it always reads as
 * unflipped.
 */
package com.talvovex.jarvis.utils;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

public class ParticleFlipper {

	private ParticleFlipper() {
	}

	final private static String FLIP_TAG = "[flipx]";

	public static void setFlipped(ParticleEffect effect, boolean flipped) {
		if (isFlipped(effect) != flipped) {
			// Flip the effect horizontally
			effect.setFlip(flipped, false);
			// Mirror the emitter values
			final Array<ParticleEmitter> emitters = effect.getEmitters();
			if (emitters != null) {
				for (int i = 0, n = emitters.size; i < n; i++) {
					final ParticleEmitter emitter = emitters.get(i);
					// Flip angle
					final ParticleEmitter.ScaledNumericValue angle = emitter.getAngle();
					// Angles are mirrored around the vertical axis as 180 minus the value: 30
					// degrees becomes 150, 90 stays 90, and applying it again gives back 30.
					angle.setHighMin(180 - angle.getHighMin());
					angle.setHighMax(180 - angle.getHighMax());
					angle.setLowMin(180 - angle.getLowMin());
					angle.setLowMax(180 - angle.getLowMax());
					// Flip wind
					final ParticleEmitter.ScaledNumericValue wind = emitter.getWind();
					// Wind, rotation and x offset are negated, since their horizontal direction
					// reverses in a mirror image.
					wind.setHigh(-wind.getHighMin(), -wind.getHighMax());
					wind.setLow(-wind.getLowMin(), -wind.getLowMax());
					// Flip rotation
					final ParticleEmitter.ScaledNumericValue rotation = emitter.getRotation();
					rotation.setHigh(-rotation.getHighMin(),
							-rotation.getHighMax());
					rotation.setLow(-rotation.getLowMin(),
							-rotation.getLowMax());
					// Flip x offset value
					final ParticleEmitter.RangedNumericValue xOffset = emitter
							.getXOffsetValue();
					xOffset.setLow(-xOffset.getLowMin(), -xOffset.getLowMax());
				}
				// Tag the first emitter to remember whether the effect is
				// flipped
				if (emitters.size > 0) {
					final ParticleEmitter emitter = emitters.get(0);
					// isFlipped is read before the rename, so it still reports the state before
					// this call: an unflipped effect gets the tag and a flipped one has the name
					// cleared. Either way the emitter's former name is overwritten.
					if (!isFlipped(effect)) {
						emitter.setName(FLIP_TAG);
					} else {
						emitter.setName("");
					}
				}
			}
		}
	}

	public static boolean isFlipped(ParticleEffect effect) {
		final Array<ParticleEmitter> emitters = effect.getEmitters();
		if (emitters != null && emitters.size > 0) {
			return emitters.get(0).getName().equals(FLIP_TAG);
		} else {
			return false;
		}
	}
}
