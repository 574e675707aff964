/*
 * Pooled persistent command with optional position, rotation, flip and scale values, boxed so null
 * means not given. All three factory methods go through obtainFull, which sets scaleX and scaleY
 * to null on every reuse. obtain leaves flipX null, and obtainAt leaves both rotation and flipX
 * null. None of the obtain methods gives scale a value.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class PositionCommand extends Command {

	private static ObjectPool<PositionCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<PositionCommand>(2,
				new PositionCommandFactory()));
	}

	public Float x;
	public Float y;
	public Float rotation;
	public Boolean flipX;
	public Float scaleX;
	public Float scaleY;

	PositionCommand() {
		super(true);
	}

	public static PositionCommand obtain(Float x, Float y, Float rotation) {
		return obtainFull(x, y, rotation, null);
	}

	public static PositionCommand obtainFull(Float x, Float y, Float rotation,
			Boolean flipX) {
		PositionCommand obtained = pool.obtain();
		obtained.x = x;
		obtained.y = y;
		obtained.rotation = rotation;
		obtained.flipX = flipX;
		obtained.scaleX = null;
		obtained.scaleY = null;
		return obtained;
	}

	/**
	 * Sets only x and y. rotation and flipX stay null.
	 */
	public static PositionCommand obtainAt(Float x, Float y) {
		return obtainFull(x, y, null, null);
	}
}
