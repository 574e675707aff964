/*
 * Makes labels from an ActorFactory and presets their width, wrapping and alignment. Every create
 * method goes through createLabel, which passes the copyStyle flag to the factory and then resets
 * it to false. A flag that a subclass sets therefore applies to the next label only. The Default
 * variants use defaultWidth, which is 300 unless setDefaultWidth changes it.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.s.factories.ActorFactory;
import com.talvovex.jarvis.s.factories.LabelFactory;

@Deprecated
public class LabelBuilder {
    protected final ActorFactory<Label> labelFactory;
    /**
     * One-shot flag: read and cleared by the next createLabel.
     */
    protected boolean  copyStyle;
    private float defaultWidth;

    public LabelBuilder(BitmapFont font) {
        // Text is drawn in white with the given font.
        this(new Label.LabelStyle(font, Color.WHITE));
    }

    public LabelBuilder(Label.LabelStyle style) {
        this(new LabelFactory(style));
    }

    public LabelBuilder(ActorFactory<Label> labelFactory) {
        this.labelFactory = labelFactory;
        this.copyStyle = false;
        this.defaultWidth = 300f;
    }

    public void setDefaultWidth(float defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    /**
     * Resetting copyStyle after each creation means a set flag never leaks into later labels.
     */
    public Label createLabel(CharSequence text) {
        Label label = labelFactory.create(copyStyle, text);
        copyStyle = false;
        return label;
    }

    public Label createTopCenterLabel(CharSequence text, float width) {
        Label label = createLabel(text);
        label.setWidth(width);
        // Wrapping uses the width set just before, so the text breaks into lines at that width.
        label.setWrap(true);
        label.setAlignment(Align.top | Align.center);
        return label;
    }

    public Label createDefaultTopCenterLabel(CharSequence text) {
        return createTopCenterLabel(text, defaultWidth);
    }

    public Label createTopLeftLabel(CharSequence text, float width) {
        Label label = createLabel(text);
        label.setWidth(width);
        label.setWrap(true);
        label.setAlignment(Align.topLeft);
        return label;
    }

    public Label createDefaultTopLeftLabel(CharSequence text) {
        return createTopLeftLabel(text, defaultWidth);
    }

    public Label createBottomLeftLabel(CharSequence text, float width) {
        // Built as a top-left label, then only the alignment is replaced.
        Label label = createTopLeftLabel(text, width);
        label.setAlignment(Align.bottomLeft);
        return label;
    }

    public Label createDefaultBottomLeftLabel(CharSequence text) {
        return createBottomLeftLabel(text, defaultWidth);
    }

    public Label createTopRightLabel(CharSequence text, float width) {
        Label label = createLabel(text);
        label.setWidth(width);
        label.setWrap(true);
        label.setAlignment(Align.topRight);
        return label;
    }

    public Label createDefaultTopRightLabel(CharSequence text) {
        return createTopRightLabel(text, defaultWidth);
    }
}
