package com.talvovex.slark.turncommands.model;

/**
 * Base of pooled commands; the pool field is transient, so it is left out of Java serialization.
 */
public class TCmd {

	/** must be null if obtained directly with constructor */
	transient TCmdPool pool;

	// ======================================================================
	// protected methods
	// ======================================================================

	protected void cleanBeforeFreeToPool() {
	}

	// ======================================================================
	// public methods
	// ======================================================================

	/**
	 * Free this object to pool. Do nothing if it is not created from pool.
	 * 
	 * After calling this method, you should not use this object!
	 */
	public final void freeToPool() {
		// free clears pool, so a second call on the same object does nothing.
		if (pool != null) {
			pool.free(this);
		}
	}
}
