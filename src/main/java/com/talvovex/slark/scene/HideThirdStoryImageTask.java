/*
 * Last step of the third story frame's sequence. It stops and removes images[2], then sets the
 * given label's text to one of three continue prompts picked by GameFlow.selectVariant. StoryScene
 * passes its skip label here, so the label's text changes as the last frame takes over.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GameFlow;

class HideThirdStoryImageTask implements Runnable {
	final StoryScene owner;
	private final Image[] images;
	private final Label label;

	    HideThirdStoryImageTask(StoryScene owner, Image[] images, Label label) {
	        this.owner = owner;
	        this.images = images;
	        this.label = label;
	    }

	    @Override
	    public void run() {
	        images[2].clearActions();
            images[2].remove();
            label.setText(GameFlow.selectVariant(
                    GameContext.translations.press_to_continue_controller,
                    GameContext.translations.press_to_continue_remote,
                    GameContext.translations.tap_anywhere_to_continue));
	    }
}
