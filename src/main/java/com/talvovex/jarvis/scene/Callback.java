package com.talvovex.jarvis.scene;

/**
 * Receives a result of type T along with the handler, typed only as Object.
 */
public interface Callback<T> {

	public void accept(Object handler, T result);
}
