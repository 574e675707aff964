/*
 * Input handler for HomeScreen. Mouse moves place debugMarker at the pointer and show the
 * pointer's rounded coordinates in mainScroll's widget space, while each scroll swaps debugMarker
 * for the next of debugTiles.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.text.StringFormat;

class MouseTrackingInputProcessor extends InputAdapter {

	final HomeScreen owner;

	MouseTrackingInputProcessor(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// v2tmp is reused: it is first converted to stage coordinates for the marker, then
		// converted again into the widget's local space for the label, so this order of calls
		// matters.
		owner.stage.screenToStageCoordinates(owner.v2tmp.set(screenX, screenY));
		owner.debugMarker.setPosition(owner.v2tmp.x, owner.v2tmp.y, Align.bottom);
		owner.mainScroll.getWidget().stageToLocalCoordinates(owner.v2tmp);
		owner.debugLabel.setText(StringFormat.concatShared("x:",
				MathUtils.round(owner.v2tmp.x), " y:",
				MathUtils.round(owner.v2tmp.y)));
		// Returning false leaves the move for other input processors as well.
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		owner.debugMarker.remove();
		// Cycles with wraparound: with three tiles and the marker at index 2, (2 + 1) % 3 picks
		// index 0.
		owner.debugMarker = owner.debugTiles.get((owner.debugTiles.indexOf(owner.debugMarker) + 1)
				% owner.debugTiles.size());
		owner.stage.addActor(owner.debugMarker);
		return false;
	}
}
