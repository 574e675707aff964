/*
 * Runs on the given task executor once a screenshot is saved. It shows the saved-to-gallery toast
 * and detaches the overlay table, which holds the user name and time, from its parent.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class ScreenshotSavedTask extends Task {
	final SaveScreenshotRunnable owner;
	private final Table table;

	ScreenshotSavedTask(SaveScreenshotRunnable owner,
			TaskExecutor executor, Table table) {
		super(executor);
		this.owner = owner;
		this.table = table;
	}

	@Override
	protected void run() {
		UiHelper.showAutoToast(GameContext.translations.image_saved_to_device_gallery);
		this.table.remove();
	}
}
