/*
 * A Button whose content is a single icon image in its table cell, with separate drawables for the
 * up, pressed and disabled states. The icon is chosen again on every draw from the button's
 * current state.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class IconButton extends Button {

    private Image image;
    private Cell<Image> imageCell;
    protected Drawable upDrawable;
    protected Drawable downDrawable;
    protected Drawable disabledDrawable;

    public IconButton(ButtonStyle style, Drawable upDrawable) {
        // Passing null for the down and disabled drawables makes every state show the up drawable.
        this(style, upDrawable, null, null);
    }

    public IconButton(ButtonStyle buttonStyle, Drawable imageUp, Drawable imageDown) {
        this(buttonStyle, imageUp, imageDown, null);
    }

    public IconButton(ButtonStyle buttonStyle, Drawable upDrawable,
            Drawable downDrawable, Drawable disabledDrawable) {
        super(buttonStyle);
        this.upDrawable = upDrawable;
        this.downDrawable = downDrawable;
        this.disabledDrawable = disabledDrawable;
        setup();
    }

    private void setup() {
        image = new Image(upDrawable);
        // expand().fill() sizes the icon to the whole cell the button gives it.
        imageCell = add(image).expand().fill().center();
    }

    public Image getImage() {
        return image;
    }

    public Cell<Image> getImageCell() {
        return imageCell;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Disabled wins over pressed, so a disabled button that is held down shows
        // disabledDrawable. If the drawable for the active state is missing, the icon falls back
        // to upDrawable.
        if (isDisabled() && disabledDrawable != null) {
            image.setDrawable(disabledDrawable);
        } else if (isPressed() && downDrawable != null) {
            image.setDrawable(downDrawable);
        } else {
            image.setDrawable(upDrawable);
        }
        super.draw(batch, parentAlpha);
    }

}
