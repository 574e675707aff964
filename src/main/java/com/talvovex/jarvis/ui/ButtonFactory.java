/*
 * Builds IndexedButton instances as text only, actor or image only, text beside an image in either
 * order, or bare buttons from drawables. Most builders get their ButtonStyle from resolveStyle,
 * which returns the shared baseStyle or, while cloneStyle is set, a fresh copy; the same flag is
 * handed to the label factory. The flag is one-shot: every create method clears it before
 * returning, so withStyleCopy or setCloneStyle(true) must come right before the single create call
 * it is meant to affect. Label text comes from the ActorFactory given at construction, while
 * images and custom actors are sized and padded inside their cells.
 */
package com.talvovex.jarvis.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.s.factories.ActorFactory;
import com.talvovex.jarvis.s.factories.LabelFactory;
import com.talvovex.jarvis.s.factories.ShadowLabelFactory;
import com.talvovex.jarvis.s.widgets.IndexedButton;
import com.talvovex.jarvis.s.widgets.ShadowLabel;

/**
 * Builder for Scene2D buttons backed by {@link IndexedButton}.
 */
@Deprecated
public class ButtonFactory {

	/**
	 * Produces the label for every text cell, receiving the current cloneStyle flag.
	 */
	public final ActorFactory<? extends Label> labelFactory;
	public final Button.ButtonStyle baseStyle;

	/**
	 * labelPad pads the text cell and buttonPad the image cell; between image and text a quarter
	 * of their sum is used, 3 with the defaults.
	 */
	protected float labelPad = 6;
	protected float buttonPad = 6;
	protected boolean cloneStyle;

	/**
	 * Text is drawn in white with the given font.
	 */
	public ButtonFactory(Button.ButtonStyle baseStyle, BitmapFont font) {
		this(baseStyle, new Label.LabelStyle(font, Color.WHITE));
	}

	public ButtonFactory(Button.ButtonStyle baseStyle, Label.LabelStyle labelStyle) {
		this(baseStyle, new LabelFactory(labelStyle));
	}

	public ButtonFactory(Button.ButtonStyle baseStyle, ActorFactory<? extends Label> labelFactory) {
		this.baseStyle = baseStyle;
		this.labelFactory = labelFactory;
	}

	public ButtonFactory(Button.ButtonStyle baseStyle, ShadowLabel.ShadowLabelStyle shadowLabelStyle) {
		this(baseStyle, new ShadowLabelFactory(shadowLabelStyle));
	}

	public IndexedButton createTextButton(String text) {
		IndexedButton button = new IndexedButton(resolveStyle());
		// Throughout this class the label goes in TEXT_INDEX and images in RESERVED_INDEX.
		button.putActor(IndexedButton.TEXT_INDEX, labelFactory.create(cloneStyle, text));
		// Sizes the button to the preferred size of its content.
		button.pack();

		cloneStyle = false;
		return button;
	}

	public IndexedButton createImageButton(TextureRegion region) {
		return createImageButton(region, 1f);
	}

	/**
	 * A 64 by 32 region at scale 0.5 becomes a 32 by 16 image.
	 */
	public IndexedButton createImageButton(TextureRegion region, float scaleFactor) {
		return createImageButton(region, region.getRegionWidth() * scaleFactor, region.getRegionHeight() * scaleFactor);
	}

	public IndexedButton createImageButton(TextureRegion texture, float width, float height) {
		Image image = new Image(texture);
		image.setSize(width, height);
		return createActorButton(image);
	}

	public IndexedButton createActorButton(Actor actor) {
		IndexedButton button = new IndexedButton(resolveStyle());
		// The cell takes the actor's current size, so the table layout keeps that size.
		button.putActor(IndexedButton.RESERVED_INDEX, actor).size(actor.getWidth(), actor.getHeight()).pad(buttonPad);
		button.pack();

		cloneStyle = false;
		return button;
	}

	public IndexedButton createButton(Drawable defaultImage, Drawable holdImage) {
		return createButton(defaultImage, holdImage, null);
	}

	/**
	 * Builds a fresh ButtonStyle from the drawables instead of baseStyle, yet still clears
	 * cloneStyle so a pending copy request does not reach the next call.
	 */
	public IndexedButton createButton(Drawable defaultImage, Drawable holdImage, Drawable extraImage) {
		cloneStyle = false;
		return new IndexedButton(new Button.ButtonStyle(defaultImage, holdImage, extraImage));
	}

