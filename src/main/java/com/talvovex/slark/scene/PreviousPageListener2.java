/*
 * Steps one race panel's history back toward page 1. It reads the current page from the level
 * label's user object, and above MIN_PAGE it stores page − 1 there and asks the scene to load that
 * page into the same date label, reward view and ranking table. RaceHistoryScene attaches it to
 * the panel's nextButton, mirroring NextPageListener2 on prevButton.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.http.model.RaceType;
import com.talvovex.slark.ui.RewardTable;

class PreviousPageListener2 extends ChangeListener {
    private final Label mLevelLabel;
    private final RaceType mType;
    private final Label mDateLabel;
    private final RewardTable mRewardView;
    private final Table mTable;
    private final Button mPrevButton;
    private final Button mNextButton;
    final RaceHistoryScene scene;

    PreviousPageListener2(RaceHistoryScene scene, Label levelLabel, RaceType type, Label dateLabel, RewardTable rewardView, Table table, Button prevButton, Button nextButton) {
        super();
        this.scene = scene;
        mLevelLabel = levelLabel;
        mType = type;
        mDateLabel = dateLabel;
        mRewardView = rewardView;
        mTable = table;
        mPrevButton = prevButton;
        mNextButton = nextButton;
    }

    @Override
    public void changed(ChangeEvent changeevent, Actor actor) {
        // The label is shared with NextPageListener2, so both listeners see the same current page.
        int page = ((Integer) mLevelLabel.getUserObject()).intValue();
        if (page > RaceHistoryScene.MIN_PAGE) {
            page--;
            mLevelLabel.setUserObject(page);
            scene.loadPage(mType, page, mDateLabel, mRewardView, mTable);
        }
        // Also runs on page 1, where no request is sent but the buttons are reset for that page.
        scene.setPageButtons(mPrevButton, mNextButton, page);
    }
}
