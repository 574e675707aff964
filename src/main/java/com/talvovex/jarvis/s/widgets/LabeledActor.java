/*
 * A one-row table that pairs a label with an actor, the label first unless reversed. setup adds
 * the two cells in order and validates. setReverse clears the children and runs setup again.
 * layout sizes the actor cell on every layout pass, either from actorHeight or from the label's
 * preferred height.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class LabeledActor extends Table {
    private final Label       label;
    private final Actor       actor;
    /**
     * Zero or less means the actor takes the label's preferred height.
     */
    private       int         actorHeight;
    private       boolean     reverse;
    private       Cell<?>     actorCell;
    private       Cell<?>     labelCell;

    public LabeledActor(CharSequence text, Label.LabelStyle style, Actor actor) {
        this(text, style, actor, 0);
    }

    public LabeledActor(CharSequence text, Label.LabelStyle style, Actor actor, int actorHeight) {
        this.label = new Label(text, style);
        this.actor = actor;
        this.actorHeight = actorHeight;
        this.reverse = false;
        setup();
    }

    public LabeledActor(CharSequence text, Label.LabelStyle style, Drawable drawable) {
        this(text, style, drawable, 0);
    }

    public LabeledActor(CharSequence text, Label.LabelStyle style, Drawable drawable, int actorHeight) {
        // The drawable is wrapped in an Image; layout treats a null drawable as no actor.
        this(text, style, new Image(drawable), actorHeight);
    }

    private void setup() {
        if (reverse) {
            actorCell = add(actor);
            labelCell = add(label);
        } else {
            labelCell = add(label);
            actorCell = add(actor);
        }
        validate();
    }

    public Cell<?> getActorCell() {
        return actorCell;
    }

    public Actor getActor() {
        return actor;
    }

    public Label getLabel() {
        return label;
    }

    public Cell<?> getLabelCell() {
        return labelCell;
    }

    @Override
    public void layout() {
        // An Image with no drawable counts as absent. With actorHeight 0 and a label preferred
        // height of 24 the actor cell becomes 24x24; with no drawable it becomes 0x0.
        boolean actorDefined;
        if (actor instanceof Image) {
            actorDefined = ((Image) actor).getDrawable() != null;
        } else {
            actorDefined = actor != null;
        }

        if (reverse) {
            // In reversed order the label is the second cell, so its left space is the gap to the
            // actor; the gap drops to 0 when there is no actor to separate.
            labelCell.spaceLeft(actorDefined ? 5 : 0);
        }
        // In normal order this left space is the 5-unit gap between the label and the actor.
        actorCell
                .size(actorDefined
                        ? (actorHeight > 0 ? actorHeight : label.getPrefHeight())
                        : 0)
                .spaceLeft(5);
        super.layout();
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        // clearChildren drops the old cells, so setup can add both actors again in the new order.
        clearChildren();
        setup();
    }

    public void setText(CharSequence text) {
        label.setText(text);
        // Invalidating makes the next layout use the new text's preferred height for the actor
        // size.
        invalidate();
    }

    public void setActorHeight(int actorHeight) {
        // Takes effect at the next layout pass.
        this.actorHeight = actorHeight;
    }

}
