package com.talvovex.slark.ingame;

import static org.junit.Assert.assertEquals;

import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;

import org.junit.Test;

import java.util.HashMap;

/**
 * An entry without upgrade levels counts every level value as 0.
 */
public class UpgradeCalculatorTest {

	@Test
	@SuppressWarnings("unchecked")
	public void noLevelsGiveZero() {
		HashMap<String, SimpleEncryptedFloat>[] levels = new HashMap[0];
		assertEquals(0, UpgradeCalculator.getLevelValueInt(levels, 0, "health"));
	}
}
