/*
 * Maps game actions to named analytics events through static methods that hold no state. Every
 * event method except logScreen and ignoreValues passes its data to three private helpers or to
 * trackValue directly, and all of them end in trackValue(name, details, value). That method has an
 * empty body, so none of these calls has any effect. Only logScreen reaches code outside the
 * class: it forwards the screen name to the platform and can add a debug log line, each controlled
 * by its own GameConfig switch.
 */
package com.talvovex.slark.common;

import com.talvovex.jarvis.log.Log2;

public class AnalyticsEvents {

    /**
     * Bare-event form: null details and a value of 0. Every parameterless public method below uses
     * this shape.
     */
    private static void logWithZero(String name) {
        trackValue(name, null, 0);
    }

    /**
     * Numeric form: details stay null and the count travels in value. Int arguments such as the
     * one from logRandomShopRefresh widen to long with no loss.
     */
    private static void logWithLong(String name, long value) {
        trackValue(name, null, value);
    }

    /**
     * Text form: value is fixed at 0 and the payload travels as details. Callers with int payloads
     * convert them first, so adNum 3 becomes "3" through adNum + "".
     */
    private static void logValue(String name, String value) {
        trackValue(name, value, 0);
    }
    
    /**
     * Takes the event name, an optional detail string (null when absent) and a long value (0 when
     * absent). Changing this body changes the outcome of every event method except logScreen and
     * ignoreValues.
     */
    private static void trackValue(String name, String details, long value) {
        // Events are not reported anywhere; the body is intentionally empty.
    }

    /**
     * Each parameterless method sends one fixed uppercase event name. Method names and event
     * strings do not always match, so search by the event string when tracing an event.
     */
    public static void logStartGame() {
        logWithZero("START_GAME");
    }

    public static void logUpdateApplicationClick() {
        logWithZero("BTN_CLICK_UPDATE_GAME_APPLICATION");
    }

    public static void logUpdateDynamicData() {
        logWithZero("UPDATE_DYNAMIC_DATA");
    }

    public static void logLoginFacebook() {
        logWithZero("LOGIN_FACEBOOK");
    }

    public static void logLogoutFacebook() {
        logWithZero("LOGOUT_FACEBOOK");
    }

    public static void logLikeFacebook() {
        logWithZero("LIKE_FACEBOOK");
    }

    public static void logShareFacebook() {
        logWithZero("SHARE_FACEBOOK");
    }

    public static void logShareFacebookOk() {
        logWithZero("SHARE_FACEBOOK_OK");
    }

    public static void logShareImageFacebook() {
        logWithZero("SHARE_IMAGE_FACEBOOK");
    }

    public static void logShareImageFacebookOk() {
        logWithZero("SHARE_IMAGE_FACEBOOK_OK");
    }

    public static void logVoteGame() {
        logWithZero("VOTE_GAME");
    }

    /**
     * register() sends CREATE_NICK_NAME, a name not derived from its own method name, and
     * logCreateNickNameOk sends the same name with _OK appended.
     */
    public static void register() {
        logWithZero("CREATE_NICK_NAME");
    }

    public static void logCreateNickNameOk() {
        logWithZero("CREATE_NICK_NAME_OK");
    }

    public static void logLogoutOk() {
        logWithZero("LOGOUT_OK");
    }
    
    /**
     * logout sends LOGOUT_CLICK, while logLogoutOk sends LOGOUT_OK, so the click and the completed
     * logout are separate events.
     */
    public static void logout() {
        logWithZero("LOGOUT_CLICK");
    }

    public static void logLoginOk() {
        logWithZero("LOGIN_OK");
    }

    public static void logNewsClick() {
        logWithZero("NEWS_CLICK");
    }

    /**
     * disconnect uses the EVENT_ONLINE_ prefix, which places it by name with the online outcome
     * events further down.
     */
    public static void disconnect() {
        logWithZero("EVENT_ONLINE_DISCONNECT");
    }
    
