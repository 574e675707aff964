/*
 * Static helpers that position and size scene2d actors against a reference actor, a parent actor
 * or a Stage by reading current x, y, width and height and writing new values straight back. The
 * chain methods walk their varargs in order, carrying a running edge so each visible actor is
 * placed against the one placed before it. The align, fill and center methods compute one
 * rectangle from the parent's size and the given gaps. Several methods read the actor's own
 * current x, y or top edge, so the order of calls matters: set position or size first, then fill.
 */
package com.talvovex.jarvis.ui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * UI layout helpers based on scene2d coordinates.
 *
 * <p>Coordinates follow scene2d rules: x/y are measured from bottom-left,
 * and parameters are named by actor edges, not by code references.</p>
 */
public class ActorLayouts {

	/**
	 * Adds the same offset to every actor given; an empty varargs list does nothing.
	 */
	public static void moveBy(float byX, float byY, Actor... actors) {
		for (Actor actor : actors) {
			actor.setPosition(actor.getX() + byX, actor.getY() + byY);
		}
	}

	public static void moveX(float byX, Actor... actors) {
		moveBy(byX, 0, actors);
	}

	/**
	 * Builds a row leftward from the reference's left edge, e.g. reference x 100, gap 10, widths
	 * 30 then 20 give x 60 then x 30; hidden actors are skipped, keep their position and take no
	 * gap.
	 */
	public static void chainLeft(Actor referenceRight, float gap, Actor... toMoveLefts) {
		float referenceLeft = referenceRight.getX();
		for (Actor toMove : toMoveLefts) {
			if (toMove.isVisible()) {
				toMove.setX(referenceLeft - toMove.getWidth() - gap);
				referenceLeft = toMove.getX();
			}
		}
	}
		
	public static void matchSize(Actor basis, Actor actor) {
		actor.setSize(basis.getWidth(), basis.getHeight());
	}
	
	/**
	 * The gap is applied on both sides, e.g. parent width 200 and gap 10 give x 10 and width 180;
	 * x is set in the parent's local space.
	 */
	public static void fillWidthFromLeft(Actor actor, Actor parent, float parentLeftGap) {
		actor.setX(parentLeftGap);
		actor.setWidth(parent.getWidth() - parentLeftGap * 2);
	}
	
	/**
	 * bottomGap and leftGap become y and x exactly as given.
	 */
	public static void placeAt(Actor actor, Actor parent, float bottomGap, float leftGap) {
		actor.setPosition(leftGap, bottomGap);
	}

	/**
	 * Stage width 800 and actor width 200 give x 300; y is centered the same way.
	 */
	public static void centerIn(Actor actor, Stage parent) {
		actor.setPosition((parent.getWidth() - actor.getWidth()) / 2, (parent.getHeight() - actor.getHeight()) / 2);
	}
	
	public static void fillHeightToBottom(Actor actor, Stage parent, float bottomGap) {
		// The top edge (y plus height) is read before y changes, because moving the bottom first
		// would move the top too; y 100 with height 50 and bottomGap 20 gives y 20 and height 130.
		float topWall = actor.getTop();
		actor.setY(bottomGap);
		actor.setHeight(topWall - bottomGap);
	}
	
	public static void placeAt(Actor actor, Stage parent, float bottomGap, float leftGap) {
		actor.setPosition(leftGap, bottomGap);
	}
	
	public static void matchWidth(Actor basis, Actor... actors) {
		float width = basis.getWidth();
		for (Actor actor : actors) {
			actor.setWidth(width);
		}
	}
	
