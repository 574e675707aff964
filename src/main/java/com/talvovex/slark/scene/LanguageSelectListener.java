/*
 * Flag-button handler: it makes the dialog's loading label visible and queues a LanguageSwitchTask
 * on the stage after a 0.1 s delay, so the label can be drawn before the language switch runs.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameConfig2.Language;

class LanguageSelectListener extends ChangeListener {
	final LanguageDialog dialog;
	private final Language language;

	LanguageSelectListener(LanguageDialog dialog, Language language) {
		this.dialog = dialog;
		this.language = language;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		dialog.loadingIndicator.setVisible(true);
		dialog.stage.addAction(Actions.sequence(Actions.delay(0.1f),
				Actions.run(new LanguageSwitchTask(this, language))));
	}
}
