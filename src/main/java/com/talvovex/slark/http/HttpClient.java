package com.talvovex.slark.http;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.http.DynamicConfig;
import com.talvovex.jarvis.http.Http;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.zip.ZipUtils;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.model.RaceType;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The game's client of its HTTP server. Every request is a POST of form parameters through
 * jarvis' Http on GameContext.executor, to the server that GameConfig.SERVER_HOST and
 * GameConfig.HTTP_PORT name. The answer goes to the callback, which runs on the TaskExecutor it
 * was built with. Requests that act for the player carry user_id, password, client_token and
 * session. Server time, the client token, the ping state and the profile upload state are kept
 * here.
 */
public class HttpClient {

    private static final Json json;
    static {
        // Same settings as the local savings: plain JSON, no class tags, unknown fields skipped.
        json = new Json(JsonWriter.OutputType.json);
        json.setTypeName(null);
        json.setUsePrototypes(false);
        json.setIgnoreUnknownFields(true);
    }

    private static final Http.HttpConfig DEFAULT_CONFIG = new DefaultRequestConfig();
    private static final Http.HttpConfig PROFILE_CONFIG = new ProfileRequestConfig();
    private static final Http.HttpConfig LONG_TIMEOUT_CONFIG = new LongTimeoutRequestConfig();

    /** Seconds of quiet after which a dirty profile is sent. */
    private static final float PROFILE_SYNC_DELAY = 5f;
    /** Without a good ping for this long, the client no longer counts as connected. */
    private static final long PING_TIMEOUT_MILLIS = 5 * 60 * 1000L;

    private static final Random random = new Random();

    /** Current server time in milliseconds, refreshed by hasServerTime; null until known. */
    public static Long serverTime = null;
    /** Server time in milliseconds at the last answer, and the local time it arrived; -1 until then. */
    static long serverTimeMillis = -1;
    static long serverTimeLocalMillis = -1;

    /** Stamp of the profile upload in flight, 0 when none is. */
    static long pendingProfileStamp = 0L;
    private static boolean profileDirty = false;
    private static boolean profileSyncScheduled = false;

    /** Receives the answers of the game's ping loop. */
    public static PingCallback pingCallback = null;
    private static long pingTimerStartMillis = -1;
    private static long lastPingMillis = -1;

    /** Id of this client's session on the server; a new one after each reset. */
    private static String session = newRandomId();

    private static boolean maintenance = false;

    // ---------------------------------------------------------------
    // JSON
    // ---------------------------------------------------------------

    public static <T> T fromJson(Class<T> type, String text) {
        return json.fromJson(type, text);
    }

    public static <T> T fromJson(Class<T> type, Class elementType, String text) {
        return json.fromJson(type, elementType, text);
    }

    public static String toJson(Object object) {
        return json.toJson(object);
    }

    // ---------------------------------------------------------------
    // Sending
    // ---------------------------------------------------------------

    private static String url(String path) {
        return StringFormat.concat("http://", GameConfig.SERVER_HOST, ":", GameConfig.HTTP_PORT, "/", path);
    }

    private static String newRandomId() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    /**
     * Parameters of a request made for the player: the account, the client token and the session,
     * then the given pairs.
     */
    private static HashMap<String, Object> params(Object... keyValuePairs) {
        HashMap<String, Object> params = DynamicConfig.paramsMap("session", session, keyValuePairs);
        if (GameContext.profile != null) {
            params.put("user_id", GameContext.profile.getUserId());
            params.put("password", GameContext.profile.getPassword());
        }
        params.put("client_token", GameContext.config != null ? GameContext.config.clientToken : "none");
        return params;
    }

    private static void post(String path, HashMap<String, ?> params, HttpCallback callback) {
        Http.postAsync(GameContext.executor, url(path), params, DEFAULT_CONFIG, callback);
    }

    private static void post(String path, HttpCallback callback, Object... keyValuePairs) {
        post(path, params(keyValuePairs), callback);
    }

    // ---------------------------------------------------------------
    // Server status, token, versions
    // ---------------------------------------------------------------

