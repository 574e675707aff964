/*
 * Collects in one object the pointers to every image region, particle effect, Spine skeleton,
 * sound and music track that the game screens use, each made through the inherited AssetFactory
 * helpers. Most pointers are final field initializers, which Java runs top to bottom inside the
 * constructor call. The pointers whose keys depend on the locale are assigned afterwards in the
 * constructor body, along with a few locale-independent groups. Instances come only from
 * forLocale, which sets the static ResourcePointer settings first and then constructs, so every
 * pointer here is created after those settings are in place. A null or en locale selects the base
 * keys, while any other locale code is worked into the key, usually after an underscore.
 */
package com.talvovex.slark.common;

import com.talvovex.jarvis.asset.AssetFactory;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.d.SkeletonLoader.SkeletonParameters;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Every instance field is final and gets its value once while the object is built, and nothing in
 * the class reassigns a pointer later. To show assets for another locale, callers build a new
 * instance through forLocale rather than changing this one. Construction runs in Java order: the
 * AssetFactory constructor first, then each field initializer from top to bottom, then the body of
 * the private constructor.
 */
public class GameAssets extends AssetFactory {
	
	private static String ifrImageDir = "image/ifr";

	// Country flags
	public final ResourcePointer flagEnglish          = loadRegion("image/country_flags.atlas::en");
	public final ResourcePointer flagVietnamese       = loadRegion("image/country_flags.atlas::vi");
	public final ResourcePointer flagPortuguese       = loadRegion("image/country_flags.atlas::pt");
	public final ResourcePointer flagRussian          = loadRegion("image/country_flags.atlas::ru");
	public final ResourcePointer flagGerman           = loadRegion("image/country_flags.atlas::de");
	public final ResourcePointer flagSpanish          = loadRegion("image/country_flags.atlas::es");
	public final ResourcePointer flagThai             = loadRegion("image/country_flags.atlas::th");
	public final ResourcePointer flagIndonesian       = loadRegion("image/country_flags.atlas::id");
	public final ResourcePointer flagFrench           = loadRegion("image/country_flags.atlas::fr");
	public final ResourcePointer flagChinese          = loadRegion("image/country_flags.atlas::zh");
	
	// Splash screen
	public final ResourcePointer[] splashFrames       = loadRegionSeries("splash/", 1, ".png", false);

	// About
	public final ResourcePointer[] aboutFrames        = loadRegionRange("image/about.atlas::", 4, 0, "", false);

	/**
	 * Academy screen pieces, all read from academy.atlas. The plus and minus circles each come as
	 * a plain entry and a _down entry held in separate fields.
	 */
	public final ResourcePointer academyPanelIn       = loadRegion("image/academy.atlas::panel_in");
	public final ResourcePointer academyAccessoryLeft	= loadRegion("image/academy.atlas::accessory_left");
	public final ResourcePointer academyAccessoryRight = loadRegion("image/academy.atlas::accessory_right");
	public final ResourcePointer academyAccessoryTop	= loadRegion("image/academy.atlas::accessory_top");
	public final ResourcePointer academyPlusCircle	= loadRegion("image/academy.atlas::plus_circle");
	public final ResourcePointer academyPlusCircleDown	= loadRegion("image/academy.atlas::plus_circle_down");
	public final ResourcePointer academyMinusCircle	= loadRegion("image/academy.atlas::minus_circle");
	public final ResourcePointer academyMinusCircleDown	= loadRegion("image/academy.atlas::minus_circle_down");
	public final ResourcePointer academyArrow	= loadRegion("image/academy.atlas::arrow");
	public final ResourcePointer academyVerticalLine	= loadRegion("image/academy.atlas::vertical_line");
	
	/**
	 * These fields all read attack_defend.atlas and carry the attack prefix even for entries such
	 * as panel_rank and progress_bar. To find everything loaded from this atlas, search for the
	 * atlas name in the keys rather than the field prefix.
	 */
	public final ResourcePointer attackLvUp	= loadRegion("image/attack_defend.atlas::lv_up");
	public final ResourcePointer attackLvDown	= loadRegion("image/attack_defend.atlas::lv_down");
	public final ResourcePointer attackLeaderIcon	= loadRegion("image/attack_defend.atlas::leader_icon");
	public final ResourcePointer attackBoostIcon	= loadRegion("image/attack_defend.atlas::boost_icon");
	public final ResourcePointer attackProgressBar	= loadRegion("image/attack_defend.atlas::progress_bar");
	public final ResourcePointer attackFirstPlaceCircle	= loadRegion("image/attack_defend.atlas::first_place_circle");
	public final ResourcePointer attackPanelRank	= loadRegion("image/attack_defend.atlas::panel_rank");
	
	
	/**
	 * The six border series share one atlas. The plain and C series differ only in their prefix,
	 * which is :: alone or ::c. Each Disable series differs from its plain counterpart only by the
	 * _disable suffix, with the same prefix and the same number 8.
	 */
	public final ResourcePointer[] borderLevelFrames         = loadRegionSeries("image/border_levels.atlas::", 8, "", false);
	/**
	 * Passes exactly the same arguments as borderLevelFrames, so both fields describe the same
	 * entries, and editing one call leaves the other as it is.
	 */
	public final ResourcePointer[] borderLevelFramesAlt      = loadRegionSeries("image/border_levels.atlas::", 8, "", false);
	public final ResourcePointer[] borderLevelFramesDisable  = loadRegionSeries("image/border_levels.atlas::", 8, "_disable", false);
	public final ResourcePointer[] borderLevelCFrames        = loadRegionSeries("image/border_levels.atlas::c", 8, "", false);
	/**
	 * Passes exactly the same arguments as borderLevelCFrames, so the two fields describe the same
	 * entries but are edited separately.
	 */
	public final ResourcePointer[] borderLevelCFramesAlt     = loadRegionSeries("image/border_levels.atlas::c", 8, "", false);
	public final ResourcePointer[] borderLevelCFramesDisable = loadRegionSeries("image/border_levels.atlas::c", 8, "_disable", false);
	/**
	 * The locker and locker_down entries also come from border_levels.atlas, not from the common
	 * atlas.
	 */
	public final ResourcePointer borderLocker                = loadRegion("image/border_levels.atlas::locker");
	public final ResourcePointer borderLockerDown            = loadRegion("image/border_levels.atlas::locker_down");
	
	// Boss start
	public final ResourcePointer bossStartBg                 = loadRegion("image/boss_start.atlas::boss_bg");
	public final ResourcePointer bossStartReward             = loadRegion("image/boss_start.atlas::boss_reward");
	
	// Boss party
	public final ResourcePointer bossPartyBangDiem           = loadRegion("image/boss_party.atlas::bang_diem_boss");
	public final ResourcePointer bossPartyBangRank           = loadRegion("image/boss_party.atlas::bang_rank");
	public final ResourcePointer bossPartyBangKey            = loadRegion("image/boss_party.atlas::bang_key");
	public final ResourcePointer bossPartyKhungTo       		 = loadRegion("image/boss_party.atlas::khung_to");
	public final ResourcePointer bossPartyNoelBg         		 = loadRegion("image/boss_party.atlas::bg_boss_noel_ui");
	public final ResourcePointer bossPartyKeyConvert         = loadRegion("image/boss_party.atlas::key_convert");
	
