/*
 * Last step of the first story frame's action sequence: it stops any actions left on images[0] and
 * removes that image from the stage.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class HideFirstStoryImageTask implements Runnable {
	final StoryScene owner;
	   private final Image[] images;

	    HideFirstStoryImageTask(StoryScene owner, Image[] images) {
	        this.owner = owner;
	        this.images = images;
	    }

	    @Override
	    public void run() {
	        images[0].clearActions();
            images[0].remove();
	    }
}