    /**
     * Asks the server for a token, from which the client token that requests carry is computed.
     */
    public static void checkStatus() {
        post("status/token", new ServerTokenHandler(GameContext.taskExecutor));
    }

    /**
     * The client token is the SHA-256 of the server token followed by the request key.
     */
    public static String computeClientToken(String serverToken) {
        return CryptoUtils.sha256Hex(StringFormat.concat(serverToken, DEFAULT_CONFIG.encryptionKey));
    }

    /**
     * Drops the client token and asks for a new one.
     */
    public static void refreshToken() {
        GameContext.config.clientToken = "none";
        GameContext.configStorage.save();
        checkStatus();
    }

    public static void renewToken() {
        refreshToken();
    }

    public static void resetClientToken() {
        refreshToken();
    }

    public static void clearToken() {
        refreshToken();
    }

    public static void invalidateToken() {
        refreshToken();
    }

    public static void handleInvalidToken() {
        refreshToken();
    }

    public static void onInvalidToken() {
        refreshToken();
    }

    /**
     * Synchronous: true when the server answers its status request.
     */
    public static boolean isServerReachable() {
        Http.HttpResponse response = Http.post(url("status"), params(), DEFAULT_CONFIG);
        return response.success && response.responseCode == 200;
    }

    static void markMaintenance() {
        maintenance = true;
    }

    /**
     * Compares the server's required versions with the local ones; the feature names what asks.
     */
    public static void checkVersion(String feature, TaskExecutor executor, GameVersionCallback callback) {
        post("status/version", new GameVersionCheckRequest(executor, callback),
                "feature", feature != null ? feature : "");
    }

    public static void checkGameVersion(String feature, TaskExecutor executor, GameVersionCallback callback) {
        checkVersion(feature, executor, callback);
    }

    public static void getDynamicDataVersions(HttpCallback callback) {
        post("status/dynamic_data_versions", params(), callback);
    }

    /**
     * Where the player gets a newer build of the game: the store page of this build's channel.
     */
    public static String getUpdateUrl() {
        return GameContext.platform.store.storeUrl;
    }

    /**
     * Game servers for battles; source tells which screen asks.
     */
    public static void requestGameServerList(String source, HttpCallback callback) {
        post("status/game_servers", callback, "source", source);
    }

    public static void getNews(HttpCallback callback) {
        post("news", callback, "language", GameContext.platform.language.code);
    }

    // ---------------------------------------------------------------
    // Server time
    // ---------------------------------------------------------------

    public static void requestServerTime(TaskExecutor executor, ServerTimeCallback callback) {
        Http.postAsync(GameContext.executor, url("status/time"), params(), LONG_TIMEOUT_CONFIG,
                new ServerTimeHandler(executor, callback));
    }

    public static void fetchServerTime(TaskExecutor executor, ServerTimeCallback callback) {
        requestServerTime(executor, callback);
    }

    public static void getServerTime(TaskExecutor executor, ServerTimeCallback callback) {
        requestServerTime(executor, callback);
    }

    public static void syncServerTime(TaskExecutor executor, ServerTimeCallback callback) {
        requestServerTime(executor, callback);
    }

    /**
     * Starts a new session on the server side and reads the server time.
     */
    public static void openSession(TaskExecutor executor, ServerTimeCallback callback) {
        resetSession();
        requestServerTime(executor, callback);
    }

    /**
     * Brings serverTime up to the present from the last answer; false while no answer came yet.
     */
    public static boolean hasServerTime() {
        if (serverTimeMillis < 0) {
            return false;
        }
        serverTime = serverTimeMillis + (System.currentTimeMillis() - serverTimeLocalMillis);
        ServerClock.setServerTime(serverTime);
        return true;
    }

    public static Long getServerTime() {
        return hasServerTime() ? serverTime : null;
    }

    public static Long fetchServerTime() {
        return getServerTime();
    }

    // ---------------------------------------------------------------
    // Session and ping
    // ---------------------------------------------------------------