	// Campaign map
	public final ResourcePointer campaignStarsBarFull        = loadRegion("image/campaign_map.atlas::stars_bar_full");
	public final ResourcePointer campaignStarsBarEmpty       = loadRegion("image/campaign_map.atlas::stars_bar_empty");
	public final ResourcePointer campaignLevelPointer        = loadRegion("image/campaign_map.atlas::level_pointer");
	public final ResourcePointer campaignLevelPointerBoss    = loadRegion("image/campaign_map.atlas::level_pointer_boss");
	public final ResourcePointer campaignBossNavigator       = loadRegion("image/campaign_map.atlas::boss_navigator");
	public final ResourcePointer campaignBossNavigatorDisable = loadRegion("image/campaign_map.atlas::boss_navigator_disable");
	public final ResourcePointer campaignButtonSuggest       = loadRegion("image/campaign_map.atlas::button_suggest");
	public final ResourcePointer campaignButtonSuggestDown	= loadRegion("image/campaign_map.atlas::button_suggest_down");
	public final ResourcePointer campaignFacebookAvatar     = loadRegion("image/campaign_map.atlas::facebook_default_avatar");
	public final ResourcePointer campaignMapChanger         = loadRegion("image/campaign_map.atlas::map_changer");
	public final ResourcePointer campaignMapChangerDown     = loadRegion("image/campaign_map.atlas::map_changer_down");
	public final ResourcePointer campaignIslandCheck        = loadRegion("image/campaign_map.atlas::island_check");
	/**
	 * Built inline from three loadRegion calls, so the array length is fixed at three: index 0, 1
	 * and 2 hold cloud1, cloud2 and cloud3. Adding a cloud means adding a call here.
	 */
	public final ResourcePointer[] campaignClouds           = new ResourcePointer[] {
		loadRegion("image/campaign_map.atlas::cloud1"),	
		loadRegion("image/campaign_map.atlas::cloud2"),	
		loadRegion("image/campaign_map.atlas::cloud3")
	};
	/**
	 * Most campaign tabs pair a resting entry with a _press entry. campaignTab is the exception:
	 * its second state is the tab_active entry.
	 */
	public final ResourcePointer campaignTab                = loadRegion("image/campaign_map.atlas::tab");
	public final ResourcePointer campaignTabActive          = loadRegion("image/campaign_map.atlas::tab_active");
	public final ResourcePointer campaignTabMission         = loadRegion("image/campaign_map.atlas::tab_mission");
	public final ResourcePointer campaignTabMissionPress    = loadRegion("image/campaign_map.atlas::tab_mission_press");
	public final ResourcePointer campaignTabEnemy           = loadRegion("image/campaign_map.atlas::tab_enemy");
	public final ResourcePointer campaignTabEnemyPress      = loadRegion("image/campaign_map.atlas::tab_enemy_press");
	public final ResourcePointer campaignTabHero            = loadRegion("image/campaign_map.atlas::tab_hero");
	public final ResourcePointer campaignTabHeroPress       = loadRegion("image/campaign_map.atlas::tab_hero_press");
	public final ResourcePointer campaignFlagBig            = loadRegion("image/campaign_map.atlas::flag_big");
	public final ResourcePointer campaignFlagSmall          = loadRegion("image/campaign_map.atlas::flag_small");
	
	// CampaignWinLose
	public final ResourcePointer victoryPanelWinlose         = loadRegion("image/campaign_winlose/panel_victory.png");
	public final ResourcePointer victoryPanelEffect         = loadRegion("effect/panel_victory.png");
	public final ResourcePointer defeatedTitle              = loadRegion("image/campaign_winlose/title_defeated.png");
	
	// CashShop
	public final ResourcePointer cashShopTitle               = loadRegion("image/cash_shop.atlas::title");
	public final ResourcePointer cashShopBorder              = loadRegion("image/cash_shop.atlas::border");
	/**
	 * The pack series put the entry stem after ::, using gold_pack, gems_pack and keys_pack,
	 * whereas the border series pass a bare or one-letter prefix. Gold and gems pass the number 7,
	 * while keys pass 4.
	 */
	public final ResourcePointer[] cashShopGoldPacks         = loadRegionSeries("image/cash_shop.atlas::gold_pack", 7, "", false);
	public final ResourcePointer[] cashShopGemsPacks         = loadRegionSeries("image/cash_shop.atlas::gems_pack", 7, "", false);
	public final ResourcePointer[] cashShopKeysPacks         = loadRegionSeries("image/cash_shop.atlas::keys_pack", 4, "", false);
	public final ResourcePointer   cashShopGiftCode          = loadRegion("image/cash_shop.atlas::gift_code");
	public final ResourcePointer   cashShopFb                = loadRegion("image/cash_shop.atlas::fb");
	public final ResourcePointer   cashShopLike              = loadRegion("image/cash_shop.atlas::like");
	public final ResourcePointer   cashShopVote              = loadRegion("image/cash_shop.atlas::vote");
	public final ResourcePointer   cashShopAdColony          = loadRegion("image/cash_shop.atlas::adColony");
	public final ResourcePointer   cashShopTapjoy            = loadRegion("image/cash_shop.atlas::tapjoy");
	public final ResourcePointer   cashShopSaveOffFlag       = loadRegion("image/cash_shop.atlas::save_off_flag");
	public final ResourcePointer   cashShopDiscountFlag      = loadRegion("image/cash_shop.atlas::discount_flag");

