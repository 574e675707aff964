/*
 * Moves a directional focus among registered scene2d actors and draws a highlight image over the
 * focused one. A directional move first follows an explicit link made by linkNeighbors. Without a
 * usable link, it picks the nearest registered actor lying in that direction, prefers actors
 * roughly aligned with the current one, and stays inside the current registered ScrollPane. Every
 * focus change goes through focus(), which places the highlight, optionally inverts button
 * drawables, scrolls ancestor panes, updates the tooltip and fires a FocusEvent that FocusListener
 * dispatches. Each frame the highlight's act() follows its target, recovers focus when the target
 * vanishes, positions the tooltip and drives held-direction repeat.
 */
package com.talvovex.jarvis.focus;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Disposable;
import com.talvovex.jarvis.focus.FocusListener.FocusEvent;
import com.talvovex.jarvis.utils.ActorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FocusNavigator implements Disposable {

	// ==========================
	// Constant
	// ==========================
	
	private static final int LEFT  = 0;
	private static final int RIGHT = 1;
	private static final int UP    = 2;
	private static final int DOWN  = 3;
	private static final int IN    = 4;
	
	/**
	 * LEFT and RIGHT are 0 and 1, so 1 - d swaps them, and UP plus DOWN equals 5, so 5 - d swaps
	 * those; computeEdge relies on both facts, and the value also sizes the neighbor array.
	 */
	private static final int DIRECTION_SUM = 5;
	/**
	 * Only the four directions below this value start auto-repeat; IN never does.
	 */
	private static final int SCROLL_DIRECTION = IN;
	
	// ==========================
	// Field
	// ==========================
	
	private final float highlightPadding;	
	private final FocusHighlight highlight;
	/**
	 * Scratch vectors that move, selectFocused and scrollIntoView overwrite on every call; no
	 * value in them survives past one call.
	 */
	private final Vector2 candidateStart = new Vector2(0, 0);
	private final Vector2 candidateEnd = new Vector2(0, 0);
	private final Vector2 screenPos = new Vector2(0, 0);

	private Actor focused;
	/**
	 * The screen position of the highlighted target's origin, written each frame by the highlight;
	 * move measures from it when nothing is focused.
	 */
	private float lastY;
	private float lastX;
	/**
	 * The actor the tooltip is placed under; once it is hidden or off stage, the tooltip is
	 * hidden.
	 */
	private Actor labelOwner;
	private boolean enabled;
	private boolean swapButtons;
	/**
	 * moveDirection is -1 when no direction repeats; repeatCount stays -1 until the initial delay
	 * has run out.
	 */
	private int moveDirection;
	private int repeatCount;
	private float repeatTimer;
	
	/**
	 * Created by the first setWeight call; while it is null, every actor weighs 0.
	 */
	private HashMap<Actor, Integer> weights;
	/**
	 * One map per direction index, from an actor to its linked neighbor; each map is created on
	 * its first link.
	 */
	private HashMap<Actor, Actor>[] neighbors;
	private final ArrayList<Actor> focusables;	
	
	private Actor previousFocus;
	/**
	 * The registered pane that navigation is confined to, or null for actors outside any
	 * registered pane.
	 */
	private ScrollPane scrollPane;
	/**
	 * The shared style of the last TextButton whose drawables were swapped, restored when focus
	 * leaves that button.
	 */
	private TextButton.TextButtonStyle savedStyle;
	
	private Container<Label> tooltip;
	private String scrollText;
	private String paneText;
	private float initialDelay;
	private float repeatInterval;
	private float repeatAccel;
	private boolean autoScroll = true;

	// ==========================
	// Constructor
	// ==========================	
	
	public FocusNavigator(boolean enabled, Drawable normalDrawable,
						  Drawable selectedDrawable, float highlightPadding) {
		this.highlight = new FocusHighlight(normalDrawable, selectedDrawable);
		this.highlightPadding = highlightPadding;
		this.swapButtons = false;
		this.focusables = new ArrayList<Actor>();
		// Entries stay null until ensureNeighborMap creates them.
		this.neighbors = new HashMap[DIRECTION_SUM];
		this.weights = null;
		this.enabled = enabled;
		this.focused = null;
		this.lastY = 0.0f;
		this.lastX = 0.0f;
		this.scrollPane = null;
		this.labelOwner = null;
		this.tooltip = null;
		this.scrollText = null;
		this.paneText = null;
		this.initialDelay = 0.0f;
		this.repeatInterval = 0.0f;
		this.repeatAccel = 0.0f;
		this.moveDirection = -1;
		this.repeatTimer = 0.0f;
		this.repeatCount = 0;
	}

	// ==========================
	// Private method
	// ==========================
	
	private boolean focusOther(int source) {
		// Re-highlights the current actor without swapping drawables, then fires an Other event
		// whose index is 0; returns false when nothing is focused.
		if (!focus(true)) return false;
		Actor focusActor = getFocused();
		FocusEvent evt = new FocusEvent(FocusEvent.Kind.Other);
		focusActor.fire(evt);
		return true;
	}
	
	private void ensureNeighborMap(int direction) {
		if (neighbors[direction] == null) {
			neighbors[direction] = new HashMap<Actor, Actor>();
		}
	}
	
	/**
	 * Returns the midpoint of one edge in the actor's local coordinates; leading picks the
	 * opposite edge. For a 100x40 actor moving RIGHT, the trailing edge is (100,20), the leading
	 * edge is (0,20), and IN keeps the centre (50,20).
	 */
	private static Vector2 computeEdge(Actor actor, int direction, boolean leading, Vector2 dst) {
		dst.set(actor.getWidth() / 2, actor.getHeight() / 2);
		if (leading) {
			if (direction == LEFT || direction == RIGHT) direction = 1 - direction;
			else if (direction == UP || direction == DOWN) direction = DIRECTION_SUM - direction;
		}
		switch (direction) {
			case LEFT:  dst.x = 0; break;
			case RIGHT: dst.x *= 2; break;
			case UP:    dst.y *= 2; break;
			case DOWN:  dst.y = 0; break;
		}
		return dst;
	}
	
	/**
	 * Needs a stage, a tooltip and text; adding the tooltip again puts it on top of the stage.
	 */
	private void showLabel(Actor actor, String text) {
		Stage stage = actor.getStage();
		if (stage != null && tooltip != null && text != null) {
			this.labelOwner = actor;
			this.tooltip.setVisible(true);
			this.tooltip.getActor().setText(text);
			stage.addActor(tooltip);
			this.tooltip.toFront();
		}
	}

	/**
	 * Runs only with swapping on and skipSwap false. Restores the previous button, then inverts
	 * the new one and hides the highlight.
	 */
	private void updateSwap(Actor actor, boolean skipSwap) {
		if (!this.swapButtons || skipSwap) return;
		// Swap the UP and DOWN drawables to invert the button
		if (previousFocus != null) {
			// A TextButton gets its saved shared style back, while other buttons are swapped a
			// second time, which undoes the first swap.
			if (previousFocus instanceof Button) {
				Button button = (Button) previousFocus;
				if (button instanceof TextButton && savedStyle != null) {
					((TextButton) button).setStyle(savedStyle);
				} else {
					swapButtonDrawables(button);
				}
			}
		}
		// A swapped button shows its focus through its down drawable, so the highlight that
		// focus() just asked to show is hidden, which also cancels its pending delayed show.
		if (actor instanceof Button) {
			highlight.setVisible(false);
			swapButtonDrawables((Button) actor);
		}
	}

	private void swapButtonDrawables(Button button) {
		if (button instanceof TextButton) {
			// Because TextButton uses the same style instance for all buttons of the
			// same type, we have to make a copy that's just for this button to modify
			TextButton textButton = (TextButton) button;
			// The original shared instance is kept so that updateSwap can put it back instead of
			// swapping again.
			savedStyle = textButton.getStyle();
			TextButton.TextButtonStyle swapStyle = new TextButton.TextButtonStyle(savedStyle);
			Drawable down = swapStyle.down;
			swapStyle.down = swapStyle.up;
			swapStyle.up = down;
			button.setStyle(swapStyle);
		} else {
			// A copy of the button's own style class, which ImageButton and ImageTextButton require
			Button.ButtonStyle style;
			if (button instanceof ImageButton)
				style = new ImageButton.ImageButtonStyle(((ImageButton) button).getStyle());
			else if (button instanceof ImageTextButton)
				style = new ImageTextButton.ImageTextButtonStyle(((ImageTextButton) button).getStyle());
			else
				style = new Button.ButtonStyle(button.getStyle());
			Drawable down = style.down;
			style.down = style.up;
			style.up = down;
			button.setStyle(style);
		}
	}
	
	/**
	 * labelOwner stays set, so the next frame still computes the tooltip bounds.
	 */
	private void hideLabel() {
		if (tooltip != null) {
			tooltip.remove();
		}
	}

	private boolean refocusCurrent() {
		// false lets the focused button's drawables be swapped
		return focus(false);
	}
	
	/**
	 * Returns false only when nothing is focused; a ScrollPane is entered, any other actor is
	 * selected.
	 */
	private boolean selectFocused() {
		if (!focus(true)) return false;
		Actor focusActor = getFocused();
		if (focusActor instanceof ScrollPane) {
			// Enter the pane
			scrollPane = (ScrollPane) focusActor;
			// scrollPane is set first, so this move only considers actors whose nearest registered
			// pane is this one.
			move(IN);
			showLabel(scrollPane, paneText);
		} else {
			highlight.select();
			FocusEvent evt = new FocusEvent(FocusEvent.Kind.Select);
			// fire() returns true if the event should be canceled
			if (!focusActor.fire(evt)) {
				// The actor's centre goes from local to stage to screen coordinates, because
				// Stage.touchDown takes screen coordinates; the highlight is untouchable, so the
				// simulated press with pointer 0 and button 0 reaches the actor below it.
				screenPos.x = focusActor.getWidth() / 2;
				screenPos.y = focusActor.getHeight() / 2;
				focusActor.localToStageCoordinates(screenPos);
				Stage stage = focusActor.getStage();
				stage.stageToScreenCoordinates(screenPos);
				int x = (int) screenPos.x;
				int y = (int) screenPos.y;
				stage.touchDown(x, y, 0, 0);
				stage.touchUp(x, y, 0, 0);
			}
		}
		return true;
	}

	/**
	 * Recursively finds the nearest ancestor that is a ScrollPane and is registered as focusable;
	 * unregistered panes are skipped, and the result is null at the root.
	 */
	private ScrollPane findScrollPane(Actor actor) {
		if (actor == null) {
			return null;
		} else {
			Group parent = actor.getParent();
			if (parent != null && parent instanceof ScrollPane && this.focusables.contains(parent)) {
				return (ScrollPane) parent;
			} else {
				return findScrollPane(parent);
			}
		}
	}

	private void scrollIntoView(Actor actor) {
		if (!autoScroll) return;
		// Walk up the hierarchy and let each ScrollPane ancestor center the child,
		// then continue with that pane as the child.
		final Actor top = null;
		Actor child = actor;
		Actor parent = child.getParent();
		while (parent != top) {
			if (parent instanceof ScrollPane) {
				ScrollPane scrollPane = (ScrollPane) parent;
				Actor parentWidget = scrollPane.getWidget();
				if (parentWidget == null) {
					// It could be a ScrollPane with a null Widget -- don't try to move it
				} else {
					// The child's origin is expressed in the pane widget's coordinates, and
					// scrollTo centres that box on both axes.
					child.localToAscendantCoordinates(scrollPane.getWidget(), screenPos.set(0, 0));
					scrollPane.scrollTo(screenPos.x, screenPos.y, child.getWidth(), child.getHeight(), true, true);
					// Only a pane with a widget becomes the next child, so outer panes scroll to
					// reveal the inner pane.
					child = parent;
				}
			}
			parent = parent.getParent();
		}
	}

	/**
	 * Returns true only when focus lands on a different actor and that actor can be highlighted.
	 */
	private boolean move(int direction) {
		if (!enabled) return false;
		// This is null when the focused actor is hidden or off stage.
		previousFocus = getFocused();
		if (focusables.size() > 0) {
			Actor candidate = null;
			HashMap<Actor, Actor> neighborMap = neighbors[direction];
			if (neighborMap != null) {
				Actor neighbor = neighborMap.get(previousFocus);
				// An explicit link wins when its target is visible up its chain and on a stage;
				// otherwise the geometric search runs.
				if (neighbor != null && ActorUtils.isVisibleChain(neighbor) && neighbor.getStage() != null) {
					candidate = neighbor;
				}
			}
			if (candidate == null) {
				float bias = 0.0f;
				float deltaTolerance = 0.0f;
				float minDistance = -1.0f;
				float centeredDistance = -1.0f;
				Actor closest = null;
				if (previousFocus != null) {
					// Measures from the midpoint of the current actor's trailing edge in screen
					// coordinates, where y grows downward, so UP looks for negative y offsets.
					previousFocus.localToStageCoordinates(computeEdge(previousFocus, direction, false, screenPos));
					previousFocus.getStage().stageToScreenCoordinates(screenPos);
					// bias is the current actor's size along the move axis, and deltaTolerance is
					// its size across that axis.
					if (direction == LEFT || direction == RIGHT) {
						bias = previousFocus.getWidth();
						deltaTolerance = previousFocus.getHeight();
					} else if (direction == UP || direction == DOWN) {
						bias = previousFocus.getHeight();
						deltaTolerance = previousFocus.getWidth();
					}
				} else {
					// With nothing focused, the search starts from the last highlight position,
					// and bias 0 makes the direction tests strict.
					screenPos.set(lastX, lastY);
				}
				for (Actor actor : focusables) {
					Stage stage = actor.getStage();
					Integer w = weights != null ? weights.get(actor) : null;
					// The weight is squared and added to the squared distance; a weight of 3 adds
					// 9.
					int weight = w == null ? 0 : w * w;
					// Skips the current actor, hidden or off-stage actors, and actors outside the
					// current pane.
					if (actor != previousFocus && ActorUtils.isVisibleChain(actor) && stage != null && findScrollPane(actor) == scrollPane) {
						actor.localToStageCoordinates(computeEdge(actor, direction, true, candidateStart));
						actor.localToStageCoordinates(computeEdge(actor, direction, false, candidateEnd));
						stage.stageToScreenCoordinates(candidateStart);
						stage.stageToScreenCoordinates(candidateEnd);
						candidateStart.sub(screenPos);
						candidateEnd.sub(screenPos);
						boolean match = false;
						switch (direction) {
							// Example for RIGHT: the current actor spans x 0..100 on screen, so
							// screenPos.x is 100 and bias is 100; a candidate matches if its left
							// edge is right of 0 and its right edge is right of 100.
							case LEFT:  match = candidateStart.x < bias && candidateEnd.x < 0;  break;
							case RIGHT: match = candidateStart.x > -bias && candidateEnd.x > 0; break;
							case UP:    match = candidateStart.y < bias && candidateEnd.y < 0;  break;
							case DOWN:  match = candidateStart.y > -bias && candidateEnd.y > 0; break;
							case IN:    match = true; break;
						}
						if (match) {
							// The distance is measured to the candidate's leading-edge midpoint;
							// on a tie, the actor registered first is kept, because the comparison
							// is strict.
							float distance = candidateStart.len2() + weight;
							if (minDistance < 0.0f || distance < minDistance) {
								// New shortest distance -- remember this actor
								minDistance = distance;
								closest = actor;
							}
							if (direction != IN) {
								// If the actor is roughly centered on the current actor
								// and closer than any centered actor so far, choose it
								float div = 0.0f;
								if (direction == LEFT || direction == RIGHT) {
									div = actor.getHeight();
								} else if (direction == UP || direction == DOWN) {
									div = actor.getWidth();
								}
								// Example: the current actor is 40 high and the candidate 30 high,
								// so div is max(30,40)*0.75 = 30; a candidate whose leading-edge
								// midpoint is within 30 vertically counts as centered.
								div = Math.max(div, deltaTolerance) * 0.75f;
								if ((direction == LEFT  || direction == RIGHT) && Math.abs(candidateStart.y) <= div ||
									(direction == UP || direction == DOWN) && Math.abs(candidateStart.x) <= div) {
									if (centeredDistance < 0.0f || distance < centeredDistance) {
										centeredDistance = distance;
										candidate = actor;
									}
								}
							}
						}
					}
				}
				if (candidate == null) {
					// If no centered actor was found,
					// just go with whichever focusable came closest.
					candidate = closest;
				}
			}
			// With no candidate, focus stays where it was.
			if (candidate != null) {
				focused = candidate;
			}
		}
		Actor focusActor = getFocused();
		if (focusActor != null && focusActor != previousFocus) {
			if(this.repeatInterval > 0.0f) {
				// Repeat restarts only when the direction differs from the one already repeating,
				// so the moves that act() repeats keep their timer.
				if (direction < SCROLL_DIRECTION && moveDirection != direction) {
					moveDirection = direction;
					repeatTimer = initialDelay;
					repeatCount = -1;
				}
			}
			// Passing false lets the newly focused button's drawables be swapped.
			return refocusCurrent();
		}
		return false;
	}
	
	/**
	 * Returns false only when getFocused() is null.
	 */
	private boolean focus(boolean skipSwap) {
		boolean focused = true;
		Actor focusActor = getFocused();
		if (focusActor != null) {
			// Removing and re-adding puts the highlight on the focused actor's stage, above
			// everything else.
			highlight.remove();
			Stage stage = focusActor.getStage();
			highlight.setVisible(true);
			highlight.setTarget(focusActor);
			stage.addActor(highlight);
			highlight.toFront();
			// skipSwap true skips the swap, so refocusing the same actor doesn't flip drawables
			// back.
			updateSwap(focusActor, skipSwap);
			scrollIntoView(focusActor);
			// Focusing a pane itself shows scrollText; a plain actor outside every pane hides the
			// label; the pane-change check below can then override either.
			if (focusActor instanceof ScrollPane) {
				showLabel(focusActor, scrollText);
			} else if (scrollPane == null) {
				hideLabel();
			}
			// Entering or leaving a registered pane updates scrollPane, so later moves stay within
			// the new pane.
			ScrollPane pane = findScrollPane(focusActor);
			if (pane != scrollPane) {
				scrollPane = pane;
				if (pane != null) {
					showLabel(pane, paneText);
				} else {
					hideLabel();
				}
			}
			// Fired after the highlight, scroll and label updates; FocusListener.onFocus receives
			// the focused actor as the target.
			FocusEvent evt = new FocusEvent(FocusEvent.Kind.Focus);
			focusActor.fire(evt);
		} else {
			focused = false;
		}
		return focused;
	}
	
	// ==========================
	// Public method
	// ==========================
	
	public boolean handleOther(int source) {
		if (!enabled) return false;
		return focusOther(source);
	}
		
	public int linkNeighbors(Actor actor, Actor left, Actor right, Actor up, Actor down) {
		return linkNeighbors(actor, left, right, up, down, null);
	}
	
	/**
	 * Links in the four directions are two-way, and IN is one-way. Both actors must be registered,
	 * and self-links are ignored. Example: linkNeighbors(a, b, null, null, null, null) sets LEFT a
	 * to b and RIGHT b to a, and returns 1; a later call overwrites earlier links.
	 */
	public int linkNeighbors(Actor actor, Actor left, Actor right, Actor up, Actor down, Actor in) {
		int count = 0;
		if (focusables.contains(actor)) {
			if (left != null && left != actor && focusables.contains(left)) {
				ensureNeighborMap(LEFT);
				neighbors[LEFT].put(actor, left);
				ensureNeighborMap(RIGHT);
				neighbors[RIGHT].put(left, actor);
				count++;
			}
			if (right != null && right != actor && focusables.contains(right)) {
				ensureNeighborMap(RIGHT);
				neighbors[RIGHT].put(actor, right);
				ensureNeighborMap(LEFT);
				neighbors[LEFT].put(right, actor);
				count++;
			}
			if (up != null && up != actor && focusables.contains(up)) {
				ensureNeighborMap(UP);
				neighbors[UP].put(actor, up);
				ensureNeighborMap(DOWN);
				neighbors[DOWN].put(up, actor);
				count++;
			}
			if (down != null && down != actor && focusables.contains(down)) {
				ensureNeighborMap(DOWN);
				neighbors[DOWN].put(actor, down);
				ensureNeighborMap(UP);
				neighbors[UP].put(down, actor);
				count++;
			}
			if (in != null && in != actor && focusables.contains(in)) {
				ensureNeighborMap(IN);
				neighbors[IN].put(actor, in);
				count++;
			}
		}
		return count;
	}

	/**
	 * The old tooltip is taken off the stage, and the new one is made untouchable so it cannot
	 * take touches.
	 */
	public void setTooltip(Container<Label> tooltip, String scrollText, String paneText) {
		if (this.tooltip != null) {
			this.tooltip.remove();
		}
		if (tooltip != null) {
			tooltip.setTouchable(Touchable.disabled);
		}
		this.tooltip = tooltip;
		this.scrollText = scrollText;
		this.paneText = paneText;
	}
	
	/**
	 * Returns false for an unregistered actor; a new weight replaces the old one, and move squares
	 * it.
	 */
	public boolean setWeight(Actor actor, int weight) {
		if (focusables.contains(actor)) {
			if (weights == null) weights = new HashMap<Actor, Integer>();
			weights.put(actor, weight);
			return true;
		}
		return false;
	}

	/**
	 * An interval of 0 or less disables repeat. Example: interval 0.2 and accel 0.05 give gaps of
	 * 0.15, 0.1 and 0.05 after the initial delay, then one move per frame.
	 */
	public void setRepeatTiming(float initialDelay, float interval, float accel) {
		this.initialDelay = initialDelay;
		this.repeatInterval = interval;
		this.repeatAccel = accel;
	}

	/**
	 * Rejects null and duplicates; registration order decides ties between equally distant
	 * candidates.
	 */
	public boolean addFocusable(Actor actor) {
		if (actor == null || focusables.contains(actor)) return false;
		focusables.add(actor);
		return true;
	}

	/**
	 * Checks only the actor's own visibility, not its ancestors', and whether it is on a stage.
	 */
	public Actor getFocused() {
		return focused != null && focused.isVisible() && focused.getStage() != null ? focused : null;
	}

	/**
	 * Does nothing when disabled or when the focused actor is not registered.
	 */
	public void refocus() {
		focusActor(focused);
	}
	
	public boolean moveLeft() {
		return move(LEFT);
	}
	
	public boolean moveRight() {
		return move(RIGHT);
	}
	
	public boolean moveUp() {
		return move(UP);
	}
	
	public boolean moveDown() {
		return move(DOWN);
	}
	
	/**
	 * Stops auto-repeat; without this call, act() keeps moving until a move fails.
	 */
	public void clearMoveDirection() {
		moveDirection = -1;
	}

	public boolean select() {
		if (!enabled) return false;
		return selectFocused();
	}	

	/**
	 * Focuses the pane that holds the current focus, so the next moves run among that pane's
	 * siblings; returns true even when the refocus fails.
	 */
	public boolean focusParentPane() {
		if (!enabled || scrollPane == null) return false;
		previousFocus = focused;
		focused = scrollPane;
		// Climbs to the next registered pane above, or null at top level.
		scrollPane = findScrollPane(scrollPane);
		refocusCurrent();
		return true;
	}

	public void hideHighlight() {
		highlight.setVisible(false);
		if (tooltip != null) {
			tooltip.setVisible(false);
		}
	}
	
	public boolean removeFocusable(Actor actor) {
		for (int dir = 0, len = neighbors.length; dir < len; dir++) {
			if (neighbors[dir] != null) {
				// Remove the actor's own links and every link that leads to it
				neighbors[dir].remove(actor);
				// Removes every entry in this direction whose value is the actor.
				neighbors[dir].values().removeAll(Collections.singleton(actor));
			}
		}
		return focusables.remove(actor);
	}
	
	/**
	 * The neighbor maps and weights are nulled and get recreated on the next link or weight.
	 */
	@Override
	public void dispose() {	
		focusables.clear();
		for (int dir = 0, len = neighbors.length; dir < len; dir++) {
			if (neighbors[dir] != null) {
				neighbors[dir].clear();
				neighbors[dir] = null;
			}
		}
		if (weights != null) {
			weights.clear();
			weights = null;
		}
		focused = null;
		scrollPane = null;
		labelOwner = null;
		highlight.remove();
		if (tooltip != null) {
			tooltip.remove();
		}
	}

    /**
     * Ignored when disabled or when the actor is not registered.
     */
    public void focusActor(Actor actor) {
        if (enabled && focusables.contains(actor)) {
            previousFocus = focused;
            focused = actor;
            refocusCurrent();
        }
    }

    /**
     * Acts only on a real change: enabling re-shows the highlight and tooltip, and disabling hides
     * them.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
				restoreVisibility();
            } else {
                hideHighlight();
            }
        }
    }
	
	public void restoreVisibility() {
		if (enabled) {
			highlight.setVisible(true);
			
			// A swapped button shows its focus itself
			if (swapButtons && getFocused() instanceof Button) {
				highlight.setVisible(false);
			}
			
			if (tooltip != null) {
				tooltip.setVisible(true);
			}
		}
	}
	
	/**
	 * Takes effect at the next focus change.
	 */
	public void setSwapButtons(boolean swapButtons) {
		this.swapButtons = swapButtons;
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}
	
	// ==========================
	// Inner class
	// ==========================
	
	private class FocusHighlight extends Image {

		/**
		 * The number of act() frames the highlight waits before it appears after setVisible(true).
		 */
		private static final int SHOW_DELAY = 2;
		
		private final Vector2 scratch = new Vector2(0, 0);
		private final Drawable normalDrawable;
		private final Drawable selectedDrawable;
		private Actor target;
		/**
		 * selectTimer counts seconds of the selected drawable; showTimer counts the frames left
		 * before showing.
		 */
		private float selectTimer;
		private int showTimer;
		
		/**
		 * Untouchable, so the press that selectFocused simulates reaches the actor beneath the
		 * highlight.
		 */
		public FocusHighlight(Drawable normalDrawable, Drawable selectedDrawable) {
			this.normalDrawable = normalDrawable;
			this.selectedDrawable = selectedDrawable;
			this.target = null;
			this.selectTimer = 0.0f;
			this.showTimer = 0;
			setTouchable(Touchable.disabled);
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			// After setVisible(true), the highlight appears on the second act() call.
			if (showTimer > 0) {
				showTimer--;
				if (showTimer <= 0) {
					showTimer = 0;
					super.setVisible(true);
				}
			}
			// Places the highlight over the target, converting through the parent to stage
			// coordinates. Example: padding 4 on a 100x40 target gives a 108x48 box shifted 4 left
			// and down.
			if (target != null && ActorUtils.isVisibleChain(target) && target.getStage() != null) {
				if (target.getParent() != null) {
					scratch.set(target.getX(), target.getY());
					target.getParent().localToStageCoordinates(scratch);
				} else {
					scratch.set(0, 0);
				}
				float pad = highlightPadding;
				setBounds(scratch.x - pad, scratch.y - pad, target.getWidth() + pad * 2, target.getHeight() + pad * 2);
				// Converted after setBounds, so lastX and lastY hold the screen coordinates that
				// move expects.
				target.getStage().stageToScreenCoordinates(scratch);
				lastX = scratch.x;
				lastY = scratch.y;
				// When the select flash runs out, setTarget brings back the normal drawable.
				if (selectTimer > 0.0f) {
					selectTimer -= delta;
					if (selectTimer <= 0.0f) {
						setTarget(target);
					}
				}
			} else {
				// The target is gone, so IN is tried first, then each direction, until one moves
				// focus.
				super.setVisible(false);
				if (!move(IN)) {
					if (!move(LEFT)) {
						if (!move(RIGHT)) {
							if (!move(UP)) {
								move(DOWN);
							}
						}
					}
				}
			}
			// Centres the tooltip horizontally under its owner, with the tooltip's top on the
			// owner's bottom edge.
			if (labelOwner != null && labelOwner.isVisible() && labelOwner.getStage() != null && tooltip != null) {
				labelOwner.localToStageCoordinates(scratch.set((labelOwner.getWidth() - tooltip.getMinWidth()) / 2.0f, -tooltip.getMinHeight()));
				tooltip.setBounds(scratch.x, scratch.y, tooltip.getMinWidth(), tooltip.getMinHeight());
			} else if (tooltip != null) {
				tooltip.setVisible(false);
			}
			// A loop, so a long frame can catch up several repeats; repeatCount grows by 1 each
			// time, shortening the next gap by repeatAccel.
			if (moveDirection >= 0) {
				repeatTimer -= delta;
				if (repeatCount < 0 && repeatTimer <= 0.0f) {
					repeatCount = 0;
				}
				while (repeatTimer <= 0.0f) {
					if (move(moveDirection)) {
						repeatCount++;
						// Example: with interval 0.2 and accel 0.05, the fourth repeat gives 0, so
						// each later frame moves once.
						float nextDelay= repeatInterval - repeatAccel * repeatCount;
						if (nextDelay > 0.0f) {
							repeatTimer += nextDelay;
						} else { // Delay used up: move once per frame from now on
							break;
						}
					} else { // Can't move toward the direction anymore
						moveDirection = -1;
						break;
					}
				}
			}			
		}
		
		/**
		 * Ends any select flash and goes back to the normal drawable.
		 */
		public void setTarget(Actor target) {
			this.target = target;
			this.selectTimer = 0.0f;
			setDrawable(normalDrawable);
		}
		
		public void select() {
			this.selectTimer = 0.2f;
			setDrawable(selectedDrawable);
		}
		/**
		 * Showing is always delayed by SHOW_DELAY frames, while hiding is immediate and cancels a
		 * pending show.
		 */
		@Override
		public void setVisible(boolean visible) {
			if (visible) {
				super.setVisible(false);
				this.showTimer = SHOW_DELAY;
			} else {
				this.showTimer = 0;
				super.setVisible(false);
			}
		}
	}
}