    public static void logScreen(String screenName) {
        // While GameConfig.DISABLE_SCREEN_TRACKING is true, nothing is tracked for screens, and the debug log
        // line below is skipped too.
        if (GameConfig.DISABLE_SCREEN_TRACKING) return;
    	// The screen name is the whole event name, with no fixed prefix, unlike every other method
    	// here.
    	GameContext.platform.trackEvent(screenName);
        // The debug log is a second, separate switch, written only after the platform call has been
        // made.
        if (GameConfig.LOG_SCREEN_VIEWS) {
        	// The fixed label and the screen name go to Log2.debug as two separate arguments.
        	Log2.debug("analytic screen | ", screenName);
        }
    }

    /**
     * Ad events with a single int send it as text through logValue, with value 0. For example,
     * logAdFindOpponent(2) sends name AD_FIND_OPPONENT, details "2" and value 0.
     */
    public static void logAdFindOpponent(int adNum) {
        logValue("AD_FIND_OPPONENT", adNum + "");
    }

    public static void logAdChooseOpponent(int adNum) {
        logValue("AD_CHOOSE_OPPONENT", adNum + "");
    }

    /**
     * Two-int ad events split their inputs: the first becomes the details string and the second
     * the numeric value. For example, logAdUpgradeHouse(5, 12) sends details "5" and value 12.
     */
    public static void logAdUpgradeHouse(int farmerNumber, int farmerLevel) {
        trackValue("AD_UPGRADE_HOUSE", farmerNumber + "", farmerLevel);
    }

    /**
     * Same split: houseId as text and spentFangs as the value.
     */
    public static void logAdAttackOpponent(int houseId, int spentFangs) {
        trackValue("AD_ATTACK_OPPONENT", houseId + "", spentFangs);
    }

    public static void logAdBattleWin(int farmerNumber) {
        logValue("AD_BATTLE_WIN", farmerNumber + "");
    }

    public static void logAdBattleWinNoClimb(int farmerNumber) {
        logValue("AD_BATTLE_WIN_BUT_DID_NOT_CLIMB_PLACE", farmerNumber + "");
    }

    public static void logAdBattleLose(int farmerNumber) {
        logValue("AD_BATTLE_LOSE", farmerNumber + "");
    }

    /**
     * Boost, one-more-attack and claim-point ad events use the same farmerNumber-as-text,
     * farmerLevel-as-value split.
     */
    public static void logAdBoostHouse(int farmerNumber, int farmerLevel) {
        trackValue("AD_BOOST_HOUSE", farmerNumber + "", farmerLevel);
    }

    public static void logAdOneMoreAttack(int farmerNumber, int farmerLevel) {
        trackValue("AD_ONE_MORE_ATTACK", farmerNumber + "", farmerLevel);
    }

    public static void logAdClaimPoint(int farmerNumber, int farmerLevel) {
        trackValue("AD_CLAIM_POINT", farmerNumber + "", farmerLevel);
    }

    public static void logAdRegion(int adNum) {
        logValue("AD_REGION", adNum + "");
    }

    /**
     * tabName is passed through with no concatenation, so a null stays null here rather than
     * becoming the text "null".
     */
    public static void logAcademyTabClick(String tabName) {
        logValue("BTN_CLICK_ACADEMY_TAB", tabName);
    }

    /**
     * The campaign level id string is the details, and value is 0.
     */
    public static void logCampaignFinishAutoFight(String levelLid) {
    	logValue("CAMPAIGN_FINISH_AUTO_FIGHT", levelLid);
	}

	/**
	 * The refresh count goes into value through logWithLong, with details null.
	 */
	public static void logRandomShopRefresh(int i) {
		logWithLong("RANDOM_SHOP_REFRESH", i);
	}
	
	public static void logBuySpecialOfferClick(String spid) {
		logValue("BTN_CLICK_BUY_SPECIAL_OFFER", spid);
	}
	
	public static void logFightBossPartyClick(String tiid) {
		logValue("FIGHT_BOSS_PARTY", tiid);
	}
	
	public static void logReceiveBossPartyPointsReward(String tiid) {
		logWithZero("RECEIVE_BOSS_PARTY_POINTS_REWARD");
	}
	
	/**
	 * The key counts for both boss modes are sent as the numeric value.
	 */
	public static void logBuyBossPartyKeysOk(int i) {
		logWithLong("BUY_BOSS_PARTY_KEYS_OK", i);
	}
	