	// Common
	public final ResourcePointer commonBgSticker             = loadRegion("image/common.atlas::bg_sticker");
	public final ResourcePointer commonNewDot                = loadRegion("image/common.atlas::new_dot");
	public final ResourcePointer commonScrollbarKnob         = loadRegion("image/common.atlas::scrollbar_knob");
	public final ResourcePointer commonScrollpaneLine        = loadRegion("image/common.atlas::scrollpane_line");
	public final ResourcePointer commonLoading               = loadRegion("image/common.atlas::loading");
	public final ResourcePointer commonEffectTouch           = loadRegion("image/common.atlas::effect-touch");
	public final ResourcePointer commonNavigator             = loadRegion("image/common.atlas::navigator");
	public final ResourcePointer commonHighlighter           = loadRegion("image/common.atlas::highlighter");
	public final ResourcePointer commonSpeaker               = loadRegion("image/common.atlas::speaker");
	public final ResourcePointer commonButtonHaveInvite		 = loadRegion("image/common.atlas::button_have_invite");
	public final ResourcePointer commonButtonHaveInviteDown  = loadRegion("image/common.atlas::button_have_invite_down");
	public final ResourcePointer commonButtonHaveMmInvite    = loadRegion("image/common.atlas::button_have_mm_invite");
	public final ResourcePointer commonButtonHaveMmInviteDown = loadRegion("image/common.atlas::button_have_mm_invite_down");
	public final ResourcePointer commonHealthFrame           = loadRegion("image/common.atlas::health_frame");
	public final ResourcePointer commonHealthFull            = loadRegion("image/common.atlas::health_full");
	public final ResourcePointer commonHealth2Full           = loadRegion("image/common.atlas::health2_full");
	public final ResourcePointer commonHealthEmpty           = loadRegion("image/common.atlas::health_empty");
	public final ResourcePointer commonFoodFull              = loadRegion("image/common.atlas::food_full");
	public final ResourcePointer commonFoodBarEmpty          = loadRegion("image/common.atlas::food_bar_empty");
	public final ResourcePointer commonBasic                 = loadRegion("image/common.atlas::basic");
	public final ResourcePointer commonHeroBorder            = loadRegion("image/common.atlas::hero_border");
	public final ResourcePointer commonHeroBorderFill        = loadRegion("image/common.atlas::hero_border_fill");
	public final ResourcePointer commonInfoLine              = loadRegion("image/common.atlas::info_line");
	public final ResourcePointer commonGeneralButtonOn       = loadRegion("image/common.atlas::general_button_on");
	public final ResourcePointer commonGeneralButtonOff      = loadRegion("image/common.atlas::general_button_off");
	public final ResourcePointer commonGeneralButtonDisabled = loadRegion("image/common.atlas::general_button_disabled");
	public final ResourcePointer commonGeneralButtonChecked  = loadRegion("image/common.atlas::general_button_checked");
	public final ResourcePointer commonGeneralButtonOn2      = loadRegion("image/common.atlas::general_button_on2");
	public final ResourcePointer commonGeneralButtonOff2     = loadRegion("image/common.atlas::general_button_off2");
	public final ResourcePointer commonGeneralButtonChecked2 = loadRegion("image/common.atlas::general_button_checked2");
	public final ResourcePointer commonBackButtonOn          = loadRegion("image/common.atlas::back_button_on");
	public final ResourcePointer commonBackButtonOff         = loadRegion("image/common.atlas::back_button_off");
	public final ResourcePointer commonXButtonOn             = loadRegion("image/common.atlas::x_button_on");
	public final ResourcePointer commonXButtonOff            = loadRegion("image/common.atlas::x_button_off");
	/**
	 * The key gold_bar_sus does not match the field name. Only the key string is passed to
	 * loadRegion, so renaming the field never changes which entry is requested.
	 */
	public final ResourcePointer commonGoldBar               = loadRegion("image/common.atlas::gold_bar_sus");
	public final ResourcePointer commonDiamondBar            = loadRegion("image/common.atlas::diamond_bar");
	public final ResourcePointer commonTicketsBar            = loadRegion("image/common.atlas::tickets_bar");
	public final ResourcePointer commonAdPointBar            = loadRegion("image/common.atlas::ad_point_bar");
	public final ResourcePointer commonGuildPointBar         = loadRegion("image/common.atlas::guild_point_bar");
	public final ResourcePointer commonTien48                = loadRegion("image/common.atlas::tien48");
	public final ResourcePointer commonKimcuong48            = loadRegion("image/common.atlas::kimcuong48");
	public final ResourcePointer commonTicket                = loadRegion("image/common.atlas::ticket");
	public final ResourcePointer commonAdPoint               = loadRegion("image/common.atlas::ad_point");
	public final ResourcePointer commonGuildPoint            = loadRegion("image/common.atlas::guild_point");
	public final ResourcePointer commonArrowLeft             = loadRegion("image/common.atlas::arrow_left");
	public final ResourcePointer commonArrowLeftOn           = loadRegion("image/common.atlas::arrow_left_on");
	public final ResourcePointer commonShopBtnOn             = loadRegion("image/common.atlas::shop_btn_on");
	public final ResourcePointer commonShopBtnOff            = loadRegion("image/common.atlas::shop_btn_off");
	public final ResourcePointer commonShopBtnChecked        = loadRegion("image/common.atlas::shop_btn_checked");
	public final ResourcePointer commonRedline               = loadRegion("image/common.atlas::redline");
	public final ResourcePointer commonPanelGroupSmall       = loadRegion("image/common.atlas::panel_group_small");
	public final ResourcePointer commonTabLine               = loadRegion("image/common.atlas::tab_line");
	public final ResourcePointer commonMissionBorder         = loadRegion("image/common.atlas::mission_border");
	/**
	 * Repeats the panel_group_small key of commonPanelGroupSmall. commonPanelGroupSmallSecond does
	 * the same further down, so three fields point at one entry.
	 */
	public final ResourcePointer commonPanelGroupSmallAlt    = loadRegion("image/common.atlas::panel_group_small");
	public final ResourcePointer commonChatBorder            = loadRegion("image/common.atlas::chat_border");
	public final ResourcePointer commonCheckbox              = loadRegion("image/common.atlas::checkbox");
	public final ResourcePointer commonCheckboxChecked       = loadRegion("image/common.atlas::checkbox_checked");
	public final ResourcePointer commonTooltip               = loadRegion("image/common.atlas::tooltip");
	public final ResourcePointer commonIconCup               = loadRegion("image/common.atlas::icon-cup");
	public final ResourcePointer commonIconCupUp             = loadRegion("image/common.atlas::icon-cup-up");
	public final ResourcePointer commonIconShield            = loadRegion("image/common.atlas::icon-shield");
	public final ResourcePointer commonIconSword             = loadRegion("image/common.atlas::icon-sword");
	public final ResourcePointer commonSpecialOfferShopBtn   = loadRegion("image/common.atlas::special_offer_shop_btn");
	public final ResourcePointer commonSpecialOfferShopBtnDown = loadRegion("image/common.atlas::special_offer_shop_btn_down");
	public final ResourcePointer commonUpArrowGreen          = loadRegion("image/common.atlas::up-arrow-green");
	/**
	 * Repeats the checkbox key of commonCheckbox.
	 */
	public final ResourcePointer commonCheckboxAlt           = loadRegion("image/common.atlas::checkbox");
	public final ResourcePointer commonCheckSign             = loadRegion("image/common.atlas::check_sign");
	/**
	 * The keys ui-split-patern and ui-split-patern-verticle are kept letter for letter. Changing
	 * the spelling inside the string would change which entry is requested.
	 */
	public final ResourcePointer commonUiSplitPattern        = loadRegion("image/common.atlas::ui-split-patern");
	public final ResourcePointer commonUiSplitPatternVertical = loadRegion("image/common.atlas::ui-split-patern-verticle");
	public final ResourcePointer commonSpecialHeaderDecoration = loadRegion("image/common.atlas::special_header_decoration");
	public final ResourcePointer commonFreeGemsBtn           = loadRegion("image/common.atlas::free_gems_btn");
	/**
	 * Repeats the free_gems_btn key of commonFreeGemsBtn instead of naming a separate pressed
	 * entry.
	 */
	public final ResourcePointer commonFreeGemsBtnAlt        = loadRegion("image/common.atlas::free_gems_btn");
	public final ResourcePointer commonDiemBoss              = loadRegion("image/common.atlas::diem_boss");
	public final ResourcePointer commonKeySmall              = loadRegion("image/common.atlas::key_small");
	public final ResourcePointer commonPanelInk              = loadRegion("image/common.atlas::panel_ink");
	public final ResourcePointer commonPanelGroup            = loadRegion("image/common.atlas::panel_group");
	/**
	 * This is the third field over the panel_group_small key, after commonPanelGroupSmall and
	 * commonPanelGroupSmallAlt.
	 */
	public final ResourcePointer commonPanelGroupSmallSecond = loadRegion("image/common.atlas::panel_group_small");
	public final ResourcePointer commonPanelInput            = loadRegion("image/common.atlas::panel_input");
	public final ResourcePointer commonSpecialButtonNormal   = loadRegion("image/common.atlas::special_button_normal");
	public final ResourcePointer commonSpecialButtonPress    = loadRegion("image/common.atlas::special_button_press");
	public final ResourcePointer commonSpecialButtonDisabled = loadRegion("image/common.atlas::special_button_disabled");
	public final ResourcePointer commonSpecialButtonChecked  = loadRegion("image/common.atlas::special_button_checked");
	public final ResourcePointer commonTitlePackage          = loadRegion("image/common.atlas::title_package");
	/**
	 * The key cirlcepattern is kept as written. The field spells it differently, and only the key
	 * reaches loadRegion.
	 */
	public final ResourcePointer commonCirclePattern         = loadRegion("image/common.atlas::cirlcepattern");
	
	// Conquer
	public final ResourcePointer conquerClockBorder          = loadRegion("image/conquer.atlas::clock_border");
	/**
	 * A series from conquer.atlas that puts the stem ball after ::. conquerIconTexture and
	 * rankIcons near the end of the class read the same atlas.
	 */
	public final ResourcePointer[] conquerBalls              = loadRegionSeries("image/conquer.atlas::ball", 5, "", false);
	
	// DailyRewards
	public final ResourcePointer dailyRect                   = loadRegion("image/daily_rewards.atlas::rect");
	public final ResourcePointer dailyCheck                  = loadRegion("image/daily_rewards.atlas::check");
	public final ResourcePointer dailyChest                  = loadRegion("image/daily_rewards.atlas::chest");
	
	
	// In-house ads
	public final ResourcePointer adsButtonClose              = loadRegion("image/talvovex_ads.atlas::buttonClose");
	public final ResourcePointer adsButtonCloseDown          = loadRegion("image/talvovex_ads.atlas::buttonCloseDown");
	// Home
	public final ResourcePointer homeObjCampaign             = loadRegion("image/home.atlas::obj_campaign");
	public final ResourcePointer homeObjCampaignPress        = loadRegion("image/home.atlas::obj_campaign_press");
	public final ResourcePointer homeObjCampaignDis          = loadRegion("image/home.atlas::obj_campaign_dis");
	public final ResourcePointer homeObjBossParty            = loadRegion("image/home.atlas::obj_bossparty");
	public final ResourcePointer homeObjBossPartyPress       = loadRegion("image/home.atlas::obj_bossparty_press");
	public final ResourcePointer homeObjBossPartyDis         = loadRegion("image/home.atlas::obj_bossparty_dis");
	public final ResourcePointer homeObjTavern               = loadRegion("image/home.atlas::obj_tavern");
	public final ResourcePointer homeObjTavernPress          = loadRegion("image/home.atlas::obj_tavern_press");
	public final ResourcePointer homeObjTavernDis            = loadRegion("image/home.atlas::obj_tavern_dis");
	public final ResourcePointer homeObjOnline               = loadRegion("image/home.atlas::obj_online");
	public final ResourcePointer homeObjOnlinePress          = loadRegion("image/home.atlas::obj_online_press");
	public final ResourcePointer homeObjOnlineDis            = loadRegion("image/home.atlas::obj_online_dis");
	public final ResourcePointer homeObjAcademy              = loadRegion("image/home.atlas::obj_academy");
	public final ResourcePointer homeObjAcademyPress         = loadRegion("image/home.atlas::obj_academy_press");
	public final ResourcePointer homeObjAcademyDis           = loadRegion("image/home.atlas::obj_academy_dis");
	public final ResourcePointer homeObjShop                 = loadRegion("image/home.atlas::obj_shop");
	public final ResourcePointer homeObjShopPress            = loadRegion("image/home.atlas::obj_shop_press");
	public final ResourcePointer homeObjShopDis              = loadRegion("image/home.atlas::obj_shop_dis");
	public final ResourcePointer homeObjSummon               = loadRegion("image/home.atlas::obj_summon");
	public final ResourcePointer homeObjSummonPress          = loadRegion("image/home.atlas::obj_summon_press");
	public final ResourcePointer homeObjSummonDis            = loadRegion("image/home.atlas::obj_summon_dis");
	public final ResourcePointer homeObjGemCrafting          = loadRegion("image/home.atlas::obj_gemcrafting");
	public final ResourcePointer homeObjGemCraftingPress     = loadRegion("image/home.atlas::obj_gemcrafting_press");
	public final ResourcePointer homeObjGemCraftingDis       = loadRegion("image/home.atlas::obj_gemcrafting_dis");
	public final ResourcePointer homeObjFangCraft            = loadRegion("image/home.atlas::obj_fangcraft");
	/**
	 * Where the other home objects have a _press entry, this second FangCraft field repeats the
	 * plain obj_fangcraft key.
	 */
	public final ResourcePointer homeObjFangCraftAlt         = loadRegion("image/home.atlas::obj_fangcraft");
	public final ResourcePointer homeObjFangCraftDis         = loadRegion("image/home.atlas::obj_fangcraft_dis");
	/**
	 * The three news fields all use the icon_news key. The daily quest and daily reward icons
	 * below follow the same pattern, with three fields over one entry each.
	 */
	public final ResourcePointer homeIconNews                = loadRegion("image/home.atlas::icon_news");
	public final ResourcePointer homeIconNewsAlt             = loadRegion("image/home.atlas::icon_news");
	public final ResourcePointer homeIconNewsSecond          = loadRegion("image/home.atlas::icon_news");
	public final ResourcePointer homeIconDailyQuest          = loadRegion("image/home.atlas::icon_dailyquest");
	public final ResourcePointer homeIconDailyQuestAlt       = loadRegion("image/home.atlas::icon_dailyquest");
	public final ResourcePointer homeIconDailyQuestSecond    = loadRegion("image/home.atlas::icon_dailyquest");
	public final ResourcePointer homeIconDailyReward         = loadRegion("image/home.atlas::icon_dailyreward");
	public final ResourcePointer homeIconDailyRewardAlt      = loadRegion("image/home.atlas::icon_dailyreward");
	public final ResourcePointer homeIconDailyRewardSecond   = loadRegion("image/home.atlas::icon_dailyreward");
	public final ResourcePointer homeObjDomination           = loadRegion("image/home.atlas::obj_domination");
	public final ResourcePointer homeObjDominationPress      = loadRegion("image/home.atlas::obj_domination_press");
	public final ResourcePointer homeObjDominationDis        = loadRegion("image/home.atlas::obj_domination_dis");
	public final ResourcePointer homeObjSuperboss            = loadRegion("image/home.atlas::obj_superboss");
	public final ResourcePointer homeObjSuperbossPress       = loadRegion("image/home.atlas::obj_superboss_press");
	public final ResourcePointer homeObjSuperbossDis         = loadRegion("image/home.atlas::obj_superboss_dis");
	public final ResourcePointer homeObjHellDungeon          = loadRegion("image/home.atlas::obj_helldungeon");
	public final ResourcePointer homeObjHellDungeonPress     = loadRegion("image/home.atlas::obj_helldungeon_press");
	public final ResourcePointer homeObjHellDungeonDis       = loadRegion("image/home.atlas::obj_helldungeon_dis");
	public final ResourcePointer homeObjTreasuryDis          = loadRegion("image/home.atlas::obj_treasury_dis");
	public final ResourcePointer homeObjTreasuryPress        = loadRegion("image/home.atlas::obj_treasury_press");
	public final ResourcePointer homeObjTreasury             = loadRegion("image/home.atlas::obj_treasury");
	public final ResourcePointer homeDecorButton             = loadRegion("image/home.atlas::decor_button");
	public final ResourcePointer homeDecorButtonTouch        = loadRegion("image/home.atlas::decor_button_touch");
	/**
	 * Read from the common atlas, although it sits among the home fields.
	 */
	public final ResourcePointer commonCosmeticIcon          = loadRegion("image/common.atlas::cosmetic_icon");
	
