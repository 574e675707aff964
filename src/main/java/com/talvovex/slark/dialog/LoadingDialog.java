/*
 * Full-screen busy indicator: a spinning loading image with a message below, centred in a table
 * that fills the stage. Its only texture is loaded into a fresh resource bag that create() reads
 * from. The stage root fades in on entry and out on exit, and Back is swallowed so the user cannot
 * dismiss it.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.AdManager;

public class LoadingDialog extends StageScreen {
    protected Table contentTable;
    private String message;
    /**
     * Seconds per full turn of the spinner.
     */
    private static final float SPIN_DURATION = 0.8f;

    public LoadingDialog(String message) {
        super();
        this.message = message;
    }

    @Override
    public float getExitDelay() {
        super.onHide();
        stage.getRoot().addAction(ActionFactory.alpha(0f, 0.2F, Interpolation.pow3In));
        return 0.2f;
    }

    @Override
    public float getInitDelay() {
        stage.getRoot().addAction(ActionFactory.alpha(1f, 0.2F, Interpolation.pow3In));
        return 0.1f;
    }

    @Override
    public void create() {
        super.create();

        Image spinner = new Image(resources.getResourceAs(GameContext.gameAssets.commonLoading, TextureRegion.class));
        // Centring the origin makes the image spin in place instead of around its corner.
        spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight() / 2);
        // Rotates by -360 degrees, clockwise, every SPIN_DURATION, repeating until the actor is
        // removed.
        spinner.addAction(ActionFactory.forever(ActionFactory.rotateBy(-360, SPIN_DURATION)));

        Label messageLabel = GameContext.uiTheme.createLabel(message, 1, true);

        contentTable = GameContext.uiTheme.createTable();
        contentTable.setFillParent(true); // Fills the parent (screen)
        contentTable.add(spinner); // Add spinner
        contentTable.row().spaceTop(5);
        contentTable.add(messageLabel); // Add message below spinner

        stage.addActor(contentTable);
    }

    @Override
    public ResourceBag createResources() {
        ResourceGroup group = new ResourceGroup();
        // This is the texture create() looks up.
        group.add(GameContext.gameAssets.commonLoading);

        // A new bag is used instead of extending a parent bag as the other dialogs do.
        return GameContext.assetResolver.loadGroupInNewBag(group);
    }

    @Override
    public boolean onBackPressed() {
        // Always swallows Back, so the loading dialog stays.
        return true;
    }

    @Override
    public void onShow() {
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
    }
}
