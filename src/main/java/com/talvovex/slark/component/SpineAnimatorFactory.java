/*
 * Supplies new SpineAnimator instances to the pool that SpineAnimator registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class SpineAnimatorFactory implements PoolObjectFactory {
    @Override public SpineAnimator create() {
        return new SpineAnimator();
    }
}
