/*
 * Shows a full-screen about page: the menu background under an 80% black overlay, then a scroll
 * pane holding the logo and each about frame in its own row, which update scrolls slowly from top
 * to bottom. createResources lists the same images that create reads. onShow sets the currency
 * panel, cancels ads and logs the screen, and back closes the scene.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.assetResolver;
import static com.talvovex.slark.common.GameContext.gameAssets;
import static com.talvovex.slark.common.GameContext.uiTheme;
import static com.talvovex.slark.common.GameContext.gameStage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.dialog.AnimatedScreen;

public class AboutScene extends AnimatedScreen {
    private ScrollPane scrollPane;
    /**
     * Stays true until scrollProgress reaches 1. After that update no longer sets the scroll
     * position, so the user's own scrolling is not overridden every frame.
     */
    boolean scrolling = true;
    /**
     * Fraction of the scroll range fed to setScrollPercentY, from 0 (top) to 1 (bottom).
     */
    private float scrollProgress = 0f;

    @Override
    public void create() {
        super.create();
        Image bg = new Image(resources.getResourceAs(
                    gameAssets.menuBg, TextureRegion.class));
        bg.setFillParent(true);
        stage.addActor(bg);

        Image bgDark = new Image(uiTheme.getBlankDrawable());
        // Black at 0.8 alpha over the fill-parent background dims it so the content on top stands
        // out.
        bgDark.setColor(0f, 0f, 0f, 0.8f);
        bgDark.setFillParent(true);
        stage.addActor(bgDark);

        //View content
        Table cont = uiTheme.createTable().top();
        // The logo takes the first row, and each frame follows in array order, one per row, under
        // the table's top alignment.
        cont.add(new Image(resources.getResourceAs(gameAssets.menuLogo, TextureRegion.class)));
        cont.row();
        int count = gameAssets.aboutFrames.length;
        for (int i = 0; i < count; i++) {
            cont.add(new Image(resources.getResourceAs(gameAssets.aboutFrames[i], TextureRegion.class)));
            cont.row();
        }

        // scrollPane
        scrollPane = new ScrollPane(cont);
        scrollPane.setFillParent(true);
        stage.addActor(scrollPane);

        scrollPane.addListener(new TouchDownClearListener(this));
    }

    @Override
    public ResourceBag createResources() {
        ResourceGroup res = new ResourceGroup();
        res.add(gameAssets.menuBg);
        res.add(gameAssets.menuLogo);
        // Every frame fetched in create must be listed here, or resources.get would find it unloaded.
        res.addPointers(gameAssets.aboutFrames);
        return assetResolver.loadGroupInNewBag(res);
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (scrolling) {
            // Advances 0.05 per second, so a full scroll takes 20 seconds; at 60 fps each frame
            // adds about 0.00083.
            scrollProgress += delta * 0.05f;
            // Clamps to exactly 1 so the last setScrollPercentY lands on the bottom before
            // scrolling stops.
            if (scrollProgress >= 1) {
                scrollProgress = 1;
                scrolling = false;
            }
            scrollPane.setScrollPercentY(scrollProgress);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        gameStage.currencyPanel.setGoldState(true, false);
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("ABOUT_SCENE");
    }
}
