/*
 * Listener that reports every event as handled, so UiHelper.makeClickable can stop touches passing
 * through.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

class ConsumeAllListener implements EventListener {
    @Override
    public boolean handle(Event event) {
        return true;
    }
}