	public static void logBuyGuildBossKeysOk(int i) {
		logWithLong("BUY_GUILD_BOSS_KEYS_OK", i);
	}
	
	/**
	 * The IFR_ prefix groups these four farm and rob events by name.
	 */
	public static void logFarmStart() {
		logWithZero("IFR_START_FARM");
	}
	
	public static void logFarmClaimDone() {
		logWithZero("IFR_CLAIM_DONE_FARM");
	}
	
	public static void logRobWin() {
		logWithZero("IFR_ROB_WIN");
	}
	
	public static void logRobLose() {
		logWithZero("IFR_ROB_LOSE");
	}

	/**
	 * GDQ events come in request and _OK pairs for both submit and claim.
	 */
	public static void logGdqSubmit() {
		logWithZero("GDQ_SUBMIT");
	}

	public static void logGdqSubmitOk() {
		logWithZero("GDQ_SUBMIT_OK");
	}

	public static void logGdqClaimReward() {
		logWithZero("GDQ_CLAIM_REWARD");
	}

	public static void logGdqClaimRewardOk() {
		logWithZero("GDQ_CLAIM_REWARD_OK");
	}

	/**
	 * Paid events in this group carry the purchased offer or item id as details.
	 */
	public static void logPaidSpecialOffer(String spid) {
		logValue("PAID_SPECIAL_OFFER", spid);
	}
	
	public static void logPaidIapAds(String id) {
		logValue("PAID_IAP_ADS", id);
	}

	public static void logPaidCosmetic(String id) {
		logValue("PAID_COSMETIC", id);
	}

	public static void ignoreValues(int a, int b, float c) {
		// Intentionally does nothing.
	}
	
	/**
	 * Server boss events carry a point count as the value. For example, logWinServerBoss(150)
	 * sends WIN_SERVER_BOSS with value 150 and null details.
	 */
	public static void logFightServerBoss(int point) {
    	logWithLong("FIGHT_SERVER_BOSS", point);
	}
	
	public static void logWinServerBoss(int point) {
    	logWithLong("WIN_SERVER_BOSS", point);
	}
	
	public static void logLoseServerBoss(int point) {
    	logWithLong("LOSE_SERVER_BOSS", point);
	}
	
	public static void logSkipWaitServerBoss(int point) {
    	logWithLong("SKIP_WAIT_SERVER_BOSS", point);
	}
	
	public static void logConvertBossPartyKeySuccess(int i) {
    	logWithLong("CONVERT_BOSS_PARTY_KEY_SUCCESS", i);
	}
	
	/**
	 * The free gem amount becomes the numeric value.
	 */
	public static void logOnlineFreeBattleBettingClick(int freegems) {
    	logWithLong("BTN_CLICK_ONLINE_FREEBATTLE_BETTING", freegems);
	}
	
	public static void logEverydayGemsClaim(int everyDayGems) {
    	logWithLong("EVERYDAY_GEMS_CLAIM", everyDayGems);
	}

	/**
	 * gdid and gpid are joined with an underscore into one details string, so "g1" and "p3" give
	 * "g1_p3". Java string concatenation turns a null id into the text "null".
	 */
	public static void logGachaReceive(String gdid, String gpid, int i, String gachaType) {
    	logValue("GACHA_RECEIVE", gdid + "_" + gpid);
	}
	
	public static void logGachaFreeOpen(String gdid, String gpid) {
    	logValue("GACHA_FREE_OPEN", gdid + "_" + gpid);
	}
	
	/**
	 * Shares the event name GACHA_AGAIN_NOW with logGachaAgainNowPair. This method carries pid as
	 * the value, while the pair form always sends 0.
	 */
	public static void logGachaAgainNowCount(String gdid, String gpid, int pid) {
    	String packageId = gdid + "_" + gpid;
    	trackValue("GACHA_AGAIN_NOW", packageId, pid);
	}
	
	public static void logGachaAgainNowPair(String gdid, String gpid) {
    	logValue("GACHA_AGAIN_NOW", gdid + "_" + gpid);
	}
	
	/**
	 * The event name is built from cdid, and crid is the value. For example, cdid "gems" and crid
	 * 4 give CRAFT_gems_OK with value 4, so each distinct cdid yields a distinct event name.
	 */
	public static void logCraftOk(String cdid, int crid, int amount, int resultAmount) {
    	logWithLong("CRAFT_" + cdid + "_OK", crid);
	}
	
