/*
 * Last step of RobAnimateScene's sequence. On a win it closes the scene at once; on a loss it
 * shows a continue prompt and adds ContinueClickListener2 to the whole stage, so a click anywhere,
 * or back, closes the scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GameFlow;

class ShowContinuePrompt implements Runnable {
    final RobAnimateScene scene;

    ShowContinuePrompt(RobAnimateScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        if (scene.win) {
            scene.close();
        } else {
            // From here on, onBackPressed closes the scene.
            scene.waitingForTap = true;
        
            // Show remote prompt and listen for anywhere press
            Label prompt = GameContext.uiTheme.createRegularLabel(
                    GameFlow.selectVariant(
                            GameContext.translations.press_to_continue_controller,
                            GameContext.translations.press_to_continue_remote, 
                            GameContext.translations.tap_anywhere_to_continue));
            // The prompt text is one of the controller, remote or tap variants picked by
            // selectVariant.
            scene.stage.addActor(prompt);
            ActorLayouts.alignCenterXAt(prompt, scene.stage, 15);
            // Added to the stage, so a click anywhere reaches it as events bubble up to the root.
            scene.stage.addListener(new ContinueClickListener2(this));
        }
    }
}
