/*
 * Shows a pause panel over a boss battle with the level's name and two buttons, Quit and Resume.
 * Each button is wired to a small listener class that holds a reference back to this popup. The
 * two flags are set through chainable setters and read by the Quit listener when it is clicked, so
 * they decide where Quit leads. Resume starts focused.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.GridTable;

public class BossPausePopup extends PanelScene {

    private final String level;
    private ResourceBag assets;
    /**
     * Checked before returnToLevelSelect when Quit is clicked, so if both are true the boss party
     * scene wins.
     */
    boolean returnToBossParty = false;
    boolean returnToLevelSelect = false;

    public BossPausePopup(String levelId) {
        super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.4f, false, true);
        this.level = levelId;
    }
    
    public BossPausePopup setReturnToBossParty(boolean returnToBossParty) {
        this.returnToBossParty = returnToBossParty;
        return this;
    }
    
    public BossPausePopup setReturnToLevelSelect(boolean returnToLevelSelect) {
        this.returnToLevelSelect = returnToLevelSelect;
        return this;
    }

    @Override
    public void create() {
        super.create();

        // The title is the pause_level translation filled with the name of the boss level, looked
        // up by the id given to the constructor.
        Label nameLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.pause_level(
                GameContext.dynamicResources.getBossLevel(level).name));

        GridTable buttonTable = new GridTable();
        buttonTable.setCellSpacing(40f).setCellMinWidth(120f);
        {
        	// Quit
            Button button = GameContext.uiTheme.createPrimaryButton(GameContext.translations.quit);
            button.addListener(new BossPauseQuitListener(this));
            this.focusNavigator.addFocusable(button);
            buttonTable.add(button);
        }
        // Resume
        Button resumeButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.resume);
        resumeButton.addListener(new BossPauseResumeListener(this));
        this.focusNavigator.addFocusable(resumeButton);
        buttonTable.add(resumeButton);
        buttonTable.pack();

        panel.add(nameLabel);
        panel.row().spaceTop(5f);
        // An empty cell that expands to take the leftover space between the title and the buttons,
        // filling 80% of its width and all of its height.
        panel.add().expand().fill(0.8f, 1f);
        panel.row().spaceTop(5f);
        panel.add(buttonTable);

        // Resume is added after Quit but gets the initial focus, so confirming straight away
        // resumes the battle instead of leaving it.
        this.focusNavigator.focusActor(resumeButton);
    }

    @Override
    public float getFraction(boolean init) {
        // assets is only assigned here, so the first call must pass init=true or update() below
        // has nothing to work on.
        if (init) {
            ResourceGroup g = new ResourceGroup();
            assets = GameContext.assetLoader.loadGroupInNewBag(g);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag bag = super.createResources();
        ResourceGroup g = new ResourceGroup();
        return GameContext.assetResolver.loadGroup(bag, g);
    }
    

    @Override
    public void onShow() {
        super.onShow();
        AnalyticsEvents.logScreen("BOSS_BATTLE_PAUSE_SCENE");
    }

}