	/**
	 * Same naming scheme as logCraftOk, with the _CANCEL suffix.
	 */
	public static void logCraftCancel(String cdid, int crid, int amount) {
    	logWithLong("CRAFT_" + cdid + "_CANCEL", crid);
	}

	public static void logAcademyCombineItem(String sourceIid, String targetIid) {
    	// sourceIid becomes the details string, and value is 0.
    	logValue("BTN_CLICK_ACADEMY_COMBINE_ITEM", sourceIid);
	}

    /**
     * Up to two events share the name MOBILE_CARD_OK, told apart by details "gold" or "gems".
     * logMobileCardOk(500, 0) sends only the gold event with value 500; zero or negative amounts
     * send nothing.
     */
    public static void logMobileCardOk(int gold, int gems) {
    	if (gold > 0) trackValue("MOBILE_CARD_OK", "gold", gold);
    	if (gems > 0) trackValue("MOBILE_CARD_OK", "gems", gems);
	}

	/**
	 * Sends two events: one with the id as details and level + 1 as value, one with the id folded
	 * into the name and level + 1 as text. logHeroUpgrade("h030", 4) sends
	 * BTN_HERO_UPGRADE/"h030"/5, then BTN_HERO_UPGRADE_h030/"5"/0.
	 */
	public static void logHeroUpgrade(String heroId, int level) {
    	trackValue("BTN_HERO_UPGRADE", heroId, level + 1);
    	logValue("BTN_HERO_UPGRADE_" + heroId, (level + 1) + "");
	}
	
	/**
	 * Same two-event pattern with the BTN_HERO_UPGRADESKILL name.
	 */
	public static void logHeroUpgradeSkill(String heroId, int level) {
    	trackValue("BTN_HERO_UPGRADESKILL", heroId, level + 1);
    	logValue("BTN_HERO_UPGRADESKILL_" + heroId, (level + 1) + "");
	}
	
	/**
	 * Same two-event pattern with the BTN_HERO_SELL name.
	 */
	public static void logHeroSell(String heroId, int level) {
    	trackValue("BTN_HERO_SELL", heroId, level + 1);
    	logValue("BTN_HERO_SELL_" + heroId, (level + 1) + "");
	}
	
	/**
	 * Same two-event pattern for units, with the BTN_UNIT_UPGRADE name.
	 */
	public static void logUnitUpgrade(String unitId, int level) {
    	trackValue("BTN_UNIT_UPGRADE", unitId, level + 1);
    	logValue("BTN_UNIT_UPGRADE_" + unitId, (level + 1) + "");
	}
	
	public static void logUnitSell(String unitId, int level) {
    	trackValue("BTN_UNIT_SELL", unitId, level + 1);
    	logValue("BTN_UNIT_SELL" + unitId, (level + 1) + "");
	}

	/**
	 * The click events from here pass their string argument unchanged as details, with value 0.
	 */
	public static void logHeroSelectClick(String heroNumber) {
        logValue("BTN_HERO_SELECT", heroNumber);
    }

    public static void logUnitEquipClick(String unitNumber) {
        logValue("BTN_UNIT_EQUIP", unitNumber);
    }

    public static void logItemEquipClick(String itemNumber) {
        logValue("BTN_ITEM_EQUIP", itemNumber);
    }

    public static void logItemSellClick(String itemNumber) {
        logValue("BTN_ITEM_SELL", itemNumber);
    }

    public static void logCashClick(String cashNumber) {
        logValue("BTN_CLICK_CASH", cashNumber);
    }

    public static void logBuyCashOk(String cashNumber) {
        logValue("BUY_CASH_OK", cashNumber);
    }

    public static void logCampaignLevelClick(String levelNumber) {
        logValue("BTN_CLICK_CAMPAIGN_LEVEL", levelNumber);
    }

    public static void logCampaignViewMissionClick(String levelNumber) {
        logValue("BTN_CLICK_CAMPAIGN_VIEW_MISSION", levelNumber);
    }

    public static void logCampaignFightLevelClick(String levelNumber) {
        logValue("BTN_CLICK_CAMPAIGN_FIGHT_LEVEL", levelNumber);
    }

