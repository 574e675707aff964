/*
 * Supplies the BattleNode pool with new, unlinked BattleFieldSystem.BattleNode instances through
 * create.
 */
package com.talvovex.slark.combat;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class NodePoolFactory implements PoolObjectFactory {
	
	@Override
	public Poolable create() {
		return createNode();
	}
	
	public BattleFieldSystem.BattleNode createNode() {
		return new BattleFieldSystem.BattleNode();
	}
}