    public static void resetSession() {
        session = newRandomId();
        pingTimerStartMillis = -1;
        lastPingMillis = -1;
    }

    public static void clearSession() {
        resetSession();
    }

    public static void setPingCallback(PingCallback callback) {
        pingCallback = callback;
    }

    /**
     * First ping of a session: the server makes this session the account's active one.
     */
    public static void requestPingStart(PingCallback callback) {
        pingCallback = callback;
        String payload = newRandomId();
        post("user/ping_start", new PingRequest(GameContext.taskExecutor, payload, callback), "payload", payload);
    }

    /**
     * Later pings: invalid once another session of the account has started.
     */
    public static void requestPing(PingCallback callback) {
        pingCallback = callback;
        String payload = newRandomId();
        post("user/ping", new PingRequest(GameContext.taskExecutor, payload, callback), "payload", payload);
    }

    /**
     * Whether the server answers at all, signed in or not; a null callback only sends.
     */
    public static void ping(PingCallback callback) {
        String payload = newRandomId();
        post("status/ping", callback != null ? new PingRequest(GameContext.taskExecutor, payload, callback) : null,
                "payload", payload);
    }

    public static void startPingTimer() {
        pingTimerStartMillis = System.currentTimeMillis();
        lastPingMillis = pingTimerStartMillis;
    }

    public static void resetPing() {
        lastPingMillis = System.currentTimeMillis();
    }

    /**
     * True while the session's pings are answered and the server time is known.
     */
    public static boolean isConnected() {
        return pingTimerStartMillis >= 0 && !maintenance
                && System.currentTimeMillis() - lastPingMillis < PING_TIMEOUT_MILLIS
                && hasServerTime();
    }

    // ---------------------------------------------------------------
    // Account
    // ---------------------------------------------------------------

    /**
     * A null user name asks the server to make up one (a quick account with a random password).
     */
    public static void register(String userName, String password, HttpCallback callback) {
        post("user/register", callback, "user_name", userName != null ? userName : "",
                "new_password", password, "device", deviceId());
    }

    public static void logIn(String userName, String password, HttpCallback callback) {
        post("user/login", callback, "user_name", userName, "new_password", password, "device", deviceId());
    }

    public static void logInWithDevice(int platform, String device, HttpCallback callback) {
        post("user/login_device", callback, "platform", platform, "device", device);
    }

    public static void confirmLogin(HttpCallback callback) {
        post("user/confirm_login", callback);
    }

    public static void confirmLogIn(HttpCallback callback) {
        confirmLogin(callback);
    }

    public static void logOut(HttpCallback callback) {
        post("user/logout", callback);
    }

    public static void changePassword(String oldPassword, String newPassword, HttpCallback callback) {
        post("user/change_password", callback, "old_password", oldPassword, "new_password", newPassword);
    }

    public static void changeUsername(String userName, HttpCallback callback) {
        post("user/change_username", callback, "user_name", userName);
    }

    public static void bindGoogle(String idToken, int userId, HttpCallback callback) {
        post("user/bind_google", callback, "id_token", idToken, "bind_user_id", userId);
    }

    public static void onUserRegistered(int userId, String userName) {
        setSignedInUser(userId, userName);
        onUserSignedIn();
    }

    /**
     * A new account starts with a new session and a fresh copy of the profile on the server.
     */
    public static void onUserSignedIn() {
        resetSession();
        syncProfile(true);
    }

    /**
     * The platform keeps the signed-in account's id and name for the next start.
     */
    public static void setSignedInUser(int userId, String userName) {
        Log2.info("signed in as ", userName, " (", userId, ")");
        GameContext.platform.saveUserId(userId);
        GameContext.platform.saveUserName(userName);
    }

    /**
     * The server no longer knows this account: the local account is dropped.
     */
    public static void handleInvalidUser() {
        GameContext.profile.setUserId(0);
        GameContext.profile.setUserName(null);
        GameContext.profile.setPassword(null);
        GameContext.profileStorage.save();
        resetSession();
    }