    public static void logCampaignAutoFightLevelClick(String levelNumber) {
        logValue("BTN_CLICK_CAMPAIGN_AUTO_FIGHT_LEVEL", levelNumber);
    }

    public static void logCampaignAutoFightCancelClick(String levelNumber) {
        logValue("BTN_CLICK_CAMPAIGN_AUTO_FIGHT_CANCEL", levelNumber);
    }

    /**
     * auto picks the event name, and true appends _AUTO. For example, logCampaignLevelWin("L3",
     * true) sends EVENT_CAMPAIGN_LEVEL_WIN_AUTO with details "L3".
     */
    public static void logCampaignLevelWin(String levelNumber, boolean auto) {
        if (auto) {
            logValue("EVENT_CAMPAIGN_LEVEL_WIN_AUTO", levelNumber);
        } else {
            logValue("EVENT_CAMPAIGN_LEVEL_WIN", levelNumber);
        }
    }

    /**
     * Same choice as logCampaignLevelWin, between the LOSE and LOSE_AUTO names.
     */
    public static void logCampaignLevelLose(String levelNumber, boolean auto) {
        if (auto) {
            logValue("EVENT_CAMPAIGN_LEVEL_LOSE_AUTO", levelNumber);
        } else {
            logValue("EVENT_CAMPAIGN_LEVEL_LOSE", levelNumber);
        }
    }

    public static void logFightBossClick(String bossNumber) {
        logValue("BTN_CLICK_FIGHT_BOSS", bossNumber);
    }

    /**
     * Boss outcome events carry the boss identifier as details.
     */
    public static void logEventBossWin(String bossNumber) {
        logValue("EVENT_BOSS_WIN", bossNumber);
    }

    public static void logEventBossLose(String bossNumber) {
        logValue("EVENT_BOSS_Lose", bossNumber);
    }

    public static void logAcademyViewItemHtgetClick(String itemNumber) {
        logValue("BTN_CLICK_ACADEMY_VIEW_ITEM_HTGET", itemNumber);
    }

    public static void logAcademyViewItemBuyClick(String itemNumber) {
        logValue("BTN_CLICK_ACADEMY_VIEW_ITEM_BUY", itemNumber);
    }

    public static void logShopComboClick(String comboNumber) {
        logValue("BTN_CLICK_SHOP_COMBO", comboNumber);
    }

    public static void logShopComboOkClick(String comboNumber) {
        logValue("BTN_CLICK_SHOP_COMBO_OK", comboNumber);
    }

    public static void logShopViewHeroClick(String heroNumber) {
        logValue("BTN_CLICK_SHOP_VIEW_HERO", heroNumber);
    }

    public static void logShopBuyHeroClick(String heroNumber) {
        logValue("BTN_CLICK_SHOP_BUY_HERO", heroNumber);
    }

    public static void logShopBuyHeroOkClick(String heroNumber) {
        logValue("BTN_CLICK_SHOP_BUY_HERO_OK", heroNumber);
    }

    public static void logShopViewUnitClick(String unitNumber) {
        logValue("BTN_CLICK_SHOP_VIEW_UNIT", unitNumber);
    }

    public static void logShopBuyUnitClick(String unitNumber) {
        logValue("BTN_CLICK_SHOP_BUY_UNIT", unitNumber);
    }

    public static void logShopBuyUnitOkClick(String unitNumber) {
        logValue("BTN_CLICK_SHOP_BUY_UNIT_OK", unitNumber);
    }

    /**
     * The failed-payment events carry no details or value, only the name.
     */
    public static void logPaidWithMobileCardFailed() {
        logWithZero("PAID_LOG_WITH_MOBILE_CARD_FAILED");
    }

    public static void logPaidWithNormalFailed() {
        logWithZero("PAID_LOG_WITH_NORMAL_FAILED");
    }

    /**
     * The mobile card payment has a request, _OK and _FAILED triplet, each a bare event.
     */
    public static void logPayWithMobileCard() {
        logWithZero("PAY_WITH_MOBILE_CARD");
    }

    public static void logPayWithMobileCardOk() {
        logWithZero("PAY_WITH_MOBILE_CARD_OK");
    }

