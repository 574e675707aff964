/*
 * Turns flings into chapter changes on the campaign map screen, using only the horizontal
 * velocity.
 */
package com.talvovex.slark.scene;

class PageFlingListener extends com.badlogic.gdx.input.GestureDetector.GestureAdapter {

    final CampaignMapScreen screen;

    PageFlingListener(CampaignMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // A leftward fling (negative x velocity) goes forward; zero or positive goes back.
        // Returning true consumes the gesture.
        if (velocityX < 0) {
            screen.scrollToChapter(screen.currentChapter + 1);
        } else {
            screen.scrollToChapter(screen.currentChapter - 1);
        }
        return true;
    }

}
