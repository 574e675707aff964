/*
 * Pooled command that carries an entity to place, with an optional X and Y offset and flip flag,
 * all boxed so null means not given. obtain refills a recycled instance from the class's pool, and
 * obtainForEntity leaves the three optional values null. If the command is dropped before running,
 * releaseResources deletes the entity from the world.
 */
package com.talvovex.slark.command;

import com.artemis.Entity;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class AddEntityCommand extends Command {

	private static ObjectPool<AddEntityCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<AddEntityCommand>(2,
				new AddEntityCommandFactory()));
	}

	public Entity entity;
	public Float offsetX;
	public Float offsetY;
	public Boolean flipX;

	AddEntityCommand() {
		super(false);
	}

	public static AddEntityCommand obtain(Float offsetX, Float offsetY, Boolean flipX,
			Entity entity) {
		AddEntityCommand obtained = pool.obtain();
		obtained.offsetX = offsetX;
		obtained.offsetY = offsetY;
		obtained.flipX = flipX;
		obtained.entity = entity;
		return obtained;
	}

	public static AddEntityCommand obtainForEntity(Entity entity) {
		return obtain(null, null, null, entity);
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		super.cleanBeforeFreeToPool();
		this.entity = null;
	}

	@Override
	public void releaseResources() {
		if (this.entity != null) {
			// The command was dropped, so the entity is deleted from the world
			this.entity.deleteFromWorld();
			Log2.debug("Add to world command is clean, entity ",
					this.entity.getId());
			// Clearing the reference makes a second release call do nothing rather than delete
			// again.
			this.entity = null;
		}
	}
}
