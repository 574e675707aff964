/*
 * Widget that draws a background and, over it, the bar drawable clipped to a fraction of its
 * width. Its preferred size comes from the bar's minimum size.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ProgressBar extends Widget {

    private Style style;
    private float ratio;

    public ProgressBar(Style style, float ratio) {
        super();
        // The style has to be set first, because the preferred size that setSize reads depends on
        // style.bar.
        setStyle(style);
        setRatio(ratio);
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void setStyle(Style style) {
        if (style == null) {
            throw new IllegalArgumentException("Style must not be null");
        }
        if (style.bar == null) {
            throw new IllegalArgumentException("Missing bar drawable");
        }
        this.style = style;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (style != null) {
            float x = getX();
            float y = getY();
            float width = getWidth(), height = getHeight();
            if (style.background != null) style.background.draw(batch, x, y, width, height);
            // Ratios at or below 0 and above 1 draw no bar. For example, width 200 and ratio 0.25
            // clip the bar to the leftmost 50 units.
            if (ratio > 0 && ratio < 1) {
                // Flushing first keeps the background out of the clip; the second flush draws the
                // bar before the clip is removed.
                batch.flush();
                if (clipBegin(x, y, width * ratio, height)) {
                    style.bar.draw(batch, x, y, width, height);
                    batch.flush();
                    clipEnd();
                }
            } else if (ratio == 1) {
                style.bar.draw(batch, x, y, width, height);
            }
        }
    }

    @Override
    public float getPrefHeight() {
        return style.bar.getMinHeight();
    }

    @Override
    public float getPrefWidth() {
        return style.bar.getMinWidth();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public static class Style {
        public Drawable background, overlay, bar;
    }
}