	public final ResourcePointer homeLabelBorder             = loadRegion("image/home.atlas::label_border");
	public final ResourcePointer homeButtonHerolist          = loadRegion("image/home.atlas::button_herolist");
	public final ResourcePointer homeButtonHerolistPress     = loadRegion("image/home.atlas::button_herolist_press");
	public final ResourcePointer homeIsland                  = loadRegion("image/home.atlas::island");
	public final ResourcePointer homePodium                  = loadRegion("image/home.atlas::podium");
	public final ResourcePointer homeGuildOn                 = loadRegion("image/home.atlas::guild_on");
	public final ResourcePointer homeGuildOff                = loadRegion("image/home.atlas::guild_off");
	public final ResourcePointer homeGuildDisabled           = loadRegion("image/home.atlas::guild_disabled");
	// Home: the game service panel (Play Games on Android, Game Center on iOS) and its steps
	public final ResourcePointer socialFrame                 = loadRegion("image/home.atlas::social_frame");
	/**
	 * The Android panel has a main entry and three numbered steps, social_android_1 to
	 * social_android_3. The iOS panel has a main entry and two steps, so the two platforms do not
	 * have the same number of step images.
	 */
	public final ResourcePointer androidSocialMain           = loadRegion("image/home.atlas::social_android");
	public final ResourcePointer androidSocialFirst          = loadRegion("image/home.atlas::social_android_1");
	public final ResourcePointer androidSocialSecond         = loadRegion("image/home.atlas::social_android_2");
	public final ResourcePointer androidSocialThird          = loadRegion("image/home.atlas::social_android_3");
	public final ResourcePointer iosSocialMain               = loadRegion("image/home.atlas::social_ios");
	public final ResourcePointer iosSocialFirst              = loadRegion("image/home.atlas::social_ios_1");
	public final ResourcePointer iosSocialSecond             = loadRegion("image/home.atlas::social_ios_2");
	
	/**
	 * These two backgrounds go through region rather than loadRegion, the only such calls in the
	 * class, and both pass true as the flag.
	 */
	public final ResourcePointer homeBgZero                  = region("image/home_bg/0.png", true);
	public final ResourcePointer homeBgHome                  = region("image/home_bg/bg_home.png", true);
	// Gacha
	public final ResourcePointer gachaBg                     = loadRegion("image/gacha.atlas::bg");
	/**
	 * The three boards are private and reach callers only through gachaBoards. Java rejects a
	 * field initializer that reads, by simple name, a field declared below it, so these
	 * declarations must stay above the array.
	 */
	private final ResourcePointer gachaBoardNormal           = loadRegion("image/gacha.atlas::board-normal");
	private final ResourcePointer gachaBoardMedium           = loadRegion("image/gacha.atlas::board-medium");
	private final ResourcePointer gachaBoardVip              = loadRegion("image/gacha.atlas::board-vip");
	/**
	 * The index order is normal, medium, vip, and gachaUps and gachaDowns use the same order. One
	 * tier index therefore picks the matching board, up image and down image; for index 2 that is
	 * board-vip, vip-up and vip-down.
	 */
	public final ResourcePointer[] gachaBoards               = new ResourcePointer[] {
		gachaBoardNormal, gachaBoardMedium, gachaBoardVip
	};
	/**
	 * These six private fields, like the boards, must stay declared above gachaUps and gachaDowns,
	 * because those array initializers read them by simple name.
	 */
	private final ResourcePointer gachaNormalUp              = loadRegion("image/gacha.atlas::normal-up");
	private final ResourcePointer gachaNormalDown            = loadRegion("image/gacha.atlas::normal-down");
	private final ResourcePointer gachaMediumUp              = loadRegion("image/gacha.atlas::medium-up");
	private final ResourcePointer gachaMediumDown            = loadRegion("image/gacha.atlas::medium-down");
	private final ResourcePointer gachaVipUp                 = loadRegion("image/gacha.atlas::vip-up");
	private final ResourcePointer gachaVipDown               = loadRegion("image/gacha.atlas::vip-down");
	public final ResourcePointer[] gachaUps                  = new ResourcePointer[] {
		gachaNormalUp, gachaMediumUp, gachaVipUp
	};
	public final ResourcePointer[] gachaDowns                = new ResourcePointer[] {
		gachaNormalDown, gachaMediumDown, gachaVipDown
	};
	public final ResourcePointer gachaCollectionBoard        = loadRegion("image/gacha.atlas::collection-board");
	public final ResourcePointer gachaCollectionUp           = loadRegion("image/gacha.atlas::collection-up");
	public final ResourcePointer gachaCollectionDown         = loadRegion("image/gacha.atlas::collection-down");
	/**
	 * Built with the ResourcePointer constructor directly, naming the Spine SkeletonData type, the
	 * JSON file and a fresh SkeletonParameters object, instead of going through a factory helper.
	 * invisibleEffectSkeleton below is built the same way, with its own parameters object.
	 */
	public final ResourcePointer gachaEffectSkeleton         =
		new ResourcePointer(SkeletonData.class, "effect/gacha-effect.json", new SkeletonParameters(), false);
	
	/**
	 * Productivity feedback uses one loose image plus two particle pools, up and down. As in every
	 * particlePool call in the class, the pool paths carry no file extension.
	 */
	public final ResourcePointer productivityEffect          = loadRegion("effect/productivity.png");
	public final ResourcePointer productivityUp              = particlePool("effect/productivity_up", false);
	public final ResourcePointer productivityDown            = particlePool("effect/productivity_down", false);
	public final ResourcePointer invisibleEffectSkeleton     =
		new ResourcePointer(SkeletonData.class, "effect/invisible.json", new SkeletonParameters(), false);

