/*
 * Button that keeps its child actors in a map keyed by integer index, so callers can fetch a
 * child, change its text or find its cell later. Preferred size can be overridden for each axis,
 * and a forced flag makes the button report pressed regardless of input.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class IndexedButton extends Button {

    public static final int TEXT_INDEX = -1;
    /**
     * Negative indices are reserved; TEXT_INDEX marks the Label that setText updates.
     */
    public static final int RESERVED_INDEX = -2;

    protected Map<Integer, Actor> actors = new HashMap<Integer, Actor>();
    protected boolean forcedPressed = false;
    protected Float prefWidth = null;
    protected Float prefHeight = null;

    public IndexedButton(ButtonStyle style) {
        super(style);
    }

    public <T extends Actor> T getActor(int index, Class<T> clazz) {
        // The class argument only fixes the return type and no type check is done, so a mismatch
        // fails where the caller uses the result.
        return (T) actors.get(index);
    }

    public Cell<?> putActor(int index, Actor actor) {
        // A second put at the same index replaces the map entry, but add() still appends a new
        // cell, which leaves the earlier actor in the table.
        actors.put(index, actor);
        return add(actor);
    }

    public void setPreferredSize(Float width, Float height) {
        this.prefWidth = width;
        this.prefHeight = height;
    }

    public Map<Integer, Actor> getActors() {
        return actors;
    }

    @Override
    public float getPrefHeight() {
        // A null override falls back to the size Button computes.
        return prefHeight != null ? prefHeight : super.getPrefHeight();
    }

    @Override
    public float getPrefWidth() {
        return prefWidth != null ? prefWidth : super.getPrefWidth();
    }

    @Override
    public boolean isPressed() {
        return forcedPressed ? forcedPressed : super.isPressed();
    }

    public void setText(CharSequence text) {
        Label label = getActor(TEXT_INDEX, Label.class);
        if (label != null) {
            label.setText(text);
        }
    }

    public void setForcedPressed(boolean pressed) {
        forcedPressed = pressed;
    }

    public Cell<?> getCellAt(int index) {
        return this.getCell(getActor(index, Actor.class));
    }
}
