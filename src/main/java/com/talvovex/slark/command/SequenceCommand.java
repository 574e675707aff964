/*
 * Pooled command that groups child commands under a label and a trigger time, along with a count.
 * The children array is created once per instance and kept across reuse. obtain copies the
 * caller's commands into that array rather than keeping the caller's array. Dropping the sequence
 * releases and frees each non-null child, then empties the list.
 */
package com.talvovex.slark.command;

import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class SequenceCommand extends Command {

	private static ObjectPool<SequenceCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<SequenceCommand>(2,
				new SequenceCommandFactory()));
	}

	public String label;
	public float triggerTime;
	public Array<Command> commands;
	public int count;

	SequenceCommand() {
		super(false);
	}

	public static SequenceCommand obtain(String label, float triggerTime,
			Array<Command> commands) {
		// count defaults to the array's size, which dereferences commands, so commands must not be
		// null here.
		return obtainWithCount(label, triggerTime, commands, commands.size);
	}

	public static SequenceCommand obtainWithCount(String label, float triggerTime,
			Array<Command> commands, int count) {
		SequenceCommand obtained = pool.obtain();
		obtained.label = label;
		obtained.triggerTime = triggerTime;
		if (obtained.commands == null) {
			obtained.commands = new Array<Command>(2);
		}
		if (commands != null) {
			obtained.commands.addAll(commands);
		}
		obtained.count = count;
		return obtained;
	}

	public static SequenceCommand obtainWithCommand(String label,
			float triggerTime, Command command) {
		// count is 1 when a command is given and 0 otherwise. For example, obtainWithCommand("a",
		// 0f, null) gives an empty list and a count of 0.
		SequenceCommand obtained = obtainWithCount(label, triggerTime, null,
				command != null ? 1 : 0);
		if (command != null) {
			obtained.commands.add(command);
		}
		return obtained;
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		super.cleanBeforeFreeToPool();
		// Clearing only drops the references; children are freed only through releaseResources.
		this.commands.clear();
	}

	@Override
	public void releaseResources() {
		int count = this.commands.size;
		for (int i = 0; i < count; i++) {
			Command command = this.commands.get(i);
			if (command != null) {
				command.releaseResources();
				command.freeToPool();
			}
		}
		this.commands.clear();
	}
}
