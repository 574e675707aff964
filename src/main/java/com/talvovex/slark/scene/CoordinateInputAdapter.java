package com.talvovex.slark.scene;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.text.StringFormat;

/**
 * Debug input that tracks the mouse position on the map and cycles debug overlays with the scroll
 * wheel.
 */
class CoordinateInputAdapter extends InputAdapter {

    final CampaignMapScreen screen;

    private final Label xLabel;

    private final Label yLabel;

    CoordinateInputAdapter(CampaignMapScreen screen, Label xLabel, Label yLabel) {
        this.screen = screen;
        this.xLabel = xLabel;
        this.yLabel = yLabel;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        // tmpVector is converted to stage coordinates first so the overlay follows the cursor. It is
        // then converted in place to map-local coordinates, so this order matters.
        screen.stage.screenToStageCoordinates(screen.tmpVector.set(screenX, screenY));
        screen.debugSelected.setPosition(screen.tmpVector.x, screen.tmpVector.y);

        screen.mapPane.getWidget().stageToLocalCoordinates(screen.tmpVector);
        xLabel.setText(StringFormat.concatShared("x: ", MathUtils.round(screen.tmpVector.x)));
        yLabel.setText(StringFormat.concatShared("y: ", MathUtils.round(screen.tmpVector.y)));
        // Returning false lets other input processors still receive mouse moves.
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // cycle to the next debug group whatever the scroll direction
        screen.debugSelected.remove();
        // Wraps to the first group: with 3 groups, index 2 goes to 0. A group not in the list
        // gives index -1, so the first group is chosen.
        screen.debugSelected = screen.debugGroups.get((screen.debugGroups.indexOf(screen.debugSelected) + 1) % screen.debugGroups.size());
        screen.stage.addActor(screen.debugSelected);
        return false;
    }
}
