package stub.server;

import com.android.vending.billing.StorePurchases;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.zip.ZipUtils;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameConfig2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stub.server.GameHttpJson.arr;
import static stub.server.GameHttpJson.obj;
import static stub.server.GameHttpJson.raw;

/**
 * Part of the game HTTP server stand-in: the state (accounts, sessions, profiles, guilds, houses,
 * islands, rankings, news, gift codes, the dynamic-data versions list; a few bot players seeded at
 * start from the shipped game data) and the answer to each request of
 * com.talvovex.slark.http.HttpClient and of the purchase verification, computed from the request.
 * Its fields that are not transient are what it keeps between runs (as JSON, see save and load).
 * Every call runs under the server's lock.
 */
class GameHttpState {

    /** Game code version the server asks for, by the client's own rule. */
    static final int GAME_CODE_VERSION = GameConfig.OVERRIDE_GAME_CODE_VERSION ? GameConfig.GAME_CODE_VERSION_OVERRIDE : 9;
    static final int MAX_GUILD_MEMBERS = 30;
    static final long SEASON_MILLIS = 7L * 24 * 3600 * 1000;
    static final long BOSS_PARTY_MILLIS = 7L * 24 * 3600 * 1000;
    /** The game data shipped with the game, read at start for what the server hands out of it. */
    static final File DATA_DIR = new File("assets/dynamic-data");
    /** Where GameHttpServerStub serves the images under assets/ and the data release. */
    static final String SERVER_URL = "http://" + GameConfig.SERVER_HOST + ":" + GameConfig.HTTP_PORT + "/";
    static final String ASSETS_URL = SERVER_URL + "assets/";
    /** The codes of the client's RaceType: daily, weekly and monthly races. */
    static final int[] RACE_TYPES = {1, 2, 3};
    /** What a race's first places win, and how many places win it. */
    static final String RACE_TOP_REWARD = obj("gold", 1000, "gems", 10, "tickets", 1);
    static final int RACE_TOP_SIZE = 20;

    static final class Account {
        int id;
        String name;
        String password;
        String device;
        String session;
        String profile;
        long stamp;
        /** The stamp of the profile handed out at the last log-in: copies older than it are signed out. */
        long signInStamp;
        int rating;
        /** Race scores and claimed race rewards, by race id (see raceId). */
        HashMap<Integer, Integer> raceScores = new HashMap<Integer, Integer>();
        HashSet<Integer> raceClaims = new HashSet<Integer>();
        int guildId;
        int membershipId;
        int guildScore;
        String donateHero;
        /** Boss party points and claimed rank rewards, by boss party id. */
        HashMap<Integer, Integer> bossPartyPoints = new HashMap<Integer, Integer>();
        HashSet<Integer> bossPartyClaims = new HashSet<Integer>();
        long bossDamage;
        boolean autoGiftClaimed;
        boolean bot;
        /** One house in each region, by region id, once created. */
        HashMap<Integer, House> houses = new HashMap<Integer, House>();
        HashMap<Integer, Farm> farms = new HashMap<Integer, Farm>();
        /** Farm and rob history by island, newest first. */
        HashMap<Integer, ArrayList<String>> farmRobHistory = new HashMap<Integer, ArrayList<String>>();
    }

    static final class House {
        int owner;
        int region;
        String details;
        int towerLevel = 1;
        /** The place in its region, 1 first; apart from the points, which are what it can claim. */
        int place;
        int points;
        long lastClaim = System.currentTimeMillis();
        long boostUntil;
        int highestPlace = Integer.MAX_VALUE;
        ArrayList<String> history = new ArrayList<String>();
    }

    static final class Farm {
        String hero;
        int defense;
        int duration;
        long start;
        String remainReward;
    }

    static final class Guild {
        int id;
        String name;
        int icon;
        String about = "";
        String notice = "";
        int leaderId;
        ArrayList<Integer> members = new ArrayList<Integer>();
        LinkedHashMap<Integer, Integer> requests = new LinkedHashMap<Integer, Integer>();
        ArrayList<String> previousRanking = new ArrayList<String>();
    }

    private final transient Random random = new Random();
    private final transient SimpleDateFormat dateFormat;
    private final transient long startMillis = System.currentTimeMillis();

    final HashMap<Integer, Account> accounts = new HashMap<Integer, Account>();
    final HashMap<String, Integer> accountIdsByName = new HashMap<String, Integer>();
    final HashSet<String> serverTokens = new HashSet<String>();
    final LinkedHashMap<Integer, Guild> guilds = new LinkedHashMap<Integer, Guild>();
    final HashMap<Integer, String> requestDonateHeroes = new HashMap<Integer, String>();
    final transient ArrayList<String> news = new ArrayList<String>();
    final transient ArrayList<String> dynamicDataVersions = new ArrayList<String>();
    final transient HashMap<String, Integer> giftCodes = new HashMap<String, Integer>();
    final HashSet<String> usedGiftCodes = new HashSet<String>();
    private int nextAccountId = 1001;
    private int nextGuildId = 1;
    private int nextMembershipId = 1;
    private int nextRequestId = 1;
    /**
     * The server boss's health: the bots have taken 6,000 of it, and a fight takes some 1,800, so the
     * players of one run bring it down in a few fights each.
     */
    private final transient long serverBossHealth = 15000L;
    private transient long serverBossDamaged = 0L;
    /** The server boss's in-game details: those of the first boss level of the shipped data. */
    private final transient String serverBossDetails;
    private final transient ArrayList<String> equipmentLids = new ArrayList<String>();
    /** The house ad: the first cross-promoted game of the shipped data, with its icon as banner. */
    private final transient JsonValue houseAd;
    /** The regions of the attack-defend mode of the shipped data: a player has a house in each. */
    private final transient ArrayList<Integer> regions = new ArrayList<Integer>();
    /** The package of the game, which purchases are verified for. */
    private final transient String gamePackage;
    /**
     * The data release the server offers: the shipped data as the archive that the game's
     * DynamicDataLoader layers over its pack, one version newer than the pack (and one more each
     * time the shipped data has changed since the last run).
     */
    int dataVersion = GameConfig.PACK_VERSION + 1;
    String dataChecksum;
    final transient File dataArchive;
    private static final Gson GSON = new Gson();
    /** The kept state as last read or written. */
    private transient String savedText;