    public static void showHttpError(boolean success, int responseCode) {
        if (!success) {
            UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
        } else {
            UiHelper.showAutoToast(GameContext.translations.unknown_return_code(responseCode));
        }
    }

    public static void handleFailure(boolean success, int responseCode) {
        showHttpError(success, responseCode);
    }

    private static String deviceId() {
        return GameContext.platform.getDeviceId();
    }

    // ---------------------------------------------------------------
    // Profile
    // ---------------------------------------------------------------

    /**
     * Sends the profile when it changed since the last upload, or always when force is set. One
     * upload at a time; the next waits for its answer.
     */
    public static void syncProfile(boolean force) {
        profileSyncScheduled = false;
        if (GameContext.profile == null || GameContext.profile.getUserId() == 0) {
            return;
        }
        if (!force && !profileDirty) {
            return;
        }
        if (pendingProfileStamp != 0L) {
            profileDirty = true;
            return;
        }
        long stamp = System.currentTimeMillis();
        pendingProfileStamp = stamp;
        profileDirty = false;
        // The server's copy carries the stamp it is stored under, so a profile loaded from it
        // goes on syncing from there.
        long oldStamp = GameContext.profile.stamp;
        GameContext.profile.stamp = stamp;
        String profile = ZipUtils.compress(GameContext.profileStorage.getDataString());
        GameContext.profile.stamp = oldStamp;
        Http.postAsync(GameContext.executor, url("profile/update"),
                params("profile", profile, "old_stamp", oldStamp, "stamp", stamp),
                PROFILE_CONFIG, new UpdateProfileHandler(GameContext.taskExecutor, stamp));
    }

    /**
     * The home screen's sync timer: the profile, with what was played since, goes to the server.
     */
    public static void syncProfile() {
        syncProfile(true);
    }

    public static void requestSync(boolean force) {
        syncProfile(force);
    }

    /**
     * Marks the profile changed; it is sent a few seconds later.
     */
    public static void setProfileDirty(boolean dirty) {
        profileDirty = dirty;
        if (dirty && !profileSyncScheduled && GameContext.taskExecutor != null) {
            profileSyncScheduled = true;
            new ProfileSyncTask(GameContext.taskExecutor, PROFILE_SYNC_DELAY, false).schedule();
        }
    }

    public static void setDirty(boolean dirty) {
        setProfileDirty(dirty);
    }

    /**
     * Purchases and openings change the profile at once: it is sent now.
     */
    public static void syncUserData() {
        profileDirty = true;
        syncProfile(false);
    }

    public static void sync() {
        syncUserData();
    }

    /**
     * True while no profile upload waits for its answer.
     */
    public static boolean isIdle() {
        return pendingProfileStamp == 0L;
    }

    /**
     * Loads the server's copy of the profile. With forceReload it replaces the local one;
     * otherwise the profiles' own check picks one.
     */
    static void fetchProfile(boolean forceReload, Runnable onSuccess) {
        String nonce = newRandomId();
        post("profile/get", new DecryptedResponseHandler(GameContext.taskExecutor, nonce, true,
                new ProfileSyncRequest(GameContext.taskExecutor, forceReload, onSuccess)), "nonce", nonce);
    }

    static void refreshProfile() {
        fetchProfile(false, null);
    }

    /**
     * Asks whether the server holds a profile this account must load, or a log-out it must do;
     * the stamp of the profile on this device tells the server which copy it has.
     */
    public static void requestForceLoad(HttpCallback callback) {
        post("profile/force_load", callback, "stamp", GameContext.profile.stamp);
    }

    // ---------------------------------------------------------------
    // Ratings and races
    // ---------------------------------------------------------------

    public static void submitRating(int rating) {
        submitRating(rating, 0, 1f);
    }

    public static void submitRating(int rating, int delta, float scoreMultiplier) {
        post("race/rating", new UpdateRatingRequest(GameContext.taskExecutor),
                "rating", rating, "delta", delta, "multiplier", scoreMultiplier);
    }

    public static void updateRating(int rating) {
        submitRating(rating);
    }

