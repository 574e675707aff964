/*
 * A button listener that runs the given action on each change event and then logs a conquer-claim
 * analytics click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;

class RunAndLogListener extends ChangeListener {

    final ConquerScene owner;

    private final Runnable onDone;

    RunAndLogListener(ConquerScene owner, Runnable onDone) {
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The action runs before logging, so the click is logged only if the action returns
        // normally.
        onDone.run();

        // Analytics
        AnalyticsEvents.logConquerClaimClick();
    }
}
