/*
 * Runs a how-to-get Command from its Go button. The scene returned by the scene manager's
 * peekScene is closed first, and only then is the command's callback run.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.Command;

class RunActionListener extends ChangeListener {
    final DetailPanel detailPanel;
    private final Command command;

    RunActionListener(DetailPanel detailPanel, Command command) {
        this.detailPanel = detailPanel;
        this.command = command;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.peekScene().close();
        // DetailPanel attaches this listener only to enabled commands whose callback is not null.
        command.callback.run();
    }
}