    public static void updateRating(int rating, int delta, float scoreMultiplier) {
        submitRating(rating, delta, scoreMultiplier);
    }

    public static void submitBetResult(int opponentUserId, int userId, int opponentDefense, int defense, int gems) {
        post("race/bet", new BettingTrackRequest(GameContext.taskExecutor), "opponent_id", opponentUserId,
                "bettor_id", userId, "opponent_defense", opponentDefense, "defense", defense, "gems", gems);
    }

    public static void requestRaceInfo(RaceType type, HttpCallback callback) {
        post("race/info", callback, "type", type.code);
    }

    public static void loadRaceResult(RaceType type, int page, HttpCallback callback) {
        post("race/result", callback, "type", type.code, "page", page);
    }

    public static void requestRaceRewards(HttpCallback callback) {
        post("race/rewards", callback);
    }

    public static void claimRaceReward(int raceInfoId, HttpCallback callback) {
        post("race/claim", callback, "race_info_id", raceInfoId);
    }

    // ---------------------------------------------------------------
    // Gifts, gift codes, payments
    // ---------------------------------------------------------------

    public static void requestAutoGifts(HttpCallback callback) {
        post("gift/auto", callback);
    }

    public static void confirmAutoGift(int autoGiftId) {
        post("gift/auto_claim", new AutoGiftClaimRequest(GameContext.taskExecutor), "auto_gift_id", autoGiftId);
    }

    public static void confirmAutoGiftReceived(int autoGiftId) {
        confirmAutoGift(autoGiftId);
    }

    public static void requestGiftCodeEnabled(HttpCallback callback) {
        post("gift/code_enabled", callback);
    }

    public static void checkGiftCode(String code, HttpCallback callback) {
        post("gift/code", callback, "code", code);
    }

    public static void reportPayment(String orderId, String lid, int gold, int gems) {
        post("payment/normal", new ErrorableResponseHandler(GameContext.taskExecutor, new PaidNormalLogRequest(GameContext.taskExecutor)),
                "order_id", orderId, "lid", lid, "gold", gold, "gems", gems);
    }

    public static void reportSpecialOffer(String lid) {
        post("payment/special_offer", new SpecialOfferLogRequest(GameContext.taskExecutor), "lid", lid);
    }

    public static void fetchHackedNormalPaymentOrderIds(HttpCallback callback) {
        post("payment/hacked_orders", callback);
    }

    public static void requestMobileCardPayments(HttpCallback callback) {
        post("payment/mobile_card_enabled", callback);
    }

    public static void payWithMobileCard(boolean sandbox, String pin, String serial, String carrier, HttpCallback callback) {
        post("payment/mobile_card", callback, "sandbox", sandbox, "pin", pin, "serial", serial, "carrier", carrier);
    }

    public static void reportMobileCardPayment(String transactionId, String pin, String serial, String carrier,
                                               int money, int gold, int gems) {
        post("payment/mobile_card_log", new ErrorableResponseHandler(GameContext.taskExecutor, new PaidMobileCardLogRequest(GameContext.taskExecutor)),
                "transaction_id", transactionId, "pin", pin, "serial", serial, "carrier", carrier,
                "money", money, "gold", gold, "gems", gems);
    }

    // ---------------------------------------------------------------
    // Conditions and messages of the dynamic data
    // ---------------------------------------------------------------

