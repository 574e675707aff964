/*
 * A table that stacks a header, a body and a footer in three rows, each held in its own Container
 * so the shown actor can be swapped without rebuilding the rows.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class LayoutPanel extends Table {
    /**
     * Each container starts with an empty placeholder Actor, and the setters ignore null, so
     * passing null keeps whatever the container already holds.
     */
    protected Container<Actor> headerContainer = new Container<>(new Actor());
    protected Container<Actor> bodyContainer = new Container<>(new Actor());
    protected Container<Actor> footerContainer;

    /**
     * Only configures the containers. Rows are added by buildLayout, so a panel built directly
     * rather than through create() stays empty until buildLayout runs.
     */
    protected LayoutPanel() {
        this.bodyContainer.top().left().fill();
        this.footerContainer = new Container<>(new Actor());
        this.footerContainer.bottom();
    }

    private void setContainerActor(Actor actor, Container<Actor> container) {
        if (actor != null) {
            container.setActor(actor);
        }
    }

    public static LayoutPanel create() {
        LayoutPanel panel = new LayoutPanel();
        panel.buildLayout();
        return panel;
    }

    /**
     * The align value places the header inside its container, for example Align.center.
     */
    public void setHeader(Table header, int align) {
        setContainerActor(header, this.headerContainer);
        this.headerContainer.align(align);
    }

    public void setFooter(Table footer) {
        setContainerActor(footer, this.footerContainer);
    }

    /**
     * Header row fills the width; the body row expands and fills the remaining space; the footer
     * row fills the width; a 5-unit gap separates each pair of rows.
     */
    protected void buildLayout() {
        defaults().left().top();
        add(this.headerContainer).fillX().expandX();
        row().spaceTop(5.0f);
        add(this.bodyContainer).expand().fill();
        row().fillX().spaceTop(5.0f);
        add(this.footerContainer);
    }

    public void setBody(Actor body) {
        setContainerActor(body, this.bodyContainer);
    }
}
