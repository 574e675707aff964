/*
 * Maps gestures to the campaign map scene's carousel. A pan slides it by the horizontal delta, and
 * a fling snaps it using the horizontal velocity.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.input.GestureDetector;

class ScrollGestureListener extends GestureDetector.GestureAdapter {

    final CampaignMapScene owner;

    ScrollGestureListener(CampaignMapScene owner) {
        this.owner = owner;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        owner.carousel.snapBy(velocityX);
        return true;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        owner.carousel.slideBy(deltaX);
        return true;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        // The end of a pan is consumed without moving the carousel.
        return true;
    }

}
