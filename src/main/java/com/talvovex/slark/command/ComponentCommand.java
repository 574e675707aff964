/*
 * Pooled command carrying one component. When the command is dropped unrun, releaseResources
 * returns the component to its own pool only if it is a PoolableComponent. Other components are
 * left alone and stay referenced until cleanBeforeFreeToPool nulls the field.
 */
package com.talvovex.slark.command;

import com.artemis.Component;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.component.PoolableComponent;

public class ComponentCommand extends Command {

	private static ObjectPool<ComponentCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<ComponentCommand>(2,
				new ComponentCommandFactory()));
	}

	public Component component;

	ComponentCommand() {
		super(false);
	}

	public static ComponentCommand obtain(Component component) {
		ComponentCommand obtained = pool.obtain();
		obtained.component = component;
		return obtained;
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		super.cleanBeforeFreeToPool();
		this.component = null;
	}

	@Override
	public void releaseResources() {
		if (this.component != null && this.component instanceof PoolableComponent) {
			((PoolableComponent) this.component).freeToPool();
			this.component = null;
		}
	}
}
