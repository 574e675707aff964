/*
 * Reads the full screen into a pixmap, names a file after the current millisecond clock, stores
 * that name in shared state, then passes the pixmap, file handle and overlay table to the executor
 * for saving.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.utils.PixmapUtils;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;

class CaptureScreenRunnable implements Runnable {
	final ScreenshotShareListener owner;
	private final Table table;

	CaptureScreenRunnable(ScreenshotShareListener owner,
			Table table) {
		this.owner = owner;
		this.table = table;
	}

	@Override
	public void run() {
		Pixmap pixmap = PixmapUtils.readPixels(null,
			0,
			0,
			Gdx.graphics.getWidth(),
			Gdx.graphics.getHeight());

		// A clock value of 12345 gives the name "12345.png", which is then placed under the edw/
		// folder.
		String targetFileName = StringFormat.concatShared(System
			.currentTimeMillis(), ".png");
		FileHandle file = Gdx.files.getFileHandle(StringFormat.concatShared("edw/", targetFileName),
			GameConfig.STORAGE_FILE_TYPE);

		// Only the bare name is kept in pendingUrl, without the edw/ folder.
		GameContext.CommonState.pendingUrl = targetFileName;

		GameContext.executor.execute(new SaveScreenshotRunnable(this,pixmap,file,table));
	}
}
