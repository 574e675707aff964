package com.talvovex.slark.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Config;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.helper.DynamicDataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Loads the data shipped in assets/dynamic-data the way DynamicDataScene does: the resolver over
 * the application package first, then the index through DynamicDataLoader.
 */
public class DynamicDataLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() throws IOException {
		File apk = tmp.newFile("app.apk");
		packAssets(new File("assets"), apk);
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
	public void findsMapsHeroesAndShopOfShippedData() {
		DynamicDataLoader.initDynamicResolver();
		DynamicDataLoader.loadDynamicDataAsync(new InlineExecutor(), null);

		DynamicData data = GameContext.dynamicResources;
		assertNotNull(data);

		assertEquals(4, data.campaignMaps.size());
		// The opening chapter stands where a player without a last map lands.
		assertEquals("Green Valley", data.campaignMapEntries.get(2).name);
		// Each level is found on the map that holds it.
		assertSame(data.getBossParty("map_02"), data.campaignMapByLevelId.get("cl006").map);
		assertEquals(8, data.campaignLevels.size());
		assertEquals("Win the battle", data.getCampaignLevel("cl001").getDetails().missions[0].name);

		assertEquals(4, data.campaigns.size());
		DynamicData.CampaignEntry knight = data.getCampaign("hero_knight");
		assertEquals("Knight", knight.name);
		assertEquals(4, knight.getStats().skills.length);

		assertEquals(3, data.shop.heroes.length);
		assertNotNull(data.shop.findCombo("starter_pack"));
		assertEquals(21, data.cashShop.packages.length);
		assertNotNull(data.cashShop.findPackage("gems_small"));
		assertNull(data.cashShop.findPackage("no_such_package"));
	}

	@Test
	public void languageWithoutStringsReadsEnglish() {
		GameContext.profile.language = GameConfig2.Language.German;

		DynamicDataLoader.initDynamicResolver();
		DynamicDataLoader.loadDynamicDataAsync(new InlineExecutor(), null);

		assertEquals("Knight", GameContext.dynamicResources.getCampaign("hero_knight").name);
	}

	/**
	 * Packs the assets folder as the application package holds it, under "assets/".
	 */
	private static void packAssets(File assets, File apk) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		try {
			addAll(zip, assets, "assets/");
		} finally {
			zip.close();
		}
	}

	private static void addAll(ZipOutputStream zip, File dir, String prefix) throws IOException {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		byte[] buffer = new byte[8192];
		for (File child : children) {
			if (child.isDirectory()) {
				addAll(zip, child, prefix + child.getName() + "/");
				continue;
			}
			zip.putNextEntry(new ZipEntry(prefix + child.getName()));
			InputStream in = new FileInputStream(child);
			try {
				int n;
				while ((n = in.read(buffer)) > 0) {
					zip.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			zip.closeEntry();
		}
	}
}