    /**
     * A fresh state, or, with a file, the state kept there by an earlier run.
     */
    GameHttpState(File stateFile) throws IOException {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        giftCodes.put("WELCOME", 100);
        news.add(obj("nid", "news_1", "show_priority", 20, "image", ASSETS_URL + "dynamic-data/discount/mage.png",
                "link", "ingame://shop", "other_link", null));
        news.add(obj("nid", "news_2", "show_priority", 10, "image", ASSETS_URL + "dynamic-data/discount/gems.png",
                "link", "ingame://cashshop/gold", "other_link", null));

        JsonValue index = readData("index.txt");
        JsonValue boss = readData(index.get("boss_levels").child.getString("ingame_details"));
        houseAd = readData(index.getString("cross_promotion")).get("entries").child;
        serverBossDetails = obj("hero", raw(boss.get("heroes").child.toJson(OutputType.json)),
                "upgrades", raw(boss.get("upgrades").toJson(OutputType.json)),
                "equipments", raw(boss.get("equipments").toJson(OutputType.json)),
                "waves", raw(boss.get("waves").toJson(OutputType.json)));
        for (JsonValue e = index.get("equipments").child; e != null; e = e.next) {
            equipmentLids.add(e.getString("lid"));
        }
        for (JsonValue r = readData(index.getString("attack_defend")).get("regions").child; r != null; r = r.next) {
            regions.add(r.getInt("id"));
        }
        Matcher manifest = Pattern.compile("package=\"([^\"]+)\"").matcher(
                new String(Files.readAllBytes(Paths.get("AndroidManifest.xml")), "UTF-8"));
        gamePackage = manifest.find() ? manifest.group(1) : null;
        // A few players that no client plays, so that lists and rankings have others in them:
        // each with a house, a farm with a reward on every island, scores, and one guild of them.
        Guild guild = new Guild();
        guild.id = nextGuildId++;
        guild.name = "Northmen";
        guilds.put(guild.id, guild);
        String[] names = {"Ragnar", "Sigrid", "Bjorn"};
        JsonValue hero = index.get("heroes").child;
        for (int i = 0; i < names.length; i++, hero = hero.next != null ? hero.next : index.get("heroes").child) {
            Account b = new Account();
            b.id = nextAccountId++;
            b.bot = true;
            b.password = Long.toHexString(random.nextLong());
            rename(b, names[i]);
            accounts.put(b.id, b);
            int rank = names.length - i;
            for (int type : RACE_TYPES) {
                b.raceScores.put(raceId(type, 0), 50 * rank * type);
                b.raceScores.put(raceId(type, 1), 60 * rank * type);
            }
            b.guildScore = 20 * rank;
            b.bossPartyPoints.put(bossPartyId(), 10 * rank);
            b.bossPartyPoints.put(bossPartyId() - 1, 12 * rank);
            b.bossDamage = 1000L * rank;
            String lid = hero.getString("lid");
            for (int region : regions) {
                newHouse(b, region, obj("hero", lid, "hero_level", rank, "tower_level", 1)).points = 100 * rank;
            }
            for (JsonValue island = index.get("islands").child; island != null; island = island.next) {
                Farm f = new Farm();
                f.hero = lid;
                f.defense = 50 * rank;
                f.duration = 240;
                f.start = startMillis;
                f.remainReward = farmReward(f.duration, f.defense);
                b.farms.put(Integer.parseInt(island.getString("lid").replaceAll("\\D", "")), f);
            }
            int skills = readData(hero.getString("details")).get("skills").size;
            ArrayList<String> skillLevels = new ArrayList<String>(Collections.nCopies(skills, "0"));
            if (i == 0) {
                guild.leaderId = b.id;
            }
            join(guild, b, obj("level", rank, "lid", lid, "skill_level", raw(arr(skillLevels))));
        }
        long season = seasonStart() / SEASON_MILLIS;
        guild.previousRanking.add(obj("seasonId", season - 1, "guildName", guild.name, "guildId", guild.id, "rank", 1,
                "receivedReward", false));
        guild.previousRanking.add(obj("seasonId", season - 2, "guildName", guild.name, "guildId", guild.id, "rank", 2,
                "receivedReward", false));

        if (stateFile != null && stateFile.isFile()) {
            load(stateFile);
        }
        for (Account a : accounts.values()) {
            serverBossDamaged += a.bossDamage;
        }
        dataArchive = File.createTempFile("dynamic-data-v", ".zip");
        dataArchive.deleteOnExit();
        packData(DATA_DIR, "", dataArchive);
        String checksum = CryptoUtils.hashFile(dataArchive, false);
        if (dataChecksum != null && !dataChecksum.equals(checksum)) {
            dataVersion++;
        }
        dataChecksum = checksum;
        dynamicDataVersions.add(obj("version", GameConfig.PACK_VERSION, "min_game_code_version_to_use", GAME_CODE_VERSION,
                "download_url", null, "downloaded_checksum", null, "description", "data shipped with the game"));
        dynamicDataVersions.add(obj("version", dataVersion, "min_game_code_version_to_use", GAME_CODE_VERSION,
                "download_url", SERVER_URL + dataArchiveName(), "downloaded_checksum", dataChecksum,
                "description", "the latest game data"));
    }

    /** The name the data release is served under. */
    String dataArchiveName() {
        return "dynamic-data-v" + dataVersion;
    }

