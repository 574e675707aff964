/*
 * A ScrollPane that can scroll itself along each axis at a set speed whenever the user is not
 * panning. It can also draw edge indicators where more content lies, and it reports a preferred
 * size that includes scrollbar thickness. setScrollSpeed and setWrapPosition hold the settings
 * that act applies every frame. Each axis either bounces between its edges or, once a nonzero wrap
 * position is set, jumps back to its start when the visual scroll passes that position.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.slark.common.GameContext;

public class AutoScrollPane extends ScrollPane {

    /**
     * The indicator thickness is min(width, height) / 20, clamped to 10..45. A 300x600 pane gives
     * 15, while a 1000x1000 pane gives 50, which is clamped to 45.
     */
    private static final float SCROLLBAR_SIZE_DIVISOR = 20f;
    private static final float MIN_SCROLLBAR_SIZE = 10f;
    private static final float MAX_SCROLLBAR_SIZE = 45f;

    /**
     * Scroll units per second, since act multiplies them by delta; the sign sets direction and
     * zero turns that axis off. In bounce mode act flips the sign at each edge.
     */
    private float scrollSpeedX = 0;
    private float scrollSpeedY = 0;
    /**
     * Zero selects bounce mode; any other value is the visual scroll position at which the axis
     * wraps.
     */
    private float wrapX = 0;
    private float wrapY = 0;

    private boolean showIndicators;

    private TextureRegionDrawable indicator;

    public AutoScrollPane(Actor widget, ScrollPane.ScrollPaneStyle style) {
        super(widget, style);

        showIndicators = false;
        indicator = GameContext.uiTheme.scrollIndicatorDrawable;
    }

    /**
     * Exposes the protected visualScrollX so callers can move the visible position at once instead
     * of letting it ease toward the target.
     */
    public void snapVisualScrollX(float amountX) {
        visualScrollX(amountX);
    }

    @Override
    public void act(float delta) {
        // Auto-scrolling pauses while the user pans, so it never fights a drag.
        if (!isPanning()) {
            if (scrollSpeedX != 0) {
                // Do automatic scrolling.
                setScrollX(getScrollX() + scrollSpeedX * delta);
                // The wrap test reads the visual position rather than the target, so the jump
                // happens only once the content has visibly reached wrapX. With speed 30 and delta
                // 0.5, the target advances by 15 in a frame.
                if (wrapX != 0) {
                    // Wrap around for the scroller.
                    float vX = getVisualScrollX();
                    if (scrollSpeedX > 0) {
                        if (vX >= wrapX) {
                            setScrollX(0);
                            // Setting the visual position as well as the target makes the jump
                            // instant, so the pane does not animate back across the whole content.
                            visualScrollX(0);
                        }
                    } else {
                        // For negative speeds wrapX is a lower bound, and the axis jumps to the
                        // far end (getMaxWidth) instead of to 0.
                        if (vX <= wrapX) {
                            float mX = getMaxWidth();
                            setScrollX(mX);
                            visualScrollX(mX);
                        }
                    }
                } else {
                    // Bounce when it reaches an edge.
                    float scrollPercentX = getScrollPercentX();
                    // setScrollX clamps the target, so the percent ends up exactly 0 or 1 at an
                    // edge. The speed then flips, for example from 40 to -40, and the next frame
                    // moves away from that edge.
                    if (scrollPercentX <= 0 || scrollPercentX >= 1) {
                        scrollSpeedX *= -1;
                    }
                }
            }
            if (scrollSpeedY != 0) {
                // Do automatic scrolling.
                setScrollY(getScrollY() + scrollSpeedY * delta);
                if (wrapY != 0) {
                    // Wrap around for the scroller.
                    float vY = getVisualScrollY();
                    if (scrollSpeedY > 0) {
                        if (vY >= wrapY) {
                            setScrollY(0);
                            visualScrollY(0);
                        }
                    } else {
                        if (vY <= wrapY) {
                            // Mirrors the horizontal wrap, jumping to the largest vertical scroll
                            // amount.
                            float mX = getMaxHeight();
                            setScrollY(mX);
                            visualScrollY(mX);
                        }
                    }
                } else {
                    // Bounce when it reaches an edge.
                    float scrollPercentY = getScrollPercentY();
                    if (scrollPercentY <= 0 || scrollPercentY >= 1) {
                        scrollSpeedY *= -1;
                    }
                }
            }
        }
        // Runs after the speed step so ScrollPane eases the visual position toward the new target
        // in the same frame.
        super.act(delta);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AutoScrollPane setShowIndicators(boolean show) {
        this.showIndicators = show;
        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Indicators are drawn after the pane so they sit over the content.
        super.draw(batch, parentAlpha);

        if (showIndicators && (isScrollX() || isScrollY())) {
            // The tint uses parentAlpha so the indicators fade along with their parents.
            batch.setColor(1f, 1f, 1f, parentAlpha);

            float size = MathUtils.clamp(Math.min(getWidth(), getHeight()) / SCROLLBAR_SIZE_DIVISOR,
                    MIN_SCROLLBAR_SIZE, MAX_SCROLLBAR_SIZE);

            // The indicators leave room for the scrollbars: vertical ones stop short of the
            // vScroll track's width (or the knob's if there is no track), and horizontal ones
            // start above the hScroll height.
            float scrollBarWidth = 0;
            float scrollBarHeight = 0;
            ScrollPaneStyle style = getStyle();
            if (isScrollY()) {
                if (style.vScroll != null) {
                    scrollBarWidth = style.vScroll.getMinWidth();
                } else if (style.vScrollKnob != null) {
                    scrollBarWidth = style.vScrollKnob.getMinWidth();
                }
                // The top indicator shows once the pane has scrolled down from the top. The bottom
                // one uses scaleY -1, so from y + size - 1 it extends downward to y - 1.
                if (getScrollPercentY() > 0) {
                    indicator.draw(batch, getX(), getY() + getHeight() - size + 1, 0, 0,
                            getWidth() - scrollBarWidth, size, 1, 1, 0);
                }
                if (getScrollPercentY() < 1) {
                    indicator.draw(batch, getX(), getY() + size - 1, 0, 0, getWidth()
                            - scrollBarWidth, size, 1, -1, 0);
                }
            }
            if (isScrollX()) {
                if (style.hScroll != null) {
                    scrollBarHeight = style.hScroll.getMinHeight();
                } else if (style.hScrollKnob != null) {
                    scrollBarHeight = style.hScrollKnob.getMinHeight();
                }
                // A 90-degree rotation lays the drawable's length along the height and its
                // thickness across x. It is shown at the left edge once the pane has scrolled
                // right, and at the right edge (rotated -90 from the top) while more content lies
                // to the right.
                if (getScrollPercentX() > 0) {
                    indicator.draw(batch, getX() + size - 1, getY() + scrollBarHeight, 0, 0,
                            getHeight() - scrollBarHeight, size, 1, 1, 90);
                }
                if (getScrollPercentX() < 1) {
                    indicator.draw(batch, getX() + getWidth() - size + 1, getY() + getHeight(),
                            0, 0, getHeight() - scrollBarHeight, size, 1, 1, -90);
                }
            }
        }
    }

    @Override
    public float getPrefHeight() {
        // Validating first makes the superclass size and the isScrollX/isScrollY flags reflect the
        // current layout.
        validate();
        float h = super.getPrefHeight();
        ScrollPaneStyle style = this.getStyle();
        // Adds the horizontal bar height only while horizontal scrolling is active. The hScroll
        // track's height is used first, and the knob's height if there is no track.
        if (isScrollX()) {
            if (style.hScroll != null) {
                h += style.hScroll.getMinHeight();
            } else if (style.hScrollKnob != null) {
                h += style.hScrollKnob.getMinHeight();
            }
        }
        return h;
    }

    @Override
    public float getPrefWidth() {
        validate();
        float w = super.getPrefWidth();
        ScrollPaneStyle style = this.getStyle();
        // Same as getPrefHeight, but adds the vertical bar width when vertical scrolling is
        // active.
        if (isScrollY()) {
            if (style.vScroll != null) {
                w += style.vScroll.getMinWidth();
            } else if (style.vScrollKnob != null) {
                w += style.vScrollKnob.getMinWidth();
            }
        }
        return w;
    }

    /**
     * Both speeds are in units per second; passing 0 for an axis stops it.
     */
    public void setScrollSpeed(float scrollSpeedX, float scrollSpeedY) {
        this.scrollSpeedX = scrollSpeedX;
        this.scrollSpeedY = scrollSpeedY;
    }

    /**
     * Passing 0 for an axis puts it back into bounce mode.
     */
    public void setWrapPosition(float wrapX, float wrapY) {
        this.wrapX = wrapX;
        this.wrapY = wrapY;
    }

}
