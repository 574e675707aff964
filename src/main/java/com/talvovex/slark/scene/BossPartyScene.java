/*
 * Runs the boss-party screen and its guild-boss variant, chosen once by the constructor flag and
 * fixed in the final guildMode field. Loading happens first: getFraction fills the boss arrays and
 * the asset bag. create then builds the widgets and starts server requests through requestQueue,
 * which update() pumps each frame. The heroSlots array and the profile's last-hero arrays are kept
 * in step by selectHero, setGuildMember and restoreSelectedHeroes. startFight then reads those
 * profile arrays, checks the hero count and keys, and asks for server time before a fight starts.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.BossLevel;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.BossParty;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelInGameDetails;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.BossPartyInfoHttp;
import com.talvovex.slark.http.model.GuildMembersHttp;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.dialog.MessageDialog;
import com.talvovex.slark.ui.BarWidget;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.FocusPopup;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.PopupTip;
import com.talvovex.slark.ui.UiTheme;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BossPartyScene extends AnimatedScreen {

    /**
     * Number of hero slots in both modes; it fixes the length of heroSlots and of the saved
     * non-guild hero array.
     */
    private static final int PARTY_SIZE = 5;
    /**
     * Fewest heroes a party may fight with; startFight checks it, and fillEmptySlots uses it to
     * decide how many empty slots to highlight.
     */
    private static final int MIN_PARTY_HEROES = 3;
    // In guild mode, slots before this index hold the player's heroes, the rest hold guild members' heroes
    private static final int GUILD_HERO_OFFSET = 2;

    /**
     * Bag holding the boss and fight assets; getFraction creates it and later reassigns it when it
     * adds the fight group, and dispose releases it. Hero icons picked later are loaded into it
     * synchronously.
     */
    private ResourceBag assets;

    /**
     * Scene-owned queue for server callbacks; update() advances it every frame and dispose()
     * disposes it, so callbacks queued here only run while the scene is updated.
     */
    private final TaskExecutor requestQueue = new TaskExecutor();

    final BossParty bossPartyConfig = GameContext.dynamicResources.bossParty;
    final Guild guildBossConfig = GameContext.dynamicResources.guild;

    /**
     * Fixed at construction; nearly every method branches on it to pick guild or boss-party
     * profile fields, configs and layout.
     */
    final boolean guildMode;

    private ActorSwitcher bossPreview;
    /**
     * Always PARTY_SIZE long once buildHeroSlots has run; in guild mode indices below
     * GUILD_HERO_OFFSET are the player's own picks and the rest mirror guildMembers.
     */
    UnitSlot<CampaignEntry>[] heroSlots;
    private Label pointsLabel;
    Label pointsBonusLabel;
    private Label keyCountLabel;
    private Button convertButton;
    private BarWidget progressBar;
    private Label bossNameLabel;
    private ButtonActorStack levelBadge;
    private LabeledActor bossLevelLabel;
    private CountdownLabel timerLabel;
    CountdownLabel escapeTimer;
    Button rankButton;
    TextButton fightButton;
    CountdownLabel fightCooldownLabel;
    CountdownLabel keyTimer;

    /**
     * Parallel to bossPartyData and bossLevels in boss-party mode, so index i in all three arrays
     * describes the same boss; in guild mode it has exactly one entry.
     */
    private CampaignLevelInGameDetails[] bossDatas;
    BossParty.BossPartyLevel[] bossLevels;
    BossLevel[] bossPartyData;
    BossParty.BossPartyRewardByPoint[] rewardPoints;

    /**
     * Stays null until the server answers; isInfoMissing guards the actions that need it.
     */
    BossPartyInfoHttp info;
    /**
     * Sized 3 in guild mode, which is PARTY_SIZE minus GUILD_HERO_OFFSET, so guildMembers[k]
     * belongs to heroSlots[k + 2]; it stays null in boss-party mode.
     */
    GuildMembersHttp.UserHttp[] guildMembers;

    int selectedBossIndex;
    /**
     * Set by refreshBossPartyPoints when a new season replaces one the player scored in, so the
     * ranking screen can open on the previous-season tab.
     */
    BossPartyRankingScene.Tab pendingState;

    /**
     * Writes upgrade levels into the single guild boss's in-game details: the boss itself and each
     * of its skills get the player's guild boss level plus one. For example, a stored level of 4
     * gives every entry level 5. This needs getFraction to have filled bossDatas[0] in guild mode.
     */
    final void applyGuildBossUpgrades() {
        CampaignLevelInGameDetails level = bossDatas[0];
        final String bossLid = GameContext.profile.currentGuildBossLid;
        level.upgrades.put(GameContext.profile.currentGuildBossLid, GameContext.profile.getUserGuildBossLevel(bossLid) + 1);
        BossLevelEntry[] bossLevelEntries = GameContext.dynamicResources.getCampaign(bossLid).getStats().skills;
        for (int i = 0; i < bossLevelEntries.length; i++) {
            level.upgrades.put(bossLevelEntries[i].lid, GameContext.profile.getUserGuildBossLevel(bossLid) + 1);
        }
    }

    /**
     * Picks the guild or boss-party key count, last-use time and regen config. Entry 0 of
     * keysRegenEachXHours serves as the key cap, as refreshKeyCount also shows. Below the cap,
     * server time is fetched so the callback can work out recharge. At or above it the label is
     * refreshed directly. keyTimer must already exist, which create ensures by building the top
     * bar before calling this.
     */
    final void checkKeys() {
        Profile p = GameContext.profile;
        EncryptedInt currentKeys = guildMode ?
                p.guildBossKey : p.bossPartyKeys;
        long lastKeyTime = guildMode ?
                p.lastTimeUseBossGuildKey : p.lastTimeUseBossPartyKey;
        SimpleEncryptedInteger[] keyRechargeCooldowns = guildMode ?
                guildBossConfig.keysRegenEachXHours : bossPartyConfig.keysRegenEachXHours;
        if (currentKeys.get() < keyRechargeCooldowns[0].get()) {
            HttpClient.requestServerTime(requestQueue,
                    new BossPartyCooldownCallback(this, keyRechargeCooldowns, lastKeyTime, currentKeys));
        } else {
            refreshKeyCount();
        }
    }

    /**
     * Only boss-party mode checks lose time, and only when a loss time is stored (above zero); the
     * callback then gets server time. Otherwise the fight button is enabled here, since
     * buildBossSelector creates it disabled.
     */
    final void checkLoseState() {
        Profile p = GameContext.profile;
        if (!guildMode && p.lastTimeLoseBossParty > 0) {
            HttpClient.requestServerTime(requestQueue,
                    new ProfileCooldownCallback(this, p));
        } else {
            fightButton.setDisabled(false);
            fightCooldownLabel.setVisible(false);
        }
    }

    /**
     * Grants at most one point reward per call: the first entry in rewardPoints order whose
     * threshold is met and whose id is not yet received. For example, with 1200 points and
     * thresholds 500 (already received) and 1000 (not received), the 1000 entry is granted. The id
     * is recorded before the rewards are applied and the profile is saved, so a repeat call cannot
     * grant the same entry twice.
     */
    final void claimPointReward() {
        int totalPoints = GameContext.profile.bossPartyPoints.get();
        ArrayList<String> received = GameContext.profile.receivedBossPartyPointRewards;
        // Check which rewards are available
        String matchedId = null;
        Reward matchedReward = null;
        for (BossParty.BossPartyRewardByPoint item : rewardPoints) {
            if (totalPoints >= item.abovePoints.get() && !received.contains(item.id)) {
                received.add(item.id);
                matchedId = item.id;
                matchedReward = item.reward;
                break;
            }
        }
        if (matchedReward != null) {
            ProfileRewards.applyRewardsDefault(matchedReward);
            GameContext.profileStorage.save();
            GameContext.sceneManager.push(new RewardPopupScene(
                    GameContext.translations.reward,
                    GameContext.translations.boss_party_reward_point_reached, matchedReward, false));
            AnalyticsEvents.logReceiveBossPartyPointsReward(matchedId);
        }
    }

    final void fail() {
        UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
        onBackPressed(); // Navigate back
    }

    /**
     * Counts the filled slots, then highlights empty slots in order until the count would reach
     * MIN_PARTY_HEROES. For example, with 1 slot filled, the first two empty slots get a
     * FocusPopup (count goes 1 to 3) and later empty slots do not.
     */
    private void fillEmptySlots() {
        int selected = 0;
        for (int i = 0, n = heroSlots.length; i < n; i++) {
            if (heroSlots[i].getTarget() != null) selected++;
        }
        int min = MIN_PARTY_HEROES;
        for (int i = 0, n = heroSlots.length; i < n; i++) {
            UnitSlot s = heroSlots[i];
            if (s.getTarget() == null) {
                if (selected++ < min) {
                    new FocusPopup(stage, s, false);
                }
            }
        }
    }

    /**
     * Returns seconds as a float.
     */
    final float getBossRemainingSeconds(long time) {
        return GuildBossHelper.getBossRemainingSeconds(time);
    }

    /**
     * Shows a please-wait toast and returns true while the server info has not arrived, so callers
     * can simply return.
     */
    final boolean isInfoMissing() {
        if (info == null) {
            UiHelper.showAutoToast(GameContext.translations.please_wait_dot);
            return true;
        }
        return false;
    }

    private void requestBossPartyInfo() {
        // The callback gets requestQueue, so its result is handled during this scene's update().
        HttpClient.requestBossPartyInfo(new BossPartyInfoTask(this, requestQueue));
    }

    private void requestGuildSeason() {
        // Unlike the other requests this one uses the global task executor rather than the scene's
        // requestQueue.
        HttpClient.requestGuildSeason(new GuildSeasonTask(this, GameContext.taskExecutor));
    }

    /**
     * Needs info to be set. When the server's party id differs from the stored one, the profile's
     * points, bought and spent keys and claimed rewards are reset and the new id is saved. If the
     * old party had points, the rank button gets a "!" badge first and pendingState is set to the
     * previous tab. The points label is updated in both cases.
     */
    final void refreshBossPartyPoints() {
        Profile p = GameContext.profile;
        if (info.boss_party_id != p.currentBossPartyId) {
            if (p.currentBossPartyId != 0 && p.bossPartyPoints.get() > 0) {
                rankButton.addActor(
                        GameContext.uiTheme.createInfoText("!", 17));
                pendingState = BossPartyRankingScene.Tab.Previous;
            }
            p.currentBossPartyId = info.boss_party_id;
            p.bossPartyPoints.set(0);
            p.boughtBossPartyKeys = 0;
            p.spentBossPartyKeys = 0;
            p.receivedBossPartyPointRewards.clear();
            GameContext.profileStorage.save();
        }
        pointsLabel.setText(StringFormat.groupedShared(p.bossPartyPoints.get()));
    }

    /**
     * Shows "current/max", using entry 0 of the regen config as max. At or above max the key
     * countdown is zeroed, since no key is recharging.
     */
    final void refreshKeyCount() {
        int current = guildMode ?
                GameContext.profile.guildBossKey.get() : GameContext.profile.bossPartyKeys.get();
        int max = guildMode ?
                guildBossConfig.keysRegenEachXHours[0].get() : bossPartyConfig.keysRegenEachXHours[0].get();
        keyCountLabel.setText(StringFormat.concatShared(current, "/", max));
        if (current >= max) {
            keyTimer.setRemainingSeconds(0L);
        }
    }

    /**
     * Needs info, for the current party id; the arguments 0 and false are passed as they stand.
     */
    final void requestRank() {
        HttpClient.requestBossPartyRanks(info.boss_party_id, 0, false,
                new BossPartyRanksTask(this, requestQueue));
    }

    /**
     * Replaces the profile's saved hero array with a fresh one: GUILD_HERO_OFFSET (2) entries in
     * guild mode and PARTY_SIZE (5) otherwise. It then refills that array from the slots, so the
     * saved array only ever lists heroes that pass the ownership check. Any slot holding a hero
     * that is not owned is cleared and its entry stays null.
     */
    final void restoreSelectedHeroes() {
        String[] heroIds = guildMode ?
                (GameContext.profile.lastGuildBossHero = new String[GUILD_HERO_OFFSET]) :
                (GameContext.profile.lastBossPartyHeroes = new String[PARTY_SIZE]);
        int offset = guildMode ? GUILD_HERO_OFFSET : 0;
        int count = guildMode ? GUILD_HERO_OFFSET : heroSlots.length;
        for (int i = 0; i < count; i++) {
            UnitSlot<CampaignEntry> slot = heroSlots[i];
            CampaignEntry selectedHero = slot.getTarget();
            if (selectedHero != null && ProfileRewards.containsHero(selectedHero.lid, true)) {
                // getLevelIndexOf is zero-based, so one is added for the level shown on the slot.
                slot.setLevel(GameContext.profile.upgradeData.getLevelIndexOf(selectedHero.lid) + 1);
                slot.setShowLevel(true);
            } else {
                slot.setTarget(null);
                slot.setLevel(0);
                slot.setShowLevel(false);
                selectedHero = null;
            }
            heroIds[i] = selectedHero != null ?
                    selectedHero.lid : null;
        }
        // Guild slots show the donated hero's level plus one, read from guildMembers at slot index
        // minus the offset; these slots are not written to the profile array.
        if (guildMode) {
            for (int i = offset; i < heroSlots.length; i++) {
                UnitSlot<CampaignEntry> slot = heroSlots[i];
                CampaignEntry hero = slot.getTarget();
                if (hero != null) {
                    slot.setLevel(guildMembers[i - offset].donate_hero.level + 1);
                    slot.setShowLevel(true);
                } else {
                    slot.setTarget(null);
                    slot.setLevel(0);
                    slot.setShowLevel(false);
                }
            }
        }
    }

    /**
     * Index must be valid for bossLevels, bossPartyData and the preview switcher, which
     * addHeroPortrait filled in the same order. The name label shows the suggested hero count, the
     * badge takes the suggested border level's slot style, and the level label shows win points.
     * The chosen boss lid is stored on the profile so buildBossSelector can re-check that button
     * next time.
     */
    final void selectBoss(int index) {
        BossParty.BossPartyLevel boss = bossLevels[index];
        bossNameLabel.setText(StringFormat.groupedShared(boss.suggestedAmountOfHeroes));
        levelBadge.getButton().setStyle(GameContext.uiTheme.getSlotStyle(boss.suggestedHeroBorderLevel));
        bossLevelLabel.setText(StringFormat.groupedShared(boss.winPoints.get()));
        bossPreview.selectAt(index);
        selectedBossIndex = index;
        GameContext.profile.lastBossPartyLevel = bossPartyData[index].lid;
    }

    /**
     * A null lid clears the given slot. Otherwise the new hero goes into the first empty slot when
     * the given slot is empty, or replaces the current hero. A duplicate check runs only when the
     * hero would change, and in guild mode it only looks at the player's own slots. Each picked
     * hero's icon is loaded synchronously into assets before it is shown.
     */
    final void selectHero(int slotIndex, String heroLid) {
        UnitSlot<CampaignEntry> slot = heroSlots[slotIndex];
        if (heroLid == null) {
            slot.setTarget(null);
        } else {
            boolean needCheckDuplication = false;
            if (slot.getTarget() == null) {
                needCheckDuplication = true;
                // Find first empty slot
                UnitSlot[] slots = heroSlots;
                for (int i = 0, n = slots.length; i < n; i++) {
                    UnitSlot s = slots[i];
                    if (s.getTarget() == null) {
                        slot = s;
                        break;
                    }
                }
            } else
            if (!slot.getTarget().lid.equals(heroLid)) {
                needCheckDuplication = true;
            }
            boolean noDuplicated = true;
            if (needCheckDuplication) {
                int n = guildMode ? GUILD_HERO_OFFSET : heroSlots.length;
                for (int i = 0; i < n; i++) {
                    UnitSlot<CampaignEntry> s = heroSlots[i];
                    if (s.getTarget() != null && s.getTarget().lid.equals(heroLid)) {
                        noDuplicated = false;
                        break;
                    }
                }
            }
            if (noDuplicated) {
                CampaignEntry selectedHero = GameContext.dynamicResources.getCampaign(heroLid);
                GameContext.assetLoader.loadPointer(assets, selectedHero.icon);
                assets.finishLoading();
                slot.setTarget(selectedHero);
            } else {
                UiHelper.showAutoToast(GameContext.translations.heroes_already_selected);
            }
        }
    }

    /**
     * slotIndex must be GUILD_HERO_OFFSET or more, because the member is stored at slotIndex minus
     * the offset. Passing null clears both the slot and the matching member entry.
     */
    final void setGuildMember(int slotIndex, GuildMembersHttp.UserHttp member) {
        UnitSlot<CampaignEntry> slot = heroSlots[slotIndex];
        if (member == null) {
            slot.setTarget(null);
            guildMembers[slotIndex - GUILD_HERO_OFFSET] = null;
        } else {
            guildMembers[slotIndex - GUILD_HERO_OFFSET] = member;
            CampaignEntry hero =
                    GameContext.dynamicResources.getCampaign(member.donate_hero.lid);
            GameContext.assetLoader.loadPointer(assets, hero.icon);
            assets.finishLoading();
            slot.setTarget(hero);
        }
    }

    /**
     * BossPartyUpdateRunnable is handed to the dialog along with the message.
     */
    final void showBossEscaped() {
        GameContext.sceneManager.push(new MessageDialog(null, "The Boss has escaped.",
                new BossPartyUpdateRunnable(this)));
    }

    /**
     * Guild mode builds the hero list from the player's saved picks plus each donated hero. It
     * copies the player's upgrade data and raises a hero or skill level only where the donation is
     * higher, so the profile's own data is left unchanged. Boss-party mode compacts the saved
     * picks, dropping nulls. Both paths need MIN_PARTY_HEROES heroes and at least one key before
     * asking for server time.
     */
    final void startFight() {
        if (guildMode) {
            ArrayList<String> heroLids = new ArrayList();
            String[] userHeroes = GameContext.profile.lastGuildBossHero;
            for (int i = 0; i < userHeroes.length; i++) {
                if (userHeroes[i] != null) heroLids.add(userHeroes[i]);
            }
            UpgradeData guildMembersUpgradeData = new UpgradeData(GameContext.profile.upgradeData);
            for (GuildMembersHttp.UserHttp s : guildMembers) {
                if (s == null) continue;
                CampaignEntry maxedHero = GameContext.dynamicResources.getCampaign(s.donate_hero.lid);
                BossLevelEntry[] skills = maxedHero.getStats().skills;
                if (guildMembersUpgradeData.getLevelIndexOf(maxedHero.lid) < s.donate_hero.level) {
                    guildMembersUpgradeData.putUpgrade(s.donate_hero.lid, s.donate_hero.level);
                }
                for (int ii = 0; ii < skills.length; ii++) {
                    BossLevelEntry a = skills[ii];
                    // skill_level is read by the same index as the campaign's skills array, so
                    // donated skill levels must follow that order.
                    if (guildMembersUpgradeData.getLevelIndexOf(a.lid) < s.donate_hero.skill_level[ii]) {
                        guildMembersUpgradeData.putUpgrade(a.lid, s.donate_hero.skill_level[ii]);
                    }
                }
                heroLids.add(maxedHero.lid);
            }
            Log2.info(heroLids);
            if (heroLids.size() < MIN_PARTY_HEROES) {
                UiHelper.showAutoToast(GameContext.translations.party_must_have_num_hero_to_fight(MIN_PARTY_HEROES));
                fillEmptySlots();
                return;
            }
            if (GameContext.profile.guildBossKey.get() <= 0) {
                UiHelper.showMessage(GameContext.translations.not_enough_key,
                        GameContext.translations.not_enough_key_desc);
                return;
            }
            HttpClient.requestServerTime(requestQueue,
                    new BossPartyStartCallback(this, heroLids, guildMembersUpgradeData));
        } else {
            if (isInfoMissing()) return;
            String[] userHeroes = GameContext.profile.lastBossPartyHeroes;
            // Sized to the non-null count, so the copy below keeps the order of filled entries;
            // for example [a, null, b, c, null] becomes [a, b, c].
            String[] actualHeroes = new String[ArrayHelper.countNonNullInArray((Object[]) userHeroes)];
            for (int ii = 0, jj = 0, NN = userHeroes.length, MM = actualHeroes.length; ii < NN && jj < MM; ii++) {
                if (userHeroes[ii] != null) {
                    actualHeroes[jj++] = userHeroes[ii];
                }
            }
            if (actualHeroes.length < MIN_PARTY_HEROES) {
                UiHelper.showAutoToast(GameContext.translations.party_must_have_num_hero_to_fight(MIN_PARTY_HEROES));
                fillEmptySlots();
                return;
            }
            if (GameContext.profile.bossPartyKeys.get() <= 0) {
                UiHelper.showMessage(GameContext.translations.not_enough_key,
                        GameContext.translations.not_enough_key_desc);
                return;
            }
            // Disabled before the request so a second tap cannot start another one while the
            // server call is pending.
            fightButton.setDisabled(true);
            HttpClient.requestServerTime(requestQueue, new BossPartyKeyCallback(this, actualHeroes));
        }
    }

    /**
     * Hidden by default; it is shown only when info has arrived, lists convertible equipment, the
     * configured keys-per-conversion is positive and the player owns at least one listed item.
     */
    final void updateConvertButton() {
        convertButton.setVisible(false);
        if (info == null) return;
        if (info.info.allowed_equipments_to_convert_to_keys == null ||
                info.info.allowed_equipments_to_convert_to_keys.length <= 0) return;
        if (GameContext.dynamicResources.constants.bossPartyKeysConvertedFromAllowedEquipment.get() <= 0) return;
        for (int i = 0, n = info.info.allowed_equipments_to_convert_to_keys.length; i < n; i++) {
            String s = info.info.allowed_equipments_to_convert_to_keys[i];
            if (ProfileRewards.hasEquipmentOwned(s)) {
                convertButton.setVisible(true);
                return;
            }
        }
    }

    /**
     * Ratio is remaining time over total time. For example, start 0, due 10 days and now 4 days
     * gives 6 days left (518400 seconds on the timer) and a bar ratio of 0.6; now past due gives a
     * negative value.
     */
    final void updateCountdown(long startDate, long dueDate, long now) {
        timerLabel.setRemainingSeconds(TimeUnit.MILLISECONDS.toSeconds(dueDate - now));
        progressBar.setRatio((float) ((dueDate - now) * 1.0 / (dueDate - startDate)));
    }

    /**
     * Same calculation as updateCountdown, but with the three times parsed from the server info,
     * which must therefore be set.
     */
    final void updateTimeProgress() {
        long startDate = DailyTimeUtil.parseDateTime(this.info.start_date);
        long dueDate = DailyTimeUtil.parseDateTime(this.info.due_date);
        long now = DailyTimeUtil.parseDateTime(this.info.now);
        timerLabel.setRemainingSeconds(TimeUnit.MILLISECONDS.toSeconds(dueDate - now));
        progressBar.setRatio((float) ((dueDate - now) * 1.0 / (dueDate - startDate)));
    }

    /**
     * Builds the fight caption as white text followed by a key icon label; -1 is passed to
     * keyLabelForNumber as it stands.
     */
    final Actor buildFightButtonLabel() {
        Table tempTable = GameContext.uiTheme.createTable();
        Label fightText = GameContext.uiTheme.createRegularLabel(GameContext.translations.fight);
        fightText.setColor(Color.WHITE);
        tempTable.add(fightText);
        tempTable.add(GameContext.uiTheme.keyLabelForNumber(-1)).spaceLeft(10f);
        return tempTable;
    }

    /**
     * Takes the variant entity prototype for the hero from the already loaded assets and adds it
     * to the boss preview, keyed by the index as a string, so selectAt(index) in selectBoss shows
     * it.
     */
    private void addHeroPortrait(int index, String heroLid) {
        CampaignEntry c = GameContext.dynamicResources.getCampaign(heroLid);
        ReflectiveEntityPrototype e = (ReflectiveEntityPrototype) assets.getResource(c.variantEntity);
        HeroModelActor actor = new HeroModelActor(e);
        actor.setFlipX(true);
        bossPreview.addEntry(StringFormat.concatShared(index), actor);
    }

    /**
     * The score and rank stacks overlay a label on a background image and are only added outside
     * guild mode. The key panel is always present and gets the guild or boss-party background. The
     * back button and rank widget are registered with the focus navigator for non-touch
     * navigation.
     */
    private Table buildTopBar() {
        Button leftPortrait = GameContext.uiTheme.createButton(resources.getResourceAs(GameContext.gameAssets.commonBackButtonOn, TextureRegion.class), resources.getResourceAs(GameContext.gameAssets.commonBackButtonOff, TextureRegion.class));
        // Current score
        Image starImage = new Image(resources.getResourceAs(GameContext.gameAssets.bossPartyBangDiem, TextureRegion.class));
        pointsLabel = GameContext.uiTheme.createRegularLabel("-");
        Container rankLabelContainer = new Container<Label>(pointsLabel).fill().padLeft(85f);
        Stack starWidget = new Stack();
        starWidget.add(starImage);
        starWidget.add(rankLabelContainer);
        // Current rank
        Image rankImage = new Image(resources.getResourceAs(GameContext.gameAssets.bossPartyBangRank, TextureRegion.class));
        pointsBonusLabel = GameContext.uiTheme.createRegularLabel("-");
        Container rankBonusContainer = new Container<Label>(pointsBonusLabel).fill().padLeft(80f).padTop(15f).padBottom(30f);
        Stack rankWidget = new Stack();
        rankWidget.add(rankImage);
        rankWidget.add(rankBonusContainer);
        // Keys
        Table timeInfo = buildKeyPanel();
        timeInfo.setBackground(new TextureRegionDrawable(resources.getResourceAs(guildMode ? GameContext.gameAssets.guildBangKeyGuild : GameContext.gameAssets.bossPartyBangKey, TextureRegion.class)));
        Table topInfoBar = GameContext.uiTheme.createTable();
        topInfoBar.add(leftPortrait).padLeft(10).padTop(10);
        topInfoBar.add().expand();
        if (!guildMode) {
            topInfoBar.add(starWidget);
            topInfoBar.add(rankWidget).padBottom(-15f);
        }
        topInfoBar.add(timeInfo).padBottom(-5f);
        leftPortrait.addListener(new BossPartyRefreshListener(this));
        focusNavigator.addFocusable(leftPortrait);
        rankWidget.addListener(new BossPartyInfoClickListener(this));
        focusNavigator.addFocusable(rankWidget);
        return topInfoBar;
    }

    /**
     * keyTimer is created here, so refreshKeyCount and checkKeys can only run after the top bar is
     * built. When the countdown ends it runs BossPartyUpdateTimeRunnable. The whole panel is
     * touchable and opens the buy-keys listener; the convert button sits inside it, hidden until
     * updateConvertButton shows it.
     */
    private Table buildKeyPanel() {
        keyCountLabel = GameContext.uiTheme.createRegularLabel("-/-");
        keyCountLabel.setFontScale(.8f);
        keyTimer = new CountdownLabel(null);
        keyTimer.setFontScale(.8f);
        keyTimer.setDisplayMode(CountdownLabel.DisplayMode.Normal);
        keyTimer.setHideDays(true);
        convertButton = GameContext.uiTheme.createButton(resources.getResourceAs(GameContext.gameAssets.bossPartyKeyConvert, TextureRegion.class), resources.getResourceAs(GameContext.gameAssets.bossPartyKeyConvert, TextureRegion.class));
        convertButton.setVisible(false);
        Table panel = GameContext.uiTheme.createTable().padTop(4f).padRight(12f);
        panel.setTouchable(Touchable.enabled);
        panel.add(keyCountLabel).padLeft(50).padTop(-15);
        panel.row();
        panel.add(keyTimer).padLeft(50).padTop(-5);
        panel.row();
        panel.add(convertButton).padBottom(-65).padTop(-5).padLeft(12);
        keyTimer.setOnFinish(new BossPartyUpdateTimeRunnable(this));
        panel.addListener(new BuyKeysClickListener(this));
        focusNavigator.addFocusable(panel);
        convertButton.addListener(new ConvertKeysListener(this));
        return panel;
    }

    /**
     * Hero column on the left at a fixed width of 210, and the boss selector filling the rest.
     */
    private Table buildMainContent() {
        Table leftTeam = buildLeftPanel();
        Table rightBoss = buildBossSelector();
        Table main = GameContext.uiTheme.createTable();
        main.add(leftTeam).width(210f).padLeft(60f).expandY().fill();
        main.add(rightBoss).expand().fill();
        return main;
    }

    /**
     * The hero slot grid is always built, so heroSlots exists in both modes. The reward and rank
     * buttons and the season timer are added only outside guild mode, which leaves rankButton null
     * in guild mode.
     */
    private Table buildLeftPanel() {
        Table scrollTable = buildHeroSlots();
        Image icon1 = new Image(GameContext.uiTheme.getTabLineDrawable());
        icon1.setColor(UiTheme.errorColor);
        BarWidget.Parts barStyle = new BarWidget.Parts(new Image(GameContext.uiTheme.createCornerDrawableC()), null, new Image(GameContext.uiTheme.getFrameDrawable()), 3, 3, 3, 3);
        progressBar = new BarWidget(Side.Left, barStyle, false);
        timerLabel = new CountdownLabel(null, null, true);
        timerLabel.setHideDays(true);
        timerLabel.setAlignment(1);
        Stack timerStack = new Stack();
        timerStack.add(progressBar);
        timerStack.add(timerLabel);
        Table team = GameContext.uiTheme.createTable();
        team.top();
        team.add(scrollTable).top().padTop(60).fill().spaceBottom(30);
        team.row();
        if (!guildMode) {
            Button rewardButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.reward);
            rankButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.rank);
            rewardButton.addListener(new ConfirmListener(this));
            focusNavigator.addFocusable(rewardButton);
            rankButton.addListener(new CollectListener(this));
            focusNavigator.addFocusable(rankButton);
            team.add(rewardButton).width(120).height(50).spaceBottom(5);
            team.row();
            team.add(rankButton).width(120).height(50);
            team.row();
            team.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.season_ends_in_colon));
            team.row();
            team.add(timerStack).padBottom(20).size(220, 25);
        }
        return team;
    }

    /**
     * Boss-party mode lays slots out as 1, 2, 2, with slot 0 spanning both columns. Guild mode
     * shows two own-hero slots, a divider and heading, then two guild slots and a last slot
     * spanning both columns. Each button carries its slot index as user object for the pick
     * listener. Saved picks are then replayed through selectHero, and restoreSelectedHeroes checks
     * them and writes the profile array back.
     */
    private Table buildHeroSlots() {
        ChangeListener selector = !guildMode ? new BossHeroPickListener(this) : new GuildBossHeroPickListener(this);
        int l = PARTY_SIZE;
        Table group = GameContext.uiTheme.createTable().top();
        heroSlots = new UnitSlot[l];
        for (int i = 0; i < l; i++) {
            UnitSlot<CampaignEntry> slot = heroSlots[i] = new UnitSlot<CampaignEntry>(null, 0, 12);
            slot.setAssets(assets);
            if (!guildMode) {
                Cell groupCell = group.add(slot).size(86).space(10);
                if (i == 0) {
                    groupCell.colspan(2);
                    group.row();
                } else if (i % 2 == 0) {
                    group.row();
                }
            } else {
                if (i == 0) {
                    group.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.your_heroes)).colspan(2).row();
                }
                if (i == GUILD_HERO_OFFSET) {
                    group.row();
                    group.add(new Image(GameContext.uiTheme.getTabLineDrawable())).colspan(2).fillX().row();
                    group.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.guild_heroes)).colspan(2).row();
                }
                if (i % 2 == 0 && i != 0) {
                    group.row();
                }
                Cell groupCell = group.add(slot).size(86).space(20);
                if (i == heroSlots.length - 1) {
                    groupCell.colspan(2);
                }
            }
            slot.getButton().setUserObject(i);
            slot.getButton().addListener(selector);
            focusNavigator.addFocusable(slot.getButton());
        }
        String[] ids = guildMode ? GameContext.profile.lastGuildBossHero : GameContext.profile.lastBossPartyHeroes;
        if (ids != null) {
            for (int i = 0, n = ids.length; i < n; i++) {
                String selectedHeroLid = ids[i];
                if (selectedHeroLid != null && ProfileRewards.hasHero(selectedHeroLid)) {
                    selectHero(i, ProfileRewards.findHero(selectedHeroLid));
                }
            }
        }
        restoreSelectedHeroes();
        return group;
    }

    /**
     * fightButton starts disabled until checkLoseState or its callback enables it. The cooldown
     * label sits on top of it but ignores touches, so taps still reach the button.
     */
    private Table buildBossSelector() {
        fightButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.fight);
        fightButton.clearChildren();
        fightButton.add(buildFightButtonLabel());
        fightButton.setDisabled(true);
        fightCooldownLabel = new CountdownLabel(null, null, true);
        fightCooldownLabel.setAlignment(1);
        fightCooldownLabel.setVisible(false);
        fightCooldownLabel.setTouchable(Touchable.disabled);
        Stack fightStack = new Stack();
        fightStack.add(fightButton);
        fightStack.add(fightCooldownLabel);
        bossNameLabel = GameContext.uiTheme.createInfoLabel(null);
        bossNameLabel.setColor(.4f, .8f, .8f, 1f);
        Image borderImage = new Image(GameContext.uiTheme.getBlankDrawable());
        borderImage.setColor(0f, 0f, 0f, .5f);
        levelBadge = new ButtonActorStack(borderImage, GameContext.uiTheme.getSlotStyle(0));
        Table levelInfo = GameContext.uiTheme.createTable();
        levelInfo.add(bossNameLabel);
        levelInfo.add(levelBadge).size(32).spaceLeft(5);
        PopupTip suggestTip = new PopupTip();
        if (guildMode) {
            bossLevelLabel = GameContext.uiTheme.neutralLabelForNumber(GuildBossHelper.getCurrentBossAward().get());
        } else {
            bossLevelLabel = GameContext.uiTheme.bossPointLabelForNumber(0);
        }
        bossLevelLabel.setActorHeight(48);
        bossLevelLabel.layout();
        Container levelLabelContainer = new Container<LabeledActor>(bossLevelLabel).right();
        levelLabelContainer.setBackground(GameContext.uiTheme.getFrameDrawable());
        levelLabelContainer.padRight(-10).padTop(-10).padBottom(-10);
        Table selectors = GameContext.uiTheme.createTable();
        if (!guildMode) {
            // The minimum check count stays 0 while the buttons are added so that none is forced
            // checked early. It is raised to 1 afterwards, and the first button is checked if no
            // saved boss matched.
            ButtonGroup bossLevelGroup = new ButtonGroup();
            bossLevelGroup.setMinCheckCount(0);
            boolean lastBossFound = false;
            for (int i = 0, l = bossPartyData.length; i < l; i++) {
                // Portraits are added in the same order as the buttons, so preview index i matches
                // boss button i.
                addHeroPortrait(i, bossDatas[i].heroes[0].hero);
                Button bossLevelButton = GameContext.uiTheme.createToggleTextButton(bossPartyData[i].name, true);
                bossLevelButton.addListener(new ToggleSelectListener(this, i));
                focusNavigator.addFocusable(bossLevelButton);
                bossLevelGroup.add(bossLevelButton);
                selectors.add(bossLevelButton).width(150);
                if (bossPartyData[i].lid.equals(GameContext.profile.lastBossPartyLevel)) {
                    bossLevelButton.setChecked(true);
                    lastBossFound = true;
                }
            }
            bossLevelGroup.setMinCheckCount(1);
            if (!lastBossFound && bossLevelGroup.getButtons().size > 0) {
                ((Button) bossLevelGroup.getButtons().get(0)).setChecked(true);
            }
        } else {
            // Guild mode has one boss: a level caption (the stored level plus one), the escape
            // countdown and a single portrait at index 0.
            Label guildBossLevel = GameContext.uiTheme.createRegularLabel(GameContext.translations.guild_boss_level(GameContext.profile.getUserGuildBossLevel(GameContext.profile.currentGuildBossLid) + 1));
            escapeTimer = new CountdownLabel(GameContext.translations.guild_boss_escape_time_colon);
            selectors.add(guildBossLevel).row();
            selectors.add(escapeTimer);
            addHeroPortrait(0, bossDatas[0].heroes[0].hero);
        }
        Table right = GameContext.uiTheme.createTable().top();
        right.add(selectors).colspan(3).padTop(140).padLeft(50);
        right.row();
        right.add().expand().row();
        if (!guildMode) {
            right.add(levelInfo).left().padLeft(80).padBottom(15);
        } else {
            right.add().left().padLeft(80).padBottom(15);
        }
        right.add(levelLabelContainer).padRight(30).width(120).padBottom(15);
        right.add(fightStack).height(90).padRight(10).padBottom(15).right();
        fightCooldownLabel.setOnFinish(new BossPartyRefreshRunnable(this));
        fightButton.addListener(new BossPartyChangeListener(this));
        focusNavigator.addFocusable(fightButton);
        focusNavigator.addFocusable(fightButton);
        levelInfo.addListener(new SuggestPartyClickListener(this, suggestTip, levelInfo));
        focusNavigator.addFocusable(levelInfo);
        // The extra listener is added only when the save-slot option is on in GameConfig.
        if (GameConfig.ENABLE_SAVE_SLOTS) {
            fightButton.addListener(new ResetLoseTimeClickListener(this));
        }
        return right;
    }

    /**
     * Builds the background, the boss preview, the top bar and then the main content. This order
     * matters, because checkKeys and checkLoseState use keyTimer and fightButton created by those
     * builders. Guild mode then requests the guild season; boss-party mode requests party info and
     * checks keys and lose state.
     */
    @Override
    public void create() {
        super.create();
        Image bg = new Image(resources.getResourceAs(GameContext.gameAssets.bossPartyNoelBg, TextureRegion.class));
        bg.setFillParent(true);
        stage.addActor(bg);
        bossPreview = new ActorSwitcher();
        Table previewTable = GameContext.uiTheme.createTable();
        previewTable.setFillParent(true);
        previewTable.add().size(550f, 400f);
        previewTable.add(bossPreview).size(200f, 300f).bottom();
        stage.addActor(previewTable);
        Table topBar = buildTopBar();
        Table mainContent = buildMainContent();
        TextureRegionDrawable bgMain = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.specialOfferBg, TextureRegion.class));
        mainContent.setBackground(bgMain);
        Table mainTable = GameContext.uiTheme.createTable();
        mainTable.pad(GameConfig.VIEW_OFFSET_Y, GameConfig.VIEW_OFFSET_X, GameConfig.VIEW_OFFSET_Y, GameConfig.VIEW_OFFSET_X);
        mainTable.setFillParent(true);
        mainTable.add(topBar).expandX().fill();
        mainTable.row();
        mainTable.add(mainContent).center().expand().size(bgMain.getRegion().getRegionWidth(), bgMain.getRegion().getRegionHeight());
        topBar.toFront();
        stage.addActor(mainTable);
        if (guildMode) {
            requestGuildSeason();
        } else {
            requestBossPartyInfo();
            checkKeys();
            checkLoseState();
        }
        focusNavigator.refocus();
    }

    @Override
    public void dispose() {
        super.dispose();
        assets.dispose();
        requestQueue.dispose();
    }

    /**
     * On the first call (once true) it loads each boss's in-game details synchronously into a new
     * bag. It reads them back into bossDatas and then queues the stage and chapter assets those
     * details need. Every call advances loading and returns progress from 0 to 1. Guild mode does
     * the same for the single boss the profile's current guild boss lid maps to.
     */
    @Override
    public float getFraction(boolean once) {
        if (once) {
            if (!guildMode) {
                ResourceGroup bossAssets = new ResourceGroup();
                bossLevels = new BossParty.BossPartyLevel[bossPartyConfig.levels.length];
                bossPartyData = new BossLevel[bossLevels.length];
                for (int i = 0; i < bossLevels.length; i++) {
                    bossLevels[i] = bossPartyConfig.levels[i];
                    bossPartyData[i] = GameContext.dynamicResources.getBossLevel(bossLevels[i].level);
                    bossAssets.add(bossPartyData[i].ingameDetails);
                }
                // The finishLoading call is needed because the details are read from the bag right
                // after this and feed the asset collection.
                assets = GameContext.assetLoader.loadGroupInNewBag(bossAssets);
                assets.finishLoading();
                bossDatas = new CampaignLevelInGameDetails[bossPartyData.length];
                for (int i = 0; i < bossPartyData.length; i++) {
                    bossDatas[i] = (CampaignLevelInGameDetails) assets.getResource(bossPartyData[i].ingameDetails);
                }
                ResourceGroup bossFightAssets = new ResourceGroup();
                for (int i = 0, n = bossPartyConfig.levels.length; i < n; i++) {
                    ResourceCollector.addStageChapterAssets(bossFightAssets, null, bossPartyData[i].details, bossDatas[i]);
                }
                assets = GameContext.assetLoader.loadGroup(assets, bossFightAssets);
            } else {
                ResourceGroup guildBossAssets = new ResourceGroup();
                BossLevel guildBossLevel = GameContext.dynamicResources.getBossLevel(guildBossConfig.bossesById.get(GameContext.profile.currentGuildBossLid).level);
                guildBossAssets.add(guildBossLevel.ingameDetails);
                assets = GameContext.assetLoader.loadGroupInNewBag(guildBossAssets);
                assets.finishLoading();
                ResourceGroup guildFightAssets = new ResourceGroup();
                bossDatas = new CampaignLevelInGameDetails[1];
                bossDatas[0] = (CampaignLevelInGameDetails) assets.getResource(guildBossLevel.ingameDetails);
                ResourceCollector.addStageChapterAssets(guildFightAssets, null, guildBossLevel.details, bossDatas[0]);
                assets = GameContext.assetLoader.loadGroup(assets, guildFightAssets);
            }
        }
        assets.update();
        return assets.getLoadProgress();
    }

    /**
     * Collects the textures the scene's own widgets use, in both modes, into one new bag.
     */
    @Override
    public ResourceBag createResources() {
        ResourceGroup tmp = new ResourceGroup();
        tmp.add(GameContext.gameAssets.specialOfferBg);
        tmp.addPointers(GameContext.gameAssets.bossPartyBangKey, GameContext.gameAssets.bossPartyBangDiem, GameContext.gameAssets.bossPartyBangRank);
        tmp.add(GameContext.gameAssets.bossPartyNoelBg);
        tmp.add(GameContext.gameAssets.bossPartyKeyConvert);
        tmp.add(GameContext.gameAssets.bossPartyBangDiem);
        tmp.addPointers(GameContext.gameAssets.commonBackButtonOn, GameContext.gameAssets.commonBackButtonOff);
        tmp.add(GameContext.gameAssets.guildBangKeyGuild);
        return GameContext.assetResolver.loadGroupInNewBag(tmp);
    }

    /**
     * Guild mode leaves through a guild info request, while boss-party mode goes straight to the
     * home screen; both return true to mark the back press as handled.
     */
    @Override
    public boolean onBackPressed() {
        if (guildMode) {
            GuildBossHelper.requestGuildInfo();
        } else {
            GameContext.sceneManager.goTo(new HomeScreen());
        }
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        this.requestQueue.update(delta);
    }

    /**
     * The key count is refreshed every time the scene is shown. Boss-party mode also rechecks the
     * convert button and hides the currency panel, and each mode logs its own screen name.
     */
    @Override
    public void onShow() {
        super.onShow();
        refreshKeyCount();
        if (this.guildMode) {
            GameContext.gameStage.currencyPanel.setStates(false, false, false, false, false, true, 200f);
            AnalyticsEvents.logScreen("GUILD_BOSS_SCENE");
        } else {
            updateConvertButton();
            GameContext.gameStage.currencyPanel.hide();
            AnalyticsEvents.logScreen("BOSS_PARTY_SCENE");
        }
    }

    /**
     * The no-argument form opens the boss-party mode.
     */
    public BossPartyScene() {
        this(false);
    }

    public BossPartyScene(boolean guildMode) {
        this.guildMode = guildMode;
        // Three entries, one for each slot from GUILD_HERO_OFFSET to PARTY_SIZE - 1.
        if (guildMode) guildMembers = new GuildMembersHttp.UserHttp[3];
    }
}
