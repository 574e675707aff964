/*
 * Supplies new Damage instances to the pool that Damage registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class DamageFactory implements PoolObjectFactory {
    @Override public Damage create() {
        return new Damage();
    }
}
