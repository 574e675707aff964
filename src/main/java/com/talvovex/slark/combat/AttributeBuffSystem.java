/*
 * Applies timed and periodic attribute buffs once per frame to entities that carry an
 * AttributeBuffs component. getAttribute reads an attribute's current value from whichever
 * component holds it, and setAttribute writes a value back with clamping for each attribute;
 * process drives both. A timed buff (count 0) records the attribute's base value on its first
 * tick. When a timed buff expires, the dirty flag makes process rebuild each touched attribute
 * from that base plus the remaining timed buffs. A periodic buff (count above 0) changes the
 * current value each time its delay runs out and is never reverted.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.math.MathUtils2;
import com.talvovex.slark.component.Armor;
import com.talvovex.slark.component.AttributeBuffs;
import com.talvovex.slark.component.AttributeBuffs.AttributeBuff;
import com.talvovex.slark.component.Damage;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.OpacityRatio;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.ingame.model.ArmorKind;
import com.talvovex.slark.ingame.model.AttributeName;

import java.util.Iterator;

public class AttributeBuffSystem extends EntityProcessingSystem {

	// ========================================================================
	// MAPPERS
	// ========================================================================

	@Mapper
	private ComponentMapper<AttributeBuffs> buffMapper;
	@Mapper
	private ComponentMapper<Armor> armorMapper;
	@Mapper
	private ComponentMapper<Damage> attackMapper;
	@Mapper
	private ComponentMapper<HealthComponent> healthMapper;
	@Mapper
	private ComponentMapper<OpacityRatio> reflectMapper;
	@Mapper
	private ComponentMapper<Unit> unitMapper;
	@Mapper
	private ComponentMapper<SpriteState> scaleMapper;
	@Mapper
	private ComponentMapper<Direction2D> movementMapper;

	@SuppressWarnings("unchecked")
	public AttributeBuffSystem() {
		super(Aspect.getAspectForAll(AttributeBuffs.class));
	}

	/**
	 * Yields 0 when the entity lacks the component holding the attribute, so a missing component
	 * reads the same as a zero value.
	 */
	protected float getAttribute(Entity e, AttributeName attrName) {
		float ret = 0;

		switch (attrName) {
		case Speed:
			Direction2D vm = movementMapper.getSafe(e);
			ret = vm != null ? vm.length : 0;
			break;
		case UnitDamage:
			Damage lda = attackMapper.getSafe(e);
			ret = lda != null ? lda.value : 0;
			break;
		case UnitAttackDelayTime:
			lda = attackMapper.getSafe(e);
			if (lda != null)
				ret = lda.attackDelay;
			break;
		case Health:
			HealthComponent hp = healthMapper.getSafe(e);
			ret = hp != null ? hp.hp.get() : 0;
			break;
		case ReflectDamageRatio:
			OpacityRatio dmgReflect = reflectMapper.getSafe(e);
			if (dmgReflect != null)
				ret = dmgReflect.ratio;
			break;
		case ScaleX:
			SpriteState sa = scaleMapper.getSafe(e);
			if (sa != null)
				ret = sa.scaleX;
			break;
		case ScaleY:
			sa = scaleMapper.getSafe(e);
			if (sa != null)
				ret = sa.scaleY;
			break;
		case Armor:
			Armor ha = armorMapper.getSafe(e);
			ret = ha != null ? ha.value.get() : 0;
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * oldValue matters only for Speed, where comparing it with newValue sets the unit's
	 * speedChange to a negative, zero or positive number.
	 */
	protected void setAttribute(Entity e, AttributeName attrName,
			float newValue, float oldValue) {
		switch (attrName) {
		case Speed:
			Direction2D vm = movementMapper.getSafe(e);
			if (vm != null) {
				// Clamping reassigns newValue, so speedChange below compares the clamped speed.
				if (newValue < 0)
					newValue = 0;
				vm.setLength(newValue);
			}
			Unit u = unitMapper.getSafe(e);
			if (u != null)
				u.speedChange = Float.compare(newValue, oldValue);
			break;
		case UnitDamage:
			Damage ld = attackMapper.getSafe(e);
			if (ld != null) {
				// Keeps the damage's sign and a magnitude of at least 1 when positive: value 12
				// with newValue 0.4 becomes 1, not 0, while a zero damage stays 0.
				int sign = MathUtils2.sign(ld.value);
				ld.value = MathUtils.round(sign * newValue < 1 ? sign * 1 : newValue);
			}
			break;
		case UnitAttackDelayTime:
			Damage atk = attackMapper.getSafe(e);
			if (atk != null)
				atk.attackDelay = !(newValue < 0) ? newValue : 0;
			break;
		case Health:
			HealthComponent hc = healthMapper.getSafe(e);
			if (hc != null) {
				// apply the difference to the current health as a hit
				int change = MathUtils.round(newValue - hc.hp.get());
				hc.addHit(HealthComponent.Hit.obtain(change, false, null, null,
						ArmorKind.None));
			}
			break;
		case ReflectDamageRatio:
			OpacityRatio dmgReflect = reflectMapper.getSafe(e);
			if (dmgReflect != null)
				dmgReflect.ratio = newValue;
			break;
		case ScaleX:
			SpriteState sa = scaleMapper.getSafe(e);
			if (sa != null)
				sa.scaleX = newValue;
			break;
		case ScaleY:
			sa = scaleMapper.getSafe(e);
			if (sa != null)
				sa.scaleY = newValue;
			break;
		case Armor:
			Armor armor = armorMapper.getSafe(e);
			if (armor != null)
				armor.value.set((int) newValue);
			break;
		default:
			break;
		}
	}

	@Override
	protected void process(Entity e) {
		float dt = world.getDelta();
		AttributeBuffs buffs = buffMapper.get(e);
		if (buffs.buffs == null || buffs.buffs.size <= 0)
			return;
		Iterator<AttributeBuff> buffIt = buffs.buffs.iterator();

		while (buffIt.hasNext()) {
			AttributeBuff b = buffIt.next();
			if (b.count == 0) {
				if (!b.started) {
					// Stores the pre-buff value only if none is stored, so stacked buffs on one
					// attribute share a single base.
					buffs.setIfAbsent(b.attribute,
							getAttribute(e, b.attribute));
					b.started = true;
				}
				b.duration -= dt;
				if (b.duration < 0.0F) {
					// The buff is unlinked before it returns to the pool, so the list never holds
					// a pooled instance.
					buffIt.remove();
					b.freeToPool();
					buffs.dirty = true;
				}
			} else if (b.count > 0) {
				b.delay -= dt;
				if (b.delay < 0.0F) {
					// Carrying the overshoot keeps the period steady: delay -0.02 with duration 1
					// becomes 0.98.
					b.delay += b.duration;
					b.count -= 1;
					float ad = getAttribute(e, b.attribute);
					float newValue;
					if (b.multiple)
						newValue = ad * b.amount;
					else {
						newValue = ad + b.amount;
					}
					// Periodic ticks build on the current value and are never reverted. Old and
					// new are equal, so Speed's speedChange becomes 0.
					setAttribute(e, b.attribute, newValue, newValue);
				}
				if (b.count <= 0)
					buffIt.remove();
			}
		}
		// recompute touched attributes from their stored base value and the remaining timed buffs
		if (buffs.dirty) {
			Iterator<AttributeName> it = buffs.touchedAttributes.iterator();
			while (it.hasNext()) {
				AttributeName name = it.next();
				boolean touchOne = false;
				Float oldVal = buffs.getAttribute(name);
				Float newVal;
				if (oldVal != null) {
					newVal = oldVal;
					// Buffs apply in list order, which matters when adds and multiplies mix: base
					// 10 with +5 then ×2 gives 30, but ×2 then +5 gives 25.
					for (int i = 0; i < buffs.buffs.size; i++) {
						AttributeBuff buff = buffs.buffs.get(i);
						if ((buff.attribute == name) && (buff.count == 0)) {
							if (buff.multiple) {
								newVal = newVal * buff.amount;
							} else {
								newVal = newVal + buff.amount;
							}
							touchOne = true;
						}
					}
					// With no timed buff left, newVal equals the base, so this restores the
					// unbuffed value before the entry is dropped.
					setAttribute(e, name, newVal, oldVal);
				}
				// Attributes with no stored base or no remaining timed buff stop being tracked,
				// and their base is discarded.
				if (!touchOne) {
					it.remove();
					buffs.removeAttribute(name);
				}
			}
			buffs.dirty = false;
		}
	}
}
