/*
 * Builds the file resolver for the game's dynamic data, creates the asset manager on it, then
 * loads the DynamicData index and applies config-driven grants to the profile. initDynamicResolver
 * must run before loadDynamicIndex, which throws when no asset manager exists.
 * loadDynamicDataAsync runs the index load on an executor through DynamicLoadTask. The resolver
 * reads either a chain of zip archives (the base pack plus versioned downloads, optionally
 * encrypted) or a data folder. All results are stored in GameContext fields.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.zip.ZipArchive;
import com.talvovex.jarvis.file.JEncryptedFileHandleResolver;
import com.talvovex.jarvis.file.JFileHandle;
import com.talvovex.jarvis.file.JInZipFileHandleResolver;
import com.talvovex.jarvis.file.JInsideFileHandleResolver;
import com.talvovex.jarvis.file.JSuperEncryptedFileHandleResolver;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.slark.common.DebugInputHandler;
import com.talvovex.slark.common.GameAssetManager;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CosmeticUserData;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.common.GameConfig2.Platform;
import com.talvovex.slark.dynamic.DynamicData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class DynamicDataLoader {

    public final static String IGNORE_CHECKSUM_KEY = "ignore_checksum";
    /**
     * A checksum map entry with this value marks a version that is skipped when archives are
     * collected.
     */
    public final static String HOLE_MARKER = "hole";

    /**
     * Private constructor: only static members are used.
     */
    private DynamicDataLoader() {
    }

    public static void loadDynamicDataAsync (Executor executor, Task completeTask) {
        executor.execute(new DynamicLoadTask(completeTask));

    }
    
    public static void initDynamicResolver() {
        // The previous asset manager is disposed before it is replaced, so a repeated call does
        // not keep both.
        if (GameContext.assetLoader != null) {
            GameContext.assetLoader.dispose();
            GameContext.assetLoader = null;
        }
        
        // Choose the file resolver
        FileHandleResolver resolver;

        if (!GameConfig.USE_DATA_FOLDER) {
            FileHandle localFolder = GameContext.platform.getExtendedLocalFile();
            ArrayList<ZipArchive.ArchiveSource> srcs = new ArrayList<ZipArchive.ArchiveSource>();

            // A PACK_VERSION of 0 or below adds no base archive, leaving only the downloaded
            // versions.
            if (GameConfig.PACK_VERSION > 0) {
                ZipArchive.ArchiveSource installedArchive = null;
                if (GameContext.platform.platform == Platform.Android) {
                    // On Android, expansion files, when there are any, take the place of the installed
                    // archive. The installed archive is used only when the list is null or empty.
                    File[] expansionFiles = GameContext.platform.listExpansionFiles();
                    if (expansionFiles != null && expansionFiles.length > 0) {
                        for (File f : expansionFiles) {
                            srcs.add(new ZipArchive.ArchiveSource(f));
                        }
                    } else {
                        installedArchive = new ZipArchive.ArchiveSource(GameContext.platform.getCacheDirectory(), "assets/" + GameConfig.PACK_DIR_NAME);
                    }
                } else if (GameContext.platform.platform == Platform.iOS) {
                    installedArchive = new ZipArchive.ArchiveSource(Gdx.files.internal(GameConfig.PACK_ZIP_NAME).file());
                } else {
                    installedArchive = new ZipArchive.ArchiveSource(Gdx.files.internal(GameConfig.PACK_ZIP_NAME).file());
                }
                // Null only on Android when expansion files were found.
                if (installedArchive != null) {
                    srcs.add(installedArchive);
                }
            }

            HashMap<Integer, String> externalDynamicDataChecksumMap = GameContext.config.externalDynamicDataChecksumMap;
            int dynamicDataVersion = GameContext.config.dynamicDataVersion;
            // Downloaded archives cover versions above the packaged one up to dynamicDataVersion,
            // in ascending order. With PACK_VERSION 3 and dynamicDataVersion 5, the files
            // dynamic-data-v4 and dynamic-data-v5 in the local folder are added, unless their
            // checksum entry is missing or equals HOLE_MARKER.
            for (int i = GameConfig.PACK_VERSION + 1; i <= dynamicDataVersion; i++) {
                String cs = externalDynamicDataChecksumMap.get(i);
                if (cs == null || cs.equals(HOLE_MARKER)) continue;
                ZipArchive.ArchiveSource archive = new ZipArchive.ArchiveSource(localFolder.child("dynamic-data-v" + i).file(), null);
                srcs.add(archive);
            }

            // Base sources come first in the list, and downloaded versions follow them in version
            // order.
            ZipArchive zipFile = new ZipArchive(srcs);
            JInZipFileHandleResolver zipResolver = new JInZipFileHandleResolver(zipFile);

            // With PLAIN_DATA the zip resolver is used as is. Otherwise it is wrapped in
            // an encrypted-file resolver keyed with ACTIVE_KEY_B.
            if (GameConfig.PLAIN_DATA) {
                resolver = zipResolver;
            } else if (GameConfig.USE_SUPER_ENCRYPTED_DATA) {
                resolver = new JSuperEncryptedFileHandleResolver(GameConfig.ACTIVE_KEY_B, GameConfig.AUDIO_EXTENSIONS, GameConfig.TEXT_EXTENSIONS, zipResolver, null, true);
            } else {
                resolver = new JEncryptedFileHandleResolver(GameConfig.ACTIVE_KEY_B, GameConfig.AUDIO_EXTENSIONS, zipResolver);
            }
        } else {
            // USE_DATA_FOLDER
            FileHandleResolver baseResolver;
            // In folder mode, plain data is read directly from internal files. Otherwise files are
            // decrypted with ACTIVE_KEY_A, not the ACTIVE_KEY_B used for the zip archives.
            if (GameConfig.PLAIN_ASSETS || GameConfig.PLAIN_DATA) {
                baseResolver = new InternalFileHandleResolver();
            } else  {
                if (GameConfig.USE_SUPER_ENCRYPTED_ASSETS) {
                    baseResolver = new JSuperEncryptedFileHandleResolver(GameConfig.ACTIVE_KEY_A, GameConfig.AUDIO_EXTENSIONS, GameConfig.TEXT_EXTENSIONS, new InternalFileHandleResolver(), null);
                } else {
                    baseResolver = JFileHandle.internalResolver(GameConfig.ACTIVE_KEY_A, GameConfig.AUDIO_EXTENSIONS);
                }
            }

            // Every lookup is resolved under the dynamic-data/ folder of the base resolver.
            resolver = new JInsideFileHandleResolver(baseResolver, "dynamic-data/");
        }

        // Now AssetManager can properly load dynamic data
        GameContext.assetLoader = new GameAssetManager(resolver);
        
    }
    
    /**
     * Throws when initDynamicResolver has not run. The old index is cleared first, so if the
     * DynamicData constructor throws, the field is left null rather than holding stale data. The
     * profile must already be set, because its language code picks the index language.
     */
    public static void loadDynamicIndex () {
        if (GameContext.assetLoader == null) {
            throw new RuntimeException("Null dynamic manager to load dynamic index");
        }
        if (GameContext.dynamicResources != null) {
            GameContext.dynamicResources = null;
        }

        {
            long t = System.currentTimeMillis();
            GameContext.dynamicResources = new DynamicData(GameContext.assetLoader.getResolver(), GameContext.profile.language.code);
            Log2.debug("Dynamic index load time: ", (System.currentTimeMillis() - t));
        }

        // Grants run after the new index is in place because applyDynamicDefaults reads it from
        // GameContext.
        ProfileRewards.grantFirstData();
        DynamicDataLoader.applyDynamicDefaults();
    }

    /**
     * Rebuilds the index without the null check and without the grants done in loadDynamicIndex.
     */
    public static void reloadDynamicIndex () {
        GameContext.dynamicResources = new DynamicData(GameContext.assetLoader.getResolver(), GameContext.profile.language.code);
    }

    /**
     * Each grant is switched by its own GameConfig flag and edits the shared profile lists in
     * place. Calling it again adds nothing for heroes, units, equipment or cosmetics already at
     * their targets, but the random equipment grant adds more each time.
     */
    public static final void applyDynamicDefaults() {
        if (GameConfig.ENABLE_DEBUG_KEYS) {
            GameContext.inputChain.addProcessor(new DebugInputHandler());
        }

        DynamicData d = GameContext.dynamicResources;
        Profile profile = GameContext.profile;

        // Every campaign's lid counts as a hero and is added once if missing.
        if (GameConfig.GRANT_ALL_HEROES) {
            for (DynamicData.CampaignEntry campaign : d.campaigns) {
                if (!ProfileRewards.hasHero(campaign.lid)) {
                    profile.heroes.add(campaign.lid);
                }
            }
        }

        if (GameConfig.GRANT_ALL_UNITS) {
            for (DynamicData.AttackDefendEntry unit : d.units) {
                // Portable-skill units are topped up to GRANTED_PORTABLE_UNIT_COPIES copies: with a size of 5
                // and 2 present, 3 are added, and none once 5 or more exist. Other units are added
                // once if missing.
                if (unit.portableSkill) {
                    int elemNumber = profile.army.size();
                    int t = 0;
                    for (int i = 0; i < elemNumber; i++) {
                        if (profile.army.get(i).equals(unit.lid))
                            t = t + 1;
                    }
                    for (int i = t; i < GameConfig.GRANTED_PORTABLE_UNIT_COPIES; i++) {
                        profile.army.add(unit.lid);
                    }
                } else {
                    if (!ProfileRewards.hasUnit(unit.lid)) {
                        profile.army.add(unit.lid);
                    }
                }
            }
        }

        if (GameConfig.GRANT_ALL_EQUIPMENT) {
            for (DynamicData.Equipment equip : d.equipments) {

                int elemNumber = profile.inventory.size();
                int t = 0;
                for (int i = 0; i < elemNumber; i++) {
                    if (profile.inventory.get(i).equals(equip.lid))
                        t = t + 1;
                }

                // Same top-up as above, up to GRANTED_EQUIPMENT_COPIES copies of each equipment.
                for (int i = t; i < GameConfig.GRANTED_EQUIPMENT_COPIES; i++) {
                    profile.inventory.add(equip.lid);
                }
            }
        }

        if (GameConfig.GRANT_RANDOM_EQUIPMENT) {
            for (DynamicData.Equipment equip : d.equipments) {
                // x is 0 to 99, so each equipment is added with about 50% chance, on top of any
                // copies already present.
                int x = (int)(Math.random()*100);
                if (x < 50) {
                    profile.inventory.add(equip.lid);
                }
            }
        }

        if (GameConfig.GRANT_ALL_COSMETICS) {
            for (DynamicData.AcademyEntry elem : GameContext.dynamicResources.cosmetics) {

                // New cosmetics start with a use count of 100, and existing entries are left
                // unchanged.
                if (GameContext.profile.getCosmeticUserData(elem.lid) == null) {

                    CosmeticUserData cosmeticUserData = new CosmeticUserData(elem.lid);
                    cosmeticUserData.use_count.set(100);
                    GameContext.profile.cosmetics.add(cosmeticUserData);
                }
            }
        }

        if (GameConfig.USE_TEST_ACCOUNT) {
            // The test account overrides the id and name with fixed values after the grants.
            profile.setUserId(-5);
            profile.setUserName("test_5");
        }
    }
}