    private static HashMap<String, Object> messageParams(DynamicData.HttpMessage message) {
        HashMap<String, Object> params = params();
        if (message.parameters != null) {
            for (Map.Entry<String, String> entry : message.parameters.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    /**
     * A message of the data names its request by address or by path; either way it goes to the
     * server GameConfig names.
     */
    private static String messageUrl(DynamicData.HttpMessage message) {
        String path = message.url;
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash + 1) : "";
        }
        return url(path);
    }

    /**
     * Synchronous: null when the server's answer is the condition's success result, else the
     * message to show.
     */
    public static String checkCondition(DynamicData.HttpCondition condition) {
        if (condition == null) {
            return null;
        }
        Http.HttpResponse response = Http.post(messageUrl(condition), messageParams(condition), DEFAULT_CONFIG);
        if (!response.success || response.responseCode != 200 || response.response == null) {
            return GameContext.translations.can_not_connect_to_server;
        }
        String result = response.response.trim();
        return result.equals(condition.successResult) ? null : result;
    }

    /**
     * Sends a message of the dynamic data; the callback gets the server's text.
     */
    public static void send(DynamicData.HttpMessage message, TaskExecutor executor,
                            DynamicData.HttpMessage.PurchaseCallback callback) {
        Http.postAsync(GameContext.executor, messageUrl(message), messageParams(message), DEFAULT_CONFIG,
                new NameCheckRequest(executor, callback));
    }

    public static void request(DynamicData.HttpMessage message, TaskExecutor executor,
                               DynamicData.HttpMessage.PurchaseCallback callback) {
        send(message, executor, callback);
    }

    public static void requestMessage(DynamicData.HttpMessage message, TaskExecutor executor,
                                      DynamicData.HttpMessage.PurchaseCallback callback) {
        send(message, executor, callback);
    }

    public static void loadMessage(DynamicData.HttpMessage message, TaskExecutor executor,
                                   DynamicData.HttpMessage.PurchaseCallback callback) {
        send(message, executor, callback);
    }

    /**
     * "ok" when the boss party key shop is open.
     */
    static void requestBossPartyKeysEnabled(HttpCallback callback) {
        post("boss_party/keys_enabled", callback);
    }

    // ---------------------------------------------------------------
    // Guilds
    // ---------------------------------------------------------------

    public static void createGuild(String name, String about, Integer icon, String donateHeroJson, HttpCallback callback) {
        post("guild/create", callback, "name", name, "about", about != null ? about : "", "icon", icon,
                "donate_hero", donateHeroJson);
    }

    public static void searchGuilds(String query, HttpCallback callback) {
        post("guild/search", callback, "query", query);
    }

    public static void getAppliedGuilds(HttpCallback callback) {
        post("guild/applied", callback);
    }

    public static void applyGuild(int guildId, String donateHeroJson, HttpCallback callback) {
        post("guild/apply", callback, "guild_id", guildId, "donate_hero", donateHeroJson);
    }

    public static void cancelGuildRequest(int requestId, int guildId, HttpCallback callback) {
        post("guild/cancel_request", callback, "request_id", requestId, "guild_id", guildId);
    }

    public static void retrieveGuildInfo(HttpCallback callback) {
        post("guild/info", callback);
    }

    /**
     * The player's guild changed: the profile that holds it goes to the server.
     */
    public static void onGuildInfoChanged() {
        setProfileDirty(true);
    }

    public static void checkGuildMembership(HttpCallback callback) {
        post("guild/membership", callback, "guild_id", GameContext.profile.getGuildId());
    }

    public static void fetchMembers(int guildId, HttpCallback callback) {
        post("guild/members", callback, "guild_id", guildId);
    }

    public static void getGuildMembers(int guildId, HttpCallback callback) {
        fetchMembers(guildId, callback);
    }

    public static void requestGuildMembers(int guildId, HttpCallback callback) {
        fetchMembers(guildId, callback);
    }

    public static void getGuildRequests(int guildId, HttpCallback callback) {
        post("guild/requests", callback, "guild_id", guildId);
    }

    public static void approveRequest(int requestId, int guildId, int userId, String donateHeroJson, HttpCallback callback) {
        post("guild/approve", callback, "request_id", requestId, "guild_id", guildId, "member_id", userId,
                "donate_hero", donateHeroJson);
    }

    public static void rejectRequest(int requestId, int guildId, int userId, HttpCallback callback) {
        post("guild/reject", callback, "request_id", requestId, "guild_id", guildId, "member_id", userId);
    }

    public static void kickMember(int membershipId, HttpCallback callback) {
        post("guild/kick", callback, "membership_id", membershipId);
    }

    public static void promoteMember(int membershipId, HttpCallback callback) {
        post("guild/promote", callback, "membership_id", membershipId);
    }

    public static void leaveGuild(int membershipId, HttpCallback callback) {
        post("guild/leave", callback, "membership_id", membershipId);
    }

    public static void updateGuildInfo(int guildId, String name, String about, String notice, int icon, HttpCallback callback) {
        post("guild/update", callback, "guild_id", guildId, "name", name, "about", about, "notice", notice, "icon", icon);
    }

    /**
     * Sends the hero the player lends to the guild.
     */
    public static void donateHero(String donateHeroJson, HttpCallback callback) {
        post("guild/donate_hero", callback, "donate_hero", donateHeroJson);
    }

    public static void pushGuildScore(HttpCallback callback) {
        post("guild/score", callback, "guild_id", GameContext.profile.getGuildId(),
                "score", GameContext.profile.guildScores.get(), "season_id", GameContext.profile.guildSeasonId.get());
    }

    public static void fetchGuildRanking(HttpCallback callback) {
        post("guild/ranking", callback, "guild_id", GameContext.profile.getGuildId());
    }

    public static void fetchSeasonRanking(HttpCallback callback) {
        post("guild/season", callback);
    }

    public static void requestGuildRankingOpen(HttpCallback callback) {
        post("guild/ranking_open", callback, "guild_id", GameContext.profile.getGuildId());
    }

    public static void requestGuildSeason(HttpCallback callback) {
        post("guild/season", callback, "guild_id", GameContext.profile.getGuildId());
    }

    // ---------------------------------------------------------------
    // Houses (attack and defend)
    // ---------------------------------------------------------------

    public static void getHouses(HttpCallback callback) {
        post("house/places", callback);
    }

    public static void requestAdHousePlace(HttpCallback callback) {
        getHouses(callback);
    }

    public static void getHouse(int houseId, HttpCallback callback) {
        post("house/get", callback, "house_id", houseId);
    }

    public static void createHouse(Runnable onCreated) {
        post("house/create", new HouseCreateRequest(GameContext.taskExecutor, onCreated));
    }

    public static void updateHouseDetails(int houseId, String detailsJson, HttpCallback callback) {
        post("house/update", callback, "house_id", houseId, "details", detailsJson);
    }

    public static void getHouseHistory(int houseId, HttpCallback callback) {
        post("house/history", callback, "house_id", houseId);
    }

    public static void boostHouse(int houseId, int boostDuration, HttpCallback callback) {
        post("house/boost", callback, "house_id", houseId, "boost_duration", boostDuration);
    }

    public static void claimAdPoint(int houseId, HttpCallback callback) {
        post("house/claim_point", callback, "house_id", houseId);
    }

    public static void fetchRegionTop(int regionId, HttpCallback callback) {
        post("house/region_top", callback, "region_id", regionId);
    }

    public static void requestHousesToAttack(int houseId, HttpCallback callback) {
        post("house/to_attack", callback, "house_id", houseId);
    }

    public static void submitAdBattleWin(int houseId, int defenderUserId, int skillDamage, int gems, int targetPower,
                                         int towerLevel, int boostDuration, int timeSpent, HttpCallback callback) {
        post("house/attack_result", callback, "house_id", houseId, "defender_id", defenderUserId, "win", 1,
                "skill_damage", skillDamage, "gems", gems, "target_power", targetPower, "tower_level", towerLevel,
                "boost_duration", boostDuration, "time_spent", timeSpent);
    }

    public static void submitAdBattleLoss(int houseId, int defenderUserId, int skillDamage, int gems, int targetPower,
                                          int towerLevel, int boostDuration, int timeSpent) {
        reportAttackResult(houseId, defenderUserId, skillDamage, gems, targetPower, towerLevel, boostDuration, timeSpent);
    }

    public static void reportAttackResult(int houseId, int defenderUserId, int skillDamage, int gems, int targetPower,
                                          int towerLevel, int boostDuration, int timeSpent) {
        post("house/attack_result", new LoseHouseLogRequest(GameContext.taskExecutor), "house_id", houseId,
                "defender_id", defenderUserId, "win", 0, "skill_damage", skillDamage, "gems", gems,
                "target_power", targetPower, "tower_level", towerLevel, "boost_duration", boostDuration,
                "time_spent", timeSpent);
    }

    // ---------------------------------------------------------------
    // Islands
    // ---------------------------------------------------------------

    public static void fetchIslandPlayers(int island, int count, int farmDuration, HttpCallback callback) {
        post("island/players", callback, "island", island, "count", count, "farm_duration", farmDuration);
    }

    public static void robIslandPlayer(int island, String hero, int robbedUserId, String robbedUserName,
                                       String robbedHero, String message, HttpCallback callback) {
        post("island/rob", callback, "island", island, "hero", hero, "robbed_user_id", robbedUserId,
                "robbed_user_name", robbedUserName, "robbed_hero", robbedHero, "message", message);
    }

    public static void claimFarmReward(int island, String hero, int defense, int farmDuration, String remainReward,
                                       HttpCallback callback) {
        post("island/claim", callback, "island", island, "hero", hero, "defense", defense,
                "farm_duration", farmDuration, "remain_reward", remainReward);
    }

    public static void fetchIslandState(int island, HttpCallback callback) {
        post("island/state", callback, "island", island);
    }

    public static void startFarm(int island, String hero, int defense, int farmDuration, int productivityLevel,
                                 int invisibilityLevel, HttpCallback callback) {
        post("island/start", callback, "island", island, "hero", hero, "defense", defense,
                "farm_duration", farmDuration, "productivity_level", productivityLevel,
                "invisibility_level", invisibilityLevel);
    }

    public static void requestFarmRobHistory(int island, HttpCallback callback) {
        post("island/history", callback, "island", island);
    }

    // ---------------------------------------------------------------
    // Boss party, guild and server bosses, quests
    // ---------------------------------------------------------------

    public static void requestBossPartyInfo(HttpCallback callback) {
        post("boss_party/info", callback);
    }

    public static void requestBossPartyRanks(int bossPartyId, int from, boolean previous, HttpCallback callback) {
        post("boss_party/ranks", callback, "boss_party_id", bossPartyId, "from", from, "limit", 0, "previous", previous);
    }

    public static void fetchBossPartyRanks(int bossPartyId, int limit, boolean previous, HttpCallback callback) {
        post("boss_party/ranks", callback, "boss_party_id", bossPartyId, "from", 0, "limit", limit, "previous", previous);
    }

    public static void claimBossPartyRankReward(int bossPartyId, int rank, HttpCallback callback) {
        post("boss_party/claim", callback, "boss_party_id", bossPartyId, "rank", rank);
    }

    /**
     * Sends the boss party points the player has now.
     */
    public static void submitBossPartyPoints(HttpCallback callback) {
        post("boss_party/points", callback, "boss_party_id", GameContext.profile.currentBossPartyId,
                "points", GameContext.profile.bossPartyPoints.get());
    }

    public static void fetchServerBoss(HttpCallback callback) {
        post("server_boss/current", callback);
    }

    public static void fetchBossStatus(int bossId, HttpCallback callback) {
        post("server_boss/status", callback, "boss_id", bossId);
    }

    public static void fetchBossTop(int bossId, int topSize, HttpCallback callback) {
        post("server_boss/top", callback, "boss_id", bossId, "top_size", topSize);
    }

    public static void submitBossDamage(int bossId, String hero, long damage, boolean win, float timeInBattle,
                                        HttpCallback callback) {
        post("server_boss/damage", callback, "boss_id", bossId, "hero", hero, "damage", damage, "win", win,
                "time", timeInBattle);
    }

    public static void claimReward(int bossId, int rank, HttpCallback callback) {
        post("server_boss/claim", callback, "boss_id", bossId, "rank", rank);
    }

    public static void submitQuest(HttpCallback callback) {
        post("quest/submit", callback, "quest", toJson(GameContext.profile.globalDailyQuestUserData));
    }
}