    public static void logPayWithMobileCardFailed() {
        logWithZero("PAY_WITH_MOBILE_CARD_FAILED");
    }

    public static void logSettingClick() {
        logWithZero("SETTING_CLICK");
    }

    public static void logLoginClick() {
        logWithZero("LOGIN_CLICK");
    }

    public static void logShopTicketsClick() {
        logWithZero("BTN_CLICK_SHOPTICKETS");
    }

    public static void logAdShopClick() {
        logWithZero("BTN_CLICK_AD_SHOP");
    }

    public static void logMobileCardClick() {
        logWithZero("BTN_CLICK_MOBILE_CARD");
    }

    public static void logGiftClick() {
        logWithZero("BTN_CLICK_GIFT");
    }

    public static void logGiftOk() {
        logWithZero("GIFT_OK");
    }

    public static void logVideoAdsClick() {
        logWithZero("BTN_CLICK_VIDEO_ADS");
    }

    public static void logCampaignPauseGameClick() {
        logWithZero("BTN_CLICK_CAMPAIGN_PAUSEGAME");
    }

    public static void logCampaignPinToGameClick() {
        logWithZero("BTN_CLICK_CAMPAIGN_PINTOGAME");
    }

    public static void logPauseQuitCampaign() {
        logWithZero("BTN_PAUSE_QUIT_CAMPAIGN");
    }

    public static void logPausePlayAgainCampaign() {
        logWithZero("BTN_PAUSE_PLAYAGAIN_CAMPAIGN");
    }

    public static void logPauseBackCampaign() {
        logWithZero("BTN_PAUSE_BACK_CAMPAIGN");
    }

    public static void logBossClick() {
        logWithZero("BTN_CLICK_BOSS");
    }

    public static void logBossPauseClick() {
        logWithZero("BTN_CLICK_BOSS_PAUSE");
    }

    public static void logBossPauseQuitClick() {
        logWithZero("BTN_CLICK_BOSS_PAUSE_QUIT");
    }

    public static void logBossPauseBackClick() {
        logWithZero("BTN_CLICK_BOSS_PAUSE_BACK");
    }

    public static void logConquerStartClick() {
        logWithZero("BTN_CLICK_CONQUER_START");
    }

    public static void logConquerCompleteNowClick() {
        logWithZero("BTN_CLICK_CONQUER_COMPLETENOW");
    }

    public static void logConquerClaimClick() {
        logWithZero("BTN_CLICK_CONQUER_CLAIM");
    }

    public static void logConquerRefreshClick() {
        logWithZero("BTN_CLICK_CONQUER_REFRESH");
    }

    /**
     * Online menu clicks share the BTN_CLICK_ONLINE_ prefix.
     */
    public static void logOnlineMatchmakingClick() {
        logWithZero("BTN_CLICK_ONLINE_MATCHMAKING");
    }

    public static void logOnlineFreeBattleClick() {
        logWithZero("BTN_CLICK_ONLINE_FREEBATTLE");
    }

    public static void logOnlineDailyClick() {
        logWithZero("BTN_CLICK_ONLINE_DAILY");
    }

    public static void logOnlineWeeklyClick() {
        logWithZero("BTN_CLICK_ONLINE_WEEKLY");
    }

    public static void logOnlineMonthlyClick() {
        logWithZero("BTN_CLICK_ONLINE_MONTHLY");
    }

    public static void logOnlineTopRefreshClick() {
        logWithZero("BTN_CLICK_ONLINE_TOP_REFRESH");
    }

    public static void logOnlineHistoryClick() {
        logWithZero("BTN_CLICK_ONLINE_HISTORY");
    }

    public static void logWinContinueClick() {
        logWithZero("BTN_CLICK_WIN_CONTINUE");
    }

    public static void logWinPlayAgainClick() {
        logWithZero("BTN_CLICK_WIN_PLAY_AGAIN");
    }

    public static void logWinDetailClick() {
        logWithZero("BTN_CLICK_WIN_DETAIL");
    }

    public static void logLoseContinueClick() {
        logWithZero("BTN_CLICK_LOSE_CONTINUE");
    }

    public static void logLosePlayAgainClick() {
        logWithZero("BTN_CLICK_LOSE_PLAY_AGAIN");
    }

