package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.overlay.OverlayStage;
import com.talvovex.jarvis.overlay.TextInputHint;
import com.talvovex.jarvis.overlay.Toast2;
import com.talvovex.jarvis.overlay.TouchEffect;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

/**
 * This custom stage manages the lifecycle of the text label, particle effects, currency panel, cursor rendering and the floating button.
 */
public class GameStage extends OverlayStage {

    // The asset manager
    private ResourceBag assets;

    /**
     * Overlay showing the input cursor hint.
     */
    public final TextInputHint cursor;

    public final ButtonFloater buttonFloater;

    /**
     * Overlay showing short text messages.
     */
    public final Toast2 toast;

    public final CurrencyPanel currencyPanel;

    public GameStage(Batch batch) {
        super(UiHelper.createExtendViewport(), batch);

        // Load the stage's asset bag
        this.assets = GameContext.assetResolver.loadAllInNewBag(GameContext.gameAssets.commonPanelGroupSmall,
                GameContext.gameAssets.tapEffect);
        // Blocks until the bag's resources are loaded; getResourceAs below needs them.
        this.assets.finishLoading();

        // Add the toast
        final Toast2 toast = new Toast2(FontManager.getFontMedium());
        this.toast = toast;
        toast.setTextColor(UiTheme.lightColor);
        addOverlay(toast);

        // Add particle effects
        ParticleEffectPool particleEffectPool = assets.getResourceAs(GameContext.gameAssets.tapEffect,
                ParticleEffectPool.class);
        // One particle effect is taken from the pool for the whole stage lifetime.
        TouchEffect touches = new TouchEffect(particleEffectPool.obtain());
        addOverlay(touches);

        // Add the currency panel
        currencyPanel = new CurrencyPanel();
        addOverlay(currencyPanel);

        // Add the floating button overlay
        buttonFloater = new ButtonFloater();
        addOverlay(buttonFloater);

        // Add the hint for showing the input cursor.
        cursor = new TextInputHint(GameContext.uiTheme.textFieldStyle);
        addOverlay(cursor);
    }

    @Override
    public void dispose() {
        // The touch effect comes from assets, so the bag is released only after the stage's
        // own dispose.
        super.dispose();
        assets.dispose();
    }

    @Override
    public void draw() {
        // Runs every frame, before the overlays draw.
        UiHelper.toggleDebugDraw(this);
        super.draw();
    }
}
