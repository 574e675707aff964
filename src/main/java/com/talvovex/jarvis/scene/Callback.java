package com.talvovex.jarvis.scene;

/**
 * Receives a result of type T along with the state object given to pushScene.
 */
public interface Callback<T> {

	public void accept(Object state, T result);
}
