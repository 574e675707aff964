/*
 * Layers a displayed actor under a Button in a scene2d Stack, so the button handles input and
 * draws its style over the actor. The actor sits in a Container filled to 90% of the stack, and
 * setActor swaps it in place while keeping the button.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.talvovex.slark.common.GameContext;

/**
 * A stack of two elements: an actor with a button laid over it,
 * which marks the actor as clickable.
 * Usage:
 * ButtonActorStack btnImage = new ButtonActorStack(textureRegion);
 * btnImage.getButton().addListener(new ClickListener() { ... });
 */
public class ButtonActorStack extends Stack {

    /**
     * Shown whenever no actor is given, so the container never holds null.
     */
    protected final Actor placeholderImage = new Image();

    protected Actor actor;
    protected Container<Actor> actorContainer;
    protected Button button;

    public ButtonActorStack(TextureRegion textureRegion) {
        this(textureRegion, null);
    }

    public ButtonActorStack(TextureRegion textureRegion, ButtonStyle style) {
        this(textureRegion != null ? new Image(textureRegion) : null, style);
    }
    
    /**
     * The container is added before the button, so the button is the top layer of the stack and is
     * drawn last. Without a style, slot style 0 from the theme is used.
     */
    public ButtonActorStack(Actor actor, ButtonStyle style) {
        this.actor = actor == null ? placeholderImage : actor;
        actorContainer = new Container<Actor>(this.actor).fill(0.90f, 0.90f);
        add(actorContainer);
        if (style == null) {
            button = new Button(GameContext.uiTheme.getSlotStyle(0));
            add(button);
        } else {
            button = new Button(style);
            add(button);
        }
    }

    public void setActor(Actor actor) {
        if (actor == null) {
            actor = this.placeholderImage;
        }
        // Setting the same actor again does nothing.
        if (actor != this.actor) {
            actorContainer.setActor(actor);
            this.actor = actor;
        }
    }
    
    public Actor getActor() {
        return actor;
    }
    
    /**
     * Get the container containing the actor instead of the actor inside it.
     */
    public Container<Actor> getActorContainer() {
        return actorContainer;
    }
    
    public Button getButton() {
        return button;
    }
}
