/*
 * Panel of three actions for one island: farm, challenge and history. Each button pushes its own
 * scene through a listener that reads island. createResources adds the button textures, which
 * create then reads from resources. onShow rebuilds both badges from the island's saved user data
 * each time the panel appears. The farm marker shows once the last farm time is past the next
 * farm-done time. The challenge button is enabled, with a count of available robs, only when the
 * island has a current hero.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.IslandUserData;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.dialog.PanelScene;

public class IslandActionScene extends PanelScene {
    /**
     * Package-visible so the three button listeners can read it from their owner.
     */
    final DynamicData.AiHeroEntry island;
    private final Long lastFarmTime;

    /**
     * Key for this island's saved user data, built once from island by
     * ArrayHelper.buildAdLevelKey.
     */
    private final String islandId;

    private Button farmButton;
    private Button challengeButton;

    public IslandActionScene(DynamicData.AiHeroEntry island, Long lastFarmTime) {
        // The panel is sized to 65% of the design width and 40% of the design height.
        super(GameConfig.SCREEN_WIDTH * 0.65f, GameConfig.SCREEN_HEIGHT * 0.4f, true, true);
        this.island = island;
        this.lastFarmTime = lastFarmTime;
        islandId = ArrayHelper.buildAdLevelKey(island);
    }

    @Override
    public void create() {
        super.create();

        // Moves the panel 120 units down plus half of the stage's extra height over SCREEN_HEIGHT;
        // with a stage 200 taller, that is 120 + 100 = 220 down.
        panel.moveBy(0f, -120f - (stage.getHeight() - GameConfig.SCREEN_HEIGHT) / 2f);

        farmButton = GameContext.uiTheme.createButton(resources
                .getResourceAs(GameContext.gameAssets.ifrPatrol, TextureRegion.class), resources
                .getResourceAs(GameContext.gameAssets.ifrPatrolTouched, TextureRegion.class));
        farmButton.addListener(new FarmButtonListener(this));
        focusNavigator.addFocusable(farmButton);

        // This button also has a disabled texture, since onShow disables it when the island has no
        // current hero.
        challengeButton = GameContext.uiTheme.createButtonWithDisabled(resources
                        .getResourceAs(GameContext.gameAssets.ifrChallenge, TextureRegion.class),
                resources.getResourceAs(GameContext.gameAssets.ifrChallengeTouched, TextureRegion.class),
                resources.getResourceAs(GameContext.gameAssets.ifrChallengeDisabled, TextureRegion.class));
        challengeButton.addListener(new ChallengeButtonListener(this));
        focusNavigator.addFocusable(challengeButton);

        Button historyButton = GameContext.uiTheme.createButton(resources
                .getResourceAs(GameContext.gameAssets.ifrHistory, TextureRegion.class), resources
                .getResourceAs(GameContext.gameAssets.ifrHistoryTouched, TextureRegion.class));
        historyButton.addListener(new HistoryButtonListener(this));
        focusNavigator.addFocusable(historyButton);

        // Two rows: the three buttons, each expanding horizontally, then their captions underneath
        // in the same columns.
        Table table = GameContext.uiTheme.createTable();
        table.add(farmButton).expandX();
        table.add(challengeButton).expandX();
        table.add(historyButton).expandX();
        table.row();
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.farm2));
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.challenge));
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.history));
        table.pack();

        panel.row().spaceTop(5f);
        panel.add(table).expand().fill().top().minHeight(100f).pad(0f, 10f, 0f, 10f);
        showCenteredTitle(island.name, 0, 30);
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag parentResources = super.createResources();
        ResourceGroup assets = new ResourceGroup();
        assets.addPointers(GameContext.gameAssets.ifrPatrol, GameContext.gameAssets.ifrPatrolTouched,
                GameContext.gameAssets.ifrChallenge, GameContext.gameAssets.ifrChallengeTouched,
                GameContext.gameAssets.ifrChallengeDisabled, GameContext.gameAssets.ifrHistory,
                GameContext.gameAssets.ifrHistoryTouched);
        // The button textures are loaded with the parent's bag passed in, and create reads them
        // back through resources.
        return GameContext.assetResolver.loadGroup(parentResources, assets);
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        IslandUserData userData = GameContext.profile.getIslandUserData(islandId);
        // The earlier badge is removed first, so repeated onShow calls do not stack badges.
        UiHelper.removeFirstTaggedActor(farmButton);
        // The marker appears only when both times are known and lastFarmTime is later than
        // nextFarmDoneTime; e.g. lastFarmTime 5000 against 4000 shows it, 4000 against 4000 does
        // not.
        if (userData.nextFarmDoneTime == null
                || lastFarmTime == null
                || lastFarmTime <= userData.nextFarmDoneTime) {
            // no need to farm now
        } else {
            // now we can farm
            farmButton.addActor(GameContext.uiTheme.createInfoText(null));
        }

        // The challenge badge is cleared for the same reason before it is recomputed.
        UiHelper.removeFirstTaggedActor(challengeButton);
        if (userData.currentHero != null) {
            challengeButton.setDisabled(false);
            // The count badge appears only for a positive number of available robs.
            if (userData.availableRobs.get() > 0) {
                challengeButton.addActor(GameContext.uiTheme.infoTextForNumber(userData.availableRobs
                        .get()));
            }
        } else {
            challengeButton.setDisabled(true);
        }

        AdManager.cancelAd();
        AnalyticsEvents.logScreen("IFR_CHOOSE_ACTION_SCENE");
    }
}
