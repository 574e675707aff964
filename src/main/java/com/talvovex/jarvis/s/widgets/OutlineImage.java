/*
 * Builds an outline image of another actor. It draws that actor many times into an off-screen
 * frame buffer, tinted with the outline colour and offset around a circle, then shows the buffer's
 * texture. render owns the frame buffer: it disposes any earlier one, draws the ring, wraps the
 * texture in a drawable and gives the actor back its position and colour. act keeps this image
 * outlineWidth below and left of the actor each frame. Leaving the stage, or calling dispose,
 * frees the buffer, so render has to run again to rebuild it.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

public class OutlineImage extends Image implements Disposable {

    private TextureRegionDrawable regionDrawable;

    protected float      outlineWidth;
    protected Color      outlineColor;

    protected Actor      actor;
    protected FrameBuffer frameBuffer;

    public OutlineImage(float outlineWidth, Color outlineColor, Actor actor) {
        super();
        this.outlineWidth = outlineWidth;
        // Copied so later changes to the caller's Color object don't alter the outline.
        this.outlineColor = new Color(outlineColor);
        this.actor = actor;
        this.frameBuffer = null;
    }

    /**
     * render begins the batch itself, so the batch passed in must not already be between begin and
     * end.
     */
    public static OutlineImage createOutline(Actor actor, float outlineWidth,
                                             Color outlineColor, Batch batch) {
        OutlineImage image = new OutlineImage(outlineWidth, outlineColor, actor);
        image.render(batch);
        return image;
    }

    public void render(Batch batch) {
        if (frameBuffer != null) {
            frameBuffer.dispose();
        }
        float x = actor.getX(), y = actor.getY();
        Color savedColor = new Color(actor.getColor());
        // The buffer adds outlineWidth on every side: a 100x40 actor with width 3 gives a 106x46
        // buffer.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA4444, Math.round(actor
                .getWidth()
                + outlineWidth * 2.0f), Math.round(actor.getHeight()
                + outlineWidth * 2.0f), false);
        frameBuffer.begin();
        // The projection covers the whole buffer, and the y scale of -1 maps a drawing y to -y.
        // That is why the actor is placed at negative y below: with no offset it sits at x =
        // outlineWidth, y = -outlineWidth - height, a margin of outlineWidth from every edge.
        batch.getProjectionMatrix().setToOrtho2D(0, 0,
                actor.getWidth() + outlineWidth * 2.0f,
                actor.getHeight() + outlineWidth * 2.0f).scl(1f, -1f, 1f);
        // Additive blending makes overlapping copies build up instead of covering each other;
        // normal blending is set again after the ring.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        batch.begin();
        // draw the actor in a ring of offsets every 20 degrees
        for (float alpha = 0.0f; alpha < 360.0f; alpha += 20.0f) {
            actor.setColor(outlineColor);
            // Each pass moves the actor by outlineWidth times the sine and cosine of the angle;
            // the loop makes 18 passes, from 0 to 340.
            actor.setPosition(outlineWidth
                            + (float) (Math.sin(0.017444445f * alpha) * outlineWidth),
                    -outlineWidth - actor.getHeight()
                            - (float) (Math.cos(0.017444445f * alpha) * outlineWidth));
            actor.draw(batch, 1.0f);
        }
        batch.end();
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        frameBuffer.end();
        frameBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        // The drawable is reused across renders and only its region is replaced.
        if (regionDrawable == null) {
            regionDrawable = new TextureRegionDrawable();
        }
        regionDrawable.setRegion(new TextureRegion(frameBuffer
                .getColorBufferTexture()));
        this.setDrawable(regionDrawable);
        // Sizes this image to the new texture.
        this.pack();
        // Puts back the position and colour that the ring drawing overwrote.
        actor.setPosition(x, y);
        actor.setColor(savedColor);
    }

    @Override
    public void dispose() {
        if (frameBuffer != null) {
            frameBuffer.dispose();
            frameBuffer = null;
        }
    }

    @Override
    protected void setStage(Stage stage) {
        // Leaving the stage frees the frame buffer, e.g. when a toast with its outline is removed;
        // render builds it again.
        if (stage == null && getStage() != null) {
            dispose();
        }
        super.setStage(stage);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // With the actor at (50, 20) and an outline width of 3, this image sits at (47, 17), so
        // the outline surrounds the actor.
        if (actor != null) {
            this.setPosition(actor.getX() - outlineWidth, actor.getY()
                    - outlineWidth);
        }
    }
}
