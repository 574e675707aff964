package com.talvovex.slark.common.text.model;

import static org.junit.Assert.assertTrue;

import com.talvovex.slark.common.ScriptBridge;

import org.junit.Test;

/**
 * The mission banner of CampaignLevelCompletedScene: the status stands apart from the name in
 * every language, completed or not.
 */
public class CompleteStatusTextTest {

	@Test
	public void uncompletedStatusIsSpacedFromTheName() {
		String[] codes = { "en", "de", "es", "fr", "id", "pt", "ru", "vi" };
		for (String code : codes) {
			String text = new ScriptBridge(code).invokeMethod("name_complete_status_btmp", "Quest", false).toString();
			assertTrue(code + ": " + text, text.startsWith("Quest ("));
		}
	}
}
