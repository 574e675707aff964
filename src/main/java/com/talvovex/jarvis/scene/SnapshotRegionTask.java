/*
 * Reads the finished frame into a reused pixmap and adds it as a vertically flipped texture region
 * to the manager's snapshot list. It runs from the manager's pending runnables after rendering.
 * Above blur level 1, the capture is shrunk to a quarter per side and blurred, for example 800x600
 * to 200x150.
 */
package com.talvovex.jarvis.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talvovex.jarvis.utils.PixmapUtils;

class SnapshotRegionTask implements Runnable {
	final SceneManager.ScreenshotCapture owner;

	SnapshotRegionTask(SceneManager.ScreenshotCapture caller) {
		this.owner = caller;
	}

	@Override
	public void run() {
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		TextureRegion tr;
		if (owner.sceneManager.blurLevel <= 1) {
			owner.sceneManager.snapshotFull = PixmapUtils.readPixels(owner.sceneManager.snapshotFull, 0, 0, w,
					h);
			tr = new TextureRegion(
					new Texture(owner.sceneManager.snapshotFull),
					0, h, w, -h);
		} else {
			int dw = w / 4;
			int dh = h / 4;
			owner.sceneManager.snapshotFull = PixmapUtils.readPixels(owner.sceneManager.snapshotFull, 0, 0, w,
					h);

			owner.sceneManager.snapshotHalf = owner.copyRegion(
					owner.sceneManager.snapshotHalf, owner.sceneManager.snapshotFull,
					/* src rect */ 0, 0, w, h,
					/* dst rect */ 0, 0, dw, h / 4,
					/* stride */2, 2,
					/* dispose source */false);
			tr = new TextureRegion(
					new Texture(owner.sceneManager.snapshotHalf), 0, dh,
					dw, -dh);
		}
		owner.sceneManager.snapshots.add(tr);
	}
}