    /**
     * Zips the folder as the data archive that DynamicDataLoader reads: entries named by their
     * path inside the folder, in name order, with no time, so that the same data gives the same
     * archive and checksum.
     */
    private static void packData(File dir, String prefix, File zipFile) throws IOException {
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            addToZip(zip, dir, prefix);
        } finally {
            zip.close();
        }
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                addToZip(zip, child, prefix + child.getName() + "/");
                continue;
            }
            ZipEntry entry = new ZipEntry(prefix + child.getName());
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(Files.readAllBytes(child.toPath()));
            zip.closeEntry();
        }
    }

    /** Writes what is kept between runs, when it changed since it was last read or written. */
    void save(File stateFile) throws IOException {
        String text = GSON.toJson(this);
        if (!text.equals(savedText)) {
            File part = new File(stateFile.getPath() + ".part");
            Files.write(part.toPath(), text.getBytes("UTF-8"));
            Files.move(part.toPath(), stateFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            savedText = text;
        }
    }

    /** Reads what an earlier run kept into this state, in place of what was seeded. */
    private void load(File stateFile) throws IOException {
        savedText = new String(Files.readAllBytes(stateFile.toPath()), "UTF-8");
        new GsonBuilder().registerTypeAdapter(GameHttpState.class, new StateReload(this)).create()
                .fromJson(savedText, GameHttpState.class);
    }

    /** Has Gson read a kept state into the running one. */
    private static final class StateReload implements InstanceCreator<GameHttpState> {
        final GameHttpState state;

        StateReload(GameHttpState state) {
            this.state = state;
        }

        @Override
        public GameHttpState createInstance(Type type) {
            return state;
        }
    }

    private static JsonValue readData(String path) {
        return new JsonReader().parse(new FileHandle(new File(DATA_DIR, path)));
    }

    /** A farm's reward by its length (minutes) and the farmer's defense: gold by the hour, a gem an hour. */
    private static String farmReward(int minutes, int defense) {
        int hours = Math.max(1, minutes / 60);
        return obj("gold", hours * (100 + defense / 10), "gems", hours, "tickets", 0);
    }

    /**
     * The answer to one request, or null for a path the server does not know.
     */
    String answer(String path, Map<String, String> p) {
        if (path.startsWith("status")) {
            return status(path, p);
        }
        if (path.equals("news")) {
            return news(p);
        }
        if (path.equals("api/morev2/index.php") || path.equals("api/morev2ios/index.php")) {
            return "<link><![CDATA[" + houseAd.getString(path.contains("ios") ? "ios_url" : "android_url")
                    + "]]></link><banner><![CDATA[" + ASSETS_URL + "dynamic-data/" + houseAd.getString("icon")
                    + "]]></banner>";
        }
        if (path.startsWith("user/")) {
            return user(path, p);
        }
        if (path.equals("verify_purchase")) {
            return verifyPurchase(p);
        }
        // Every other request is made for a signed-in player.
        Account a = account(p);
        if (path.startsWith("profile/")) {
            return profile(path, p, a);
        }
        if (path.startsWith("race/")) {
            return race(path, p, a);
        }
        if (path.startsWith("gift/") || path.startsWith("payment/")) {
            return giftOrPayment(path, p, a);
        }
        if (path.startsWith("guild/")) {
            return guild(path, p, a);
        }
        if (path.startsWith("house/")) {
            return house(path, p, a);
        }
        if (path.startsWith("island/")) {
            return island(path, p, a);
        }
        if (path.startsWith("boss_party/") || path.startsWith("server_boss/") || path.startsWith("quest/")) {
            return boss(path, p, a);
        }
        return null;
    }

    // ---------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------

    private static String error(int code) {
        return obj("errorcode", code);
    }

    private static int intParam(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.length() == 0 || v.equals("null")) {
            return 0;
        }
        return (int) Double.parseDouble(v);
    }

    private static String textParam(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.length() == 0 || v.equals("null") ? null : v;
    }

    private String date(long millis) {
        return dateFormat.format(new Date(millis));
    }

    /** The account that user_id and password name, or null. */
    private Account account(Map<String, String> p) {
        Account a = accounts.get(intParam(p, "user_id"));
        if (a == null || !a.password.equals(p.get("password"))) {
            return null;
        }
        return a;
    }

    private boolean validClientToken(Map<String, String> p) {
        String clientToken = p.get("client_token");
        for (String serverToken : serverTokens) {
            if (CryptoUtils.sha256Hex(serverToken + GameHttpServerStub.REQUEST_KEY).equals(clientToken)) {
                return true;
            }
        }
        return false;
    }

    private Account byName(String name) {
        Integer id = name == null ? null : accountIdsByName.get(name.toLowerCase(Locale.US));
        return id == null ? null : accounts.get(id);
    }

    /** 0 when the name may be used, else the register error code. */
    private int checkName(String name) {
        if (name.length() < 4) {
            return 7;
        }
        if (name.length() > 32) {
            return 8;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '.' && c != '-' && c != ' ') {
                return 3;
            }
        }
        return byName(name) != null ? 1 : 0;
    }

    private void rename(Account a, String name) {
        if (a.name != null) {
            accountIdsByName.remove(a.name.toLowerCase(Locale.US));
        }
        a.name = name;
        accountIdsByName.put(name.toLowerCase(Locale.US), a.id);
    }

    /** The hero the player shows: that of its house in the first region that has one. */
    private String heroOf(Account a) {
        for (int region : regions) {
            House h = a.houses.get(region);
            String hero = h != null ? detailText(h, "hero") : null;
            if (hero != null) {
                return hero;
            }
        }
        return null;
    }

    /** A value of the house's details, as the client last sent them; null when not set. */
    private static JsonValue detail(House h, String key) {
        JsonValue value = h.details != null ? new JsonReader().parse(h.details).get(key) : null;
        return value == null || value.isNull() ? null : value;
    }

    private static String detailText(House h, String key) {
        JsonValue value = detail(h, key);
        return value != null ? value.asString() : null;
    }

    private List<Account> accountsBy(Comparator<Account> order) {
        ArrayList<Account> list = new ArrayList<Account>(accounts.values());
        Collections.sort(list, order);
        return list;
    }

    // ---------------------------------------------------------------
    // Status, versions, news
    // ---------------------------------------------------------------

    private String status(String path, Map<String, String> p) {
        if (path.equals("status")) {
            return "ok";
        }
        if (path.equals("status/token")) {
            String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            serverTokens.add(token);
            return obj("errorcode", 0, "server_token", token);
        }
        if (path.equals("status/ping")) {
            return obj("errorcode", 0, "payload", p.get("payload"));
        }
        if (path.equals("status/time")) {
            return Long.toString(System.currentTimeMillis() / 1000L);
        }
        if (path.equals("status/version")) {
            return obj("errorcode", 0, "require_game_code_version", GAME_CODE_VERSION,
                    "require_dynamic_data_version", dataVersion, "list", raw(arr(gameServers())));
        }
        if (path.equals("status/game_servers")) {
            ArrayList<String> list = gameServers();
            return obj("errorcode", 0, "require_game_code_version", GAME_CODE_VERSION,
                    "require_dynamic_data_version", dataVersion, "list", raw(arr(list)),
                    "empty_list_reason", list.isEmpty() ? "no game server" : null);
        }
        if (path.equals("status/dynamic_data_versions")) {
            ArrayList<String> allowed = new ArrayList<String>();
            allowed.add(Integer.toString(GAME_CODE_VERSION));
            return obj("versions", raw(arr(dynamicDataVersions)), "require_game_code_version", GAME_CODE_VERSION,
                    "allow_game_code_versions", raw(arr(allowed)));
        }
        return null;
    }

    /**
     * The battle server stand-in, on this machine at GameConfig's battle ports; the Google Play build
     * (its source id) connects to it by itself.
     */
    private ArrayList<String> gameServers() {
        ArrayList<String> list = new ArrayList<String>();
        ArrayList<String> sources = new ArrayList<String>();
        sources.add(Integer.toString(GameConfig2.StoreChannel.GooglePlay_EN.variant));
        list.add(obj("id", 1, "name", "Local", "host", GameConfig.SERVER_HOST, "port_tcp", GameConfig.SERVER_PORT,
                "port_udp", GameConfig.SOCKET_PORT,
                "max_ping_to_join", 1000, "min_device_speed_to_join", 0,
                "sources_id_to_auto_connect", raw(arr(sources))));
        return list;
    }

    /** News for the asking language; an item with no country list is for everyone. */
    private String news(Map<String, String> p) {
        ArrayList<String> list = new ArrayList<String>();
        String language = p.get("language");
        for (String item : news) {
            if (!item.contains("\"only_for_countries\":[") || (language != null && item.contains("\"" + language + "\""))) {
                list.add(item);
            }
        }
        return arr(list);
    }

    /**
     * The check of a store purchase that com.talvovex.billing.PurchaseVerifier asks for, as the
     * game's server makes it with the store: the purchase must be of this game, and its token one
     * that the store (the billing stand-in) issued for that product. The answer carries back the
     * request's random token, and the product under the empty key.
     */
    private String verifyPurchase(Map<String, String> p) {
        String randomToken = p.get("_random_token");
        String productId = textParam(p, "");
        String purchaseToken = textParam(p, "token");
        if (randomToken == null || !randomToken.equals(p.get("_random_token_2")) || productId == null
                || purchaseToken == null) {
            return obj("_random_token", randomToken, "error", 99);
        }
        if (gamePackage == null || !gamePackage.equals(p.get("package"))) {
            return obj("_random_token", randomToken, "error", 4);
        }
        String orderId = StorePurchases.orderOf(productId, purchaseToken);
        if (orderId == null) {
            return obj("_random_token", randomToken, "error", 3);
        }
        return obj("_random_token", randomToken, "result", raw(obj("orderId", orderId, "productId", productId,
                "purchaseState", 0)), "", productId);
    }

    // ---------------------------------------------------------------
    // Accounts and sessions
    // ---------------------------------------------------------------

    private String user(String path, Map<String, String> p) {
        if (path.equals("user/ping_start") || path.equals("user/ping")) {
            Account a = account(p);
            if (a == null) {
                return obj("errorcode", 2, "payload", p.get("payload"));
            }
            if (path.equals("user/ping_start")) {
                a.session = p.get("session");
            } else if (a.session != null && !a.session.equals(p.get("session"))) {
                // Another device started a session of this account since.
                return obj("errorcode", 1, "payload", p.get("payload"));
            }
            return obj("errorcode", 0, "payload", p.get("payload"));
        }
        if (path.equals("user/confirm_login")) {
            Account a = account(p);
            if (a == null) {
                return error(10);
            }
            a.session = p.get("session");
            return "ok";
        }
        if (path.equals("user/bind_google")) {
            Account a = account(p);
            return obj("errorcode", a == null ? 10 : 0, "success", a != null, "message", "");
        }
        if (!validClientToken(p)) {
            return error(99);
        }
        if (path.equals("user/register")) {
            String name = textParam(p, "user_name");
            String password = p.get("new_password");
            if (password == null || password.length() == 0) {
                return error(-1);
            }
            if (name == null) {
                // A quick account: the server picks the name.
                name = "player" + nextAccountId;
            }
            int check = checkName(name);
            if (check != 0) {
                return error(check);
            }
            Account a = new Account();
            a.id = nextAccountId++;
            a.password = password;
            a.device = p.get("device");
            rename(a, name);
            accounts.put(a.id, a);
            return obj("errorcode", 0, "user_id", a.id, "user_name", a.name);
        }
        if (path.equals("user/login") || path.equals("user/login_device")) {
            Account a = null;
            if (path.equals("user/login")) {
                a = byName(p.get("user_name"));
                if (a == null || !a.password.equals(p.get("new_password"))) {
                    return error(10);
                }
            } else {
                for (Account each : accounts.values()) {
                    if (each.device != null && each.device.equals(p.get("device"))) {
                        a = each;
                    }
                }
                if (a == null) {
                    return error(10);
                }
            }
            if (a.profile == null) {
                return error(11);
            }
            a.session = p.get("session");
            // The copy handed out here gets a stamp of its own: a device whose copy is older was
            // signed in before this log-in, and is signed out (see profile/force_load).
            a.stamp = Math.max(System.currentTimeMillis(), a.stamp + 1);
            a.signInStamp = a.stamp;
            String config = ZipUtils.decompress(a.profile).replaceFirst("\"stamp\":-?\\d+", "\"stamp\":" + a.stamp);
            a.profile = ZipUtils.compress(config);
            return obj("errorcode", 0, "user_id", a.id, "user_name", a.name, "config", config);
        }
        Account a = account(p);
        if (a == null) {
            return error(10);
        }
        if (path.equals("user/logout")) {
            a.session = null;
            return error(0);
        }
        if (path.equals("user/change_password")) {
            if (!a.password.equals(p.get("old_password"))) {
                return error(11);
            }
            String password = p.get("new_password");
            if (password == null || password.length() < 4) {
                return error(7);
            }
            a.password = password;
            return obj("errorcode", 0, "user_id", a.id, "user_name", a.name);
        }
        if (path.equals("user/change_username")) {
            String name = textParam(p, "user_name");
            if (name == null) {
                return error(7);
            }
            int check = name.equalsIgnoreCase(a.name) ? 0 : checkName(name);
            if (check != 0) {
                return error(check);
            }
            rename(a, name);
            return obj("errorcode", 0, "user_id", a.id, "user_name", a.name);
        }
        return null;
    }

    // ---------------------------------------------------------------
    // Profiles
    // ---------------------------------------------------------------

    private String profile(String path, Map<String, String> p, Account a) {
        if (path.equals("profile/update")) {
            if (a == null) {
                return error(10);
            }
            long oldStamp = Long.parseLong(p.get("old_stamp"));
            if (a.profile != null && oldStamp != a.stamp) {
                // Another copy was saved since this one was loaded.
                return error(17);
            }
            a.profile = p.get("profile");
            a.stamp = Long.parseLong(p.get("stamp"));
            return error(0);
        }
        if (path.equals("profile/get")) {
            if (a == null) {
                return error(10);
            }
            if (a.profile == null) {
                return error(11);
            }
            return obj("errorcode", 0, "profile", a.profile);
        }
        if (path.equals("profile/force_load")) {
            if (a == null) {
                return error(99);
            }
            // The stamp of the profile this device has: older than the last log-in, the account
            // was signed in on another device since; else, unlike the server's copy, another
            // device has synced a newer profile since this one's.
            long stamp = p.get("stamp") != null ? Long.parseLong(p.get("stamp")) : 0L;
            if (a.profile != null && stamp < a.signInStamp) {
                return obj("errorcode", 0, "forceload", 1, "is_force_logout", 1, "user_id", a.id);
            }
            if (a.profile != null && stamp != a.stamp) {
                return obj("errorcode", 0, "forceload", 1, "is_force_logout", 0, "user_id", a.id, "config", a.profile);
            }
            return obj("errorcode", 10, "user_id", a.id);
        }
        return null;
    }

    // ---------------------------------------------------------------
    // Ratings and races
    // ---------------------------------------------------------------

    /** Scores in one race, most first. */
    private static final class ByRaceScore implements Comparator<Account> {
        final int raceId;

        ByRaceScore(int raceId) {
            this.raceId = raceId;
        }

        @Override
        public int compare(Account x, Account y) {
            int sx = score(x, raceId);
            int sy = score(y, raceId);
            return sy != sx ? sy - sx : x.id - y.id;
        }
    }

    private static int score(Account a, int raceId) {
        Integer score = a.raceScores.get(raceId);
        return score != null ? score : 0;
    }

    /**
     * The start, in UTC, of the race of the type (1 a day, 2 a week from Monday, 3 a month) that
     * runs now, or of the one that many races back (-1: the next one, which starts as this one ends).
     */
    private static long raceStart(int type, int back) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (type == 2) {
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 7 * back);
        } else if (type == 3) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -back);
        } else {
            c.add(Calendar.DAY_OF_MONTH, -back);
        }
        return c.getTimeInMillis();
    }

    /** A race's id: the day it starts and its type, so that each race of each type has its own. */
    private static int raceId(int type, int back) {
        return (int) TimeUnit.MILLISECONDS.toDays(raceStart(type, back)) * 10 + type;
    }

    /** Whether the account placed in a race's first places, once the race has ended (the next one runs). */
    private boolean wonRace(Account a, int raceId) {
        return score(a, raceId) > 0 && raceId < raceId(raceId % 10, 0)
                && accountsBy(new ByRaceScore(raceId)).indexOf(a) < RACE_TOP_SIZE;
    }

    private String race(String path, Map<String, String> p, Account a) {
        if (a == null) {
            // RaceRewardsHandler reads a list.
            return path.equals("race/rewards") ? "[]" : error(10);
        }
        if (path.equals("race/rating")) {
            a.rating = intParam(p, "rating");
            int delta = Math.max(0, intParam(p, "delta"));
            float multiplier = p.get("multiplier") != null ? Float.parseFloat(p.get("multiplier")) : 1f;
            int gained = Math.round(delta * multiplier);
            for (int type : RACE_TYPES) {
                int id = raceId(type, 0);
                a.raceScores.put(id, score(a, id) + gained);
            }
            return obj("errorcode", 0, "delta_daily_score", gained);
        }
        if (path.equals("race/bet")) {
            return "ok";
        }
        if (path.equals("race/info") || path.equals("race/result")) {
            // The race of the asked type; race/result's page counts races back (1 is the running one).
            int type = intParam(p, "type");
            int back = path.equals("race/info") ? 0 : intParam(p, "page") - 1;
            int id = raceId(type, back);
            ArrayList<String> list = new ArrayList<String>();
            List<Account> ranked = accountsBy(new ByRaceScore(id));
            for (int i = 0; i < ranked.size() && i < 20 && score(ranked.get(i), id) > 0; i++) {
                Account r = ranked.get(i);
                list.add(obj("rank", i + 1, "user_id", r.id, "user_name", r.name, "score", score(r, id),
                        "banned", false, "last_hero", heroOf(r)));
            }
            if (path.equals("race/info")) {
                return obj("list", raw(arr(list)), "remain_seconds",
                        (raceStart(type, -1) - System.currentTimeMillis()) / 1000L,
                        "top_size", RACE_TOP_SIZE, "reward", raw(RACE_TOP_REWARD));
            }
            return obj("start", date(raceStart(type, back)), "reward", raw(RACE_TOP_REWARD), "list", raw(arr(list)));
        }
        if (path.equals("race/rewards")) {
            // The announced reward of each ended race the account won a place in, until it is claimed.
            ArrayList<String> rewards = new ArrayList<String>();
            for (int id : a.raceScores.keySet()) {
                if (wonRace(a, id) && !a.raceClaims.contains(id)) {
                    rewards.add(obj("race_info_id", id, "type", id % 10,
                            "start", date(TimeUnit.DAYS.toMillis(id / 10)), "reward", raw(RACE_TOP_REWARD)));
                }
            }
            return arr(rewards);
        }
        if (path.equals("race/claim")) {
            int id = intParam(p, "race_info_id");
            if (!wonRace(a, id) || !a.raceClaims.add(id)) {
                return error(1);
            }
            return error(0);
        }
        return null;
    }

    // ---------------------------------------------------------------
    // Gifts and payments
    // ---------------------------------------------------------------

    private String giftOrPayment(String path, Map<String, String> p, Account a) {
        if (path.equals("gift/code_enabled")) {
            return giftCodes.isEmpty() ? "no" : "ok";
        }
        if (path.equals("payment/mobile_card_enabled")) {
            return "no";
        }
        if (a == null) {
            return error(10);
        }
        if (path.equals("gift/auto")) {
            // One welcome gift waits for each account until it is claimed.
            if (a.autoGiftClaimed) {
                return error(1);
            }
            return obj("errorcode", 0, "auto_gift_id", a.id, "message", "Welcome, " + a.name + "!", "gold", 500,
                    "gems", 10, "tickets", 1, "adPoint", 0, "guildPoint", 0, "boss_party_keys", 0, "guild_boss_keys", 0);
        }
        if (path.equals("gift/auto_claim")) {
            if (intParam(p, "auto_gift_id") != a.id) {
                return error(1);
            }
            a.autoGiftClaimed = true;
            return "ok";
        }
        if (path.equals("gift/code")) {
            if (!validClientToken(p)) {
                return error(99);
            }
            String code = textParam(p, "code");
            Integer gems = code == null ? null : giftCodes.get(code.toUpperCase(Locale.US));
            if (gems == null) {
                return error(16);
            }
            String key = a.id + ":" + code.toUpperCase(Locale.US);
            if (!usedGiftCodes.add(key)) {
                return error(15);
            }
            return obj("errorcode", 0, "gold", 0, "gem", gems, "ticket", 0, "only_for_paid_user", false);
        }
        if (path.equals("payment/hacked_orders")) {
            return obj("errorcode", 0, "list", raw("[]"), "user_is_in_white_list", false);
        }
        if (path.equals("payment/mobile_card")) {
            // A payment stand-in: no card is ever charged.
            return obj("payment", raw(obj("money", 0, "type", 0, "amount", 0, "transaction_id", null,
                    "messenger", "mobile card payments are not available")));
        }
        if (path.startsWith("payment/")) {
            return error(0);
        }
        return null;
    }

    // ---------------------------------------------------------------
    // Guilds
    // ---------------------------------------------------------------

    /** A guild as the lists show it, then the given extra pairs. */
    private String guildInfo(Guild g, Object... extra) {
        Account leader = accounts.get(g.leaderId);
        Object[] pairs = new Object[] {"id", g.id, "name", g.name, "icon", g.icon, "leaderId", g.leaderId,
                "numMember", g.members.size(), "max_members", MAX_GUILD_MEMBERS, "notice", g.notice, "about", g.about};
        ArrayList<Object> all = new ArrayList<Object>();
        Collections.addAll(all, pairs);
        Collections.addAll(all, extra);
        if (!all.contains("donate_hero")) {
            all.add("donate_hero");
            all.add(leader != null ? raw(leader.donateHero) : null);
        }
        return obj(all.toArray());
    }

    private int guildScore(Guild g) {
        int score = 0;
        for (int id : g.members) {
            score += accounts.get(id).guildScore;
        }
        return score;
    }

    private String member(Account m, Integer requestId, String donateHero) {
        return obj("id", m.id, "username", m.name, "membership_id", requestId == null ? m.membershipId : null,
                "score", m.guildScore, "donate_hero", raw(donateHero), "request_id", requestId);
    }

    private void join(Guild g, Account a, String donateHero) {
        g.members.add(a.id);
        a.guildId = g.id;
        a.membershipId = nextMembershipId++;
        a.donateHero = donateHero;
        for (Guild other : guilds.values()) {
            other.requests.remove(a.id);
        }
    }

    private void leave(Account a) {
        Guild g = guilds.get(a.guildId);
        if (g != null) {
            g.members.remove(Integer.valueOf(a.id));
            if (g.members.isEmpty()) {
                guilds.remove(g.id);
            } else if (g.leaderId == a.id) {
                g.leaderId = g.members.get(0);
            }
        }
        a.guildId = 0;
        a.membershipId = 0;
    }

    private Account byMembership(int membershipId) {
        for (Account m : accounts.values()) {
            if (m.membershipId == membershipId && membershipId != 0) {
                return m;
            }
        }
        return null;
    }

    private long seasonStart() {
        return startMillis - startMillis % SEASON_MILLIS;
    }

    private static final class GuildScoreOrder implements Comparator<Guild> {
        final GameHttpState owner;

        GuildScoreOrder(GameHttpState owner) {
            this.owner = owner;
        }

        @Override
        public int compare(Guild x, Guild y) {
            return owner.guildScore(y) - owner.guildScore(x);
        }
    }

    private String guild(String path, Map<String, String> p, Account a) {
        if (a == null) {
            return error(10);
        }
        Guild mine = guilds.get(a.guildId);
        if (path.equals("guild/create")) {
            String name = textParam(p, "name");
            if (name == null || name.trim().length() == 0) {
                return error(-1);
            }
            if (mine != null) {
                return error(3);
            }
            for (Guild g : guilds.values()) {
                if (g.name.equalsIgnoreCase(name.trim())) {
                    return error(1);
                }
            }
            Guild g = new Guild();
            g.id = nextGuildId++;
            g.name = name.trim();
            g.icon = intParam(p, "icon");
            g.about = p.get("about") != null ? p.get("about") : "";
            g.leaderId = a.id;
            guilds.put(g.id, g);
            join(g, a, textParam(p, "donate_hero"));
            return error(0);
        }
        if (path.equals("guild/search")) {
            String query = p.get("query") != null ? p.get("query").trim().toLowerCase(Locale.US) : "";
            ArrayList<String> list = new ArrayList<String>();
            for (Guild g : guilds.values()) {
                if (g.name.toLowerCase(Locale.US).contains(query)) {
                    list.add(guildInfo(g, "request_id", g.requests.get(a.id)));
                }
            }
            return obj("errorcode", 0, "list", raw(arr(list)));
        }
        if (path.equals("guild/applied")) {
            ArrayList<String> list = new ArrayList<String>();
            for (Guild g : guilds.values()) {
                Integer requestId = g.requests.get(a.id);
                if (requestId != null) {
                    // The hero this player sent with the request, not the leader's.
                    list.add(guildInfo(g, "request_id", requestId, "donate_hero", raw(requestDonateHeroes.get(requestId))));
                }
            }
            return obj("errorcode", 0, "list", raw(arr(list)));
        }
        if (path.equals("guild/apply")) {
            Guild g = guilds.get(intParam(p, "guild_id"));
            if (g == null) {
                return error(-1);
            }
            if (mine != null) {
                return error(2);
            }
            if (g.members.size() >= MAX_GUILD_MEMBERS) {
                return error(1);
            }
            if (accounts.get(g.leaderId).bot) {
                // A guild led by a bot takes every request at once.
                join(g, a, textParam(p, "donate_hero"));
                return error(0);
            }
            int requestId = nextRequestId++;
            g.requests.put(a.id, requestId);
            requestDonateHeroes.put(requestId, textParam(p, "donate_hero"));
            return error(0);
        }
        if (path.equals("guild/cancel_request")) {
            Guild g = guilds.get(intParam(p, "guild_id"));
            if (g == null || g.requests.remove(a.id) == null) {
                return error(1);
            }
            return error(0);
        }
        if (path.equals("guild/info")) {
            if (mine == null) {
                return error(0);
            }
            return obj("errorcode", 0, "info", raw(guildInfo(mine, "membership_id", a.membershipId,
                    "season_id", seasonStart() / SEASON_MILLIS, "donate_hero", raw(a.donateHero))),
                    "previous_ranking", raw(arr(mine.previousRanking)), "message", null);
        }
        if (path.equals("guild/membership")) {
            return error(mine != null && mine.id == intParam(p, "guild_id") ? 0 : 1);
        }
        if (path.equals("guild/season")) {
            long start = seasonStart();
            return obj("errorcode", 0, "current_time", System.currentTimeMillis(), "season_start", start,
                    "season_end", start + SEASON_MILLIS, "season_id", start / SEASON_MILLIS);
        }
        if (path.equals("guild/members") || path.equals("guild/requests")) {
            Guild g = guilds.get(intParam(p, "guild_id"));
            if (g == null) {
                return error(1);
            }
            ArrayList<String> list = new ArrayList<String>();
            if (path.equals("guild/members")) {
                for (int id : g.members) {
                    Account m = accounts.get(id);
                    list.add(member(m, null, m.donateHero));
                }
            } else {
                for (Map.Entry<Integer, Integer> r : g.requests.entrySet()) {
                    list.add(member(accounts.get(r.getKey()), r.getValue(), requestDonateHeroes.get(r.getValue())));
                }
            }
            return obj("errorcode", 0, "list", raw(arr(list)));
        }
        if (path.equals("guild/ranking")) {
            ArrayList<Guild> ranked = new ArrayList<Guild>(guilds.values());
            Collections.sort(ranked, new GuildScoreOrder(this));
            ArrayList<String> list = new ArrayList<String>();
            String yours = null;
            for (int i = 0; i < ranked.size(); i++) {
                Guild g = ranked.get(i);
                String info = guildInfo(g, "rank", i + 1, "score", guildScore(g));
                if (i < 50) {
                    list.add(info);
                }
                if (mine != null && g.id == mine.id) {
                    yours = info;
                }
            }
            return obj("errorcode", 0, "rank_list", raw(arr(list)), "your_guild", raw(yours));
        }
        if (path.equals("guild/leave")) {
            if (mine == null) {
                return error(2);
            }
            leave(a);
            return error(0);
        }
        if (path.equals("guild/score")) {
            if (mine == null) {
                return error(2);
            }
            a.guildScore = intParam(p, "score");
            return error(0);
        }
        if (path.equals("guild/donate_hero")) {
            if (mine == null) {
                return error(2);
            }
            a.donateHero = textParam(p, "donate_hero");
            return error(0);
        }
        if (path.equals("guild/ranking_open")) {
            return error(mine == null ? 2 : 0);
        }
        // The rest may be done by the guild's leader only.
        if (mine == null) {
            return error(2);
        }
        if (mine.leaderId != a.id) {
            return error(3);
        }
        if (path.equals("guild/approve") || path.equals("guild/reject")) {
            Account m = accounts.get(intParam(p, "member_id"));
            Integer requestId = m == null ? null : mine.requests.get(m.id);
            if (requestId == null || requestId != intParam(p, "request_id")) {
                return error(1);
            }
            mine.requests.remove(m.id);
            if (path.equals("guild/approve")) {
                if (m.guildId != 0) {
                    return error(4);
                }
                if (mine.members.size() >= MAX_GUILD_MEMBERS) {
                    return error(5);
                }
                join(mine, m, requestDonateHeroes.get(requestId));
            }
            return error(0);
        }
        if (path.equals("guild/kick") || path.equals("guild/promote")) {
            Account m = byMembership(intParam(p, "membership_id"));
            if (m == null || m.guildId != mine.id) {
                return error(1);
            }
            if (path.equals("guild/kick")) {
                leave(m);
            } else {
                mine.leaderId = m.id;
            }
            return error(0);
        }
        if (path.equals("guild/update")) {
            String name = textParam(p, "name");
            for (Guild g : guilds.values()) {
                if (g != mine && name != null && g.name.equalsIgnoreCase(name)) {
                    return error(1);
                }
            }
            if (name != null) {
                mine.name = name;
            }
            mine.about = p.get("about") != null ? p.get("about") : mine.about;
            mine.notice = p.get("notice") != null ? p.get("notice") : mine.notice;
            mine.icon = intParam(p, "icon");
            return error(0);
        }
        return null;
    }

    // ---------------------------------------------------------------
    // Houses
    // ---------------------------------------------------------------

    private static final class ByHousePlace implements Comparator<House> {
        @Override
        public int compare(House x, House y) {
            return x.place - y.place;
        }
    }

    private House newHouse(Account a, int region, String details) {
        House h = new House();
        h.owner = a.id;
        h.region = region;
        h.details = details;
        // A new house starts at the bottom of its region.
        h.place = housesByPlace(region).size() + 1;
        a.houses.put(region, h);
        return h;
    }

    /** The region's houses, first place first. */
    private List<House> housesByPlace(int region) {
        ArrayList<House> list = new ArrayList<House>();
        for (Account each : accounts.values()) {
            if (each.houses.get(region) != null) {
                list.add(each.houses.get(region));
            }
        }
        Collections.sort(list, new ByHousePlace());
        return list;
    }

    private int gainPerHour(House h) {
        int gain = 10 * h.towerLevel;
        return h.boostUntil > System.currentTimeMillis() ? gain * 2 : gain;
    }

    private int boostLeft(House h) {
        return (int) Math.max(0, (h.boostUntil - System.currentTimeMillis()) / 1000L);
    }

    /** The house's points with what it has earned since its last claim. */
    private int pointsAt(House h, long now) {
        return h.points + (int) ((now - h.lastClaim) * gainPerHour(h) / 3600000L);
    }

    /** A house as house/get answers it: its details, place, points, income and boost. */
    private String houseInfo(House h) {
        return obj("errorcode", 0, "details", raw(h.details), "place", h.place,
                "point_current", pointsAt(h, System.currentTimeMillis()),
                "point_gain_per_hour", gainPerHour(h), "boost_duration", boostLeft(h), "banned", false);
    }

    /** Adds an attack to the house's history, newest first. */
    private void track(House h, int type, Account attacker, Account defender, int placeOffset) {
        h.history.add(0, obj("type", type, "time", date(System.currentTimeMillis()), "attacker_user_name", attacker.name,
                "defender_user_name", defender.name, "place_offset", placeOffset));
    }

    private String house(String path, Map<String, String> p, Account a) {
        if (a == null) {
            return error(10);
        }
        if (path.equals("house/places")) {
            HashMap<String, Object> places = new HashMap<String, Object>();
            HashMap<String, Object> boosts = new HashMap<String, Object>();
            HashMap<String, Object> firsts = new HashMap<String, Object>();
            for (int region : regions) {
                House mine = a.houses.get(region);
                if (mine != null) {
                    places.put(Integer.toString(region), mine.place);
                    boosts.put(Integer.toString(region), boostLeft(mine));
                }
                List<House> ranked = housesByPlace(region);
                if (!ranked.isEmpty()) {
                    House first = ranked.get(0);
                    firsts.put(Integer.toString(region), raw(obj("user_name", accounts.get(first.owner).name,
                            "hero", detailText(first, "hero"))));
                }
            }
            return obj("errorcode", 0, "map", places, "map_boost", boosts, "map_first_place", firsts);
        }
        if (path.equals("house/create")) {
            // A house in each region, with the first tower level and no hero yet.
            for (int region : regions) {
                if (a.houses.get(region) == null) {
                    newHouse(a, region, obj("hero", null, "hero_level", null, "hero_skills_level", null, "tower_level", 1));
                }
            }
            return error(0);
        }
        if (path.equals("house/region_top")) {
            ArrayList<String> list = new ArrayList<String>();
            List<House> ranked = housesByPlace(intParam(p, "region_id"));
            for (int i = 0; i < ranked.size() && i < 20; i++) {
                House r = ranked.get(i);
                JsonValue heroLevel = detail(r, "hero_level");
                list.add(obj("place", i + 1, "user_id", r.owner, "user_name", accounts.get(r.owner).name,
                        "hero", detailText(r, "hero"), "hero_level", heroLevel != null ? heroLevel.asInt() : null,
                        "tower_level", r.towerLevel, "point_gain_per_hour", gainPerHour(r)));
            }
            return obj("errorcode", 0, "list", raw(arr(list)));
        }
        House h = a.houses.get(intParam(p, "house_id"));
        if (h == null) {
            return error(1);
        }
        if (path.equals("house/to_attack")) {
            ArrayList<String> list = new ArrayList<String>();
            for (House r : housesByPlace(h.region)) {
                if (r != h && list.size() < 5) {
                    list.add(obj("user_id", r.owner, "user_name", accounts.get(r.owner).name, "place", r.place,
                            "details", raw(r.details), "boost_duration", boostLeft(r), "point_gain_per_hour", gainPerHour(r)));
                }
            }
            return obj("errorcode", 0, "list", raw(arr(list)));
        }
        if (path.equals("house/get")) {
            return houseInfo(h);
        }
        if (path.equals("house/update")) {
            String details = textParam(p, "details");
            if (details == null) {
                return error(-1);
            }
            h.details = details;
            JsonValue towerLevel = detail(h, "tower_level");
            if (towerLevel != null) {
                h.towerLevel = towerLevel.asInt();
            }
            return houseInfo(h);
        }
        if (path.equals("house/history")) {
            return obj("errorcode", 0, "list", raw(arr(h.history)));
        }
        if (path.equals("house/boost")) {
            long now = System.currentTimeMillis();
            h.boostUntil = Math.max(h.boostUntil, now) + intParam(p, "boost_duration") * 1000L;
            return obj("errorcode", 0, "boost_duration", boostLeft(h));
        }
        if (path.equals("house/claim_point")) {
            long now = System.currentTimeMillis();
            int point = pointsAt(h, now);
            h.points = 0;
            h.lastClaim = now;
            return obj("errorcode", 0, "point", point);
        }
        if (path.equals("house/attack_result")) {
            Account defender = accounts.get(intParam(p, "defender_id"));
            House target = defender == null ? null : defender.houses.get(h.region);
            if (target == null) {
                return error(1);
            }
            boolean win = intParam(p, "win") == 1;
            int before = h.place;
            int targetBefore = target.place;
            if (win) {
                // The winner takes the defender's points, and its place when the defender stood above.
                h.points += target.points;
                target.points = 0;
                if (target.place < h.place) {
                    int above = target.place;
                    target.place = h.place;
                    h.place = above;
                }
            }
            int after = h.place;
            int highest = h.highestPlace;
            h.highestPlace = Math.min(highest, after);
            // A place offset is the change of the place number: below zero the house rose.
            track(h, 1, a, defender, after - before);
            track(target, 2, a, defender, target.place - targetBefore);
            if (!win) {
                return error(0);
            }
            return obj("errorcode", 0, "attacker_place_after", after, "attacker_last_highest_place", highest);
        }
        return null;
    }

    // ---------------------------------------------------------------
    // Islands
    // ---------------------------------------------------------------

    private String island(String path, Map<String, String> p, Account a) {
        if (a == null) {
            return error(10);
        }
        int island = intParam(p, "island");
        if (path.equals("island/players")) {
            ArrayList<String> list = new ArrayList<String>();
            // The farms of players that clients play are found before the bots' farms.
            for (int pass = 0; pass < 2; pass++) {
                for (Account r : accounts.values()) {
                    Farm f = r.farms.get(island);
                    if (r != a && r.bot == (pass == 1) && f != null && f.remainReward != null
                            && list.size() < Math.max(1, intParam(p, "count"))) {
                        list.add(obj("user_id", r.id, "user_name", r.name, "hero", f.hero, "defense", f.defense,
                                "remain_reward", raw(f.remainReward), "gold", 0, "gems", 0));
                    }
                }
            }
            return obj("errorcode", 0, "list", raw(arr(list)));
        }
        if (path.equals("island/rob")) {
            Account robbed = accounts.get(intParam(p, "robbed_user_id"));
            Farm f = robbed == null ? null : robbed.farms.get(island);
            if (f == null || f.remainReward == null) {
                return error(1);
            }
            // The message is the robbed part when the robber won the fight, else null.
            String reward = textParam(p, "message");
            if (reward != null) {
                f.remainReward = minus(f.remainReward, reward);
            }
            track(robbed, island, reward != null ? "robbed" : "defended", a, reward);
            track(a, island, reward != null ? "rob" : "defeat", a, reward);
            return obj("errorcode", 0, "robbed_reward", raw(reward));
        }
        if (path.equals("island/claim")) {
            Farm f = a.farms.get(island);
            if (f == null) {
                f = new Farm();
                a.farms.put(island, f);
            }
            f.hero = textParam(p, "hero");
            f.defense = intParam(p, "defense");
            // The owner takes what is left: nothing remains to rob.
            f.remainReward = null;
            f.start = 0;
            track(a, island, "done_farm", null, null);
            return "ok";
        }
        if (path.equals("island/start")) {
            Farm f = new Farm();
            f.hero = textParam(p, "hero");
            f.defense = intParam(p, "defense");
            f.duration = intParam(p, "farm_duration");
            f.start = System.currentTimeMillis();
            f.remainReward = farmReward(f.duration, f.defense);
            a.farms.put(island, f);
            track(a, island, "start_farm", null, null);
            return obj("errorcode", 0, "start_time", f.start / 1000);
        }
        if (path.equals("island/state")) {
            Farm f = a.farms.get(island);
            if (f == null || f.start == 0) {
                return obj("errorcode", 0, "state", 0);
            }
            return obj("errorcode", 0, "state", 1, "start_time", date(f.start), "now", date(System.currentTimeMillis()),
                    "farm_duration", f.duration, "hero", f.hero, "defense", f.defense, "remain_reward", raw(f.remainReward));
        }
        if (path.equals("island/history")) {
            ArrayList<String> history = a.farmRobHistory.get(island);
            return obj("errorcode", 0, "server_timezone_offset", 0,
                    "list", raw(arr(history != null ? history : new ArrayList<String>())));
        }
        return null;
    }

    /**
     * Adds to the player's history of the island, newest first, an action by the names that
     * FarmRobHistoryScene reads: start_farm, done_farm, rob or defeat (the player robbed, won or
     * lost), robbed or defended (the player was robbed, or fought the robber off).
     */
    private void track(Account a, int island, String action, Account robber, String robbedReward) {
        ArrayList<String> history = a.farmRobHistory.get(island);
        if (history == null) {
            history = new ArrayList<String>();
            a.farmRobHistory.put(island, history);
        }
        history.add(0, obj("action", action, "time", date(System.currentTimeMillis()),
                "robber_user_id", robber != null ? robber.id : null, "robber_user_name", robber != null ? robber.name : null,
                "robbed_reward", raw(robbedReward)));
    }

    // ---------------------------------------------------------------
    // Boss party, server boss, quests
    // ---------------------------------------------------------------

    /** Boss party points in one boss party, most first. */
    private static final class ByBossPartyPoints implements Comparator<Account> {
        final int bossPartyId;

        ByBossPartyPoints(int bossPartyId) {
            this.bossPartyId = bossPartyId;
        }

        @Override
        public int compare(Account x, Account y) {
            return points(y, bossPartyId) - points(x, bossPartyId);
        }
    }

    private static int points(Account a, int bossPartyId) {
        Integer points = a.bossPartyPoints.get(bossPartyId);
        return points != null ? points : 0;
    }

    /** The players of a boss party, by their points; only those who scored. */
    private List<Account> bossPartyRanks(int bossPartyId) {
        ArrayList<Account> ranked = new ArrayList<Account>();
        for (Account each : accountsBy(new ByBossPartyPoints(bossPartyId))) {
            if (points(each, bossPartyId) > 0) {
                ranked.add(each);
            }
        }
        return ranked;
    }

    /** The boss party running now: one a week. */
    private static int bossPartyId() {
        return (int) (System.currentTimeMillis() / BOSS_PARTY_MILLIS);
    }

    private static final class ByBossDamage implements Comparator<Account> {
        @Override
        public int compare(Account x, Account y) {
            return Long.compare(y.bossDamage, x.bossDamage);
        }
    }

    private static ArrayList<String> quoted(List<String> lids) {
        ArrayList<String> list = new ArrayList<String>();
        for (String lid : lids) {
            list.add("\"" + lid + "\"");
        }
        return list;
    }

    /** The last rank that rankRewards rewards. */
    static final int REWARDED_RANKS = 10;

    /** Rewards by rank: gems and an equipment of the shipped data for the first, less further down. */
    private String rankRewards() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(obj("rank_range", raw("[1,1]"), "reward", raw(obj("gems", 50, "equipments",
                raw(arr(quoted(equipmentLids.subList(0, 1))))))));
        list.add(obj("rank_range", raw("[2,3]"), "reward", raw(obj("gems", 20))));
        list.add(obj("rank_range", raw("[4,10]"), "reward", raw(obj("gold", 500))));
        return arr(list);
    }

    /** What a farm keeps after a rob: its reward less the robbed gold, gems and tickets. */
    private static String minus(String reward, String robbed) {
        JsonValue r = new JsonReader().parse(reward);
        JsonValue t = new JsonReader().parse(robbed);
        return obj("gold", Math.max(0, r.getInt("gold", 0) - t.getInt("gold", 0)),
                "gems", Math.max(0, r.getInt("gems", 0) - t.getInt("gems", 0)),
                "tickets", Math.max(0, r.getInt("tickets", 0) - t.getInt("tickets", 0)));
    }

    private String bossPartyInfo(int id) {
        long now = System.currentTimeMillis();
        long start = id * BOSS_PARTY_MILLIS;
        return obj("errorcode", 0, "boss_party_id", id, "previous_boss_party_id", id - 1, "start_date", date(start),
                "due_date", date(start + BOSS_PARTY_MILLIS), "now", date(now),
                "info", raw(obj("allowed_equipments_to_convert_to_keys", raw(arr(quoted(equipmentLids))),
                        "featured_combination", null, "combination_component_end_date", null,
                        "rank_rewards", raw(rankRewards()))));
    }

    private String boss(String path, Map<String, String> p, Account a) {
        if (path.equals("boss_party/keys_enabled")) {
            return "ok";
        }
        if (path.equals("server_boss/current")) {
            // One boss, running from this server's start for a day; its reward can be claimed for an hour after.
            long due = startMillis + TimeUnit.DAYS.toMillis(1);
            return obj("errorcode", 0, "id", 1, "server_id", 1, "health", serverBossHealth, "damaged", serverBossDamaged,
                    "start_date", date(startMillis), "due_date", date(due),
                    "reward_due_date", date(due + TimeUnit.HOURS.toMillis(1)), "now", date(System.currentTimeMillis()),
                    "info", raw(obj("title", "Server boss", "description", "", "top_size", 10, "wait_after_fight", 60,
                            "gems_to_skip_wait", raw("[5,10,20]"), "time_ranges", raw("[{\"start\":\"00:00\",\"end\":\"00:00\"}]"),
                            "rewards", raw(obj("by_ranks", raw(rankRewards()),
                                    "last_hit", raw(obj("gold_list", raw("[500,2000]"), "gems_list", raw("[5,20]"))))))),
                    "in_game_details", raw(serverBossDetails));
        }
        if (path.equals("server_boss/status")) {
            return obj("current_time", System.currentTimeMillis(), "health", serverBossHealth, "damaged", serverBossDamaged);
        }
        if (path.equals("server_boss/top")) {
            ArrayList<String> list = new ArrayList<String>();
            List<Account> ranked = accountsBy(new ByBossDamage());
            for (int i = 0; i < ranked.size() && i < Math.max(1, intParam(p, "top_size")); i++) {
                Account r = ranked.get(i);
                if (r.bossDamage > 0) {
                    list.add(obj("user_id", r.id, "user_name", r.name, "rank", i + 1, "damage", r.bossDamage,
                            "banned", false, "last_hero", heroOf(r)));
                }
            }
            return arr(list);
        }
        if (path.equals("boss_party/info")) {
            return bossPartyInfo(bossPartyId());
        }
        if (a == null) {
            return path.startsWith("server_boss/") ? "not signed in" : error(10);
        }
        if (path.equals("boss_party/ranks")) {
            // The boss party asked for: the running one, or the one before, whose rewards can be claimed.
            int id = p.get("boss_party_id") != null ? intParam(p, "boss_party_id") : bossPartyId();
            ArrayList<String> list = new ArrayList<String>();
            List<Account> ranked = bossPartyRanks(id);
            int from = intParam(p, "from");
            int limit = intParam(p, "limit") > 0 ? intParam(p, "limit") : 20;
            for (int i = from; i < ranked.size() && i < from + limit; i++) {
                Account r = ranked.get(i);
                list.add(obj("rank", i + 1, "user_id", r.id, "user_name", r.name, "hero", heroOf(r), "banned", false,
                        "points", points(r, id)));
            }
            return obj("errorcode", 0, "list", raw(arr(list)), "info", raw(bossPartyInfo(id)));
        }
        if (path.equals("boss_party/points")) {
            a.bossPartyPoints.put(bossPartyId(), intParam(p, "points"));
            return error(0);
        }
        if (path.equals("boss_party/claim")) {
            // Once per ended boss party, for the rank the player had there, within the rewarded ranks.
            int id = intParam(p, "boss_party_id");
            int rank = bossPartyRanks(id).indexOf(a) + 1;
            if (id >= bossPartyId() || rank == 0 || rank != intParam(p, "rank") || rank > REWARDED_RANKS
                    || !a.bossPartyClaims.add(id)) {
                return error(1);
            }
            return error(0);
        }
        if (path.equals("server_boss/damage")) {
            long damage = Math.max(0, Long.parseLong(p.get("damage")));
            a.bossDamage += damage;
            boolean lastHit = serverBossDamaged < serverBossHealth && serverBossDamaged + damage >= serverBossHealth;
            serverBossDamaged = Math.min(serverBossHealth, serverBossDamaged + damage);
            return lastHit ? "last hit" : "ok";
        }
        if (path.equals("server_boss/claim")) {
            return a.bossDamage > 0 ? "ok" : "no damage";
        }
        if (path.equals("quest/submit")) {
            return textParam(p, "quest") != null ? error(0) : error(-1);
        }
        return null;
    }
}
