/*
 * Container that paints a background drawable, switching to a pressed variant while a touch is
 * held. When it has no actor, it shows a placeholder actor.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

@Deprecated
public class StyledContainer<T extends Actor> extends Container<T> {

    public static class Style {
        public Drawable background;
        public Drawable pressedBackground;
    }

    protected Style style;
    protected boolean pressed;
    protected Actor defaultActor = new Actor();

    public StyledContainer() {
        this(null);
    }

    public StyledContainer(T actor) {
        super(actor);
        addListener(new PressListener(this));
    }

    /**
     * Matches Container's drawBackground signature, so it replaces the container's own background
     * painting; with no style set, nothing is painted.
     */
    protected void drawBackground(Batch batch, float parentAlpha, float x, float y) {
        if (style == null) return;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (pressed && style.pressedBackground != null) {
            style.pressedBackground.draw(batch, x, y, getWidth(), getHeight());
        } else {
            // background must be non-null whenever a style is set, because it is also used while
            // pressed when pressedBackground is null.
            style.background.draw(batch, x, y, getWidth(), getHeight());
        }
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setDefaultActor(Actor actor) {
        this.defaultActor = actor;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The placeholder is installed on the first draw that finds no actor; the default plain
        // Actor draws nothing.
        if (defaultActor != null && getActor() == null) {
            setActor((T) defaultActor);
        }
        super.draw(batch, parentAlpha);
    }

}
