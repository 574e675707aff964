/*
 * Advances one race panel's history to a higher page number. The current page lives in the level
 * label's user object. Below MAX_PAGE the listener stores page + 1 there and asks the scene to
 * load that page into the date label, reward view and ranking table. RaceHistoryScene attaches it
 * to the panel's prevButton, so that arrow walks toward older pages.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.http.model.RaceType;
import com.talvovex.slark.ui.RewardTable;

class NextPageListener2 extends ChangeListener {
    private final Label levelLabel;
    private final RaceType type;
    private final Label dateLabel;
    private final RewardTable rewardView;
    private final Table table;
    private final Button prevButton;
    private final Button nextButton;
    final RaceHistoryScene scene;

    NextPageListener2(RaceHistoryScene scene, Label levelLabel, RaceType type, Label dateLabel, RewardTable rewardView, Table table, Button prevButton, Button nextButton) {
        super();
        this.scene = scene;
        this.levelLabel = levelLabel;
        this.type = type;
        this.dateLabel = dateLabel;
        this.rewardView = rewardView;
        this.table = table;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
    }

    @Override
    public void changed(ChangeEvent changeevent, Actor actor) {
        // The user object must already be an Integer; createRacePanel sets it to MIN_PAGE before
        // any click can arrive.
        int page = ((Integer) levelLabel.getUserObject()).intValue();
        if (page < RaceHistoryScene.MAX_PAGE) {
            page++;
            levelLabel.setUserObject(page);
            scene.loadPage(type, page, dateLabel, rewardView, table);
        }
        // Runs even at the bound: on page 3 nothing reloads, but the button states are still
        // re-applied for page 3.
        scene.setPageButtons(prevButton, nextButton, page);
    }
}
