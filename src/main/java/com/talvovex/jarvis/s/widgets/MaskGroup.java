/*
 * Clips its children to a circle inscribed in its bounds by means of the depth buffer. draw pauses
 * the batch, clears depth to 1 and, with colour writes off, fills the circle so that only those
 * pixels get a new depth. It then draws the children with depth test EQUAL, so only pixels at the
 * circle's depth pass, and finally clears and disables the depth test. Groups made without an
 * explicit renderer share one static ShapeRenderer, created on first use.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class MaskGroup extends WidgetGroup {

    private static ShapeRenderer sharedRenderer = null;
    private final ShapeRenderer renderer;

    public MaskGroup() {
        this(getSharedRenderer(), null);
    }

    public MaskGroup(ShapeRenderer renderer, Actor maskedActor) {
        this.renderer = renderer;
        if (maskedActor != null) {
            addActor(maskedActor);
        }
    }

    public MaskGroup(Actor maskedActor) {
        this(getSharedRenderer(), maskedActor);
    }

    private static ShapeRenderer getSharedRenderer() {
        if (sharedRenderer == null) {
            sharedRenderer = new ShapeRenderer();
        }
        return sharedRenderer;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Updates the layout first so the circle uses the current size.
        validate();

        // The batch is ended so the ShapeRenderer can draw between its own begin and end.
        batch.end();

        Gdx.gl.glClearDepthf(1f);
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);

        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glDepthFunc(GL20.GL_LESS);
        Gdx.gl.glDepthMask(true);

        // With colour writes off, the circle changes the depth buffer only.
        Gdx.gl.glColorMask(false, false, false, false);

        // Takes the batch's matrices so the circle lands where the children will be drawn.
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());

        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(1, 1, 1, 1);
        // Radius is half the shorter side; segments are radius / 4 (at least 1), e.g. radius 40 gives 10.
        float radius = Math.min(getWidth(), getHeight()) / 2;
        renderer.circle(getX() + getWidth() / 2, getY() + getHeight() / 2,
                radius, Math.max(1, (int) (radius / 4)));
        renderer.end();

        batch.begin();

        Gdx.gl.glColorMask(true, true, true, true);
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        // Children drawn at the circle's depth pass; pixels outside it keep the cleared depth of 1
        // and are discarded.
        Gdx.gl.glDepthFunc(GL20.GL_EQUAL);

        super.draw(batch, parentAlpha);
        // Flushes while the depth test is still set, so all masked draws are clipped before the
        // state is restored.
        batch.flush();

        // Resets depth to 0 and switches the test off, so later drawing is not clipped.
        Gdx.gl.glClearDepthf(0f);
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glDepthFunc(GL20.GL_LEQUAL);
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
    }
}
