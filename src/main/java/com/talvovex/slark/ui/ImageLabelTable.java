/*
 * A table showing a label over a background image. The image fills the table as a plain child
 * outside the cell layout, while the label sits in the table's single cell.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.talvovex.slark.common.GameContext;

public class ImageLabelTable extends Table {

    private Image image;
    private Label label;

    public ImageLabelTable(String labelText, Drawable drawable) {
        this.image = new Image(drawable);
        this.image.setFillParent(true);
        this.label  = GameContext.uiTheme.createRegularLabel(labelText);

        // Added before the label, so the image is drawn beneath it.
        addActor(image);
        add(label);
    }

    public Label getLabel() {
        return this.label;
    }

    public Image getImage() {
        return this.image;
    }
}