	// Super boss
	public final ResourcePointer superbossPanel              = loadRegion("image/super_bosses.atlas::panel_superboss");
	public final ResourcePointer superbossIcon               = loadRegion("image/super_bosses.atlas::icon_superboss");

	// InBattle
	public final ResourcePointer inBattleShadow              = loadRegion("image/in_battle.atlas::shadow");
	/**
	 * Stun, silent and slow each have a single status entry with no paired state, unlike the
	 * buttons further down.
	 */
	public final ResourcePointer stunStatus                  = loadRegion("image/in_battle.atlas::stun_status");
	public final ResourcePointer silentStatus                = loadRegion("image/in_battle.atlas::silent_status");
	public final ResourcePointer slowStatus                  = loadRegion("image/in_battle.atlas::slow_status");
	public final ResourcePointer smallHealth                 = loadRegion("image/in_battle.atlas::small_health");
	public final ResourcePointer smallHealthGlass            = loadRegion("image/in_battle.atlas::small_health_glass");
	public final ResourcePointer pauseOn                     = loadRegion("image/in_battle.atlas::pause_on");
	public final ResourcePointer pauseOff                    = loadRegion("image/in_battle.atlas::pause_off");
	public final ResourcePointer avatarHero                  = loadRegion("image/in_battle.atlas::avatar_hero");
	/**
	 * Repeats the avatar_hero key of avatarHero.
	 */
	public final ResourcePointer avatarHeroAlt               = loadRegion("image/in_battle.atlas::avatar_hero");
	public final ResourcePointer avatarMask                  = loadRegion("image/in_battle.atlas::avatar_mask");
	public final ResourcePointer arrowButtonOn               = loadRegion("image/in_battle.atlas::arrow_button_on");
	public final ResourcePointer arrowButtonOff              = loadRegion("image/in_battle.atlas::arrow_button_off");
	public final ResourcePointer unitIcon                    = loadRegion("image/in_battle.atlas::unit_icon");
	public final ResourcePointer playerArrow                 = loadRegion("image/in_battle.atlas::player_arrow");
	/**
	 * This is the party entry of in_battle.atlas. partyAsset near the end of the class loads a
	 * party entry from boss_party.atlas, so the two fields name entries in different atlases.
	 */
	public final ResourcePointer party                    	 = loadRegion("image/in_battle.atlas::party");
	public final ResourcePointer packageHp                   = loadRegion("image/in_battle.atlas::package_hp");
	public final ResourcePointer packageHp2                  = loadRegion("image/in_battle.atlas::package_hp2");
	public final ResourcePointer packageHpNoMana             = loadRegion("image/in_battle.atlas::package_hp_no_mana");
	public final ResourcePointer buttonAttack                = loadRegion("image/in_battle.atlas::button_attack");
	public final ResourcePointer buttonSkill                 = loadRegion("image/in_battle.atlas::button_skill");
	public final ResourcePointer buttonAttackPress           = loadRegion("image/in_battle.atlas::button_attack_press");
	public final ResourcePointer buttonSkillPress            = loadRegion("image/in_battle.atlas::button_skill_press");
	public final ResourcePointer avatarFrameSmall            = loadRegion("image/in_battle.atlas::avatar_frame_small");

	/**
	 * Loose .png pieces from in_battle_single: a left, mid and right piece for the top cut, and
	 * the same three for the bottom.
	 */
	public final ResourcePointer topCutLeft                  = loadRegion("image/in_battle_single/top_cut_left.png");
	public final ResourcePointer topCutMid                   = loadRegion("image/in_battle_single/top_cut_mid.png");
	public final ResourcePointer topCutRight                 = loadRegion("image/in_battle_single/top_cut_right.png");
	public final ResourcePointer bottomLeft                  = loadRegion("image/in_battle_single/bottom_left.png");
	public final ResourcePointer bottomMid                   = loadRegion("image/in_battle_single/bottom_mid.png");
	public final ResourcePointer bottomRight                 = loadRegion("image/in_battle_single/bottom_right.png");

	/**
	 * The fight button pair comes from level_start.atlas, while the disabled image loaded beside
	 * it is read from the common atlas.
	 */
	public final ResourcePointer buttonFight                 = loadRegion("image/level_start.atlas::button_fight");
	public final ResourcePointer buttonFightTouched          = loadRegion("image/level_start.atlas::button_fight_touched");
	/**
	 * Repeats the special_button_disabled key of commonSpecialButtonDisabled.
	 */
	public final ResourcePointer commonSpecialButtonDisabledAlt = loadRegion("image/common.atlas::special_button_disabled");

	// Menu
	public final ResourcePointer menuBg                      = loadRegion("image/menu.atlas::bg_menu");
	public final ResourcePointer menuLogo                    = loadRegion("image/menu.atlas::logo");
	/**
	 * Declared without a value because the key depends on the locale. Java requires each blank
	 * final field to be assigned exactly once on every path through the constructor, so both
	 * branches of the locale test there assign it.
	 */
	public final ResourcePointer menuPlayButtonUp;
	public final ResourcePointer menuPlayButtonDown;
	public final ResourcePointer menuLoginDown               = loadRegion("image/menu.atlas::button_login_down");
	public final ResourcePointer menuLoginUp                 = loadRegion("image/menu.atlas::button_login_up");
	public final ResourcePointer menuLogoutDown              = loadRegion("image/menu.atlas::button_logout_down");
	public final ResourcePointer menuLogoutUp                = loadRegion("image/menu.atlas::button_logout_up");
	/**
	 * The music, sound and notification buttons each have three entries: _up, _down and _down1,
	 * and all three sets follow the same naming.
	 */
	public final ResourcePointer menuMusicDownFirst          = loadRegion("image/menu.atlas::button_music_down1");
	public final ResourcePointer menuMusicDown               = loadRegion("image/menu.atlas::button_music_down");
	public final ResourcePointer menuMusicUp                 = loadRegion("image/menu.atlas::button_music_up");
	public final ResourcePointer menuSettingDown             = loadRegion("image/menu.atlas::button_setting_down");
	public final ResourcePointer menuSettingUp               = loadRegion("image/menu.atlas::button_setting_up");
	public final ResourcePointer menuSoundDownFirst          = loadRegion("image/menu.atlas::button_sound_down1");
	public final ResourcePointer menuSoundDown               = loadRegion("image/menu.atlas::button_sound_down");
	public final ResourcePointer menuSoundUp                 = loadRegion("image/menu.atlas::button_sound_up");
	public final ResourcePointer menuNotificationDownFirst   = loadRegion("image/menu.atlas::button_notification_down1");
	public final ResourcePointer menuNotificationDown        = loadRegion("image/menu.atlas::button_notification_down");
	public final ResourcePointer menuNotificationUp          = loadRegion("image/menu.atlas::button_notification_up");
	public final ResourcePointer menuMailOff                 = loadRegion("image/menu.atlas::mail_off");
	public final ResourcePointer menuMainOn                  = loadRegion("image/menu.atlas::main_on");
	public final ResourcePointer menuBlackFlag               = loadRegion("image/menu.atlas::black_flag");
	public final ResourcePointer menuPgs                     = loadRegion("image/menu.atlas::pgs");
	public final ResourcePointer menuPgsAchievements         = loadRegion("image/menu.atlas::pgs_achivements");
	public final ResourcePointer menuPgsLeaderBoard          = loadRegion("image/menu.atlas::pgs_leader_board");
	public final ResourcePointer menuPgsSignOut              = loadRegion("image/menu.atlas::pgs_sign_out");
	public final ResourcePointer menuGc                      = loadRegion("image/menu.atlas::gc");
	public final ResourcePointer menuGcAchievements          = loadRegion("image/menu.atlas::gc_achievements");
	public final ResourcePointer menuGcLeaderBoard           = loadRegion("image/menu.atlas::gc_leader_board");

	// Objectives
	public final ResourcePointer objectiveWin                = loadRegion("image/objective_checks.atlas::win");
	public final ResourcePointer objectiveNone               = loadRegion("image/objective_checks.atlas::none");
	public final ResourcePointer objectiveHeroHealth         = loadRegion("image/objective_checks.atlas::hero_health");
	public final ResourcePointer objectiveUnitsKilled        = loadRegion("image/objective_checks.atlas::units_killed");
	public final ResourcePointer objectiveUnitsGenerated     = loadRegion("image/objective_checks.atlas::units_generated");
	/**
	 * Entry names such as battle_end_before_seconds are longer than the field names. Only the key
	 * text decides what is loaded.
	 */
	public final ResourcePointer objectiveBattleEndBefore    = loadRegion("image/objective_checks.atlas::battle_end_before_seconds");
	public final ResourcePointer objectiveBattleEndAfter     = loadRegion("image/objective_checks.atlas::battle_end_after_seconds");
	public final ResourcePointer objectiveNotConsume         = loadRegion("image/objective_checks.atlas::not_consume");
	public final ResourcePointer objectiveNotCarry           = loadRegion("image/objective_checks.atlas::not_carry");
	public final ResourcePointer objectiveNotGenerate        = loadRegion("image/objective_checks.atlas::not_generate");
	public final ResourcePointer objectiveOnlyNormalAttack   = loadRegion("image/objective_checks.atlas::only_normal_attack");

