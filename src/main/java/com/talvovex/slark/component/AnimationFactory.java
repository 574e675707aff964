/*
 * Supplies the Animation2 pool with new instances; create delegates to createAnimation.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class AnimationFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createAnimation();
	}

	public Animation2 createAnimation() {
		return new Animation2();
	}

}
