/*
 * Bounded free list of reusable commands of one class. The constructor prefills it with
 * initialCount instances made by reflection, 4 by default. obtain pops the last entry, or builds a
 * new one when the list is empty. free keeps a returned command only while fewer than 10 are held
 * and otherwise drops it. obtain sets the command's pool link and free clears it, so a second
 * freeToPool on the same command does nothing.
 */
package com.talvovex.slark.turncommands.model;

import java.util.ArrayList;

public class TCmdPool<T extends TCmd> {
	
	private static final int MAX_CAPACITY = 10;

	// ======================================================================
	// private fields
	// ======================================================================

	private ArrayList<T> list;
	private Class<T> clazz;
	private int maxCapacity;

	// ======================================================================
	// constructors
	// ======================================================================

	public TCmdPool(Class<T> clazz) { this(4, clazz); }
	
	public TCmdPool(int initialCount, Class<T> clazz) {
		this.clazz = clazz;
		this.maxCapacity = MAX_CAPACITY;
		this.list = new ArrayList<>();
		for (int i = 0; i < initialCount; i++) {
			this.list.add(newObject());
		}
	}

	// ======================================================================
	// private methods
	// ======================================================================

	private T newObject() {
		T obj;
		try {
			// newInstance needs an accessible no-argument constructor; its checked failures are
			// rethrown unchecked.
			obj = clazz.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return obj;
	}

	// ======================================================================
	// public methods
	// ======================================================================

	public void free(T cmd) {
		cmd.cleanBeforeFreeToPool();
		cmd.pool = null;
		if (list.size() < maxCapacity) {
			list.add(cmd);
		}
	}

	public T obtain() {
		T cmd;
		if (list.size() > 0) {
			// Taking from the end avoids shifting the list.
			cmd = list.remove(list.size() - 1);
		} else {
			cmd = newObject();
		}
		cmd.pool = this;
		return cmd;
	}

}
