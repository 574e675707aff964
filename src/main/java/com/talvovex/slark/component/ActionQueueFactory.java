/*
 * Supplies new ActionQueue instances to the pool that ActionQueue registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class ActionQueueFactory implements PoolObjectFactory {
    @Override public ActionQueue create() { return new ActionQueue(); }
}
