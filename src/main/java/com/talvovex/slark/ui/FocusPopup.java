/*
 * A group that highlights one actor with a pulsing halo, can dim everything else, and filters
 * stage touches through a capture listener. The constructor adds the group to the stage in a
 * closed, invisible state. act pauses game input, returns early while delayTimer.tryConsume() is
 * true, and calls show() when showTimer.tryConsume() is true. show() adds the halo, installs the
 * TouchBlocker and scrolls enclosing panes. act then keeps the halo centred and closes the popup
 * once the actor leaves the stage or is hidden. close() runs its body once, restores input and
 * flick scrolling, removes the listener and fades the group out.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.talvovex.jarvis.misc.SingleCountChecker;
import com.talvovex.jarvis.utils.ActorUtils;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

/**
 * A popup that may define a local area where touches outside of the area are blocked and an input handler is called.
 */
public class FocusPopup extends Group {

    /**
     * The halo pulses between scale 1 and 1.2, with 0.5 s for each leg and a 1 s cycle.
     */
    private static final float PULSE_MAX_SCALE = 1.2f;
    private static final float PULSE_MIN_SCALE = 1f;
    private static final float PULSE_DURATION = 0.5f;

    /**
     * The halo reaches this far past each side of the actor, so a 100x40 actor gets a 130x70 halo.
     */
    private static final float PADDING = 15f;

    static public interface Callback {

        /**
         * Called when a touch lands outside the focused actor while outside touches are blocked.
         */
        public void onOutsideTouch ();

        /**
         * Called from close() before the capture listener is removed and input is restored; the
         * closed flag limits it to one call per popup.
         */
        public void onClose ();
    }

    static public class EmptyCallback implements Callback {
        @Override
        public void onOutsideTouch () {
        }

        @Override
        public void onClose () {
        }
    }

    /**
     * Installed as a stage capture listener, so it sees every touch before the target's own
     * listeners do. touchDown returns true so the same listener also gets the drag and up events
     * for that touch.
     */
    private class TouchBlocker extends InputListener {
        private boolean pressed = false;
        private float downStageX = 0;
        private float downStageY = 0;

        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            // The down position is kept so touchDragged can rewrite each drag event to it. Later
            // listeners then read the drag position as the press point.
            downStageX = event.getStageX();
            downStageY = event.getStageY();
            // Only touchable actors are hit-tested. A touch counts as inside when it lands on the
            // managed actor or anything nested under it; one that hits no actor lands on the stage
            // root, as the stage fires it there.
            final Actor touchedActor = event.getStage().hit(x, y, true);
            final boolean touchInside =
                    (touchedActor != null ? touchedActor : event.getStage().getRoot()).isDescendantOf(actor);
            // An outside touch while blocking is cancelled and reported. pressed stays false, so
            // the matching touchUp will not close the popup.
            if (blockOutsideTouch && !touchInside) {
                event.cancel();
                if (callback != null) {
                    callback.onOutsideTouch();
                }
            } else {
                pressed = true;
                // With consumeTouch set, even an inside touch is cancelled before it reaches the
                // target.
                if (consumeTouch) event.cancel();

                // In ignoreTouchUp mode the popup closes on touch down. touchUp runs at once with
                // the flag cleared, and restoring the flag makes the real touch-up return early.
                // For example, a down inside sets pressed, touchUp sees the touch inside and calls
                // close().
                if (ignoreTouchUp) {
                    ignoreTouchUp = false;
                    touchUp(event, x, y, pointer, button);
                    ignoreTouchUp = true;
                }
            }
            return true;
        }

        @Override
        public void touchDragged (InputEvent event, float x, float y, int pointer) {
            event.setStageX(downStageX);
            event.setStageY(downStageY);
        }

