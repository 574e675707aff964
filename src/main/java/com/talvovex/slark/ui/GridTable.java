/*
 * A scene2d Table in which each actor added through add(Actor) gets a cell that expands, fills and
 * is uniform, so the children share the space evenly. The chained setters change the default
 * spacing and minimum cell size applied to cells added after them.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class GridTable extends Table {

    public GridTable setCellSpacing(float padding) {
        defaults().space(padding);
        return this;
    }

    public GridTable setCellMinWidth(float width) {
        defaults().minWidth(width);
        return this;
    }

    public GridTable setCellMinHeight(float height) {
        defaults().minHeight(height);
        return this;
    }

    /**
     * Adds an empty cell of fixed width that turns off expand, fill and uniform sizing, so it
     * keeps that width instead of growing like the actor cells.
     */
    public void addFixedSpacer(float fixedWidth) {
        super.add().width(fixedWidth).expand(false, false).fill(false, false).uniform(false, false);
    }

    @Override
    public Cell<Actor> add(Actor actor) {
        return super.add(actor).expand().fill().uniform();
    }

    @Override
    @Deprecated
    public void addActor(Actor actor) {
        super.addActor(actor);
    }

    /**
     * Sets the default minimum width and height of the cells.
     */
    public GridTable setCellMinSize(float width,
            float height) {
        defaults().minWidth(width).minHeight(height);
        return this;
    }

}
