/*
 * Supplies new VisualAnimator instances to the pool that VisualAnimator registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class VisualAnimatorFactory implements PoolObjectFactory {
    @Override public VisualAnimator create() {
        return new VisualAnimator();
    }
}
