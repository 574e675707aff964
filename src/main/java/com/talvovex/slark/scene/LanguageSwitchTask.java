/*
 * Delayed step of a flag press: it hides the loading label, then applies the chosen language
 * through the dialog it reaches via its listener.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameConfig2.Language;

class LanguageSwitchTask implements Runnable {
	final LanguageSelectListener listener;
	private final Language language;

	LanguageSwitchTask(LanguageSelectListener listener, Language language) {
		this.listener = listener;
		this.language = language;
	}

	@Override
	public void run() {
		listener.dialog.loadingIndicator.setVisible(false);
		listener.dialog.selectLanguage(language);
	}
}
