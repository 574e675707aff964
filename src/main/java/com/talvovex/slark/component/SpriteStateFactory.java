/*
 * Supplies new SpriteState instances to the pool that SpriteState registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class SpriteStateFactory implements PoolObjectFactory {
    @Override public SpriteState create() {
        return new SpriteState();
    }
}
