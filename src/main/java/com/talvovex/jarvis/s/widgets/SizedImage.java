/*
 * Image whose preferred width and height can each be fixed, falling back to the image's own
 * preferred size for any axis left unset.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

@Deprecated
public class SizedImage extends Image {

	protected Float prefWidth = null;
	protected Float prefHeight = null;
	
	public SizedImage() {
	}
	
    public SizedImage(TextureRegion region) {
    	super(region);
    }

    /**
     * Passing null for an axis restores the image's own value for that axis.
     */
    public void setPreferredSize(Float width, Float height) {
    	this.prefWidth = width;
    	this.prefHeight = height;
    }

    @Override
    public float getPrefHeight() {
        return prefHeight != null ? prefHeight : super.getPrefHeight();
    }

    @Override
    public float getPrefWidth() {
        return prefWidth != null ? prefWidth : super.getPrefWidth();
    }
    
}
