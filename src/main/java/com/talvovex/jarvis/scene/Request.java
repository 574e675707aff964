/*
 * Abstract scene that produces a T through getResult and carries a done flag, a Callback<T> and a
 * state object.
 */
package com.talvovex.jarvis.scene;

public abstract class Request<T> extends Scene {

	boolean	       done;
	Callback<T>	   callback;
	Object	       state;

	public abstract T getResult();

}
