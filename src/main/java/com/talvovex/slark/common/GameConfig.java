package com.talvovex.slark.common;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.math.MathUtils;

/**
 * Build-wide switches and sizes, read as statics all over the game. The switches are the
 * developer's: each one set here keeps the ordinary path (plain data and assets, online features
 * on, no cheats, no developer menu, real purchases and checks). Only the view offsets change at
 * run time, in updateLayoutScale.
 */
public class GameConfig {

	// ---------
	// Layout
	// ---------

	/**
	 * Size of a battle view and of a campaign map page: each chapter page is 960 units wide.
	 */
	public static final int SCREEN_WIDTH = 960;
	public static final int SCREEN_HEIGHT = 640;

	/**
	 * Minimum world size of the UI stages (ExtendViewport).
	 */
	public static final int VIEW_WIDTH = 960;
	public static final int VIEW_HEIGHT = 640;

	/**
	 * Margin kept free at each side of panels and screens. 0 on phones; updateLayoutScale sets
	 * it for TV screens, whose edges may be cut off.
	 */
	public static int VIEW_OFFSET_X = 0;
	public static int VIEW_OFFSET_Y = 0;

	/**
	 * Share of the view kept free at each side on a TV.
	 */
	private static final float TV_SAFE_MARGIN = 0.05f;

	/**
	 * Sets the view offsets to the TV safe margin, 5% of the view at each side: 48 by 32 for a 960
	 * by 640 view.
	 */
	public static void updateLayoutScale() {
		VIEW_OFFSET_X = MathUtils.round(VIEW_WIDTH * TV_SAFE_MARGIN);
		VIEW_OFFSET_Y = MathUtils.round(VIEW_HEIGHT * TV_SAFE_MARGIN);
	}

	// ---------
	// Files and data
	// ---------

	/**
	 * Keys of the encrypted asset (A), data (B) and local save (C) files. null: the files are
	 * plain.
	 */
	public static final byte[] ACTIVE_KEY_A = null;
	public static final byte[] ACTIVE_KEY_B = null;
	public static final byte[] ACTIVE_KEY_C = null;

	/**
	 * Plain assets: the asset manager reads the internal files as they are.
	 */
	public static final boolean PLAIN_ASSETS = true;
	/**
	 * Plain data: the data archives are read as they are.
	 */
	public static final boolean PLAIN_DATA = true;
	public static final boolean USE_SUPER_ENCRYPTED_ASSETS = false;
	public static final boolean USE_SUPER_ENCRYPTED_DATA = false;

	/**
	 * Files that the encrypted resolvers pass through as they are, and files that they decompress.
	 */
	public static final String[] AUDIO_EXTENSIONS = { ".ogg", ".mp3", ".wav" };
	public static final String[] TEXT_EXTENSIONS = { ".json", ".txt", ".atlas" };

	/**
	 * Dynamic data comes from the base pack shipped in the application, plus the updates that
	 * DynamicDataScene downloads; not from a loose dynamic-data/ folder.
	 */
	public static final boolean USE_DATA_FOLDER = false;
	/**
	 * Version of the dynamic data shipped in the application. Android reads it from the APK under
	 * "assets/" + PACK_DIR_NAME, the other platforms from the internal file PACK_ZIP_NAME.
	 */
	public static final int PACK_VERSION = 1;
	public static final String PACK_DIR_NAME = "dynamic-data/";
	public static final String PACK_ZIP_NAME = "dynamic-data.zip";

	/**
	 * Dynamic data is loaded by DynamicDataScene, after its version check, not by the splash.
	 */
	public static final boolean LOAD_DATA_AT_SPLASH = false;

	/**
	 * Screenshots are written to external storage, under "edw/".
	 */
	public static final Files.FileType STORAGE_FILE_TYPE = Files.FileType.External;

	/**
	 * Unload delays of the UI assets and of the dynamic data assets, and how many dynamic data
	 * assets may wait for unloading.
	 */
	public static final long SHORT_TIMEOUT_MS = 60 * 1000L;
	public static final long LONG_TIMEOUT_MS = 5 * 60 * 1000L;
	public static final long RESOURCE_UNLOAD_DELAY = 60 * 1000L;
	public static final int RESOURCE_UNLOAD_MAX_COUNT = 20;

	// ---------
	// Versions and servers
	// ---------

	/**
	 * With OVERRIDE_GAME_CODE_VERSION the game code version sent to the servers is GAME_CODE_VERSION_OVERRIDE instead of
	 * 9; with OVERRIDE_DATA_VERSION the data version is DATA_VERSION_OVERRIDE instead of the loaded one.
	 */
	public static final boolean OVERRIDE_GAME_CODE_VERSION = false;
	public static final int GAME_CODE_VERSION_OVERRIDE = 9;
	public static final boolean OVERRIDE_DATA_VERSION = false;
	public static final int DATA_VERSION_OVERRIDE = PACK_VERSION;

	/**
	 * With DISABLE_ONLINE the online features are off.
	 */
	public static final boolean DISABLE_ONLINE = false;

	/**
	 * The "Local" battle server that ENABLE_OFFLINE_MODE appends to the server list (TCP and UDP
	 * port): this machine.
	 */
	public static final boolean ENABLE_OFFLINE_MODE = false;
	public static final String SERVER_HOST = "127.0.0.1";
	public static final int SERVER_PORT = 54555;
	public static final int SOCKET_PORT = 54777;

