/*
 * Last step of the second story frame's action sequence: it stops any actions left on images[1]
 * and removes that image from the stage.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class HideSecondStoryImageTask implements Runnable {
	final StoryScene owner;
	 private final Image[] images;

	    HideSecondStoryImageTask(StoryScene owner, Image[] images) {
	        this.owner = owner;
	        this.images = images;
	    }

	    @Override
	    public void run() {
	        images[1].clearActions();
            images[1].remove();
	    }
}
