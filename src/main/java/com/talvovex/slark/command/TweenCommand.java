/*
 * Pooled non-persistent command carrying a Unit.UnitState. obtain replaces the state on each
 * reuse, and the class does not clear it when the instance goes back to the pool.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.component.Unit;

public class TweenCommand extends Command {

	private static ObjectPool<TweenCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<TweenCommand>(2,
				new TweenCommandFactory()));
	}

	public Unit.UnitState state;

	TweenCommand() {
		super(false);
	}

	public static TweenCommand obtain(Unit.UnitState state) {
		TweenCommand obtained = pool.obtain();
		obtained.state = state;
		return obtained;
	}

}