	// Online
	public final ResourcePointer onlineBtnLeft               = loadRegion("image/online.atlas::btn_left");
	public final ResourcePointer onlineBtnLeftDown           = loadRegion("image/online.atlas::btn_left_down");
	public final ResourcePointer onlineBtnLeftDisable        = loadRegion("image/online.atlas::btn_left_disable");
	public final ResourcePointer onlineBtnRight              = loadRegion("image/online.atlas::btn_right");
	public final ResourcePointer onlineBtnRightDown          = loadRegion("image/online.atlas::btn_right_down");
	public final ResourcePointer onlineBtnRightDisable       = loadRegion("image/online.atlas::btn_right_disable");
	public final ResourcePointer onlineTab2                  = loadRegion("image/online.atlas::tab2");
	public final ResourcePointer onlineTab2Active            = loadRegion("image/online.atlas::tab2_active");
	/**
	 * The entry name bossHpBG mixes cases and is written here exactly as it is keyed.
	 */
	public final ResourcePointer onlineBossHpBg              = loadRegion("image/online.atlas::bossHpBG");
	public final ResourcePointer onlineBanned                = loadRegion("image/online.atlas::banned");
	
	// Online winlose
	public final ResourcePointer onlineWinloseCup            = loadRegion("image/online_winlose.atlas::cup");
	public final ResourcePointer onlineWinloseGem            = loadRegion("image/online_winlose.atlas::gem");
	
	// Shop
	public final ResourcePointer shopBtnDetailOn             = loadRegion("image/shop.atlas::shop_btn_detail_on");
	public final ResourcePointer shopBtnDetailOff            = loadRegion("image/shop.atlas::shop_btn_detail_off");
	public final ResourcePointer shopHeroBorder              = loadRegion("image/shop.atlas::shop_hero_border");
	public final ResourcePointer shopHeroBorderSmall         = loadRegion("image/shop.atlas::shop_hero_border_small");
	public final ResourcePointer shopOldPrice                = loadRegion("image/shop.atlas::shop_old_price");
	public final ResourcePointer shopXLine                   = loadRegion("image/shop.atlas::x_line");
	
	/**
	 * More pieces from shop.atlas. packageLeft and packageRight near the end of the class read
	 * this atlas too.
	 */
	public final ResourcePointer shopKhungToHeroesPackage    = loadRegion("image/shop.atlas::khung_to_heroes_package");
	public final ResourcePointer shopMuiTen                  = loadRegion("image/shop.atlas::mui_ten");
	public final ResourcePointer shopRoof                    = loadRegion("image/shop.atlas::roof_shop");
	public final ResourcePointer shopDecor                    = loadRegion("image/shop.atlas::decor_shop");

	// Shop Combos
	public final ResourcePointer shopCombosBoard              = loadRegion("image/shop_combos__shared.atlas::board");
	/**
	 * The old cash and old price images are private, and callers reach them only through the two
	 * arrays below. Those array initializers read these fields by simple name, so the arrays must
	 * stay declared after them.
	 */
	private final ResourcePointer shopCombosOldCash399        = loadRegion("image/shop_combos__shared.atlas::old_cash_399");
	private final ResourcePointer shopCombosOldPrice400       = loadRegion("image/shop_combos__shared.atlas::old_price_400");
	private final ResourcePointer shopCombosOldCash599        = loadRegion("image/shop_combos__shared.atlas::old_cash_599");
	private final ResourcePointer shopCombosOldCash1399       = loadRegion("image/shop_combos__shared.atlas::old_cash_1399");
	private final ResourcePointer shopCombosOldPrice1600      = loadRegion("image/shop_combos__shared.atlas::old_price_1600");
	private final ResourcePointer shopCombosOldCash2999       = loadRegion("image/shop_combos__shared.atlas::old_cash_2999");
	private final ResourcePointer shopCombosOldPrice3400      = loadRegion("image/shop_combos__shared.atlas::old_price_3400");
	private final ResourcePointer shopCombosOldCash3999       = loadRegion("image/shop_combos__shared.atlas::old_cash_3999");
	private final ResourcePointer shopCombosOldPrice4500      = loadRegion("image/shop_combos__shared.atlas::old_price_4500");
	private final ResourcePointer shopCombosOldCash6999       = loadRegion("image/shop_combos__shared.atlas::old_cash_6999");
	private final ResourcePointer shopCombosOldPrice6200      = loadRegion("image/shop_combos__shared.atlas::old_price_6200");
	/**
	 * Six entries, in ascending order of the number in each entry name, from 399 up to 6999.
	 */
	public final ResourcePointer[] shopCombosCashArray       = new ResourcePointer[] {
		shopCombosOldCash399, shopCombosOldCash599,
		shopCombosOldCash1399, shopCombosOldCash2999,
		shopCombosOldCash3999, shopCombosOldCash6999
	};
	/**
	 * Runs parallel to shopCombosCashArray with the same length of six, so index i here goes with
	 * index i there. The old_price_400 image fills both index 0 and index 1: index 1 pairs
	 * old_cash_599 with old_price_400, and index 2 pairs old_cash_1399 with old_price_1600.
	 */
	public final ResourcePointer[] shopCombosPriceArray      = new ResourcePointer[] {
		shopCombosOldPrice400, shopCombosOldPrice400,
		shopCombosOldPrice1600, shopCombosOldPrice3400,
		shopCombosOldPrice4500, shopCombosOldPrice6200
	};

	// Special offer shop
	public final ResourcePointer specialOfferBg              = loadRegion("image/special_offer_shop.atlas::bg");
	public final ResourcePointer specialOfferBoard              = loadRegion("image/special_offer_shop.atlas::board");
	public final ResourcePointer specialOfferButtonBuy              = loadRegion("image/special_offer_shop.atlas::button_buy");
	public final ResourcePointer specialOfferButtonBuyTouch              = loadRegion("image/special_offer_shop.atlas::button_buy_touch");
	public final ResourcePointer specialOfferButtonBuyDisable              = loadRegion("image/special_offer_shop.atlas::button_buy_disable");
	public final ResourcePointer specialOfferIconGachaNoel              = loadRegion("image/special_offer_shop.atlas::icon_gacha_noel");

	/**
	 * Read from the common atlas, not from special_offer_shop.atlas like the fields just above.
	 */
	public final ResourcePointer commonDiscountIcon              = loadRegion("image/common.atlas::discount_icon");
	public final ResourcePointer commonDiscountIconDown              = loadRegion("image/common.atlas::discount_icon_down");
	
	// Standalone images
	public final ResourcePointer whiteImage                  = loadRegion("image/white.png");
	public final ResourcePointer loseEffectImage             = loadRegion("effect/hieu_ung_lose.png");
	public final ResourcePointer defeatedPanelEffect         = loadRegion("effect/panel_defeated.png");
	/**
	 * A blank final like the other locale-dependent fields. The constructor assigns it from the
	 * raw locale string, without the null or en test used elsewhere.
	 */
	public final ResourcePointer localizedFlag;

	// Localized text
	public final ResourcePointer textDefeated;
	public final ResourcePointer textVictory;

