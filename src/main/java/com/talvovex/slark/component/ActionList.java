/*
 * Holds the timed movement actions of one entity as pooled Action2 objects in a pooled list. The
 * addAction overloads build an action and append it through add. The shorter overloads fill the
 * scale terms, and then the rotation terms, with 0. cancelAll flags the cancellable actions.
 * Freeing the list frees every action it holds.
 */
package com.talvovex.slark.component;

import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.slark.command.Command;
import com.talvovex.slark.common.PoolManager;

public class ActionList extends PoolableComponent {
	private static ObjectPool<ActionList> pool = PoolManager
			.register(new ObjectPool<ActionList>(2, new ActionListFactory()));
	public Array<Action2> actions;

	ActionList() {
	}

	/**
	 * Exchanges only the two action arrays. Each list keeps its own pool reference.
	 */
	public static void swap(ActionList e1, ActionList e2) {
		Array<Action2> temp = e1.actions;
		e1.actions = e2.actions;
		e2.actions = temp;
	}

	public static ActionList create() {
		return pool.obtain();
	}

	public void add(Action2 action) {
		// The array is created on first use as an unordered libGDX Array with capacity 1, so later
		// removals may change the order of the actions.
		if (actions == null) {
			actions = new Array<Action2>(false, 1);
		}
		actions.add(action);
	}

	/**
	 * The scale arguments come in the order scaleXSpeed, scaleYSpeed, scaleYAccel, scaleXAccel,
	 * with Y before X for the accelerations. Action2.create takes them in the same order, so
	 * callers must match it.
	 */
	public void addAction(boolean cancellable, float xSpeed, float ySpeed,
			float rotationSpeed, float xAccel, float yAccel, float rotationAccel, float scaleXSpeed,
			float scaleYSpeed, float scaleYAccel, float scaleXAccel, float delay,
			float duration, Array<Command> targets) {
		add(Action2.create(cancellable, xSpeed, ySpeed, rotationSpeed, xAccel, yAccel, rotationAccel,
				scaleXSpeed, scaleYSpeed, scaleYAccel, scaleXAccel, delay, duration, targets));
	}

	public void addAction(boolean cancellable, float xSpeed, float ySpeed,
			float rotationSpeed, float xAccel, float yAccel, float rotationAccel, float delay,
			float duration, Array<Command> targets) {
		// This form leaves the scale speeds and their accelerations at 0.
		addAction(cancellable, xSpeed, ySpeed, rotationSpeed, xAccel, yAccel, rotationAccel, 0, 0, 0, 0,
				delay, duration, targets);
	}

	public void addAction(boolean cancellable, float xSpeed, float ySpeed,
			float xAccel, float yAccel, float delay, float duration,
			Array<Command> targets) {
		// In this form, the rotation speed and acceleration stay 0.
		addAction(cancellable, xSpeed, ySpeed, 0, xAccel, yAccel, 0, delay, duration,
				targets);
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		if (actions != null && actions.size > 0) {
			for (Action2 a : actions) {
				a.freeToPool();
			}
			// The emptied array is kept, so this pooled list reuses it the next time it is filled.
			actions.clear();
		}
	}

	public boolean empty() {
		return actions == null || actions.size <= 0;
	}

	/**
	 * Only sets the cancel flag on each cancellable action. Nothing is removed here, and actions
	 * that are not cancellable stay as they are.
	 */
	public void cancelAll() {
		if (empty())
			return;
		int n = actions.size;
		for (int i = 0; i < n; ++i) {
			Action2 action = actions.get(i);
			if (action.cancellable) {
				action.cancel = true;
			}
		}
	}

	/**
	 * A pooled action that, after delay, moves the sprite for duration at speeds that change by
	 * their accelerations, carrying its commands.
	 */
	public static class Action2 extends PooledObject {
		private static ObjectPool<Action2> pool = PoolManager
				.register(new ObjectPool<Action2>(2, new ActionFactory()));

		public float xSpeed;
		public float ySpeed;
		public float rotationSpeed;
		public float xAccel;
		public float yAccel;
		public float rotationAccel;
		public float scaleXSpeed;
		public float scaleYSpeed;
		public float scaleYAccel;
		public float scaleXAccel;

		/**
		 * Decides whether cancelAll may set cancel on this action.
		 */
		public boolean cancellable;
		public float delay;
		public float duration;
		// Commands of this action. If the action is not done when freed, each
		// gets releaseResources() and freeToPool()
		public Array<Command> targets;

		public boolean cancel;
		public boolean done;

		Action2() {
		}

		/**
		 * Makes an action with every speed, acceleration, delay and duration at 0 and no commands.
		 */
		public static Action2 createEmpty(boolean cancellable) {
			return create(cancellable, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null);
		}

		public static Action2 create(boolean cancellable, float xSpeed,
				float ySpeed, float rotationSpeed, float xAccel, float yAccel, float rotationAccel,
				float scaleXSpeed, float scaleYSpeed, float scaleYAccel, float scaleXAccel,
				float delay, float duration, Array<Command> targets) {
			// A pooled object can come back with old values, so every field is assigned below.
			Action2 a = pool.obtain();
			a.cancellable = cancellable;
			a.xSpeed = xSpeed;
			a.ySpeed = ySpeed;
			a.rotationSpeed = rotationSpeed;
			a.xAccel = xAccel;
			a.yAccel = yAccel;
			a.rotationAccel = rotationAccel;

			a.scaleXSpeed = scaleXSpeed;
			a.scaleYSpeed = scaleYSpeed;
			a.scaleYAccel = scaleYAccel;
			a.scaleXAccel = scaleXAccel;

			a.delay = delay;
			a.duration = duration;

			// The commands array is made with capacity 4 on first use and is kept across reuse.
			// addAll copies the caller's command references into it, so this action then takes
			// part in freeing those commands.
			if (a.targets == null) {
				a.targets = new Array<Command>(4);
			}
			if (targets != null) {
				a.targets.addAll(targets);
			}

			// Resets both flags so that a reused action does not start out already cancelled or
			// finished.
			a.cancel = false;
			a.done = false;

			return a;
		}

		@Override
		protected void cleanBeforeFreeToPool() {
			if (!done) {
				for (Command c : targets) {
					c.releaseResources();
					c.freeToPool();
				}
			}
			// The array is cleared whether or not the commands were freed, so the next create
			// starts with no commands.
			targets.clear();
		}
	}
}
