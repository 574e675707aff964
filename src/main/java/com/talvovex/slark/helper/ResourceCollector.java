/*
 * Static helpers that collect asset references (icons, entities, sounds, backgrounds, sprite
 * sheets) into a ResourceGroup for heroes, units, equipment, rewards, shops, stages and chapters.
 * Each method resolves id strings through the shared DynamicData in GameContext.dynamicResources
 * and hands the found assets to rg.add or rg.addPointers. Larger collectors are built by calling
 * the smaller ones; for example, addSkillStageAssetsFull runs addSkillStageAssets, addPickBasic
 * and addSkillAssetsFull in turn. The class keeps no state of its own, but every method that reads
 * GameContext.dynamicResources needs it to be loaded before the call. Variants named Basic or
 * Optional with full false add fewer assets, mostly icons.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.ItemKind;
import com.talvovex.slark.ingame.model.PickData;

import java.util.ArrayList;

public class ResourceCollector {

	/**
	 * Private, so the class is only used through its static methods.
	 */
	private ResourceCollector() {
	}

	/**
	 * The same level selects the tower icon, the entity and the skills.
	 */
	public static void addLevelAssets(ResourceGroup rg, int towerLevel) {
		DynamicData dd = GameContext.dynamicResources;
		DynamicData.Tower tower = dd.attackDefend.tower;
		rg.add(tower.getIconCircle(towerLevel));
		rg.add(tower.getEntity(towerLevel));

		// The skill entries are passed to addSkinArrayAssets, which adds each one's entity,
		// shooter entity and attached collide-modifier entity.
		addSkinArrayAssets(rg, tower.getDetails().getSkills(towerLevel));
	}

	public static void addRewardAssets(ResourceGroup rg,
			DynamicData.DailyRewards.DailyRewardGroup rewards) {
		DynamicData dd = GameContext.dynamicResources;
		// A single reward may set any mix of hero, unit and equipment, and each id that is set
		// adds its own icons. A hero goes through addCardAssetsBasic, so it contributes its icon
		// plus every skill icon.
		for (int i = 0, len = rewards.rewards.length; i < len; ++i) {
			DynamicData.DailyRewards.DailyReward reward = rewards.rewards[i];
			if (reward.hero != null) {
				addCardAssetsBasic(rg, dd.getCampaign(reward.hero));
			}
			if (reward.unit != null) {
				addUnitCardFile(rg, dd.getAttackDefend(reward.unit));
			}
			if (reward.equipment != null) {
				addItemFileAsset(rg, dd.getEquipment(reward.equipment));
			}
		}
	}

	public static void addItemAssets(ResourceGroup rg,
			DynamicData.Equipment equipment) {
		// Only the use sound is added, not the icon, so equipment whose details have no useSound
		// contributes nothing.
		DynamicData.EquipmentDetails equipmentDetails = equipment.getDetails();
		if (equipmentDetails.useSound != null)
			rg.add(equipmentDetails.useSound);
	}

	public static void addGachaStackAssets(ResourceGroup rg,
			DynamicData.GachaCollectionConfig.GachaStackConfig stackConfig) {
		DynamicData dd = GameContext.dynamicResources;
		if (stackConfig.requireHero != null) {
			// Each required-entry lookup is caught on its own, so a failing id is logged with its
			// message and the other lookups still run.
			try {
				rg.add(dd.getCampaign(stackConfig.requireHero).icon);
			} catch (Exception e) {
				Log2.info(stackConfig.requireHero, " ", e.getMessage());
			}
		}
		if (stackConfig.requireUnit != null) {
			try {
				rg.add(dd.getAttackDefend(stackConfig.requireUnit).icon);
			} catch (Exception e) {
				Log2.info(stackConfig.requireUnit, " ", e.getMessage());
			}
		}
		if (stackConfig.requireEquipment != null) {
			try {
				rg.add(dd.getEquipment(stackConfig.requireEquipment).icon);
			} catch (Exception e) {
				Log2.info(stackConfig.requireEquipment, " ", e.getMessage());
			}
		}
		// This bonus-target icon is not wrapped in a try, so a failure here reaches the caller.
		rg.add(ArrayHelper.resolveBonusTarget(stackConfig).icon);
	}

	public static void addCardAssets(ResourceGroup rg,
			DynamicData.CampaignEntry campaignEntry) {
		// Full hero card: the variant entity and the base entity, then each skill's icon and each
		// skill's skin entities. The campaign icon itself is not added here.
		DynamicData.HeroStats stat = campaignEntry.getStats();
		rg.add(campaignEntry.variantEntity);
		rg.add(campaignEntry.entity);
		addSpriteArrayAssets(rg, stat.skills);
		addSkinArrayAssets(rg, stat.skills);
	}

	public static void addCardAssetsOptional(ResourceGroup rg,
			DynamicData.CampaignEntry campaignData, boolean full) {
		DynamicData.HeroStats stat = campaignData.getStats();

		rg.add(campaignData.icon);
		// With full true, the variant entity is added as well; skill entities are never added by
		// this method, whatever the flag.
		if (full) {
			rg.add(campaignData.variantEntity);
		}
		for (int i = 0, len = stat.skills.length; i < len; ++i) {
			rg.add(stat.skills[i].icon);
		}
	}

	public static void addBundleAssets(ResourceGroup rg,
			DynamicData.AiHeroEntry bd) {
		// The bundle's reward goes through addInventoryAssets and its drops through
		// addAdArrayAssets, so both must be non-null.
		rg.add(bd.icon);
		addInventoryAssets(rg, bd.details.reward);
		addAdArrayAssets(rg, bd.details.drops);
	}

	public static void addBackgroundAssets(ResourceGroup rg,
			DynamicData.OnlineLevelInGameDetailsData bg) {
		DynamicData dd = GameContext.dynamicResources;
		// The background id is resolved to a LevelBackground, whose back and front layers are
		// passed together to addPointers.
		DynamicData.LevelBackground stgBg = dd.getLevelBackground(bg.background);

		rg.addPointers(stgBg.back, stgBg.front);
	}

	public static void addPanelAssets(ResourceGroup rg,
			DynamicData.PortableSkillData data) {
		if (data.shooter != null) {
			rg.add(data.shooter.entity);
		}
		// The skill must be non-null, because addSkinAssets reads its entity and details directly.
		addSkinAssets(rg, data.skill);
	}

	public static void addInventoryAssets(ResourceGroup rg,
			DynamicData.Reward rw) {
		// Each reward category is optional. Ids are turned into entries by ArrayHelper, and
		// addSpriteArrayAssets then skips any null entries and adds the icon of each remaining
		// one.
		if (rw.heroes != null) {
			addSpriteArrayAssets(rg, ArrayHelper.heroesFromIdArray(rw.heroes));
		}
		if (rw.units != null) {
			addSpriteArrayAssets(rg, ArrayHelper.unitsFromIdArray(rw.units));
		}
		if (rw.equipments != null) {
			addSpriteArrayAssets(rg,
					ArrayHelper.equipmentsFromIdArray(rw.equipments));
		}
		if (rw.cosmeticUseMap != null) {
			addSpriteArrayAssets(rg,
					ArrayHelper.itemsFromMap(rw.cosmeticUseMap));
		}
	}

	public static void addDropAssets(ResourceGroup rg,
			DynamicData.ShopData shop) {
		DynamicData dd = GameContext.dynamicResources;

		// Heroes and units the profile already owns are skipped, while equipment icons are always
		// added. Owned heroes are also skipped in the pack choices below.
		for (DynamicData.ShopData.ShopItem heroShop : shop.heroes) {
			if (!ProfileRewards.hasHero(heroShop.item))
				addCardAssetsOptional(rg, dd.getCampaign(heroShop.item), true);
		}

		for (DynamicData.ShopData.ShopItem equipmentShop : shop.equipments) {
			addItemFileAsset(rg, dd.getEquipment(equipmentShop.item));
		}

		for (DynamicData.ShopData.ShopItem unitShop : shop.units) {
			if (!ProfileRewards.hasUnit(unitShop.item))
				addUnitCardFile(rg, dd.getAttackDefend(unitShop.item));
		}

		// heroesPackage must be non-null, since its heroesToChoose array is iterated without a
		// check.
		for (String heroPackId : shop.heroesPackage.heroesToChoose) {
			if (!ProfileRewards.hasHero(heroPackId))
				addCardAssetsOptional(rg, dd.getCampaign(heroPackId), true);
		}
	}

	public static void addSkinAssets(ResourceGroup rg,
			DynamicData.BossLevelEntry bl) {
		// entity and shooterEntity are optional, but details must be present. The attached entity
		// is added only when both the collide modifier and its attachment exist.
		if (bl.entity != null)
			rg.add(bl.entity);
		if (bl.shooterEntity != null)
			rg.add(bl.shooterEntity);
		if (bl.details.collideModifier != null
				&& bl.details.collideModifier.attached != null)
			rg.add(bl.details.collideModifier.attached.entity);
	}

	public static void addUnitCardAssets(ResourceGroup rg,
			DynamicData.AttackDefendEntry attackDefend) {
		// Portable-skill units load their panel assets (shooter entity and skill). Other units
		// load their entity, their generate sound if set and their ammo entity if set.
		if (attackDefend.portableSkill) {
			DynamicData.PortableSkillData portableDetails = attackDefend
					.getPortableSkillDetails();
			addPanelAssets(rg, portableDetails);
		} else {
			DynamicData.UnitDetails unitDetails = attackDefend.getUnitDetails();
			rg.add(attackDefend.entity);

			if (unitDetails.generateSound != null) {
				rg.add(unitDetails.generateSound);
			}

			if (unitDetails.ammo != null) {
				DynamicData.UnitDetails.UnitAmmo inAmmoDetail = unitDetails.ammo;
				rg.add(inAmmoDetail.entity);
			}
		}
	}

	public static void addEntryAssets(ResourceGroup rg,
			DynamicData.BossLevelDetails bossLevelDetails)

	{
		// The reward must be non-null because addInventoryAssets reads its fields, but the drops
		// array is optional.
		addInventoryAssets(rg, bossLevelDetails.reward);

		if (bossLevelDetails.drops != null) {
			DynamicData.Drop[] drops = bossLevelDetails.drops;

			DynamicData.Equipment[] equips = ArrayHelper
					.equipmentsFromDrops(drops);
			addSpriteArrayAssets(rg, equips);
		}
	}

	public static void addEntryStageAssets(ResourceGroup rg,
			DynamicData.BossLevelDetails bossLevelDetails,
			DynamicData.CampaignLevelInGameDetails inGameDetails) {

		// Icon-level scene assets come first, then the boss level's reward and drop icons.
		addStageSceneBasic(rg, inGameDetails);
		addEntryAssets(rg, bossLevelDetails);
	}

	public static void addSkillAssets(ResourceGroup rg,
			DynamicData.CampaignLevelDetails levelDetails) {
		DynamicData.CampaignLevelDetails.CampaignMission missions[] = levelDetails.missions;

		DynamicData dd = GameContext.dynamicResources;

		// missions and each mission's objective must be non-null. Only objectives that name a
		// useHero contribute that hero's icon.
		for (DynamicData.CampaignLevelDetails.CampaignMission mis : missions) {
			DynamicData.CampaignLevelDetails.CampaignObjective obj = mis.objective;
			if (obj.useHero != null) {
				rg.add(dd.getCampaign(obj.useHero).icon);
			}
		}
	}

	public static void addSkillStageAssets(ResourceGroup rg,
			DynamicData.CampaignLevelDetails levelDetails,
			DynamicData.CampaignLevelInGameDetails inGameDetails) {

		addStageSceneBasic(rg, inGameDetails);
		addSkillAssets(rg, levelDetails);
	}

	public static void addStageSceneAssets(ResourceGroup rg,
			DynamicData.CampaignLevelInGameDetails inGameDetails) {
		DynamicData dd = GameContext.dynamicResources;

		// The full scene version: background layers, full card assets for each hero and full unit
		// assets for every unit that unitsOfGroups finds across the waves.
		DynamicData.LevelBackground bg = dd
				.getLevelBackground(inGameDetails.background);
		rg.addPointers(bg.back, bg.front);

		for (int i = 0, len = inGameDetails.heroes.length; i < len; ++i) {
			DynamicData.AiHero player = inGameDetails.heroes[i];
			DynamicData.CampaignEntry hero = dd.getCampaign(player.hero);
			addCardAssets(rg, hero);
		}

		DynamicData.AttackDefendEntry[] units = ArrayHelper
				.unitsOfGroups(inGameDetails.waves);
		for (DynamicData.AttackDefendEntry eu : units) {
			addUnitCardAssets(rg, eu);
		}
	}

	public static void addStageChapterAssets(ResourceGroup rg,
			DynamicData.BossPartyEntry.BossPlace boss,
			DynamicData.BossLevelDetails bossLevelDetails,
			DynamicData.CampaignLevelInGameDetails inGameDetails) {

		DynamicData dd = GameContext.dynamicResources;

		// boss may be null; a custom preview background is added only when one is configured.
		if (boss != null && boss.customPreviewBackground != null) {
			rg.add(boss.customPreviewBackground);
		}

		for (int i = 0, len = inGameDetails.heroes.length; i < len; ++i) {
			DynamicData.AiHero player = inGameDetails.heroes[i];
			DynamicData.CampaignEntry hero = dd.getCampaign(player.hero);
			// Heroes here get icon, variant entity and skill icons (full true), but not their
			// skill entities.
			addCardAssetsOptional(rg, hero, true);
		}

		addEntryAssets(rg, bossLevelDetails);
	}

	public static void addChapterAssets(ResourceGroup rg,
			DynamicData.BossPartyEntry bp) {
		DynamicData dd = GameContext.dynamicResources;

		// sky and background are passed to addPointers one at a time.
		rg.addPointers(bp.sky);
		rg.addPointers(bp.background);

		if (bp.decorations != null) {
			// Decorations are optional, and each decoration's sheet, spine and effect is checked
			// and added on its own.
			for (int i = 0, il = bp.decorations.length; i < il; ++i) {
				DynamicData.BossPartyEntry.MapDecoration dce = bp.decorations[i];
				if (dce.sheet != null) {
					rg.add(dce.sheet);
				}
				if (dce.spine != null) {
					rg.add(dce.spine);
				}
				if (dce.effect != null) {
					rg.add(dce.effect);
				}
			}
		}

		for (DynamicData.BossPartyEntry.CampaignLevelButton btn : bp.levelButtons
				.values()) {
			rg.add(btn.spriteSheet);
		}

		// The reward assets of every level at every boss place are collected, so a chapter with 3
		// places of 4 levels each makes 12 addInventoryAssets calls.
		for (int i = 0, len = bp.bossPlaces.length; i < len; ++i) {
			DynamicData.BossPartyEntry.BossPlace boss = bp.bossPlaces[i];
			for (int j = 0, jl = boss.levels.length; j < jl; ++j) {
				addInventoryAssets(
						rg,
						dd.getBossLevel(boss.levels[j]).details.reward);
			}

			// The navigator pair is added only when customNavigator is set.
			if (boss.customNavigator != null) {
				rg.addPointers(boss.customNavigator,
						boss.customNavigatorDisable);
			}
		}

	}

	public static void addSynthesisAssets(ResourceGroup rg,
			DynamicData.CombinationItem combination) {

		DynamicData dd = GameContext.dynamicResources;

		DynamicData.CombinationDetails details = combination
				.getDetails();

		ItemKind kind;
		String name;

		// the last pass handles the combination result
		int i, il;
		for (i = 0, il = details.components.length + 1; i < il; ++i) {
			// With 2 components, len+1 is 3 passes: i = 0 and 1 read the components, and i = 2
			// reads resultKind and result.
			if (i < details.components.length) {
				DynamicData.CombinationDetails.CombinationComponent com = details.components[i];

				kind = com.kind;
				name = com.component;
			} else {
				kind = details.resultKind;
				name = details.result;
			}

			// Kinds other than Hero, Unit and Equipment add nothing. The kind must not be null,
			// because a switch on a null enum throws NullPointerException.
			switch (kind) {
			case Hero:
				DynamicData.CampaignEntry heroTwin = dd
						.getCampaign(name);
				addCardAssetsBasic(rg, heroTwin);
				break;
			case Unit:
				DynamicData.AttackDefendEntry unit = dd
						.getAttackDefend(name);
				addUnitCardFile(rg, unit);
				break;
			case Equipment:
				DynamicData.Equipment item = dd.getEquipment(name);
				addItemFileAsset(rg, item);
				break;
			}

		}
	}

	public static void addPlayerAssets(ResourceGroup rg,
			DynamicData.AcademyEntry acc) {
		// Same as addPlayerAssetsOptional with full true.
		addPlayerAssetsOptional(rg, acc, true);
	}

	public static void addPlayerAssetsOptional(ResourceGroup rg,
			DynamicData.AcademyEntry cm, boolean full) {

		// Entity and icon are always added. The skill entity is added only when full is true and
		// the details define a skill.
		rg.add(cm.entity);
		rg.add(cm.icon);

		if (full) {
			DynamicData.CosmeticDetails details = cm.getDetails();
			if (details.skill != null) {
				rg.add(details.skill.entity);
			}
		}
	}

	public static void addTextureListAssets(ResourceGroup rg,
			ArrayList<DynamicData.CommonData> list) {
		for (int i = 0, len = list.size(); i < len; ++i) {
			DynamicData.CommonData sp = list.get(i);
			// Null list entries are skipped; each remaining entry adds its icon.
			if (sp != null) {
				rg.add(sp.icon);
			}
		}
	}

	public static void addPickAssets(ResourceGroup rg, PickData pick) {
		// Each part of the pick is optional, and null ids inside the unit and equipment arrays are
		// skipped.
		if (pick.hero != null) {
			addCardAssets(rg, GameContext.dynamicResources.getCampaign(pick.hero));
		}

		if (pick.units != null) {
			for (int i = 0, il = pick.units.length; i < il; ++i) {
				String unit = pick.units[i];
				if (unit != null) {
					// Each unit id is logged before its assets are added.
					Log2.info("=========================", unit);
					addUnitCardAssets(rg, GameContext.dynamicResources
							.getAttackDefend(unit));
				}
			}
		}

		if (pick.equipments != null) {
			for (int i = 0, il = pick.equipments.length; i < il; ++i) {
				String item = pick.equipments[i];
				if (item != null) {
					// Equipment goes through addItemAssets, so only the use sound is added, not
					// the icon.
					addItemAssets(rg, GameContext.dynamicResources.getEquipment(item));
				}
			}
		}

		// The cosmetic id must be present in cosmeticsById. A missing id gives null here, which
		// addPlayerAssets does not accept.
		if (pick.cosmetic != null) {
			DynamicData.AcademyEntry skin = GameContext.dynamicResources.cosmeticsById
					.get(pick.cosmetic);
			addPlayerAssets(rg, skin);
		}
	}

	public static void addPickArrayAssets(ResourceGroup rg, PickData[] pbs) {
		for (PickData pb : pbs) {
			addPickAssets(rg, pb);
		}
	}

	public static void addAdArrayAssets(ResourceGroup rg,
			DynamicData.Drop[] es) {
		// Drops are turned into equipment entries, and the non-null ones add their icons.
		DynamicData.Equipment[] equips = ArrayHelper.equipmentsFromDrops(es);
		addSpriteArrayAssets(rg, equips);
	}

	public static void addSkinArrayAssets(ResourceGroup rg,
			DynamicData.BossLevelEntry[] bls) {
		// Each entry must be non-null, since addSkinAssets reads its fields directly.
		for (DynamicData.BossLevelEntry bl : bls) {
			addSkinAssets(rg, bl);
		}
	}

	public static void addSpriteArrayAssets(ResourceGroup rg,
			DynamicData.CommonData[] arr) {
		// The array must be non-null, but null elements in it are skipped.
		for (int i = 0, len = arr.length; i < len; ++i) {
			if (arr[i] != null) {
				DynamicData.CommonData property = arr[i];
				rg.add(property.icon);
			}
		}
	}

	public static void addNameListAssets(ResourceGroup rg, String[] heroNames,
			String[] unitNames, String[] itemNames) {
		// Passing null for the cosmetic names means no cosmetic icons are added.
		addNameListAssetsWithExtra(rg, heroNames, unitNames, itemNames, null);
	}

	public static void addNameListAssetsWithExtra(ResourceGroup rg,
			String[] heroNames, String[] unitNames, String[] itemNames,
			String[] accNames) {
		// Each array is optional, but unlike addSpriteArrayAssets, a name inside an array is
		// looked up and its icon read without a null check.
		DynamicData dd = GameContext.dynamicResources;
		if (heroNames != null) {
			for (String heroName : heroNames) {
				DynamicData.CampaignEntry ht = dd.getCampaign(heroName);
				rg.add(ht.icon);
			}
		}
		if (unitNames != null) {
			for (String unitName : unitNames) {
				DynamicData.AttackDefendEntry au = dd.getAttackDefend(unitName);
				rg.add(au.icon);
			}
		}
		if (itemNames != null) {
			for (String itemName : itemNames) {
				DynamicData.Equipment ei = dd.getEquipment(itemName);
				rg.add(ei.icon);
			}
		}
		if (accNames != null) {
			for (String accName : accNames) {
				DynamicData.AcademyEntry ca = dd.getCosmetic(accName);
				rg.add(ca.icon);
			}
		}
	}

	public static void addItemFileAsset(ResourceGroup rg,
			DynamicData.Equipment ei) {
		rg.add(ei.icon);
	}

	/**
	 * Icon and skill icons only, with no variant entity.
	 */
	public static void addCardAssetsBasic(ResourceGroup rg,
			DynamicData.CampaignEntry cmd) {
		addCardAssetsOptional(rg, cmd, false);
	}

	public static void addUnitCardFile(ResourceGroup rg,
			DynamicData.AttackDefendEntry au) {
		rg.add(au.icon);
	}

	public static void addSkillAssetsFull(ResourceGroup rg,
			DynamicData.CampaignLevelDetails levelDetails) {
		// The once-per-day win reward is optional, but drops and missions are read without checks.
		// Then each mission reward is collected, and finally the objective hero icons.
		if (levelDetails.winRewardOncePerDay != null) {
			addInventoryAssets(rg, levelDetails.winRewardOncePerDay.reward);
		}
		addAdArrayAssets(rg, levelDetails.drops);

		for (DynamicData.CampaignLevelDetails.CampaignMission campaignMission : levelDetails.missions) {
			addInventoryAssets(rg, campaignMission.reward);
		}

		addSkillAssets(rg, levelDetails);
	}

	public static void addSkillStageAssetsFull(ResourceGroup rg,
			DynamicData.CampaignLevelDetails levelDetails,
			DynamicData.CampaignLevelInGameDetails inGameDetails) {

		// Order: basic scene and objective hero icons, then icons of the stage's equipment ids,
		// then the forced pick, then rewards and drops.
		addSkillStageAssets(rg, levelDetails, inGameDetails);
		addSpriteArrayAssets(rg,
				ArrayHelper.equipmentsFromIdArray(inGameDetails.equipments));

		if (levelDetails.forcePlayerPick != null) {
			PickData pick = levelDetails.forcePlayerPick;
			addPickBasic(rg, pick);
		}

		addSkillAssetsFull(rg, levelDetails);
	}

	public static void addStageSceneBasic(ResourceGroup rg,
			DynamicData.CampaignLevelInGameDetails inGame) {
		DynamicData dd = GameContext.dynamicResources;

		// Icon-only scene: heroes get addCardAssetsBasic, and units get their icon only, with no
		// background and no entities.
		for (int i = 0, len = inGame.heroes.length; i < len; ++i) {
			DynamicData.AiHero player = inGame.heroes[i];
			DynamicData.CampaignEntry hero = dd.getCampaign(player.hero);
			addCardAssetsBasic(rg, hero);
		}

		DynamicData.AttackDefendEntry[] units = ArrayHelper
				.unitsOfGroups(inGame.waves);
		for (DynamicData.AttackDefendEntry eu : units) {
			// Each wave unit is looked up again by its lid before its icon is added.
			addUnitCardFile(rg,
					dd.getAttackDefend(eu.lid));
		}
	}

	public static void addPickBasic(ResourceGroup rg, PickData pick) {
		if (pick.hero != null) {
			addCardAssetsBasic(rg, GameContext.dynamicResources.getCampaign(pick.hero));
		}

		// Unlike addPickAssets, this reads pick.units without a null check, so the units array
		// must be present. Equipment icons come from equipmentsOfPick.
		addSpriteArrayAssets(rg, ArrayHelper.equipmentsOfPick(pick));

		for (int i = 0, il = pick.units.length; i < il; ++i) {
			String unit = pick.units[i];
			if (unit != null) {
				addUnitCardFile(rg, GameContext.dynamicResources.getAttackDefend(unit));
			}
		}
	}

	public static void addSynthesisList(ResourceGroup rg,
			ArrayList<DynamicData.CombinationItem> synthesis) {
		// Each combination adds the icons of all its components and of its result.
		for (int i = 0, len = synthesis.size(); i < len; ++i) {
			DynamicData.CombinationItem combination = synthesis.get(i);
			addSynthesisAssets(rg, combination);
		}
	}

	public static void addPickArrayBasic(ResourceGroup rg, PickData[] pickFree) {

		// Each pick goes through addPickBasic, so each pick's units array must be non-null.
		for (PickData pick : pickFree) {
			addPickBasic(rg, pick);
		}
	}

}
