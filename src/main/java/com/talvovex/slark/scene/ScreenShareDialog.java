/*
 * Shows a captured screenshot for sharing, drawn as a slightly tilted card under a title and a
 * description. The static tryCreate waits for the capture file, checks that it loads as a texture,
 * and only then builds the dialog; if the file never loads it logs a warning and returns null.
 * create lays out the labels and a rotated stack, then forces a layout pass so it can size the
 * card's background to the picture actually drawn. dispose frees the screenshot texture and then
 * runs the optional completion callback.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.dialog.PanelScene;

public class ScreenShareDialog extends PanelScene {

    private final String title;
    private final String description;
    private final Texture captureTexture;
    private final Runnable completionCallback;

    private ScreenShareDialog(String title, String description, FileHandle handle, Texture texture, int w, int h, Runnable completionCallback) {
        super(GameConfig.SCREEN_WIDTH * 0.8f, GameConfig.SCREEN_HEIGHT * 0.85f, true);
        this.title = title;
        this.description = description;
        this.captureTexture = texture;
        this.completionCallback = completionCallback;
    }

    /**
     * Blocks the calling thread for up to five one-second waits, so callers must handle a null
     * result. Example: a file that becomes readable 2.5 s in fails the checks at 1 s and 2 s,
     * passes at 3 s, and the loop breaks at the start of the fourth pass.
     */
    public static ScreenShareDialog tryCreate(String title, String description, FileHandle captureFile, int w, int h, Runnable completionCallback) {
        boolean passed = false;
        for (int i = 0; i < 5; i++) {
            if (passed) {
                break;
            }
            try {
                // Wait for the capture file to be written before loading it
                Thread.sleep(1000);
                if (captureFile.exists()) {
                    // Probe that the file can be loaded as a texture
                    new Texture(captureFile).dispose();
                    passed = true;
                }
            } catch (InterruptedException e) {
                // Ignore
            } catch (Exception e) {
                // A failed load, such as a file that exists but is still being written, leaves
                // passed false, so the next pass tries again.
                passed = false;
            }
        }

        if (passed) {
            // The probe texture is already disposed, so a second texture is loaded here; the
            // dialog owns it and frees it in dispose.
            Texture texture = new Texture(captureFile);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            return new ScreenShareDialog(title, description, captureFile, texture, w, h, completionCallback);
        } else {
            Log2.warning("can not load screen capture image texture to share");
            return null;
        }
    }

    @Override
    public void create() {
        super.create();

        panel.moveBy(0, -45);

        Label titleLabel = GameContext.uiTheme.createRegularLabel(title);
        Label descLabel = GameContext.uiTheme.createRegularLabel(description);

        // Kept in one variable so the image and the padding maths below use the same fit rule.
        Scaling scaling = Scaling.fit;

        Image background = new Image(GameContext.uiTheme.getRoundedPanelDrawable());
        Container<Image> bgrContainer = new Container<Image>(background);
        bgrContainer.fill();

        Image captureImage = new Image(captureTexture);
        captureImage.setScaling(scaling);

        Stack top = new Stack();
        // Rotation only renders when transform is enabled on the Stack; the rotation origin is set
        // after validate, once the size is known.
        top.setTransform(true);
        top.setRotation(5);
        top.add(bgrContainer);
        top.add(new Container<Image>(captureImage).pad(10).fill());

        panel.add(titleLabel);
        panel.row().spaceTop(5);
        panel.add(descLabel);
        panel.row().spaceTop(15);
        panel.add(top).expand().fill().pad(10);

        panel.row();

        // Forces layout now so top and captureImage have real sizes before the origin and the
        // padding are computed from them.
        panel.validate();

        top.toBack();
        top.setOrigin(top.getWidth() / 2, top.getHeight() / 2);

        // Fit keeps the aspect ratio. Example: a 1920x1080 texture in an 800x600 image scales by
        // min(800/1920, 600/1080) ≈ 0.4167 to 800x450, giving 0 horizontal and 75 vertical padding
        // per side.
        Vector2 v = scaling.apply(captureTexture.getWidth(), captureTexture.getHeight(),
                captureImage.getWidth(), captureImage.getHeight());

        float horizontalPadding = (captureImage.getWidth() - v.x) / 2;
        float verticalPadding = (captureImage.getHeight() - v.y) / 2;

        // Shrinks the rounded background to the letterboxed picture; together with the image
        // container's pad of 10, this leaves a 10-unit frame around the visible picture.
        bgrContainer.pad(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding);
        bgrContainer.invalidate();
    }

    @Override
    public void dispose() {
        super.dispose();
        captureTexture.dispose();
        // Runs after the texture is freed, and only when a callback was given.
        if (completionCallback != null) {
            completionCallback.run();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("SCREEN_CAPTURE_SHARE_SCENE");
    }
}