	/**
	 * Sets a group's height to the height of its children's bounds (including the origin)
	 * and shifts all children up by the height change.
	 */
	public static void fitGroupHeight(Group group) {
		Rectangle currentBounds = new Rectangle();
		Rectangle childBounds = new Rectangle();
		
		SnapshotArray<Actor> children = group.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = children.get(i);
			childBounds.set(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
			currentBounds.merge(childBounds);
		}
		
		// Negative when the children's span is shorter than the group, e.g. group height 100 over
		// children ending at 60 gives -40, so the children move down.
		float heightGrowth = currentBounds.height - group.getHeight();
		group.setHeight(currentBounds.height);
		
		// Shifting every child by the same growth keeps their distance to the group's top edge,
		// since the group's y does not change while its height does.
		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = children.get(i);
			actor.setY(actor.getY() + heightGrowth);
		}
	}
	
	/**
	 * The preferred height follows the label's text and font, and its width when wrapping is on.
	 */
	public static void fitLabelHeight(Label label) {
		label.setHeight(label.getPrefHeight());
	}
	
	/**
	 * With includeInvisible true, hidden actors are placed as well and reserve space; reference y
	 * 300, gap 5 and heights 40 give y 255 then 210.
	 */
	public static void chainDownFiltered(boolean includeInvisible, Actor referenceTop, float gap, Actor... toMoveBottoms) {
		float referenceBottom = referenceTop.getY();
		for (Actor toMove : toMoveBottoms) {
			if (includeInvisible || toMove.isVisible()) {
				toMove.setY(referenceBottom - toMove.getHeight() - gap);
				referenceBottom = toMove.getY();
			}
		}
	}
	
	public static void moveY(float byY, Actor... actors) {
		moveBy(0, byY, actors);
	}
	
	/**
	 * The gap follows each placed actor, e.g. reference x 0 width 50 gap 10 places the first at
	 * 60, and a width of 30 puts the next at 100.
	 */
	public static void chainRight(Actor referenceLeft, float gap, Actor... toMoveRights) {
		float referenceRight = referenceLeft.getX() + referenceLeft.getWidth() + gap;
		for (Actor toMove : toMoveRights) {
			if (toMove.isVisible()) {
				toMove.setX(referenceRight);
				referenceRight = toMove.getX() + toMove.getWidth() + gap;
			}
		}
	}
	
	public static void copyWidth(Actor basis, Actor toMove) {
		toMove.setWidth(basis.getWidth());
	}
	
	/**
	 * The other actor's width acts as the right edge, so both must share a coordinate origin; x
	 * 20, other width 300 and gap 10 give width 270.
	 */
	public static void fillWidthToOther(Actor actor, Actor other, float rightGap) {
		actor.setWidth(other.getWidth() - actor.getX() - rightGap);
	}
	
	/**
	 * Parent height 400, actor height 50 and inset 10 give y 340.
	 */
	public static void alignTopInset(Actor actor, Actor parent, float topInset, float leftGap) {
		actor.setPosition(leftGap, parent.getHeight() - actor.getHeight() - topInset);
	}
	
	/**
	 * The reference's horizontal midpoint is shared, so actors of any width end up centered on the
	 * same line.
	 */
	public static void alignCenterX(Actor referenceLeft, Actor... actors) {
		float referenceCenterX = referenceLeft.getX() + referenceLeft.getWidth() / 2;
		for (Actor actor : actors) {
			actor.setX(referenceCenterX - actor.getWidth() / 2);
		}
	}

	public static void alignLeftCenterY(Actor actor, Stage parent, float leftGap) {
		actor.setPosition(leftGap, (parent.getHeight() - actor.getHeight()) / 2);
	}

	public static void alignTopInset(Actor actor, Stage parent, float topInset, float leftGap) {
		actor.setPosition(leftGap, parent.getHeight() - actor.getHeight() - topInset);
	}
	
	/**
	 * Stacks upward from the reference's top plus the gap; hidden actors are skipped and keep
	 * their place.
	 */
	public static void chainUp(Actor referenceBottom, float gap, Actor... toMoveTops) {
		float referenceTop = referenceBottom.getY() + referenceBottom.getHeight() + gap;
		for (Actor toMove : toMoveTops) {
			if (toMove.isVisible()) {
				toMove.setY(referenceTop);
				referenceTop = toMove.getY() + toMove.getHeight() + gap;
			}
		}
	}
	
	/**
	 * The current x is mirrored as the right margin, so x must be set first; x 15 in a container
	 * 200 wide gives width 170.
	 */
	public static void fillWidthPadded(Actor actor, Actor container) {
		actor.setWidth(container.getWidth() - actor.getX() * 2);
	}
	
	/**
	 * Stretches up to the left edge of the next actor, e.g. next x 200, actor x 50, gap 10 give
	 * width 140.
	 */
	public static void fillWidthToNext(Actor actor, Actor next, float rightGap) {
		actor.setWidth(next.getX() - actor.getX() - rightGap);
	}

	public static void alignRightAt(Actor actor, Actor parent, float bottomGap, float rightGap) {
		actor.setPosition(parent.getWidth() - actor.getWidth() - rightGap, bottomGap);
	}
	
	public static void alignLeftX(Actor referenceLeft, Actor... actors) {
		float left = referenceLeft.getX();
		for (Actor actor : actors) {
			actor.setX(left);
		}
	}

	public static void alignRightCenterY(Actor actor, Stage parent, float rightGap) {
		actor.setPosition(parent.getWidth() - actor.getWidth() - rightGap, (parent.getHeight() - actor.getHeight()) / 2);
	}

	public static void alignRightAt(Actor actor, Stage parent, float bottomGap, float rightGap) {
		actor.setPosition(parent.getWidth() - actor.getWidth() - rightGap, bottomGap);
	}
	
	/**
	 * Hidden actors are skipped here and take no space in the column.
	 */
	public static void chainDown(Actor referenceTop, float gap, Actor... toMoveBottoms) {
		chainDownFiltered(false, referenceTop, gap, toMoveBottoms);
	}
	
	/**
	 * Like fillWidthPadded, the current y is reused as the top margin, so y must be set first.
	 */
	public static void fillHeightPadded(Actor actor, Actor container) {
		actor.setHeight(container.getHeight() - actor.getY() * 2);
	}
	
	/**
	 * Both top edges are read before moving, so the actor's top stays fixed and its bottom sits
	 * topGap above the other's top; tops 500 and 100 with gap 10 give y 110 and height 390.
	 */
	public static void fillHeightBelow(Actor actor, Actor other, float topGap) {
		float topWall = actor.getTop();
		float bottomWall = other.getTop();
		actor.setY(bottomWall + topGap);
		actor.setHeight(topWall - bottomWall - topGap);
	}
	
	/**
	 * top and right are distances from the parent's top and right edges.
	 */
	public static void alignCornerRight(Actor actor, Actor parent, float top, float right) {
		actor.setPosition(parent.getWidth() - actor.getWidth() - right, parent.getHeight() - actor.getHeight() - top);
	}
	
	/**
	 * Right edges line up at the reference's x plus width.
	 */
	public static void alignRightX(Actor referenceLeft, Actor... actors) {
		float right = referenceLeft.getX() + referenceLeft.getWidth();
		for (Actor actor : actors) {
			actor.setX(right - actor.getWidth());
		}
	}

	public static void alignCenterXTopStage(Actor actor, Stage parent, float topGap) {
		actor.setPosition((parent.getWidth() - actor.getWidth()) / 2, parent.getHeight() - actor.getHeight() - topGap);
	}

	public static void alignStageCorner(Actor actor, Stage parent, float top, float right) {
		actor.setPosition(parent.getWidth() - actor.getWidth() - right, parent.getHeight() - actor.getHeight() - top);
	}

	public static void centerInOther(Actor actor, Actor parent) {
		actor.setPosition((parent.getWidth() - actor.getWidth()) / 2, (parent.getHeight() - actor.getHeight()) / 2);
	}
	
	/**
	 * Same top-preserving step as fillHeightToBottom, with a parent actor instead of a Stage.
	 */
	public static void fillHeightFromBottom(Actor actor, Actor parent, float bottomGap) {
		float topWall = actor.getTop();
		actor.setY(bottomGap);
		actor.setHeight(topWall - bottomGap);
	}

	/**
	 * Height comes from the parent alone, so setting y afterwards does not affect it.
	 */
	public static void fillHeightBetween(Actor actor, Actor parent, float topGap, float bottomGap) {
		actor.setHeight(parent.getHeight() - topGap - bottomGap);
		actor.setY(bottomGap);
	}

	public static void alignCenterXAt(Actor actor, Stage parent, float bottomGap) {
		actor.setPosition((parent.getWidth() - actor.getWidth()) / 2, bottomGap);
	}
	
	/**
	 * Each actor's midpoint is placed on the reference's vertical midpoint.
	 */
	public static void centerVertically(Actor referenceLeft, Actor... actors) {
		float referenceCenterY = referenceLeft.getY() + referenceLeft.getHeight() / 2;
		for (Actor actor : actors) {
			actor.setY(referenceCenterY - actor.getHeight() / 2);
		}
	}

	public static void alignLeftToCenterY(Actor actor, Actor parent, float leftGap) {
		actor.setPosition(leftGap, (parent.getHeight() - actor.getHeight()) / 2);
	}

	public static void fillWidthBetween(Actor actor, Actor parent, float leftGap, float rightGap) {
		actor.setWidth(parent.getWidth() - leftGap - rightGap);
		actor.setX(leftGap);
	}
	
	/**
	 * Top edges line up at the reference's y plus height.
	 */
	public static void alignTopY(Actor referenceLeft, Actor... actors) {
		float referenceTopY = referenceLeft.getY() + referenceLeft.getHeight();
		for (Actor actor : actors) {
			actor.setY(referenceTopY - actor.getHeight());
		}
	}
	
	public static void alignRightCenterYOther(Actor actor, Actor parent, float rightGap) {
		actor.setPosition(parent.getWidth() - actor.getWidth() - rightGap, (parent.getHeight() - actor.getHeight()) / 2);
	}
	
	public static void alignCenterXTop(Actor actor, Actor parent, float topGap) {
		actor.setPosition((parent.getWidth() - actor.getWidth()) / 2, parent.getHeight() - actor.getHeight() - topGap);
	}

	public static void alignCenterXBottom(Actor actor, Actor parent, float bottomGap) {
		actor.setPosition((parent.getWidth() - actor.getWidth()) / 2, bottomGap);
	}

	/**
	 * Applies the same inset at top and bottom.
	 */
	public static void fillHeightInset(Actor actor, Actor parent, float inset) {
		fillHeightBetween(actor, parent, inset, inset);
	}

	/**
	 * Applies the same inset at left and right.
	 */
	public static void fillWidthInset(Actor actor, Actor parent, float inset) {
		fillWidthBetween(actor, parent, inset, inset);
	}
}
