/*
 * Draws a two-part level backdrop: a top image stretched across the upper part of the camera view,
 * and a row of ground tiles. It applies two timed effects: a color flash on both parts and a
 * random shake on the tiles only. update advances both effects. saveTransform, render and
 * restoreTransform must bracket drawing in that order, since render replaces the batch transform
 * with a shaken copy of the one saved earlier. Tile placement follows offsetX and endX, which can
 * be moved at any time.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.slark.dynamic.DynamicData;

import java.util.Random;

public class BackgroundLayer {
    /**
     * The first tile starts 30 units left of offsetX, so its span in render is tileWidth + 30
     * wide, while each later span is exactly tileWidth.
     */
    private static final float TILE_LEFT_MARGIN = -30;

    private final Matrix4 shakeMatrix = new Matrix4();
    private final Matrix4 baseTransform = new Matrix4();
    private final Random random = new Random(System.currentTimeMillis());

    private final OrthographicCamera camera;

    private float offsetX;
    private float endX;
    private final TextureRegion topRegion;
    private final TextureRegion tileRegion;
    private final float topY;
    private final float tileY;

    /**
     * Flash fade-in and fade-out are fractions of the duration, compared in update against
     * flashTime / flashDuration; a flashDuration of 0 means no flash.
     */
    private Color flashBaseColor;
    private float flashDuration;
    private float flashFadeIn;
    private float flashFadeOut;
    private float flashTime;
    private Color flashColor;

    /**
     * shakeState is 1 while shaking and 0 otherwise; the offsets are drawn anew on each update.
     */
    private float shakeOffsetX;
    private float shakeOffsetY;
    private int shakeState;
    private float shakeStrength;
    private float shakeTime;

    public BackgroundLayer(ResourceBag bag, OrthographicCamera camera, float offsetX, float endX, DynamicData.LevelBackground background) {
        this.camera = camera;
        this.offsetX = offsetX;
        this.endX = endX;

        topRegion = bag.getResource(background.back);
        tileRegion = bag.getResource(background.front);
        // The top image reaches the top of the view. With region height 200, backDy 0 and viewport
        // height 480, topY is 100, and render draws it 140 high starting 100 above the camera
        // center.
        topY = topRegion.getRegionHeight() / 2.0f + background.backDy;
        tileY = -tileRegion.getRegionHeight() / 2.0f + background.frontDy;

        flashBaseColor = new Color();
        flashDuration = 0;
        flashFadeIn = 0;
        flashFadeOut = 0;
        flashTime = 0;
        flashColor = new Color(Color.WHITE);

        shakeState = 0;
        shakeStrength = 0;
        shakeTime = 0;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    /**
     * Restarts the flash from time zero even if one is running, replacing its color and timing.
     */
    public void startFlash(float r, float g, float b, float duration, float fadeIn, float fadeOut) {
        this.flashBaseColor.set(r, g, b, 1);
        this.flashDuration = duration;
        this.flashFadeIn = fadeIn;
        this.flashFadeOut = fadeOut;
        this.flashTime = 0;
    }

    /**
     * The snapshot is taken only while shaking, which is also the only state in which render and
     * restoreTransform read it.
     */
    public void saveTransform(Batch batch) {
        if (shakeState == 1) {
            baseTransform.set(batch.getTransformMatrix());
        }
    }

    public void render(Batch batch) {
        float centerX = camera.position.x;
        float centerY = camera.position.y;
        float left = centerX - camera.viewportWidth / 2;
        float right = centerX + camera.viewportWidth / 2;
        if (flashDuration > 0) {
            // The flash color is set before the top image and reset to white after the tiles, so
            // both parts are tinted and the batch is left white rather than at any earlier color.
            batch.setColor(flashColor);
        }
        batch.draw(topRegion, left, centerY + topY, camera.viewportWidth, camera.viewportHeight / 2 - topY);

        // Applied after the top image is drawn, so only the tiles shake.
        if (shakeState == 1) {
            shakeMatrix.set(baseTransform);
            shakeMatrix.translate(shakeOffsetX, shakeOffsetY, 0);
            batch.setTransformMatrix(shakeMatrix);
        }

        int tileWidth = tileRegion.getRegionWidth();
        float tileStart = TILE_LEFT_MARGIN + offsetX;
        float tileEnd = offsetX + tileWidth;

        // only tiles that contain a viewport edge are drawn
        while (tileStart < endX) {
            // Example: offsetX 0, tileWidth 100, left 50: the first span is -30..100 and contains
            // 50, so a tile is drawn at x -30.
            if ((left >= tileStart && left <= tileEnd)
                    || (right >= tileStart && right <= tileEnd)) {
                batch.draw(tileRegion, tileStart, centerY + tileY);
            }
            tileStart += tileWidth;
            tileEnd += tileWidth;
        }

        if (flashDuration > 0) {
            batch.setColor(Color.WHITE);
        }
    }

    public void renderOverlay(Batch batch) {
    }

    public void restoreTransform(Batch batch) {
        if (shakeState == 1) {
            batch.setTransformMatrix(baseTransform);
        }
    }

    /**
     * While a shake runs, a new request can only lengthen or strengthen it; otherwise it sets both
     * values outright.
     */
    public void startShake(float strength, float time) {
        if (shakeState == 1) {
            shakeStrength = Math.max(strength, shakeStrength);
            shakeTime = Math.max(time, shakeTime);
        } else {
            shakeStrength = strength;
            shakeTime = time;
            shakeState = 1;
        }
    }

    public void update(float deltaTime) {
        if (flashDuration > 0) {
            flashTime += deltaTime;
            if (flashTime >= flashDuration) {
                flashTime = 0;
                flashDuration = 0;
            } else {
                float current = flashTime / flashDuration;
                float fade = 1;
                // Example: duration 1, fadeIn 0.2, flashTime 0.1 gives current 0.1 and fade 0.5,
                // so a red base (1, 0, 0) yields color (1, 0.5, 0.5); fade 1 gives the base color
                // and fade 0 gives white.
                if (current <= flashFadeIn) {
                    fade = current / flashFadeIn;
                } else if (current >= 1 - flashFadeOut) {
                    fade = 1 - (current - (1 - flashFadeOut)) / flashFadeOut;
                }
                flashColor.r = 1 - (1 - flashBaseColor.r) * fade;
                flashColor.g = 1 - (1 - flashBaseColor.g) * fade;
                flashColor.b = 1 - (1 - flashBaseColor.b) * fade;
            }
        }
        if (shakeState == 1) {
            shakeTime -= deltaTime;
            if (shakeTime <= 0) {
                shakeState = 0;
            } else {
                // Each offset is uniform in [-strength, strength) because nextFloat lies in [0,
                // 1).
                float dx = (random.nextFloat() - 0.5f) * shakeStrength * 2;
                float dy = (random.nextFloat() - 0.5f) * shakeStrength * 2;
                shakeOffsetX = dx;
                shakeOffsetY = dy;
            }
        }
    }
}