    public static void logLoseDetailClick() {
        logWithZero("BTN_CLICK_LOSE_DETAIL");
    }

    public static void logHeroChangeClick() {
        logWithZero("BTN_HERO_CHANGE");
    }

    public static void logUnitManagementClick() {
        logWithZero("BTN_UNIT_MANAGEMENT");
    }

    public static void logUnitUnlockSlotClick() {
        logWithZero("BTN_UNIT_UNLOCKSLOT");
    }

    public static void logUnitUnlockSlotOkClick() {
        logWithZero("BTN_UNIT_UNLOCKSLOT_OK");
    }

    public static void logItemManagementClick() {
        logWithZero("BTN_ITEM_MANAGEMENT");
    }

    public static void logItemUnlockSlotClick() {
        logWithZero("BTN_ITEM_UNLOCKSLOT");
    }

    public static void logItemUnlockSlotOkClick() {
        logWithZero("BTN_ITEM_UNLOCKSLOT_OK");
    }

    public static void logCampaignClick() {
        logWithZero("BTN_CLICK_CAMPAIGN");
    }

    public static void logConquerClick() {
        logWithZero("BTN_CLICK_CONQUER");
    }

    public static void logOnlineClick() {
        logWithZero("BTN_CLICK_ONLINE");
    }

    public static void logAcademyClick() {
        logWithZero("BTN_CLICK_ACADEMY");
    }

    public static void logAttackDefendClick() {
        logWithZero("BTN_CLICK_ATTACK_DEFEND");
    }

    public static void logShopClick() {
        logWithZero("BTN_CLICK_SHOP");
    }

    public static void logGachaClick() {
        logWithZero("BTN_CLICK_GACHA");
    }

    public static void logFreeGemsStopClick() {
        logWithZero("BTN_CLICK_FREEGEMSTOP");
    }

    public static void logShopGoldClick() {
        logWithZero("BTN_CLICK_SHOPGOLD");
    }

    public static void logShopGemsClick() {
        logWithZero("BTN_CLICK_SHOPGEMS");
    }

    public static void logAcademyViewItemGoClick() {
        logWithZero("BTN_CLICK_ACADEMY_VIEW_ITEM_GO");
    }

    public static void logCraftGemsClick() {
        logWithZero("BTN_CLICK_CRAFT_GEMS");
    }

    public static void logCraftTicketsClick() {
        logWithZero("BTN_CLICK_CRAFT_TICKETS");
    }

    public static void logSpecialOfferShopClick() {
        logWithZero("BTN_CLICK_SPECIAL_OFFER_SHOP");
    }

    public static void logBossPartyClick() {
        logWithZero("BTN_CLICK_BOSS_PARTY");
    }

    public static void logBossPartyBuyKeysClick() {
        logWithZero("BTN_CLICK_BOSS_PARTY_BUY_KEYS");
    }

    public static void logBossPartyPointsRewardClick() {
        logWithZero("BTN_CLICK_BOSS_PARTY_POINTS_REWARD");
    }

    public static void logBossPartyRankingClick() {
        logWithZero("BTN_CLICK_BOSS_PARTY_RANKING");
    }

    public static void logBossPartyClaimRankClick() {
        logWithZero("BTN_CLICK_BOSS_PARTY_CLAIM_RANK");
    }

    public static void logClaimBossPartyRankOk() {
        logWithZero("CLAIM_BOSS_PARTY_RANK_OK");
    }

    public static void logBuyHeroesPackageClick() {
        logWithZero("BTN_CLICK_BUY_HEROES_PACKAGE");
    }

    public static void logBuyHeroesPackageOk() {
        logWithZero("BUY_HEROES_PACKAGE_OK");
    }

    public static void logConvertBossPartyKeysClick() {
        logWithZero("BTN_CLICK_CONVERT_BOSS_PARTY_KEYS");
    }

    public static void logOnlineSendChatClick() {
        logWithZero("BTN_CLICK_ONLINE_SENDCHAT");
    }

    public static void logOnlineFindMatchClick() {
        logWithZero("BTN_CLICK_ONLINE_FINDMATCH");
    }

