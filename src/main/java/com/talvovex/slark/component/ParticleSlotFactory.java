/*
 * Creates new EffectMapFactory.ParticleSlot instances for the slotPool that EffectMapFactory
 * registers, returned as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class ParticleSlotFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createParticleSlot();
	}

	public EffectMapFactory.ParticleSlot createParticleSlot() {
		return new EffectMapFactory.ParticleSlot();
	}
	
}
