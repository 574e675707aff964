package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

@Deprecated
public class ShadowLabel extends Label {

    protected ShadowLabelStyle style;

    public ShadowLabel (CharSequence text, ShadowLabelStyle style) {
        super(text, style);
        this.style = style;
    }

    @Override
	public void draw (Batch batch, float parentAlpha) {
        // The shadow is drawn first, offset by (shadowOffsetX, shadowOffsetY), so the text lands
        // on top of it. Subtracting the same offsets afterwards returns the actor to its layout
        // position. The actor colour is left at white, so the text is tinted by fontColor alone.
        setPosition(getX() + style.shadowOffsetX, getY() + style.shadowOffsetY);
        Color fontColor = style.fontColor;
        style.fontColor = null;
        setColor(style.shadowColor);
        super.draw(batch, parentAlpha);
        style.fontColor = fontColor;
        setColor(Color.WHITE);
        setPosition(getX() - style.shadowOffsetX, getY() - style.shadowOffsetY);
        super.draw(batch, parentAlpha);
    }

    public static class ShadowLabelStyle extends LabelStyle {
        public Color shadowColor;
        public float shadowOffsetX, shadowOffsetY;

        public ShadowLabelStyle (BitmapFont font, Color fontColor, Color shadowColor) {
            // With the default offset (2, -2), the shadow falls right of and below the text.
            this(font, fontColor, shadowColor, 2, -2);
        }

        public ShadowLabelStyle (BitmapFont font, Color fontColor, Color shadowColor, float offsetX, float offsetY) {
            super(font, fontColor);
            this.shadowColor = shadowColor;
            this.shadowOffsetX = offsetX;
            this.shadowOffsetY = offsetY;
        }

        public ShadowLabelStyle (ShadowLabelStyle style) {
            super(style);
            // The shadowColor reference is shared with the source style, not copied.
            this.shadowColor = style.shadowColor;
            this.shadowOffsetX = style.shadowOffsetX;
            this.shadowOffsetY = style.shadowOffsetY;
        }
    }

}