    /**
     * The find-match outcomes keep the BTN_CLICK_ prefix even though they report a result rather
     * than a click.
     */
    public static void logOnlineFindMatchOk() {
        logWithZero("BTN_CLICK_ONLINE_FINDMATCH_OK");
    }

    public static void logOnlineFindMatchFail() {
        logWithZero("BTN_CLICK_ONLINE_FINDMATCH_FAIL");
    }

    /**
     * The EVENT_ prefix marks game outcomes such as wins, losses and reconnects, as distinct from
     * button clicks.
     */
    public static void logOnlineMatchmakingWin() {
        logWithZero("EVENT_ONLINE_MATCHMAKING_WIN");
    }

    public static void logOnlineMatchmakingLose() {
        logWithZero("EVENT_ONLINE_MATCHMAKING_LOSE");
    }

    public static void logOnlineInviteClick() {
        logWithZero("BTN_CLICK_ONLINE_INVITE");
    }

    public static void logOnlineInviteAcceptClick() {
        logWithZero("BTN_CLICK_ONLINE_INVITE_ACCEPT");
    }

    public static void logOnlineInviteDenyClick() {
        logWithZero("BTN_CLICK_ONLINE_INVITE_DENY");
    }

    public static void logFreeBattleSendChatClick() {
        logWithZero("BTN_CLICK_ONLINE_FREEBATTLE_SENDCHAT");
    }

    public static void logFreeBattleReadyClick() {
        logWithZero("BTN_CLICK_ONLINE_FREEBATTLE_READY");
    }

    public static void logOnlineFreeBattleStart() {
        logWithZero("EVENT_ONLINE_FREEBATTLE_START");
    }

    public static void logOnlineFreeBattleWin() {
        logWithZero("EVENT_ONLINE_FREEBATTLE_WIN");
    }

    public static void logOnlineFreeBattleLose() {
        logWithZero("EVENT_ONLINE_FREEBATTLE_LOSE");
    }

    public static void logOnlineReconnectOk() {
        logWithZero("EVENT_ONLINE_RECONNECT_OK");
    }

    public static void logOnlineReconnectFail() {
        logWithZero("EVENT_ONLINE_RECONNECT_FAIL");
    }

    public static void logOnlineBattlePauseClick() {
        logWithZero("BTN_CLICK_ONLINE_BATTLE_PAUSE");
    }

    public static void logOnlineBattlePauseQuitClick() {
        logWithZero("BTN_CLICK_ONLINE_BATTLE_PAUSE_QUIT");
    }

    public static void logOnlineBattlePauseBackClick() {
        logWithZero("BTN_CLICK_ONLINE_BATTLE_PAUSE_BACK");
    }

    public static void logOnlineBattleDetailClick() {
        logWithZero("BTN_CLICK_ONLINE_BATTLE_DETAIL");
    }

    public static void logServerBossPauseClick() {
        logWithZero("BTN_CLICK_SERVER_BOSS_BATTLE_PAUSE");
    }

    public static void logServerBossPauseQuitClick() {
        logWithZero("BTN_CLICK_SERVER_BOSS_BATTLE_PAUSE_QUIT");
    }

    public static void logServerBossPauseBackClick() {
        logWithZero("BTN_CLICK_SERVER_BOSS_BATTLE_PAUSE_BACK");
    }

    /**
     * The pause, quit and back events for the tower and server boss battles mirror the campaign
     * and boss pause groups above.
     */
    public static void logTowerPauseClick() {
        logWithZero("BTN_CLICK_TOWER_BATTLE_PAUSE");
    }

    public static void logTowerPauseQuitClick() {
        logWithZero("BTN_CLICK_TOWER_BATTLE_PAUSE_QUIT");
    }

    public static void logTowerPauseBackClick() {
        logWithZero("BTN_CLICK_TOWER_BATTLE_PAUSE_BACK");
    }

    /**
     * These paid events send only the name, with no item id.
     */
    public static void logPaidRamadan() {
        logWithZero("PAID_RAMADAN");
    }

    public static void logPaidDiscountHero() {
        logWithZero("PAID_DISCOUNT_HERO");
    }

    public static void logGuildFeatureClick() {
        logWithZero("BTN_CLICK_GUILD_FEATURE");
    }
}
