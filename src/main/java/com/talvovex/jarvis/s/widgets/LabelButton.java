/*
 * A button holding one label whose style follows the button's state. The constructor creates the
 * label with the normal style in a cell that expands and fills the button. Before each draw, draw
 * picks the style in the order disabled, pressed, normal, and skips any state whose style is null.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LabelButton extends Button {
    protected Label.LabelStyle normalStyle;
    protected Label.LabelStyle pressedStyle;
    protected Label.LabelStyle disabledStyle;

    private Label label;
    private Cell<Label> labelCell;

    public LabelButton(ButtonStyle style, Label.LabelStyle normalLabelStyle) {
        this(style, normalLabelStyle, null, null);
    }

    public LabelButton(ButtonStyle style, Label.LabelStyle normalLabelStyle,
                       Label.LabelStyle pressedLabelStyle) {
        this(style, normalLabelStyle, pressedLabelStyle, null);
    }

    public LabelButton(ButtonStyle style, Label.LabelStyle normalStyle,
                       Label.LabelStyle pressedStyle, Label.LabelStyle disabledStyle) {
        super(style);
        this.normalStyle = normalStyle;
        this.pressedStyle = pressedStyle;
        this.disabledStyle = disabledStyle;
        setup();
    }

    private void setup() {
        // Starts with no text; callers set it through getLabel.
        this.label = new Label(null, normalStyle);
        this.labelCell = (add(label)).expand().fill().center();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // A button that is both disabled and pressed, with no disabled style, gets the pressed
        // style; one with neither style set falls back to the normal style.
        if (isDisabled() && disabledStyle != null) {
            label.setStyle(disabledStyle);
        } else if (isPressed() && pressedStyle != null) {
            label.setStyle(pressedStyle);
        } else {
            label.setStyle(normalStyle);
        }
        super.draw(batch, parentAlpha);
    }

    public Label getLabel() {
        return label;
    }

    public Cell<Label> getLabelCell() {
        // Lets callers change how the label's cell is laid out inside the button.
        return labelCell;
    }
}
