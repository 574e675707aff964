package com.talvovex.slark.helper;

import static org.junit.Assert.assertEquals;

import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Config;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.ApkPlatform;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.InlineExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Loads the shipped data as DynamicDataLoaderTest does, then books guild boss wins on each boss as
 * GuildBossTimeCallback does after a won fight, more wins than there are boss levels: the stored
 * level stops at the last boss level, which the boss roll and the boss screen read unclamped.
 */
public class GuildBossLevelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() throws IOException {
		File apk = tmp.newFile("app.apk");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		try {
			pack(zip, new File("assets/dynamic-data"), "assets/dynamic-data/");
		} finally {
			zip.close();
		}
		GameContext.platform = new ApkPlatform(apk, tmp.newFolder("local"));
		GameContext.config = new Config();
		GameContext.profile = new Profile();
		DynamicData.init();
	}

	@After
	public void tearDown() {
		if (GameContext.assetLoader != null) {
			GameContext.assetLoader.dispose();
			GameContext.assetLoader = null;
		}
		GameContext.dynamicResources = null;
		DynamicData.dispose();
	}

	@Test
	public void winsStopAtTheLastBossLevel() {
		DynamicDataLoader.initDynamicResolver();
		DynamicDataLoader.loadDynamicDataAsync(new InlineExecutor(), null);
		DynamicData.Guild guild = GameContext.dynamicResources.guild;
		Profile profile = GameContext.profile;

		for (DynamicData.Guild.GuildBoss boss : guild.bosses) {
			profile.userGuildBossLevel.put(boss.lid, new EncryptedInt(0));
			profile.currentGuildBossLid = boss.lid;
			for (int i = 0; i <= guild.bossLevels.length; i++) {
				GuildBossHelper.increaseUserGuildBossLevel(boss.lid);
			}
			assertEquals(boss.lid, guild.bossLevels.length - 1, (int) profile.getUserGuildBossLevel(boss.lid));
		}
		// Whichever boss the roll picks, its level indexes the boss levels.
		GuildBossHelper.rollBossEncounter();
	}

	private static void pack(ZipOutputStream zip, File dir, String prefix) throws IOException {
		for (File child : dir.listFiles()) {
			if (child.isDirectory()) {
				pack(zip, child, prefix + child.getName() + "/");
			} else {
				zip.putNextEntry(new ZipEntry(prefix + child.getName()));
				zip.write(Files.readAllBytes(child.toPath()));
				zip.closeEntry();
			}
		}
	}
}
