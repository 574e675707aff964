/*
 * Runs StoryScene.onBackPressed; StoryScene binds it as the controller action while the scene is
 * shown.
 */
package com.talvovex.slark.scene;

class SkipStoryTask implements Runnable {
	final StoryScene owner;
	SkipStoryTask(StoryScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onBackPressed();
    }
}
