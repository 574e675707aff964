/*
 * Draws a horizontal bar and a centered label stacked on top of it. The main fill follows a ratio
 * at once. A second side image behind it catches up to the same ratio at a fixed speed, once a
 * delay has passed. The constructors pick or accept the images in Parts and then call setup, which
 * nests the side table, the bar table and an optional frame inside a container. setRatio stores
 * the target and restarts the delay, and act applies the target to the bar cell and moves the side
 * cell's fill toward it each frame.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ingame.model.Side;

/**
 * Bar with a trailing side bar that follows the main ratio after a delay.
 */
public class BarWidget extends Stack {

	/**
	 * The side table is added first, so it is drawn under the bar table and only the part of the
	 * side image that reaches past the bar shows.
	 */
	private Stack stack;
	private Container<Actor> container;

	private Table barTable;
	private Cell<?> barCell;

	private Table sideTable;
	private Cell<?> sideCell;

	private Label label;
	private float elapsed;
	/**
	 * Fraction of the side fill moved per second; going from 1.0 to 0.5 takes 0.5 / 0.2 = 2.5
	 * seconds once the delay is over.
	 */
	private final float fillSpeed = 0.2f;
	private Side side;
	private float ratio;
	/**
	 * Seconds to wait before the side bar starts following; it is 1.5 after construction and after
	 * each changing setRatio, and 0 once act has counted it down.
	 */
	private float delay;
	private boolean animating;
	private Parts parts;
	/**
	 * The visibility that the paired setVisible calls in setRatio and act end on.
	 */
	private boolean sideVisible;
	/**
	 * Null adds no frame, true draws the frame image over the bars, and false uses it as the
	 * padded background of the container.
	 */
	private Boolean framed;

	public BarWidget(Side side) {
		this(side,(Boolean)null);
	}

	public BarWidget(Side side, Parts parts) {
		this(side, parts, null);
	}

	public BarWidget(Side side, Parts parts, Boolean framed) {
		this.side = side;
		ratio = 1.0f;
		delay = 1.5f;
		animating = false;
		this.parts = parts;
		if(parts.sideImage == null){
			sideVisible = false;
		}else{
			sideVisible = true;
		}
		this.framed = framed;
		setup();
	}
	public BarWidget(Side side, Boolean framed) {
		this.side = side;
		ratio = 1.0f;
		delay = 1.5f;
		animating = false;
		// With a side, the bar gets one corner drawable for Right and another for any other side;
		// with no side, pill drawables are used and setup hides the side table.
		Image sideImage = side != null ? new Image(GameContext.uiTheme.createCornerDrawableC()) : new Image(GameContext.uiTheme.createPillDrawableB());
		Image barImage = side != null ?
			side == Side.Right ? new Image(GameContext.uiTheme.createCornerDrawableB()) : new Image(GameContext.uiTheme.createCornerDrawableA())
			: new Image(GameContext.uiTheme.createPillDrawableA());
		Image frameImage = new Image(GameContext.uiTheme.createCornerDrawableD());
		this.parts = new Parts(barImage, sideImage, frameImage);
		// This constructor pads by 3 on every edge, but setup only applies the padding when framed
		// is false.
		parts.padTop = 3;
		parts.padRight = 3;
		parts.padLeft = 3;
		parts.padBottom = 3;
		if(parts.sideImage == null){
			sideVisible = false;
		}else{
			sideVisible = true;
		}
		this.framed = framed;
		setup();
	}

