/*
 * A badge label that places itself every frame against its parent's edges, according to an Align
 * bit mask, and overlaps them. All constructors lead to the CharSequence one, which stores the
 * anchor and sizes the box through setup. act computes the position and applies it through Label's
 * own setPosition. The public setX, setY, setPosition and moveBy are overridden to do nothing, so
 * only act places the badge.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.text.StringFormat;

public class AnchoredLabel extends Label {

    // Align bits: top, bottom, left, right
    private int anchor;

    public AnchoredLabel(int number, LabelStyle style) {
        this(number, style, Align.topRight);
    }

    public AnchoredLabel(int number, LabelStyle style, int anchor) {
        this(StringFormat.concatShared(number), style, anchor);
    }

    public AnchoredLabel(CharSequence text, LabelStyle style) {
        this(text, style, Align.topRight);
    }

    public AnchoredLabel(CharSequence text, LabelStyle style, int anchor) {
        super(text, style);
        this.anchor = anchor;
        setup();
    }

    /**
     * Centred text in a square box at least 50 wide. A badge over a button, it lets touches through
     * to what lies beneath.
     */
    private void setup() {
        setAlignment(Align.center);
        setTouchable(Touchable.disabled);
        setWidth(Math.max(50, getWidth()));
        setHeight(getWidth());
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Both axes start centred in the parent; left or right then replaces x and top or bottom
        // replaces y, with left beating right and top beating bottom. For a 200x100 parent, a
        // 60x60 badge and topRight, x = 200 - 40 = 160 and y = 100 - 40 = 60, so a third of the
        // badge lies outside the top-right corner.
        float x = 0, y = 0;
        Group parent = getParent();
        // Without a parent the position is left unchanged.
        if (parent != null) {
            x = (parent.getWidth() - getWidth()) / 2;
            y = (parent.getHeight() - getHeight()) / 2;
            if ((anchor & Align.left) != 0) {
                x = -getWidth() / 1.5f;
            } else if ((anchor & Align.right) != 0) {
                x = parent.getWidth() - getWidth()/1.5f ;
            }
            if ((anchor & Align.top) != 0) {
                y = parent.getHeight() - getHeight() / 1.5f;
            } else if ((anchor & Align.bottom) != 0) {
                y = -getHeight() / 1.5f;
            }
            // Calls super because this class's own setPosition ignores its arguments.
            super.setPosition(x, y);
        }
    }

    @Override
    @Deprecated
    public void setX(float x) {
        // Ignored so that act alone decides the position.
        return;
    }

    @Override
    @Deprecated
    public void setY(float y) {
        return;
    }

    @Override
    @Deprecated
    public void setPosition(float x, float y) {
        return;
    }

    @Override
    @Deprecated
    public void moveBy(float x, float y) {
        return;
    }

    public boolean setText(int number) {
        setText(StringFormat.concatShared(number));
        // The text is always set anew, so it counts as changed.
        return true;
    }
}