	// Particle effects
	public final ResourcePointer tapEffect                   = particlePool("effect/tap", true);
	public final ResourcePointer fireGachaUi                 = particlePool("effect/fire_gacha_UI", true);
	public final ResourcePointer fireGachaUiFirst            = particlePool("effect/fire_gacha_UI1", true);
	public final ResourcePointer fireGachaUiThird            = particlePool("effect/fire_gacha_UI3", true);
	public final ResourcePointer firedustEffect              = particlePool("effect/firedust", false);
	/**
	 * Gold, gems, tickets and ad points each have a _change pool and an _in pool. The sounds group
	 * below has a matching _in sound for each of the four.
	 */
	public final ResourcePointer goldChangeEffect            = particlePool("effect/gold_change", false);
	public final ResourcePointer goldInEffect                = particlePool("effect/gold_in", false);
	public final ResourcePointer gemsChangeEffect            = particlePool("effect/gems_change", false);
	public final ResourcePointer gemsInEffect                = particlePool("effect/gems_in", false);
	public final ResourcePointer ticketsChangeEffect         = particlePool("effect/tickets_change", false);
	public final ResourcePointer ticketsInEffect             = particlePool("effect/tickets_in", false);
	public final ResourcePointer adPointChangeEffect         = particlePool("effect/ad_point_change", false);
	public final ResourcePointer adPointInEffect             = particlePool("effect/ad_point_in", false);
	public final ResourcePointer levelupBackEffect           = particlePool("effect/levelup_back", false);
	public final ResourcePointer levelupFrontEffect          = particlePool("effect/levelup_front", false);
	public final ResourcePointer upgradeSoldierEffect        = particlePool("effect/upgrade_soldier", false);
	public final ResourcePointer newItemCircleEffect         = particlePool("effect/new_item_circle", false);
	public final ResourcePointer combineFrontEffect          = particlePool("effect/combine_front", false);
	public final ResourcePointer upgradeConquerEffect        = particlePool("effect/upgrade_conquer", false);
	public final ResourcePointer boostTowerAdEffect          = particlePool("effect/boost_tower_ad", false);
	public final ResourcePointer mapAdEffect          = particlePool("effect/map_ad", false);
	public final ResourcePointer buttonNoelEffect          = particlePool("effect/button_noel_effect", false);
	/**
	 * These three pools are blank finals chosen by locale in the constructor. Each one is built
	 * either from a prefix ending in an underscore plus the locale code, or from the plain path
	 * for null and en.
	 */
	public final ResourcePointer battleBeginEffect;
	public final ResourcePointer victory3Effect;
	public final ResourcePointer youlose2Effect;
	public final ResourcePointer campaignEffect              = particlePool("effect/effect_campaign", false);
	public final ResourcePointer victoryDecorEffect          = particlePool("effect/victory_decor", true);
	public final ResourcePointer nextHeroEffect              = particlePool("effect/nexthero", false);
	public final ResourcePointer heroRebornEffect            = particlePool("effect/hero_reborn", false);
	
	// Sounds
	public final ResourcePointer soundGoldIn				  = sound("sound/gold_in.mp3", false);
	public final ResourcePointer soundGemsIn				  = sound("sound/gems_in.mp3", false);
	public final ResourcePointer soundTicketsIn				  = sound("sound/tickets_in.mp3", false);
	public final ResourcePointer soundAdPointIn				  = sound("sound/ad_point_in.mp3", false);
	public final ResourcePointer soundGoldGemsOut			  = sound("sound/gold_gems_out.mp3", false);
	public final ResourcePointer soundUpgrade				  = sound("sound/upgrade.mp3", false);
	public final ResourcePointer soundUnlockSlot			  = sound("sound/unlock_slot.mp3", false); 
	public final ResourcePointer soundCombine				  = sound("sound/combine.mp3", false);
	public final ResourcePointer soundSell					  = sound("sound/sell.mp3", false);
	public final ResourcePointer soundRewardNew				  = sound("sound/reward_new.mp3", false);
	public final ResourcePointer soundBattleStart			  = sound("sound/battle_start.mp3", false);
	public final ResourcePointer soundBattleWin				  = sound("sound/battle_win.mp3", false);
	public final ResourcePointer soundBattleLose			  = sound("sound/battle_lose.mp3", false);
	public final ResourcePointer soundBattleNextHero		  = sound("sound/battle_next_hero.mp3", false);
	public final ResourcePointer soundInvite				  = sound("sound/invite.mp3", false);
	public final ResourcePointer soundInvalid				  = sound("sound/invalid.mp3", false);
	public final ResourcePointer soundGacha					  = sound("sound/gacha.mp3", false);
	public final ResourcePointer soundBoost					  = sound("sound/boost.mp3", false);
	
	// Music
	public final ResourcePointer musicHome					  = music("music/home.mp3", true);
	
	// Guild
	public final ResourcePointer guildCreate;
	public final ResourcePointer guildCreateOn;
	public final ResourcePointer guildRanking;
	public final ResourcePointer guildRankingOn;
	public final ResourcePointer guildShop;
	public final ResourcePointer guildShopOn;
	public final ResourcePointer guildBoss;
	public final ResourcePointer guildBossOn;
	public final ResourcePointer guildBossDisabled;
	public final ResourcePointer guildBossFight;
	public final ResourcePointer guildBossFightOn;
	public final ResourcePointer guildSearch                  = loadRegion("image/guild.atlas::guild_search");
	public final ResourcePointer guildSearchOn                = loadRegion("image/guild.atlas::guild_search_on");
	public final ResourcePointer guildBangKeyGuild            = loadRegion("image/guild.atlas::bang_key_guild");
	public final ResourcePointer guildBossMiniBg              = loadRegion("image/guild.atlas::boss_guild_mini_bg");
	public final ResourcePointer guildKhungBoss               = loadRegion("image/guild.atlas::khung_boss_guild");
	public final ResourcePointer guildIconLeader              = loadRegion("image/guild.atlas::icon_leader");
	/**
	 * The top three rank badges are three separate fields rather than an array, so picking one by
	 * rank takes a branch on the rank, not an index.
	 */
	public final ResourcePointer guildNo1                     = loadRegion("image/guild.atlas::no1");
	public final ResourcePointer guildNo2                     = loadRegion("image/guild.atlas::no2");
	public final ResourcePointer guildNo3                     = loadRegion("image/guild.atlas::no3");
	/**
	 * Read from the common atlas, although it sits among the guild fields.
	 */
	public final ResourcePointer commonGuildKeySmall          = loadRegion("image/common.atlas::guild_key_small");
	
	// Test asset
	public final ResourcePointer testMidArrow                  = loadRegion("test/mid_arrow.png");
	
	// Story
	public final ResourcePointer[] storyFrames;
	
	// Ifr
	public final ResourcePointer ifrPatrol;
	public final ResourcePointer ifrPatrolTouched;
	public final ResourcePointer ifrChallenge;
	public final ResourcePointer ifrChallengeTouched;
	public final ResourcePointer ifrChallengeDisabled;
	public final ResourcePointer ifrHistory;
	public final ResourcePointer ifrHistoryTouched;
	public final ResourcePointer ifrHistoryRobbed;
	public final ResourcePointer ifrHistoryDefended;
	public final ResourcePointer ifrLife;
	
	// TV guides
	public final ResourcePointer tvGuideUi;
	public final ResourcePointer tvGuideBattle;
	
	/**
	 * A blank final whose entry name gets an underscore and the locale appended unless the locale
	 * is null or en; the constructor shows the exact key.
	 */
	public final ResourcePointer shopCombosCanBeUpgraded;
	
	// Named by the screens that show them, with no region of their own above
	public final ResourcePointer   adHouseAtlas               = loadRegion("image/ad_house.atlas::house_frame_bg");
	public final ResourcePointer   adHouseFrame               = loadRegion("image/ad_house.atlas::house_frame");
	/**
	 * Five entries from ad_region.atlas, covering the frame, HUD background, icon and a progress
	 * bar with its icon.
	 */
	public final ResourcePointer   adRegionFrame              = loadRegion("image/ad_region.atlas::frame");
	public final ResourcePointer   adRegionHudBackground      = loadRegion("image/ad_region.atlas::hud_background");
	public final ResourcePointer   adRegionIcon               = loadRegion("image/ad_region.atlas::icon");
	public final ResourcePointer   adRegionProgressBar        = loadRegion("image/ad_region.atlas::progress_bar");
	public final ResourcePointer   adRegionProgressIcon       = loadRegion("image/ad_region.atlas::progress_icon");
	/**
	 * A second music track, lobby.mp3, loaded with true as the flag like musicHome.
	 */
	public final ResourcePointer   backgroundMusic            = music("music/lobby.mp3", true);
	public final ResourcePointer   backgroundTexture          = loadRegion("image/ad_house.atlas::background");
	/**
	 * A loose .png in image/campaign_winlose, beside the victory panel and the defeated title used
	 * by the win and lose group above.
	 */
	public final ResourcePointer   bonusLoseReward            = loadRegion("image/campaign_winlose/bonus_lose_reward.png");
	/**
	 * The burst pair comes from server_boss.atlas, which no other field in the class reads.
	 */
	public final ResourcePointer   burstLeft                  = loadRegion("image/server_boss.atlas::burst_left");
	public final ResourcePointer   burstRight                 = loadRegion("image/server_boss.atlas::burst_right");
	public final ResourcePointer   clickSound                 = sound("sound/click.mp3", false);
	public final ResourcePointer   conquerIconTexture         = loadRegion("image/conquer.atlas::icon");
	public final ResourcePointer   craftingImage              = loadRegion("image/crafting.atlas::crafting");
	public final ResourcePointer   eatMeImage                 = loadRegion("image/boss_level.atlas::eat_me");
	/**
	 * The equipment and hero icon series share special_offer_shop.atlas with the special offer
	 * fields above, and both pass 3 as their number.
	 */
	public final ResourcePointer[] equipmentIcons             = loadRegionSeries("image/special_offer_shop.atlas::icon_equipment", 3, "", false);
	public final ResourcePointer[] heroIcons                  = loadRegionSeries("image/special_offer_shop.atlas::icon_hero", 3, "", false);
	public final ResourcePointer   house                      = loadRegion("image/ad_house.atlas::house");
	public final ResourcePointer   map                        = loadRegion("image/ad_house.atlas::map");
	public final ResourcePointer   packageLeft                = loadRegion("image/shop.atlas::package_left");
	public final ResourcePointer   packageRight               = loadRegion("image/shop.atlas::package_right");
	public final ResourcePointer   partyAsset                 = loadRegion("image/boss_party.atlas::party");
	/**
	 * A series from conquer.atlas with the stem rank after ::, passing 3 as its number.
	 */
	public final ResourcePointer[] rankIcons                  = loadRegionSeries("image/conquer.atlas::rank", 3, "", false);
	
