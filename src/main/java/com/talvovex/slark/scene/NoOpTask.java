/*
 * Does nothing when run; StoryScene places it as the final step of the fourth frame's sequence.
 */
package com.talvovex.slark.scene;

class NoOpTask implements Runnable {
	final StoryScene owner;
	NoOpTask(StoryScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