	/**
	 * Port of the game's HTTP server, on SERVER_HOST.
	 */
	public static final int HTTP_PORT = 8080;

	/**
	 * Battle turns go by TCP only.
	 */
	public static final boolean ENABLE_UDP = false;

	/**
	 * Fixed developer endpoints in place of the configured versions, API and news URLs.
	 */
	public static final boolean USE_DEV_VERSIONS_URL = false;
	public static final boolean USE_DEV_API_URL = false;
	public static final boolean USE_DEV_NEWS_URL = false;

	/**
	 * Closes the game at start when the server cannot be reached.
	 */
	public static final boolean EXIT_IF_SERVER_UNREACHABLE = false;

	/**
	 * Ping interval in seconds under USE_DEV_PING_INTERVAL, in place of the data's.
	 */
	public static final boolean USE_DEV_PING_INTERVAL = false;
	public static final float DEV_PING_INTERVAL = 5f;

	// ---------
	// Debugging and logging
	// ---------

	public static final boolean DEBUG = false;
	public static final boolean ENABLE_DEBUG_LOG = false;
	public static final boolean ENABLE_DEBUG_MODE = false;
	public static final boolean ENABLE_DEV_MENU = false;
	public static final boolean ENABLE_PROFILING = false;
	public static final boolean LOG_SCREEN_VIEWS = false;
	public static final boolean ENABLE_EXPERIMENTAL = false;
	public static final boolean ENABLE_DEBUG_KEYS = false;
	public static final boolean SHOW_FPS = false;
	public static final boolean TRACE_BATTLE_COMMANDS = false;
	public static final boolean ENABLE_METRICS = false;
	public static final boolean ENABLE_ADS = false;
	public static final boolean ENABLE_HD_ASSETS = false;
	public static final boolean SHOW_GUILD_BOSS_TEST_BUTTON = false;
	public static final boolean ENABLE_FULLSCREEN = false;
	public static final boolean ENABLE_VSYNC = false;
	public static final boolean ENABLE_PARTICLES = false;
	public static final boolean ENABLE_WIDESCREEN = false;

	/**
	 * Screen views are tracked (DISABLE_SCREEN_TRACKING stops it).
	 */
	public static final boolean DISABLE_SCREEN_TRACKING = false;

	/**
	 * Forces the TV layout and the controller variants.
	 */
	public static final boolean FORCE_TV_LAYOUT = false;
	public static final boolean FORCE_CONTROLLER_INPUT = false;

	// ---------
	// Profile and settings
	// ---------

	public static final boolean DISABLE_PROFILE_SAVE = false;
	public static final boolean DISABLE_PROFILE_BACKUP = false;
	public static final boolean USE_FRESH_PROFILE = false;
	public static final boolean DISABLE_MUSIC = false;
	public static final boolean USE_TEST_ACCOUNT = false;

	/**
	 * Tutorials show once each: no id is skipped.
	 */
	public static final boolean SKIP_ALL_TUTORIALS = false;
	public static final boolean USE_TUTORIAL_SKIP_LIST = false;

	// ---------
	// Developer cheats: rules, prices and locks stay in force
	// ---------

	public static final boolean ENABLE_SHADOWS = false;
	public static final boolean ENABLE_STRICT_MODE = false;
	public static final boolean ENABLE_GUIDES = false;
	public static final boolean ENABLE_BATCH_RENDER = false;
	public static final boolean ENABLE_NIGHT_MODE = false;
	public static final boolean ENABLE_IAP = false;
	public static final boolean ENABLE_REWARDS = false;
	public static final boolean ALWAYS_CLAIM_DAILY_REWARD = false;
	public static final boolean ENABLE_COMPRESSION = false;
	public static final boolean MULTIPLY_BOSS_PARTY_POINTS = false;
	public static final boolean ENABLE_SAVE_SLOTS = false;
	public static final boolean ENABLE_TIMED_MODE = false;
	public static final boolean ENABLE_MATCHMAKING = false;
	public static final boolean ENABLE_CRASH_REPORT = false;
	public static final boolean UNLOCK_ALL_HOME_FEATURES = false;
	public static final boolean SKIP_CAMPAIGN_LEVEL_CONDITIONS = false;
	public static final boolean UNLOCK_ALL_ATTACK_REGIONS = false;
	public static final boolean UNLOCK_ALL_ISLANDS = false;
	public static final boolean UNLOCK_ALL_CAMPAIGN_LEVELS = false;
	public static final boolean OPEN_ALL_CAMPAIGN_MAPS = false;
	public static final boolean IGNORE_SUPER_BOSS_HOURS = false;
	public static final boolean UNLOCK_ONLINE_BATTLE = false;
	public static final boolean UNLOCK_GEM_BETTING = false;

	/**
	 * Developer grants added to the profile after the data loads: every hero, units (up to
	 * GRANTED_PORTABLE_UNIT_COPIES copies of each portable-skill unit), equipment (up to GRANTED_EQUIPMENT_COPIES copies),
	 * random equipment and every cosmetic.
	 */
	public static final boolean GRANT_ALL_HEROES = false;
	public static final boolean GRANT_ALL_UNITS = false;
	public static final int GRANTED_PORTABLE_UNIT_COPIES = 5;
	public static final boolean GRANT_ALL_EQUIPMENT = false;
	public static final int GRANTED_EQUIPMENT_COPIES = 5;
	public static final boolean GRANT_RANDOM_EQUIPMENT = false;
	public static final boolean GRANT_ALL_COSMETICS = false;
}
