/*
 * Runs unit actions as a stack: push adds to the top, pop removes the top and calls its onPop, and
 * update drives only the top action each frame. Actions come from the injected ActionFactory and
 * hold their start arguments until the first update that sees them.
 */
package com.talvovex.slark.ingame.action;

import java.util.ArrayList;

public class ActionQueue {

	public static interface ActionFactory {
		QueuedAction create(Class<? extends QueuedAction> clazz);
	}

	public ActionQueue(ActionFactory actionFactory) {
		this.actionFactory = actionFactory;
	}

	public static abstract class QueuedAction {

		public QueuedAction(UnitAi unitAi, ActionQueue actionQueue) {
			this.owner = unitAi;
			this.queue = actionQueue;
			this.args = null;
		}

		public abstract void onStart(Object[] args);

		public abstract void onPop();

		public void lateUpdate(float dt) {
		}

		public abstract void update(float dt);

		protected UnitAi owner;
		protected ActionQueue queue;
		protected Object[] args;
	}

	protected ArrayList<QueuedAction> actions = new ArrayList<>();;

	protected ActionFactory actionFactory;

	public void push(QueuedAction action) {
		actions.add(action);
	}

	public QueuedAction createWithArgs(Class<? extends QueuedAction> clz,
			Object[] args) {
		QueuedAction act = actionFactory.create(clz);
		act.args = args;
		return act;
	}

	public QueuedAction createNoArgs(Class<? extends QueuedAction> clz) {
		QueuedAction act = actionFactory.create(clz);
		// An empty array rather than null, so onStart still runs once with zero arguments; passing
		// null to createWithArgs means onStart never runs.
		act.args = new Object[0];
		return act;
	}

	public int getSize() {
		return actions.size();
	}

	public boolean pop() {
		if (actions.size() != 0) {
			actions.remove(actions.size() - 1).onPop();
			return true;
		} else {
			return false;
		}
	}

	public void update(float dt) {
		if (actions.size() > 0) {
			QueuedAction act = actions.get(actions.size() - 1);
			// pending arguments start the top action once
			if (act.args != null) {
				act.onStart(act.args);
				act.args = null;
			}
			act.update(dt);

			// len is read after the top action's update, so every action then in the stack, bottom
			// to top, gets lateUpdate, not only the top one.
			for (int i = 0, len = actions.size(); i < len; i++) {
				actions.get(i).lateUpdate(dt);
			}
		}
	}

}
