/*
 * A pushdown state machine. States are kept as one instance per class in map, either registered up
 * front or built on demand by the StateFactory, and the active ones sit on stack with the top as
 * current. push stores the call's params on the state, and update runs the pending onEnter with
 * them the first time that state is on top. Update then calls update on the top state only and
 * lateUpdate on every stacked state. States reach push, pop and switchTo through their machine
 * reference, which register, getState and push set.
 */
package com.talvovex.slark.ingame.ai;

import com.talvovex.jarvis.text.StringFormat;

import java.util.ArrayList;
import java.util.HashMap;

public class StateMachine {
	protected final StateFactory factory;
	protected final HashMap<Class<? extends State>, State> map;
	protected final ArrayList<State> stack;

	public StateMachine() {
		this((StateFactory) null);
	}
	
	public StateMachine(StateFactory factory) {
		super();
		this.factory = factory;
		map = new HashMap<Class<? extends State>, State>();
		stack = new ArrayList<State>();
	}

	public StateMachine(State... states) {
		this();
		register(states);
	}
	
	public void register(State... states) {
		for (State s : states) {
			// Duplicates are rejected by exact class, so each class has at most one mapped
			// instance.
			if (map.containsKey(s.getStateClass())) {
				throw new RuntimeException(
						"Can not have two instance of same state in fsm");
			}
			map.put(s.getStateClass(), s);
			s.machine = this;
		}
	}

	protected State getState(Class<? extends State> stateClass) {
	    State state = map.get(stateClass);
	    if (state == null) {
	    	if (factory == null) {
	    		// Without a factory, only registered classes can be pushed.
	    		throw new RuntimeException(StringFormat.concat("State (", stateClass, ") is not added to machine"));
	    	} else {
	    		state = factory.create(stateClass);
	    		state.machine = this;
	    		map.put(stateClass, state);
	    	}
	    }
		return state;
    }

	public void push(Class<? extends State> stateClass, Object... params) {
	    State state = getState(stateClass);
	    // An instance already on the stack is not stacked twice, because its params and fields
	    // would be shared; a clone is pushed instead and is not stored in map.
	    if (!stack.contains(state)) {
	    	state.params = params;
	    	stack.add(state);
	    } else {
		    State t = state.cloneState();
		    if (t == null) {
			    throw new RuntimeException(
					    "A state's clone is null, can not push to stack fsm");
		    }
		    t.machine = this;
		    t.params = params;
		    stack.add(t);
	    }
    }
	
	public boolean switchTo(Class<? extends State> stateClass,
			Object... params) {
		// switchTo replaces the top; on an empty stack nothing is exited, so it acts as a plain
		// push and returns false.
		boolean exitSomething = pop();
		push(stateClass, params);
		return exitSomething;
	}

	public boolean pop() {
		if (stack.size() > 0) {
			// onExit runs after removal, so a state that pushes from onExit adds above the new
			// top.
			stack.remove(stack.size() - 1).onExit();
			return true;
		}
		return false;
	}

	public void update(float delta) {
			
		if (stack.size() > 0) {
			// Only the top state updates, entering it first if it was just pushed
			State currentState = stack.get(stack.size() - 1);
			// Non-null params mark a state that has not been entered yet; a push with no arguments
			// still stores an empty array, so onEnter runs, and clearing params makes it run once
			// per push.
			if (currentState.params != null) {
				currentState.onEnter(currentState.params);
				currentState.params = null;
			}
			// Update runs before the lateUpdate loop, whose bound is read afterwards, so states
			// pushed during update also get lateUpdate in this pass.
			currentState.update(delta);
			
			// Late update every state from top to bottom
			for (int i = stack.size() - 1; i >= 0; i--) {
				currentState = stack.get(i);
				currentState.lateUpdate(delta);
			}
		}
	}
	
	// -------------------------------------------------------------------------
	// -- State Class
	// -------------------------------------------------------------------------
	public static abstract class State {

		private StateMachine machine;
		private Object[] params;

		protected final void push(Class<? extends State> stateClass,
				Object... params) {
			machine.push(stateClass, params);
		}

		protected final boolean pop() {
			return machine.pop();
		}

		protected final boolean switchTo(
				Class<? extends State> stateClass, Object... params) {
			return machine.switchTo(stateClass, params);
		}

		@Override
        protected Object clone() throws CloneNotSupportedException {
			return cloneState();
        }

		public void onEnter(Object... params) {
		}

		public abstract void update(float delta);

		public void lateUpdate(float delta) {

		}

		public void onExit() {

		}
		
		protected State cloneState() {
			try {
				// The default clone needs an accessible no-argument constructor; states without
				// one must override this method.
				return getClass().newInstance();
			} catch (Exception ex) {
				throw new RuntimeException(StringFormat.concat("Can not clone state ",
						getClass(), ". Please override the clone method of this class.", ex));
			}
		}
		
		@SuppressWarnings("unchecked")
        protected Class<? extends State> getStateClass() {
			return (Class<? extends State>) getClass();
		}
		
	}

	// -------------------------------------------------------------------------
	// -- State Factory
	// -------------------------------------------------------------------------
	public static interface StateFactory {
		State create(Class<? extends State> stateClass);
	}
}
