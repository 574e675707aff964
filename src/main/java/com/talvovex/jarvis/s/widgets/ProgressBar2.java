/*
 * A horizontal bar made of up to three images: an optional background that fills the group, a
 * foreground fill whose width follows a ratio from 0 to 1, and an optional overlay on top that
 * ignores touches. setProgress clamps the value, and layoutFill sets the fill's bounds inside the
 * style's padding. sizeChanged reruns layoutFill, so resizing keeps the proportion. With reverse
 * set, the fill is anchored at the right edge and grows leftward.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

@Deprecated
public class ProgressBar2 extends Group {
    protected Style style;
    protected float ratio;
    protected Image fillImage;
    private boolean reverse;

    public ProgressBar2(Style style) {
        this(style, false);
    }

    public ProgressBar2(Style style, boolean reverse) {
        this.style = style;
        this.reverse = reverse;
        create();
        // create runs first because setSize triggers sizeChanged, whose layoutFill needs
        // fillImage.
        this.setSize(100, 30);
    }

    private void create() {
        if (style.background != null) {
            Image backgroundImage = new Image(style.background);
            backgroundImage.setFillParent(true);
            this.addActor(backgroundImage);
        }

        fillImage = new Image(style.foreground);
        this.addActor(fillImage);

        if (style.overlay != null) {
            Image overlayImage = new Image(style.overlay);
            overlayImage.setFillParent(true);
            overlayImage.setTouchable(Touchable.disabled);
            this.addActor(overlayImage);
        }
    }

    protected void layoutFill() {
        float width = this.getWidth() - style.paddingLeft - style.paddingRight;
        // For a width of 100 with left padding 4, right padding 6 and ratio 0.5, the inner width
        // is 90 and the fill is 45 wide, starting at x 4, or at 100 - 6 - 45 = 49 when reversed.
        float fillWidth = this.ratio * width;

        // At ratio 0 the fill is hidden, so a zero-width foreground isn't drawn.
        fillImage.setVisible(ratio > 0);
        fillImage.setWidth(fillWidth);

        if (reverse) {
            fillImage.setX(this.getWidth() - style.paddingRight - fillWidth);
        } else {
            fillImage.setX(style.paddingLeft);
        }

        fillImage.setY(style.paddingBottom);
        fillImage.setHeight(this.getHeight() - style.paddingBottom - style.paddingTop);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        // The fill gets the colour as well as the group.
        fillImage.setColor(color);
    }

    public void setProgress(float progress) {
        ratio = progress;
        // Values outside the range are clamped: 1.3 becomes 1 and -0.2 becomes 0.
        if (ratio < 0) {
            ratio = 0;
        } else if (ratio > 1) {
            ratio = 1;
        }
        layoutFill();
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        layoutFill();
    }

    /**
     * Padding is measured inward from the group's edges and bounds the fill only; the background
     * and overlay always fill the group.
     */
    public static class Style {
        public Drawable background = null;
        public Drawable foreground = null;
        public Drawable overlay = null;
        public float paddingTop = 0f;
        public float paddingBottom = 0f;
        public float paddingLeft = 0f;
        public float paddingRight = 0f;
    }
}