	public IndexedButton createTextImageButton(CharSequence text, TextureRegion customImage) {
		return createTextImageButton(text, customImage, (float) customImage.getRegionHeight());
	}

	public IndexedButton createTextImageButton(CharSequence text, TextureRegion customImage, float height) {
		// Width keeps the region's aspect ratio, e.g. a 40 by 20 region at height 30 gives width
		// 60.
		return createTextImageButton(text, customImage, height / customImage.getRegionHeight() * customImage.getRegionWidth(), height);
	}

	public IndexedButton createTextImageButton(CharSequence text, TextureRegion customImage, float width, float height) {
		Image image = new Image(customImage);
		image.setSize(width, height);
		return createTextImageButton(text, image);
	}

	public IndexedButton createTextImageButton(CharSequence text, Actor customImage) {
		return buildTextActorButton(text, customImage, 0);
	}

	/**
	 * imageLeftIndex 0 puts the image before the text and 1 puts the text first; only the edge
	 * between them gets the reduced quarter padding.
	 */
	protected IndexedButton buildTextActorButton(CharSequence text, Actor customImage, int imageLeftIndex) {
		IndexedButton button = new IndexedButton(resolveStyle());
		if (imageLeftIndex == 0) {
			button.putActor(IndexedButton.RESERVED_INDEX, customImage).size(customImage.getWidth(), customImage.getHeight()).pad(buttonPad).padRight((labelPad + buttonPad) / 4);
			button.putActor(IndexedButton.TEXT_INDEX, labelFactory.create(cloneStyle, text)).pad(labelPad).padLeft((labelPad + buttonPad) / 4);
		} else if (imageLeftIndex == 1) {
			button.putActor(IndexedButton.TEXT_INDEX, labelFactory.create(cloneStyle, text)).pad(labelPad).padRight((labelPad + buttonPad) / 4);
			button.putActor(IndexedButton.RESERVED_INDEX, customImage).size(customImage.getWidth(), customImage.getHeight()).pad(buttonPad).padLeft((labelPad + buttonPad) / 4);
		}
		button.pack();
		button.isChecked();

		cloneStyle = false;
		return button;
	}

	/**
	 * regions[0] is required, so an empty array throws; second and third regions become the hold
	 * and extra drawables, or null.
	 */
	public IndexedButton createRegionButton(TextureRegion... regions) {
		return createButton(
				new TextureRegionDrawable(regions[0]),
				regions.length > 1 ? new TextureRegionDrawable(regions[1]) : null,
				regions.length > 2 ? new TextureRegionDrawable(regions[2]) : null);
	}

	public IndexedButton createTextImageButtonReversed(CharSequence text, TextureRegion customImage) {
		return createTextImageButtonReversed(text, customImage, (float) customImage.getRegionHeight());
	}

	public IndexedButton createTextImageButtonReversed(CharSequence text, TextureRegion customImage, float height) {
		return createTextImageButtonReversed(text, customImage, height / customImage.getRegionHeight() * customImage.getRegionWidth(), height);
	}

	public IndexedButton createTextImageButtonReversed(CharSequence text, TextureRegion customImage, float width, float height) {
		Image image = new Image(customImage);
		image.setSize(width, height);
		return createTextImageButtonReversed(text, image);
	}

	public IndexedButton createTextImageButtonReversed(CharSequence text, Actor customImage) {
		return buildTextActorButton(text, customImage, 1);
	}

	public ButtonFactory withStyleCopy() {
		return setCloneStyle(true);
	}

	public IndexedButton createPlainButton() {
		IndexedButton button = new IndexedButton(resolveStyle());
		cloneStyle = false;
		return button;
	}

	/**
	 * A copy lets the caller change this button's style without touching baseStyle, which the
	 * other buttons share.
	 */
	protected Button.ButtonStyle resolveStyle() {
		return (cloneStyle ? new Button.ButtonStyle(baseStyle) : baseStyle);
	}

	public ButtonFactory setCloneStyle(boolean clone) {
		this.cloneStyle = clone;
		return this;
	}
}