        @Override
        public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
            if (ignoreTouchUp) return;
            final Actor touchedActor = event.getStage().hit(x, y, true);
            boolean touchInside = (touchedActor != null ? touchedActor : event.getStage().getRoot()).isDescendantOf(actor);
            // Closing requires a press first. When blocking, the release must also land inside.
            // When not blocking, a release outside closes only if closeOnOutsideUp is set. With
            // the constructor defaults (not blocking, closeOnOutsideUp true), any press and
            // release closes the popup.
            if (pressed && (!blockOutsideTouch || touchInside)) {
                if (touchInside || closeOnOutsideUp) {
                    close();
                }
            }
            // Cleared so the next touch must press again before a release can close.
            pressed = false;
        }
    }

    /**
     * Raised above the popup in show(), so it stays drawable over the halo.
     */
    private Actor topActor;

    /**
     * The innermost ScrollPane ancestor of the actor; its flick scrolling is off while the popup
     * is open and turned back on in close().
     */
    private ScrollPane scrollPane;
    private TouchBlocker captureListener;

    private Image image;
    /**
     * A scratch vector shared by show, act and draw; each use overwrites it.
     */
    private final Vector2 stagePoint = new Vector2();

    /**
     * Actor to manage.
     * */
    private Actor actor;

    private boolean blockOutsideTouch;
    private boolean consumeTouch;
    private boolean ignoreTouchUp;
    private boolean closeOnOutsideUp;

    /**
     * closeDelay is the number of seconds the actor stays untouchable after close, and 0 skips
     * that. dimAlpha is the darkness of the overlay around the actor, and 0 disables dimming.
     */
    private float closeDelay;
    private float dimAlpha;
    private boolean scrollToActor;
    /**
     * On by default; close() clears it so act stops disabling input during the fade-out.
     */
    private boolean pausesGame;

    private SingleCountChecker delayTimer;
    private SingleCountChecker showTimer;
    private boolean gamePaused;
    private Callback callback = null;
    /**
     * Starts true and becomes false only in show(), so a close() call before show() does nothing.
     */
    private boolean closed;

    public FocusPopup(Stage stage, Actor actor, boolean blockOutsideTouch) {
        this(stage, actor, blockOutsideTouch, false);
    }

    public FocusPopup(Stage stage, Actor actor, boolean blockOutsideTouch,
            boolean consumeTouch) {
        // Defaults: touch-up is handled normally, a release outside closes the popup, and there is
        // no close delay and no dimming.
        this(stage, actor, blockOutsideTouch, consumeTouch, false, true, 0, 0);
    }

    public FocusPopup(Stage stage, Actor actor, boolean blockOutsideTouch,
            boolean consumeTouch, boolean ignoreTouchUp, boolean closeOnOutsideUp,
            float closeDelay, float dimAlpha) {

        // Init fields
        this.actor = actor;
        this.blockOutsideTouch = blockOutsideTouch;
        this.consumeTouch = consumeTouch;
        this.ignoreTouchUp = ignoreTouchUp;
        this.closeOnOutsideUp = closeOnOutsideUp;
        this.closeDelay = closeDelay;
        this.dimAlpha = dimAlpha;
        this.scrollToActor = true;
        this.pausesGame = true;
        this.delayTimer = new SingleCountChecker();
        this.showTimer = new SingleCountChecker();
        this.callback = null;
        this.gamePaused = false;
        this.closed = true;

        // Setup
        stage.addActor(this);
        setup();
    }

    private void setup() {
        // The popup itself never receives touches; input goes through the capture listener.
        setTouchable(Touchable.disabled);
        // Transform is needed for the pulse's scale actions to affect drawing.
        setTransform(true);
        // Alpha 0 until show() sets it to 1; draw multiplies the dim by this alpha, so nothing is
        // dimmed before then.
        setColor(0, 0, 0, 0);
    }

    private void show() {
        Stage stage = getStage();
        // act centres the image on the group's origin, so scaling the group pulses the halo around
        // the actor's centre.
        image = new Image(GameContext.uiTheme.haloPatch);
        addActor(image);
        // The listener is kept in a field so close() can remove it from the stage.
        stage.addCaptureListener(captureListener = new TouchBlocker());

        stage.addActor(this);

        // Finish initializing the menu.
        toFront(); // Make sure it will be drawn above everything else that has been added.
        // The popup is raised first and then topActor, which leaves topActor drawn above the
        // popup.
        if (topActor != null) {
            topActor.toFront(); // Among all of these, the top actor is the last one
        }

        setColor(0, 0, 0, 1);
        addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(PULSE_MAX_SCALE, PULSE_MAX_SCALE, PULSE_DURATION),
                Actions.scaleTo(PULSE_MIN_SCALE, PULSE_MIN_SCALE, PULSE_DURATION))));

        // Mark as open.
        closed = false;

        // Scroll to and focus the actor.
        if (scrollToActor) {
            // Walks up the ancestors. At each ScrollPane with a widget, it converts the current
            // child's origin into widget coordinates and scrolls that child into the centre. The
            // pane then becomes the child, so an outer pane also scrolls an inner one into view.
            // For an actor in pane A inside pane B, A centres the actor and then B centres A.
            Actor p = actor.getParent();
            Actor c = actor;
            while (p != null) {
                if (p instanceof ScrollPane) {
                    ScrollPane scroller = (ScrollPane) p;
                    if (scroller.getWidget() != null) {
                        c.localToAscendantCoordinates(scroller.getWidget(),
                                stagePoint.set(0, 0));
                        scroller.scrollTo(stagePoint.x, stagePoint.y, c.getWidth(),
                                c.getHeight(), true, true);
                        // Only the first, innermost pane is kept.
                        if (scrollPane == null) {
                            scrollPane = (ScrollPane) p;
                        }
                        c = p;
                    }
                }
                p = p.getParent();
            }

            if (scrollPane != null) {
                scrollPane.setFlickScroll(false);
            }
        }
    }

    /**
     * @param callback
     *            is notified about outside touches and when the popup closes.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Handle pausing the game.
        if (pausesGame) {
            // Input is disabled again on every frame while pausesGame is set. gamePaused records
            // that close() must re-enable it.
            gamePaused = true;
            GameContext.sceneManager.setInputEnabled(false);
            GameContext.gameStage.currencyPanel.deactivate();
        }

        // Nothing else to do this frame while the delay is pending.
        if (delayTimer.tryConsume()){
            return;
        }

        // Initialize the menu when the menu is finally displayed.
        if (showTimer.tryConsume()) {
            show();
        }

        // Reposition the halo
        if (actor.getStage() != null) {
            if (actor.getParent() != null) {
                // The actor's lower-left corner, converted from its parent's coordinates into
                // stage coordinates.
                stagePoint.set(actor.getX(), actor.getY());
                actor.getParent().localToStageCoordinates(stagePoint);
            } else {
                stagePoint.set(0, 0);
            }
            image.setBounds(-actor.getWidth()/2f - PADDING, -actor.getHeight()/2f - PADDING,
                    actor.getWidth() + 2 * PADDING,
                    actor.getHeight() + 2 * PADDING);

            // The group's origin goes to the actor's centre: x + (w + 2P)/2 - P = x + w/2. An
            // 80-wide actor at x = 100 gives an image width of 110, and 100 + 55 - 15 = 140.
            setPosition(stagePoint.x + image.getWidth()/2f - PADDING,
                    stagePoint.y + image.getHeight()/2f - PADDING);
        }

        // Close once the actor is gone or hidden.
        if (actor.getStage() == null || !ActorUtils.isVisibleChain(actor)) {
            close(); // Close frees up the blocking capture listener.
        }
    }

    public void setScrollToActor(boolean scrollToActor) {
        this.scrollToActor = scrollToActor;
    }

    public void close() {
        // Makes close() idempotent; setParent(null) calls it again during the fade-out removal.
        if (closed) return;
        closed = true;

        if (callback != null) {
            callback.onClose();
        }
        if (closeDelay > 0) {
            // The touchable value to restore is read now, at close time. The actor ignores touches
            // for closeDelay seconds and then gets that value back.
            actor.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),
                    Actions.delay(closeDelay), Actions.touchable(actor.getTouchable())));
        }
        // The stage may already be null when close() is reached through setParent(null).
        if (getStage() != null) getStage().removeCaptureListener(captureListener);

        if (gamePaused) {
            GameContext.sceneManager.setInputEnabled(true);
            GameContext.gameStage.currencyPanel.activate();
            // Cleared so later act calls during the fade-out don't disable input again.
            pausesGame = false;
        }

        if (scrollPane != null) scrollPane.setFlickScroll(true);
        // Dimming stops at once, while the halo fades out with the group.
        dimAlpha = 0;
        UiHelper.fadeOutAndRemove(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Darkens four rectangles around the actor (below, above, left and right) and leaves the
        // actor's own rectangle clear. On an 800x600 stage with the actor spanning (100,200) to
        // (300,260), that gives 800x200, 800x340, 100x60 and 500x60.
        if (dimAlpha > 0 && actor.getStage() != null) {
            final TextureRegion slice = GameContext.uiTheme.selectionRegion;
            float width = getStage().getWidth();
            float height = getStage().getHeight();

            stagePoint.set(0, 0);
            actor.localToStageCoordinates(stagePoint);
            float ax1 = stagePoint.x;
            float ay1 = stagePoint.y;
            stagePoint.set(actor.getWidth(), actor.getHeight());
            actor.localToStageCoordinates(stagePoint);
            float ax2 = stagePoint.x;
            float ay2 = stagePoint.y;

            // Multiplying by the group's alpha makes the dim fade together with the fade-out.
            batch.setColor(0, 0, 0, dimAlpha * parentAlpha * getColor().a);
            batch.draw(slice, 0, 0, width, ay1);
            batch.draw(slice, 0, ay2, width, height - ay2);
            batch.draw(slice, 0, ay1, ax1, ay2 - ay1);
            batch.draw(slice, ax2, ay1, width - ax2, ay2 - ay1);
        }
        // Children are drawn after the dim, so the halo appears over it.
        super.draw(batch, parentAlpha);
    }

    /**
     * Lets code outside act advance the delay timer.
     */
    public void tickDelay() {
        delayTimer.tryConsume();
    }

    /**
     * Must be set before show() runs to be raised above the popup.
     */
    public void setTopActor(Actor topActor) {
        this.topActor = topActor;
    }

    /**
     * When the parent is cleared, remove the menu and the blocking capture listeners.
     */
    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        // Removing the popup from its parent closes it, so the capture listener and paused input
        // are not left behind.
        if (parent == null) {
            close();
        }
    }
}
