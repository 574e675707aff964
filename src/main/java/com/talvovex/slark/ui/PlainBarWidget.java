/*
 * Works like BarWidget: the main fill follows the ratio at once, and a side fill catches up at 0.2
 * per second after a 1.5 s delay, with a centered label on top. Here the frame image is always the
 * container's background, and the padding in Parts is never applied. The Parts type is shared with
 * BarWidget.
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
 * Framed bar with a trailing side bar that follows the main ratio after a delay.
 */
public class PlainBarWidget extends Stack {

	/**
	 * The side table sits below the bar table, so only the part of the side image beyond the bar
	 * shows.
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
	 * Fill fraction per second for the side bar; going from 1.0 to 0.4 takes 3 seconds.
	 */
	private final float fillSpeed = 0.2f;
	private Side side;
	private float ratio;
	/**
	 * Seconds before the side bar follows; setRatio resets it to 1.5.
	 */
	private float delay;
	private boolean animating;
	private BarWidget.Parts parts;
	private boolean sideVisible;

	public PlainBarWidget(Side side) {
		this.side = side;
		ratio = 1.0f;
		delay = 1.5f;
		animating = false;
		// Bars without a side use pill drawables; Right uses a different corner drawable from the
		// other sides.
		Image sideImage =  side != null ? new Image(GameContext.uiTheme.createCornerDrawableC()) : new Image(GameContext.uiTheme.createPillDrawableB());
		Image barImage = side != null ?
			side == Side.Right ? new Image(GameContext.uiTheme.createCornerDrawableB()) : new Image(GameContext.uiTheme.createCornerDrawableA())
			: new Image(GameContext.uiTheme.createPillDrawableA());
		Image frameImage = new Image(GameContext.uiTheme.createCornerDrawableD());
		// The Parts padding is not read anywhere in this class.
		this.parts = new BarWidget.Parts(barImage, sideImage, frameImage);
		if(parts.sideImage == null){
			sideVisible = false;
		}else{
			sideVisible = true;
		}
		setup();
	}

	public PlainBarWidget(Side side, BarWidget.Parts parts) {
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
		setup();
	}

	private void setup() {
		stack = new Stack();

		container = new Container<Actor>();
		container.fill();
		container.setActor(stack);
		// The frame always sits behind the bars, with no padding.
		container.setBackground(parts.frameImage.getDrawable());

		sideTable = GameContext.uiTheme.createTable();
		sideTable.left();
		stack.add(sideTable);
		Image sideImage = parts.sideImage;
		Image barImage = parts.barImage;
		if(sideImage != null){
			sideCell = sideTable.add(sideImage);
		}else{
			// An empty cell keeps sideCell usable by act.
			sideCell = sideTable.add();
		}
		sideCell.expand().fill();
		if (side == Side.Right) {
			sideCell.right();
		} else {
			sideCell.left();
		}
		// Without a side, the trailing bar never shows.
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


		add(container);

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
			// The bar takes its target width at once as a fillX fraction.
			this.barCell.fill(ratio, 1);
			this.barTable.invalidate();
		}

		// Delay
		if (delay > 0) {
			elapsed += delta;
			// After about 1.5 s of frames the side bar starts moving.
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
				// Example: side fill 0.3, ratio 0.9 and delta 0.5 grow the fill by 0.1 per step
				// until it is clamped at 0.9.
				float diffRatio = this.sideCell.getFillX() - ratio;
				float targetRatio;
				if (diffRatio > 0) {
					targetRatio = this.sideCell.getFillX() - fillSpeed * delta;
					if (targetRatio <= ratio) {
						targetRatio = ratio;
						animating = false;

						// re-do to ensure side is properly hidden.
						if (ratio <= 0) {
							// Visibility ends equal to sideVisible.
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
	 * Takes effect only at the next visibility update in setRatio or act.
	 */
	public void setSideHidden(boolean bool) {
		sideVisible = !bool;
	}

	public void setText(CharSequence text) {
		label.setText(text);
	}

	public void setRatio(float ratio) {
		// Example: width 200 gives a floor of 0.099, so setRatio(0.05) stores 0.099.
		if (ratio != 0) {
			// Keep a minimum visible width
			ratio = Math.max(ratio, 19.8f / this.getWidth());
		}
		// Repeating the current value returns early without restarting the delay.
		if (ratio == this.ratio)
			return;
		this.ratio = ratio;
		if (ratio == 0) {
			barTable.setVisible(false);
			sideTable.setVisible(false);
			sideTable.setVisible(sideVisible);
		} else {
			barTable.setVisible(true);
			if(side != null){
				sideTable.setVisible(true);
				sideTable.setVisible(sideVisible);
			}
		}
		// Holds the side bar at its old fill for another delay.
		delay = 1.5f;
	}

}
