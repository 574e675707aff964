/*
 * Group that stacks an optional background image and an optional tinted overlay image, both
 * filling the group. When an overlay exists, a click listener tints it with pressedColor while a
 * touch is held and restores normalColor on release or cancel.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

@Deprecated
public class OverlayImage extends Group {

	public final static int OVERLAY_Z_INDEX = 1000;
	
	protected Style style;
	private Image overlayImage;
	
	public OverlayImage (Style style) {
		super();
		this.style = style;
		create();
		// With no overlay there is nothing to tint, so no listener is added.
		if ( overlayImage != null ) {
			addListener(new OverlayClickListener());
		}
	}
	
	private void create() {
		if ( style.background != null ) {
			Image image = new Image(style.background);
			image.setFillParent(true);
			addActor(image);
		}
		if ( style.overlay != null ) {
			overlayImage = new Image(style.overlay);
			overlayImage.setFillParent(true);
			// The overlay ignores touches, so a touch lands on the background or the group and
			// reaches the group's listener.
			overlayImage.setTouchable(Touchable.disabled);
			overlayImage.setZIndex(OVERLAY_Z_INDEX);
			overlayImage.setColor(style.normalColor);
			addActor(overlayImage);
		}
	}
	
	public static class Style { 
		public Drawable background = null;
		public Drawable overlay = null;
		/**
		 * Default tints leave the overlay unchanged at rest and turn it red while pressed.
		 */
		public Color normalColor = Color.WHITE;
		public Color pressedColor = Color.RED;
	}
	
	private class OverlayClickListener extends ClickListener {
		@Override
		public void cancel() {
			if ( overlayImage != null ) {
				overlayImage.setColor(style.normalColor);
			}
			super.cancel();
		}
	
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if ( overlayImage != null ) {
				overlayImage.setColor(style.pressedColor);
			}
			// The overlay is tinted before ClickListener handles the touch; ClickListener's return
			// value still decides whether touchUp follows.
			return super.touchDown(event, x, y, pointer, button);
		}
		
		@Override
		public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
			if ( overlayImage != null ) {
				overlayImage.setColor(style.normalColor);
			}
			super.touchUp(event, x, y, pointer, button);
		}
	}

}
