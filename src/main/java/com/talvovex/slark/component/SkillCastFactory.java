/*
 * Supplies new SkillCast objects, through create, to the pool that SkillCast registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class SkillCastFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newSkillCast();
	}

	public SkillCast newSkillCast() {
		return new SkillCast();
	}

}
