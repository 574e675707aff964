/*
 * Groups one optional prototype per component kind for an entity, and every field is null unless
 * set. Its fields are typed with the prototype classes of the parent package, not with the
 * ProtoText classes. The class itself does not implement ComponentProtoText.
 */
package com.talvovex.slark.prototypes.model;

import com.talvovex.slark.prototypes.AccelerationPrototype;
import com.talvovex.slark.prototypes.AmmoSkillControllerPrototype;
import com.talvovex.slark.prototypes.AnimationPrototype;
import com.talvovex.slark.prototypes.DeadPrototype;
import com.talvovex.slark.prototypes.EffectMapPrototype;
import com.talvovex.slark.prototypes.ExpirePrototype;
import com.talvovex.slark.prototypes.HealthPrototype;
import com.talvovex.slark.prototypes.HitBoxPrototype;
import com.talvovex.slark.prototypes.SoundMapPrototype;
import com.talvovex.slark.prototypes.SpineAnimationPrototype;
import com.talvovex.slark.prototypes.VelocityPrototype;

public class EntityProtoText {

	public SpineAnimationPrototype spine_animation;
	public AnimationPrototype animation;
	public ExpirePrototype expire;
	public HealthPrototype health;
	public VelocityPrototype velocity;
	public AccelerationPrototype acceleration;
	public EffectMapPrototype effect;
	public AmmoSkillControllerPrototype controller;
	public DeadPrototype dead;
	public HitBoxPrototype hit_box;
	public SoundMapPrototype sound;
}
