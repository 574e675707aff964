/*
 * Pooled component holding a list of commands. The add methods allocate the list on first use and
 * skip nulls; when the component returns to the pool, each command releases its resources and is
 * freed to its own pool before the list is cleared.
 */
package com.talvovex.slark.component;

import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.command.Command;
import com.talvovex.slark.common.PoolManager;

import java.util.Iterator;

public class ChaseComponent extends PoolableComponent {

	/**
	 * Swaps the persistent commands of two components and leaves the rest in place, keeping their
	 * relative order; for example c1 [A persistent, B] and c2 [C persistent] become c1 [B, C] and
	 * c2 [A]. Nothing happens when both lists are null; a single null list is allocated first.
	 */
	public static void exchangePersistent(ChaseComponent c1, ChaseComponent c2) {
		if (c1.commands != null || c2.commands != null) {
			if (c1.commands == null) c1.commands = new Array<Command>();
			else if (c2.commands == null) c2.commands = new Array<Command>();
			
			Array<Command> s1 = new Array<Command>();
			Array<Command> s2 = new Array<Command>();
			
			Iterator<Command> it;
			
			it = c1.commands.iterator();
			while (it.hasNext()) {
				Command command = it.next();
				if(command.persistent) {
					s1.add(command);
					it.remove();
				}
			}
			
			it = c2.commands.iterator();
			while (it.hasNext()) {
				Command command = it.next();
				if(command.persistent) {
					s2.add(command);
					it.remove();
				}
			}
			
			c1.commands.addAll(s2);
			c2.commands.addAll(s1);
		}
	}
	
	public static ChaseComponent obtain() {
		return pool.obtain();
	}

	private static ObjectPool<ChaseComponent> pool =
	        PoolManager.register(new ObjectPool<ChaseComponent>(2,
	                new ChaseComponentFactory()));

	public Array<Command> commands;

	ChaseComponent() {
	}

	/**
	 * first is inclusive and last exclusive, so add(cmds) passes 0 and cmds.size to copy the whole
	 * array.
	 */
	public void add(Array<Command> cmds, int first, int last) {
		ensureCommands();
		
		for(int i = first; i < last; ++i) {
			Command cmd = cmds.get(i);
			if(cmd != null) {
				commands.add(cmd);
			}
		}
	}
	
	public void add(Array<Command> cmds) {
		add(cmds, 0, cmds.size);
	}
	
	public void add(Command cmd) {
		ensureCommands();
		if(cmd != null) {
			commands.add(cmd);
		}
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		if (commands != null) {
			int size = commands.size;
			for (int i = 0; i < size; ++i) {
				Command command = commands.get(i);
				command.releaseResources();
				command.freeToPool();
			}
			commands.clear();
		}
	}
	
	public boolean hasCommands() {
		return commands != null && commands.size > 0;
	}
	
	protected void ensureCommands() {
		if(commands == null) {
			commands = new Array<Command>();
		}
	}
}
