/*
 * Routes the nested FocusEvent to one of three overridable no-op callbacks, chosen by the event's
 * kind: Focus, Select, or Other with the event's index. Subclasses override only the callbacks
 * they need. handle always returns false, so this listener never marks an event as handled.
 */
package com.talvovex.jarvis.focus;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public class FocusListener implements EventListener {

	// ==========================
	// Function
	// ==========================
	
	public void onFocus(FocusEvent event, Actor focusActor) {}
	
	/**
	 * The source argument is the FocusEvent's index field, passed through by handle.
	 */
	public void onOther(FocusEvent event, int source, Actor focusActor) {}
	
	public void onSelect(FocusEvent event, Actor focusActor) {}
	
	// ==========================
	// Override Function
	// ==========================
	
	@Override
	public boolean handle(Event event) {
		if (event instanceof FocusEvent) {
			FocusEvent focusEvent = (FocusEvent) event;
			switch (focusEvent.kind) {
			case Focus:
				onFocus(focusEvent, event.getTarget());
				break;
			case Select:
				onSelect(focusEvent, event.getTarget());
				break;
			case Other:
				onOther(focusEvent, focusEvent.index, event.getTarget());
				break;				
			}
		}
		return false;
	}

	// ==========================
	// Inner class
	// ==========================
	
	public static class FocusEvent extends Event {

		public enum Kind { Focus, Select, Other }
		
		private Kind kind;
		private int index;

		/**
		 * An index-only event is always of kind Other.
		 */
		public FocusEvent(int index) {
			this.kind = Kind.Other;
			this.index = index;
		}
		
		/**
		 * A kind-only event carries index 0.
		 */
		public FocusEvent(Kind kind) {
			this.kind = kind;
			this.index = 0;
		}
	}
}
