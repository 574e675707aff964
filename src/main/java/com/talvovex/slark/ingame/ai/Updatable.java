/*
 * Shared by the AI controllers so each can be advanced by the frame time.
 */
package com.talvovex.slark.ingame.ai;

public interface Updatable {

	void update(float delta);

}
