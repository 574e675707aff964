/*
 * Shows a full-screen controller guide image, for either menus or battle, with a continue prompt
 * underneath, and closes on the back input. The constructor picks the texture pointer from the
 * mode; createResources loads just that texture into a new bag, and create reads it back from that
 * bag, so the pointer must be set before loading. While shown, the dialog binds back input to
 * itself, hides the currency panel and cancels ads; hiding unbinds the input again. Entry and exit
 * animate the stage root with a slide and a fade.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.InputBinder;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.ui.GameConstants;
import com.talvovex.slark.ui.UiTheme;

public class ControllerGuideDialog extends StageScreen {

    public enum GuideMode {
        UI, Battle,
    }

    private final ResourcePointer guideTexture;


    public ControllerGuideDialog(GuideMode guideMode) {
        switch (guideMode) {
            case UI:
                guideTexture = GameContext.gameAssets.tvGuideUi;
                break;
            case Battle:
                guideTexture = GameContext.gameAssets.tvGuideBattle;
                break;
            default:
                guideTexture = null;
                break;
        }
    }

    @Override
    public float getExitDelay() {
        // On exit the root slides to half the stage height while fading to transparent over the
        // same 0.2 s, and that duration is returned as the exit delay.
        float duration = 0.2F;
        stage.getRoot().addAction(
                ActionFactory.moveToY(stage.getHeight() / 2f, duration,
                        GameConstants.SLIDE_IN_INTERP));
        stage.getRoot().addAction(
                ActionFactory.fadeAlpha(0f, duration, Interpolation.pow3Out));
        return duration;
    }

    @Override
    public float getInitDelay() {
        float duration = 0.2F;
        stage.getRoot().addAction(
                ActionFactory.moveFromY(stage.getHeight() / 2f, duration,
                        GameConstants.SLIDE_OUT_INTERP));
        stage.getRoot().addAction(
                ActionFactory.fadeFrom(0f, duration, Interpolation.pow3In));
        // Returns 0.1 s (0.2 minus 0.1), so the init delay ends before the 0.2 s slide-and-fade-in
        // finishes.
        return duration - 0.1f;
    }

    @Override
    public void create() {
        super.create();

        TextureRegion ggTx = resources.getResourceAs(guideTexture, TextureRegion.class);

        Image scr = new Image(ggTx);
        // Scaling.fit keeps the guide's aspect ratio while fitting it into its cell.
        scr.setScaling(Scaling.fit);

        Label pressLabel = GameContext.uiTheme.createSmallAltDefaultLabel(
                GameFlow.selectVariantNoFallback(
                        GameContext.translations.press_to_continue_controller,
                        GameContext.translations.press_to_continue_remote
                )
        );
        pressLabel.setColor(UiTheme.lightColor);

        Table t = GameContext.uiTheme.createTable();
        t.setFillParent(true);
        // The padding is 20 on top, left and right and 5 below, which keeps the prompt close under
        // the image.
        t.add(scr).pad(20f, 20f, 5f, 20f);
        t.row();
        t.add(pressLabel);

        stage.addActor(t);
    }

    @Override
    public ResourceBag createResources() {
        ResourceGroup g = new ResourceGroup();
        g.add(guideTexture);
        return GameContext.assetResolver.loadGroupInNewBag(g);
    }

    @Override
    public boolean onBackPressed() {
        close();
        // Returning true marks the back press as handled once the dialog is closing.
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        InputBinder.bindBackInput(this);
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("CONTROLLER_GUIDE_SCENE");
    }

    @Override
    public void onHide() {
        super.onHide();
        InputBinder.unbindInput(this);
    }
}
