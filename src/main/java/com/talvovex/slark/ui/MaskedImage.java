/*
 * Draws the image clipped to a circle or a six-sided piece shape, using the depth buffer as a
 * mask. draw pauses the caller's batch and clears depth, then fills the shape with colour writes
 * off so it only writes depth. It then draws the image with an EQUAL depth test, so pixels survive
 * only where the shape was drawn, and finally restores the batch to its begun state.
 * setShape(Piece) allocates the vertex array that the Piece branch of draw writes into.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.slark.common.GameContext;

public class MaskedImage extends Image {
    /**
     * Six x,y corner pairs of the Piece outline, allocated by setShape.
     */
    private float[]   vertices;

    public static enum MaskShape {
        Circle, Piece
    }

    private MaskShape shape = MaskShape.Circle;

    /**
     * Shared renderer; draw begins and ends it within one call.
     */
    ShapeRenderer     shapes = GameContext.shapeRenderer;

    public MaskedImage() {
        this((Drawable) null);
    }

    public MaskedImage(Texture texture) {
        this(new TextureRegionDrawable(new TextureRegion(texture)));
    }

    public MaskedImage(NinePatch patch) {
        this(new NinePatchDrawable(patch), Scaling.stretch, Align.center);
    }

    public MaskedImage(TextureRegion region) {
        this(new TextureRegionDrawable(region), Scaling.stretch, Align.center);
    }

    public MaskedImage(Skin skin, String drawableName) {
        this(skin.getDrawable(drawableName), Scaling.stretch, Align.center);
    }

    public MaskedImage(Drawable drawable) {
        this(drawable, Scaling.stretch, Align.center);
    }

    public MaskedImage(Drawable drawable, Scaling scaling) {
        this(drawable, scaling, Align.center);
    }

    public MaskedImage(Drawable drawable, Scaling scaling, int align) {
        super(drawable, scaling, align);
    }

    public void setShape(MaskShape shape) {
        this.shape = shape;
        switch (shape) {
            case Piece:
                vertices = new float[6*2];
                break;
            default:
                break;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Ends the batch so its pending sprites are flushed before the depth state changes and
        // before the shape renderer begins.
        batch.end();

        // Lays out the actor so getImageX, getImageY and the size reflect the current bounds
        // before the mask is built.
        validate();

        // Resets the depth buffer to the far value so only the mask pass can lower it.
        Gdx.gl.glClearDepthf(1f);
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);

        Gdx.gl.glDepthFunc(GL20.GL_LESS);
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glDepthMask(true);
        // Turns off colour output, so the filled shape below changes depth only and stays
        // invisible.
        Gdx.gl.glColorMask(false, false, false, false);

        shapes.begin(ShapeType.Filled);
        // Uses the batch's projection and transform so the mask lines up with where the batch
        // draws the image.
        shapes.setProjectionMatrix(batch.getProjectionMatrix());
        shapes.setTransformMatrix(batch.getTransformMatrix());
        switch (shape) {
            case Piece:
                // Builds a hexagon with the bottom-right and top-left corners cut off. For width
                // 100 and height 80 at the origin, the points are (0,0), (65,0), (100,40),
                // (100,80), (35,80) and (0,40), and four triangles cover it.
                float xa = getWidth() * 0.65f;
                float h2 = getHeight() * 0.5f;
                vertices[0] = getX() + getImageX();
                vertices[1] = getY() + getImageY();
                vertices[6] = vertices[0] + getWidth();
                vertices[7] = vertices[1] + getHeight();
                vertices[2] = vertices[0] + xa;
                vertices[3] = vertices[1];
                vertices[4] = vertices[6];
                vertices[5] = vertices[7] - h2;
                vertices[8] = vertices[6] - xa;
                vertices[9] = vertices[7];
                vertices[10] = vertices[0];
                vertices[11] = vertices[1] + h2;
                shapes.triangle(vertices[0], vertices[1], vertices[2], vertices[3], vertices[10], vertices[11]);
                shapes.triangle(vertices[2], vertices[3], vertices[10], vertices[11], vertices[8],  vertices[9]);
                shapes.triangle(vertices[2], vertices[3], vertices[4], vertices[5], vertices[8],  vertices[9]);
                shapes.triangle(vertices[6], vertices[7], vertices[4], vertices[5], vertices[8],  vertices[9]);
                break;

            default:
                // The circle radius is half the width and does not depend on the height.
                shapes.circle(getX() + getImageX() + getWidth() / 2, getY() + getImageY() + getHeight() / 2,
                        getWidth() / 2);
                break;
        }
        shapes.end();

        batch.begin();
        Gdx.gl.glColorMask(true, true, true, true);
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        // EQUAL passes only image pixels at the depth the mask wrote, so pixels outside the shape
        // are discarded.
        Gdx.gl.glDepthFunc(GL20.GL_EQUAL);
        super.draw(batch, parentAlpha);
        // Ending the batch here flushes the image while the depth test is still on, before the
        // test is disabled.
        batch.end();
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);

        // Leaves the batch begun again, as the caller expects after draw.
        batch.begin();
    }
}