	/**
	 * Only forLocale calls this private constructor, so the static pointer settings are already
	 * set when the field initializers and this body run. The locale must be null, en, or a code
	 * that is placed into keys and file names; no other check is made on it.
	 */
	private GameAssets(String locale) {
		// Unlike the other locale-dependent keys, this one has no null or en test. Locale vi gives
		// image/country_flags.atlas::vi, and en gives the same key as flagEnglish. A null locale,
		// as from forDefaultLocale, is concatenated by Java as the text null.
		localizedFlag      = loadRegion("image/country_flags.atlas::" + locale);
		// The middle piece passed to concat is an underscore plus the locale for any locale other
		// than null or en, and the empty string otherwise. The null test comes first, so
		// locale.equals is never called on null. For vi the pieces are effect/text_defeated, _vi
		// and .png.
		textDefeated       = loadRegion(StringFormat.concat("effect/text_defeated", locale != null && !locale.equals("en") ? "_" + locale : "", ".png"));
		// Uses the same choice as textDefeated, so vi gives the pieces effect/text_victory, _vi
		// and .png, and en or null gives an empty middle piece.
		textVictory        = loadRegion(StringFormat.concat("effect/text_victory", locale != null && !locale.equals("en") ? "_" + locale : "", ".png"));
		
		// The ifr entries use hyphenated names such as patrol-touched and challenge-disabled,
		// written here as literal keys.
		ifrPatrol             = loadRegion("image/ifr.atlas::patrol");
		ifrPatrolTouched      = loadRegion("image/ifr.atlas::patrol-touched");
		ifrChallenge          = loadRegion("image/ifr.atlas::challenge");
		ifrChallengeTouched   = loadRegion("image/ifr.atlas::challenge-touched");
		ifrChallengeDisabled  = loadRegion("image/ifr.atlas::challenge-disabled");
		ifrHistory            = loadRegion("image/ifr.atlas::history");
		ifrHistoryTouched     = loadRegion("image/ifr.atlas::history-touched");
		ifrHistoryRobbed      = loadRegion("image/ifr.atlas::history-robbed");
		ifrHistoryDefended    = loadRegion("image/ifr.atlas::history-defended");
		ifrLife               = loadRegion("image/ifr.atlas::life");
		
		// Built with plain string concatenation, so the result is exact. Locale vi gives
		// image/shop_combos.atlas::can_be_upgraded_vi, while en or null gives
		// image/shop_combos.atlas::can_be_upgraded. The parentheses are needed: without them, +
		// would first join the prefix to the locale, the != null test would absorb that string,
		// and only the suffix would be passed as the key.
		shopCombosCanBeUpgraded = loadRegion("image/shop_combos.atlas::can_be_upgraded" + (locale != null && !locale.equals("en") ? "_" + locale : ""));
		
		// The test is case-sensitive, so only the exact string en counts as the base locale. A
		// locale such as EN or en-US takes the localized branch.
		if (locale != null && ! locale.equals("en")) {
			// The localized play buttons live in menu.atlas itself, not in a per-locale atlas. The
			// locale code is part of the entry name, after play_button_up_ or play_button_down_.
			menuPlayButtonUp     = loadRegion(StringFormat.concat("image/menu.atlas::play_button_up_",locale));
			menuPlayButtonDown   = loadRegion(StringFormat.concat("image/menu.atlas::play_button_down_",locale));
			// The three localized pool paths are built from effect/battle_begin_, effect/victory3_
			// and effect/youlose2_ followed by the locale code, so each locale names its own three
			// effect paths.
			battleBeginEffect    = particlePool(StringFormat.concat("effect/battle_begin_", locale), false);
			victory3Effect = particlePool(StringFormat.concat("effect/victory3_", locale), false);
			youlose2Effect = particlePool(StringFormat.concat("effect/youlose2_", locale), false);
		} else {
			// Null and en both land here and use the names without a locale piece.
			// forDefaultLocale always takes this branch.
			menuPlayButtonUp     = loadRegion("image/menu.atlas::play_button_up");
			menuPlayButtonDown   = loadRegion("image/menu.atlas::play_button_down");
			battleBeginEffect    = particlePool("effect/battle_begin",false);
			victory3Effect = particlePool("effect/victory3",false);
			youlose2Effect = particlePool("effect/youlose2",false);
		}
		
		// Every key in this block is fixed, so these eleven pointers are the same for every
		// locale. They are created after all the field initializers, including guildSearch and the
		// rest of the guild fields.
		guildCreate          = loadRegion("image/guild.atlas::guild_create");
		guildCreateOn        = loadRegion("image/guild.atlas::guild_create_on");
		guildRanking         = loadRegion("image/guild.atlas::guild_ranking");
		guildRankingOn       = loadRegion("image/guild.atlas::guild_ranking_on");
		guildShop            = loadRegion("image/guild.atlas::guild_shop");
		guildShopOn          = loadRegion("image/guild.atlas::guild_shop_on");
		guildBoss            = loadRegion("image/guild.atlas::guild_boss");
		guildBossOn          = loadRegion("image/guild.atlas::guild_boss_on");
		guildBossDisabled    = loadRegion("image/guild.atlas::guild_boss_disabled");
		guildBossFight       = loadRegion("image/guild.atlas::guild_boss_fight");
		guildBossFightOn     = loadRegion("image/guild.atlas::guild_boss_fight_on");
		
		// Uses the same series helper as splashFrames, with a file path prefix and a .png suffix
		// rather than an atlas prefix.
		storyFrames          = loadRegionSeries("image/story/story", 4, ".png", false);
		
		// Both guide images are loose files with fixed paths, assigned here last, after every
		// other pointer in the class.
		tvGuideUi            = loadRegion("image/tv/guide_ui.png");
		tvGuideBattle        = loadRegion("image/tv/guide_battle.png");
	}
	
	/**
	 * The public way to build an instance: it sets the three static ResourcePointer settings, then
	 * constructs. The order matters because Java runs every GameAssets field initializer inside
	 * the constructor call, so any setting read when a pointer is made must already be in place
	 * before new runs. Pass null or en for the base keys, or a code such as vi for the localized
	 * ones.
	 */
	public static GameAssets forLocale(String locale) {
		// Defaults for every pointer created by the constructor
		ResourcePointer.permanentDisabled = true;
		ResourcePointer.unloadDelay = GameConfig.SHORT_TIMEOUT_MS;
		ResourcePointer.longUnloadDelay = GameConfig.LONG_TIMEOUT_MS;
		// Returns a new object on every call with nothing cached here, so two calls with the same
		// locale give two distinct GameAssets objects.
		return new GameAssets(locale);
	}
	
	/**
	 * Passes null, which the locale tests treat like en, so the menu, text, particle and combo
	 * keys come out without a locale piece. localizedFlag is the exception, since its key is built
	 * by concatenating null directly.
	 */
	public static GameAssets forDefaultLocale() {
		return forLocale(null);
	}

	/**
	 * Builds a key for an entry in a locale-specific atlas file, not a locale-specific entry name.
	 * For atlas image/menu, locale vi and name logo, the pieces are image/menu, _, vi, .atlas::
	 * and logo, which is the shape of a key into image/menu_vi.atlas. Null and en pass image/menu,
	 * .atlas:: and logo instead.
	 */
	protected ResourcePointer localizedAtlasAsset(String atlas, String locale, String name) {
		// The null test comes first, so a null locale never reaches equals. This is the same
		// condition the constructor uses, written the other way round: true here selects the base
		// atlas.
		return (locale == null || locale.equals("en"))
				? loadRegion(StringFormat.concat(atlas, ".atlas::", name))
				: loadRegion(StringFormat.concat(atlas, "_", locale, ".atlas::", name));
	}
}
