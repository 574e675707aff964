/*
 * Shows a hero's Spine skeleton in one Stack, optionally with an always-playing particle effect
 * and a second HeroModelActor overlaid in front of it or behind it. setPrototype rebuilds the
 * content from a prototype: it first drops any effect and overlay, then scales the skeleton with
 * either the ui values or the custom_ui values, depending on useCustomUi. Because the constructors
 * already call setPrototype, useCustomUi only affects prototypes set after it.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.prototypes.EffectMapPrototype;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.prototypes.SpineAnimationPrototype;

public class HeroModelActor extends Stack {

	private SkeletonWidget skeleton;
	private ParticleEffectActor effectActor;
	private HeroModelActor overlay;
	private boolean customUi = false;

	public HeroModelActor() {
		this(null);
	}

	public HeroModelActor(ReflectiveEntityPrototype entityPrototype) {
		setup();
		setPrototype(entityPrototype);
	}

	private void removeEffect() {
		if (this.effectActor != null) {
			this.removeActor(this.effectActor);
		}
	}

	private void setup() {
		this.skeleton = new SkeletonWidget();
		this.add(skeleton);
	}

	/**
	 * Replaces any previous overlay with a new actor for the given hero that takes no touches; a
	 * negative deltaZWithOwner puts it behind the skeleton, otherwise it goes in front.
	 */
	public void setAcademyModel(AcademyEntry academyEntry,
			ReflectiveEntityPrototype heroPrototype) {
		this.removeOverlay();
		this.overlay = new HeroModelActor(heroPrototype);
		this.overlay.setTouchable(Touchable.disabled);
		this.add(overlay);
		if (academyEntry.getDetails().deltaZWithOwner < 0) {
			this.overlay.toBack();
		} else {
			this.overlay.toFront();
		}
	}

	public void setPrototype(ReflectiveEntityPrototype entityPrototype) {
		this.removeEffect();
		this.removeOverlay();
		// Clearing first leaves the skeleton empty when the prototype or its animation is null.
		this.skeleton.setSkeletonData(null);
		if (entityPrototype != null) {
			SpineAnimationPrototype anim = entityPrototype.spine_animation;
			if (anim != null) {
				this.skeleton.setSkeletonData(anim.getSkeletonData());

				// Set scale
				if (!customUi) {
					// Set 'ui_scale'
					this.skeleton.setScaleFactor(anim.ui_scale * anim.scale);
					// Offsets use the same product as the scale factor; e.g. ui_scale 0.5, scale 2
					// and ui_delta_x 10 give factor 1 and an x offset of 10.
					this.skeleton.setOffset(anim.ui_delta_x * anim.ui_scale
							* anim.scale, anim.ui_delta_y * anim.ui_scale
							* anim.scale);
				} else {
					// Set 'custom_ui_scale'
					this.skeleton
							.setScaleFactor(anim.custom_ui_scale * anim.scale);
					this.skeleton.setOffset(anim.custom_ui_delta_x
							* anim.custom_ui_scale * anim.scale,
							anim.custom_ui_delta_y * anim.custom_ui_scale
									* anim.scale);
				}
			}
			EffectMapPrototype effectPrototype = entityPrototype.effect;
			if (effectPrototype != null) {
				if (effectPrototype.play_always != null) {
					this.effectActor = new ParticleEffectActor(
							effectPrototype.alwaysPool.obtain());
					// The effect is sized against a 175 reference, and a negative delta_z moves it
					// behind the skeleton.
					effectActor.setReferenceSize(175);
					// Set position
					effectActor.setDelta(effectPrototype.play_always.ui_delta_x,
							effectPrototype.play_always.ui_delta_y);
					// Add
					add(effectActor);
					// Set Z
					if (effectPrototype.play_always.delta_z < 0)
						effectActor.toBack();
				}
			}
		}
	}

	/**
	 * Overrides only the scale factor; the offset set from the prototype stays.
	 */
	public void setModelScale(float scale) {
		skeleton.setScaleFactor(scale);
	}

	/**
	 * Returns this for chaining; it only changes scaling on the next setPrototype call.
	 */
	public HeroModelActor useCustomUi() {
		this.customUi = true;
		return this;
	}

	public void playAnimation() {
		skeleton.playNextAnimation();
	}

	public void removeOverlay() {
		if (overlay != null) {
			this.removeActor(overlay);
		}
	}

	public void setFlipX(boolean val) {
		this.skeleton.setFlipX(val);
	}

}
