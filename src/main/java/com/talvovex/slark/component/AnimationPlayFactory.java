/*
 * Supplies the AnimationPlay pool in Animation2 with new instances; create delegates to the typed
 * createAnimationPlay.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class AnimationPlayFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createAnimationPlay();
	}

	public Animation2.AnimationPlay createAnimationPlay() {
		return new Animation2.AnimationPlay();
	}

}