	private void setup() {
		stack = new Stack();

		container = new Container<Actor>();
		container.fill();
		container.setActor(stack);

		sideTable = GameContext.uiTheme.createTable();
		sideTable.left();
		// Only framed == false puts the frame behind the bars with padding; true is handled after
		// the bar table is added, so the frame lands on top.
		if(framed != null){
			if(!framed){
				container.setBackground(parts.frameImage.getDrawable());
				container.pad(parts.padTop, parts.padLeft, parts.padBottom, parts.padRight);
			}
		}
		stack.add(sideTable);
		Image sideImage = parts.sideImage;
		Image barImage = parts.barImage;
		if(sideImage != null){
			sideCell = sideTable.add(sideImage);
		}else{
			// An empty cell keeps sideCell non-null, so act can still read and set its fill.
			sideCell = sideTable.add();
		}
		sideCell.expand().fill();
		// Right-side bars anchor right, so a shrinking fill retracts toward the right edge; every
		// other side, null included, anchors left.
		if (side == Side.Right) {
			sideCell.right();
		} else {
			sideCell.left();
		}
		if(side == null){
			sideTable.setVisible(false);
		}
		sideTable.invalidate();

		barTable = GameContext.uiTheme.createTable();
		barTable.left();
		stack.add(barTable);
		barCell = barTable.add(barImage);
		barCell.expand().fill();
		if (side == Side.Right) {
			barCell.right();
		} else {
			barCell.left();
		}
		barTable.invalidate();

		if(framed != null){
			if(framed){
				stack.add(parts.frameImage);
			}
		}


		add(container);

		// The label container is added after the bar container, so the text is drawn over the bar.
		label = GameContext.uiTheme.createAltDefaultLabel(null);
		label.setColor(UiTheme.lightColor);
		label.setAlignment(Align.center);

		add(new Container<Label>(label).padBottom(5f));
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Sync bar fill to ratio
		if (this.barCell.getFillX() != ratio) {
			// The bar jumps straight to the target; fillX is the fraction of the cell's width the
			// image takes, and invalidating makes the table lay the new width out.
			this.barCell.fill(ratio, 1);
			this.barTable.invalidate();
		}

		// Delay
		if (delay > 0) {
			// Elapsed only grows while a delay is pending and is cleared once it passes, so after
			// about 1.5 s of frames the side bar starts moving.
			elapsed += delta;
			if (elapsed > delay) {
				elapsed = 0;
				// Done
				delay = 0;
				animating = true;
			}
		}

		// Animate side bar ratio
		if (animating) {
			if (this.sideCell.getFillX() != ratio) {
				// A positive difference means the side bar is longer than the target and shrinks,
				// otherwise it grows; e.g. fill 0.8, ratio 0.5, delta 0.016 gives 0.8 - 0.0032 =
				// 0.7968.
				float diffRatio = this.sideCell.getFillX() - ratio;
				float targetRatio;
				if (diffRatio > 0) {
					targetRatio = this.sideCell.getFillX() - fillSpeed * delta;
					// Clamping prevents overshoot and ends the animation exactly on the target.
					if (targetRatio <= ratio) {
						targetRatio = ratio;
						animating = false;

						// re-do to ensure side is properly hidden.
						if (ratio <= 0) {
							// The net effect is that the side table's visibility equals
							// sideVisible.
							sideTable.setVisible(false);
							sideTable.setVisible(sideVisible);
						}
					}
				} else {
					targetRatio = this.sideCell.getFillX() + fillSpeed * delta;
					if (targetRatio >= ratio) {
						targetRatio = ratio;
						animating = false;
					}
				}
				this.sideCell.fill(targetRatio, 1);
				this.sideTable.invalidate();
			}
		}
	}

	/**
	 * Only stores the flag; it takes effect at the next changing setRatio or when a shrink ends at
	 * zero.
	 */
	public void setSideHidden(boolean bool) {
		sideVisible = !bool;
	}

	public void setText(CharSequence text) {
		label.setText(text);
	}

	public void setRatio(float ratio) {
		// For example, width 300 gives a floor of 19.8 / 300 = 0.066, so setRatio(0.05) stores
		// 0.066; the width check skips the floor before layout has sized the widget.
		if (ratio != 0 && this.getWidth() > 0) {
			// Keep a minimum visible width
			ratio = Math.max(ratio, 19.8f / this.getWidth());
		}
		// Repeating the current value returns early and so does not restart the delay.
		if (ratio == this.ratio)
			return;
		this.ratio = ratio;
		// At zero the bar is hidden while the side table's visibility ends on sideVisible, so the
		// trailing part can still shrink down visibly.
		if (ratio == 0) {
			barTable.setVisible(false);
			sideTable.setVisible(false);
			sideTable.setVisible(sideVisible);
		} else {
			barTable.setVisible(true);
			// A bar without a side never shows its side table.
			if(side != null){
				sideTable.setVisible(true);
				sideTable.setVisible(sideVisible);
			}
		}
		// Holds the side bar at its old fill for another delay; elapsed is not cleared here, and
		// an animation already under way keeps running.
		delay = 1.5f;
	}

	/**
	 * The images and padding a bar is built from; a null sideImage makes sideVisible false.
	 */
	public static class Parts {
		public Image barImage;
		public Image sideImage;
		public Image frameImage;
		public int padTop;
		public int padLeft;
		public int padRight;
		public int padBottom;

		public Parts(Image barImage, Image sideImage, Image frameImage) {
			this(barImage, sideImage, frameImage, null,null,null,null);
		}

		/**
		 * Null padding values become 0.
		 */
		public Parts(Image barImage, Image sideImage, Image frameImage, Integer padLeft, Integer padRight, Integer padTop, Integer padBottom){
			this.barImage = barImage;
			this.sideImage = sideImage;
			this.frameImage = frameImage;
			this.padTop = padTop != null ? padTop : 0;
			this.padLeft = padLeft != null ? padLeft : 0;
			this.padRight = padRight != null ? padRight : 0;
			this.padBottom = padBottom != null ? padBottom : 0;
		}
	}

}
