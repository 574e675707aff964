/*
 * Shows the boss-party point thresholds and the reward each one grants in a scrollable table,
 * greying the rewards the profile has already received. getFraction gathers inventory assets for
 * every reward into rewardAssets, and create then builds one RewardTable per threshold from that
 * bag. The OK button gets an OwnerBackListener, and the back key closes the scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;

public class BossPartyRewardScene extends PanelScene {
    private ResourceBag rewardAssets;
    private final DynamicData.BossParty.BossPartyRewardByPoint[] rewards;

    public BossPartyRewardScene(DynamicData.BossParty.BossPartyRewardByPoint[] rewards) {
        super(GameConfig.SCREEN_WIDTH * 0.55f, GameConfig.SCREEN_HEIGHT * 0.80f, false, true);
        this.rewards = rewards;
    }

    @Override
    public void create() {
        super.create();

        // Shifts the panel 45 units down from where the base class placed it.
        panel.moveBy(0, -45);

        Label lblRequirement = GameContext.uiTheme.createRegularLabel(
                GameContext.translations.rewards);

        Label lblExchange = GameContext.uiTheme.createLabelNoWidth(
                GameContext.translations.boss_party_reward_points_desc, Align.center, true);

        // A 4-unit-wide vertical divider between the points and reward columns; its -1000 bottom
        // pad extends it 1000 units below the header cell, so it runs down beside the rows added
        // after it.
        Image deco = new Image(GameContext.uiTheme.createZeroMarginDrawable());
        deco.setColor(UiTheme.lightColor);

        // Ids of point rewards already claimed; a row whose id appears here is drawn in the shadow
        // colour.
        ArrayList<String> receivedRewards = GameContext.profile.receivedBossPartyPointRewards;

        Table tblRewards = GameContext.uiTheme.createTable();
        {
            tblRewards.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.points));
            tblRewards.add(deco).width(4).fill().padBottom(-1000).padLeft(20).padRight(20);
            tblRewards.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.reward));
            tblRewards.row().spaceTop(10);

            final int n = rewards.length;
            // Walks the array backwards, so the last entry is listed first: entries at indexes 0,
            // 1 and 2 appear in the order 2, 1, 0.
            for (int i = n - 1; i >= 0; i--) {
                final DynamicData.BossParty.BossPartyRewardByPoint rw = rewards[i];
                // Each points label is the threshold followed by "+", and it is registered with
                // the focus navigator.
                LabeledActor lblPoints = GameContext.uiTheme.createBossPointLabel(StringFormat.concatGrouped(rw.abovePoints.get(), "+"));
                focusNavigator.addFocusable(lblPoints);

                RewardTable tblReward = new RewardTable(rewardAssets, rewards[i].reward, focusNavigator);
                tblReward.populate(RewardTable.RewardLayout.Conquer, false);

                tblRewards.add(lblPoints);
                // An empty middle cell keeps each row's columns aligned with the divider column of
                // the header.
                tblRewards.add();
                tblRewards.add(tblReward).spaceLeft(20);
                tblRewards.row().spaceTop(10);

                if (receivedRewards.contains(rw.id)) {
                    lblPoints.setColor(UiTheme.shadowColor);
                    tblReward.setColor(UiTheme.shadowColor);
                }
            }
        }

        Table tblCenter = GameContext.uiTheme.createTable().top().left();
        {
            tblCenter.add(lblExchange).expandX().fill();
            tblCenter.row().spaceTop(10);
            tblCenter.add(tblRewards).center();
            tblCenter.row().spaceTop(10);
        }

        TextButton btnOk = GameContext.uiTheme.createPrimaryButton(GameContext.translations.ok);
        // A one-cell grid with 40-unit spacing and a 120-unit minimum cell width holds the OK
        // button.
        GridTable tblButtons = new GridTable().setCellSpacing(40).setCellMinWidth(120);
        {
            tblButtons.add(btnOk);
        }

        panel.add(lblRequirement);
        panel.row().spaceTop(10);
        // The points table scrolls vertically when the list is taller than the panel.
        panel.add(GameContext.uiTheme.createScrollPane(true, tblCenter)).expand().fill().top().left();
        panel.row().spaceTop(15);
        panel.add(tblButtons);

        btnOk.addListener(new OwnerBackListener (this));
        focusNavigator.addFocusable(btnOk);
    }

    @Override
    public void dispose() {
        super.dispose();
        rewardAssets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        if (isFirstCall) {
            ResourceGroup rg = new ResourceGroup();
            {
                final int n = rewards.length;
                for (int i = 0; i < n; i++) {
                    // Collects assets for every reward, received or not, because each row is shown
                    // either way.
                    ResourceCollector.addInventoryAssets(rg, rewards[i].reward);
                }
            }
            rewardAssets = GameContext.assetLoader.loadGroupInNewBag(rg);
        }
        rewardAssets.update();
        return rewardAssets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag rb = super.createResources();
        ResourceGroup rg = new ResourceGroup();
        // The group stays empty, so nothing is added beyond what the base class registers.
        return GameContext.assetResolver.loadGroup(rb, rg);
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("BOSS_PARTY_POINTS_REWARD_SCENE");
    }
}
