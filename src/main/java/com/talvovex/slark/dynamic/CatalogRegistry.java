/*
 * Cross-checks the references in a loaded DynamicData catalog. registerAll puts every hero, unit
 * and equipment id into one shared set and marks each kind as created. It then checks hero skills,
 * mission rewards, combinations, the shop and the levels' in-game details, throwing at the first
 * bad reference. All work goes through a lazily built singleton, which registerAll drops before it
 * starts and again after the checks pass.
 */
package com.talvovex.slark.dynamic;

import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;

import java.util.ArrayList;
import java.util.HashSet;

public class CatalogRegistry {

    /**
     * Created lazily; registerAll clears it at the start and at the end, so each run starts with no
     * ids and no kinds marked.
     */
    private static CatalogRegistry instance;

    private CatalogRegistry() {

    }

    /**
     * One set serves all three kinds. An id registered under any kind passes checkId for any other
     * kind, and the same id under two kinds fails registration.
     */
    private HashSet<String> registeredIds = new HashSet<String>();
    /**
     * These flags gate checkId per kind; markCreated sets each one once that kind's ids are all
     * registered.
     */
    private boolean heroCreated = false;
    private boolean unitCreated = false;
    private boolean equipCreated = false;

    public static void registerAll(DynamicData data) {
        destroy();
        // Hero ids are taken from the lid values of the campaign entries.
        for (DynamicData.CampaignEntry entry : data.campaigns) {
            getInstance().register(entry.lid, Kind.Hero);
        }
        getInstance().markCreated(Kind.Hero);

        for (DynamicData.AttackDefendEntry entry : data.units) {
            getInstance().register(entry.lid, Kind.Unit);
        }
        getInstance().markCreated(Kind.Unit);

        for (DynamicData.Equipment equipment : data.equipments) {
            getInstance().register(equipment.lid, Kind.Equip);
        }
        getInstance().markCreated(Kind.Equip);

        // Checks start only after all three kinds are registered and marked, so a reference may
        // point at an entry of any kind wherever that entry sits in the data.
        getInstance().checkHeroes(data.campaigns);
        getInstance().checkMissionRewards(data.campaignLevels);
        getInstance().checkCombinations(data.combinations);
        getInstance().checkShop(data.shop);
        getInstance().checkLevelDetails(data.campaignLevels);

        // release resources
        destroy();
    }

    static void destroy() {
        instance = null;
    }

    public static CatalogRegistry getInstance() {
        if (instance == null) {
            instance = new CatalogRegistry();
        }
        return instance;
    }

    /**
     * Passing the empty string makes a Skill check always pass, since every string contains it;
     * other kinds ignore this argument.
     */
    private void checkId(Kind kind, String id) {
        checkId(kind, id, "");
    }

    private void checkId(Kind kind, String id, String contain) {
        // Skills are never registered; a skill id only has to contain the given text. For example,
        // skill "h01_fire" passes for hero "h01", but "h02_fire" does not.
        if (kind == Kind.Skill) {
            if (!id.contains(contain)) {
                throw new RuntimeException("Illegal skill id " + id);
            }
            return;
        }

        // Checking a kind before its markCreated call throws IllegalArgumentException even when
        // the id is present.
        switch (kind) {
        case Hero:
            if (!heroCreated)
                throw new IllegalArgumentException("Hero hasnt created yet");
            break;
        case Unit:
            if (!unitCreated)
                throw new IllegalArgumentException("Unit hasnt created yet");
            break;
        case Equip:
            if (!equipCreated)
                throw new IllegalArgumentException("Equip hasnt created yet");
            break;
        }

        // A missing id is logged at debug level, then ends the whole run with a RuntimeException.
        if (!registeredIds.contains(id)) {
            Log2.debug("Not exist id :", id);

            throw new RuntimeException("ID doesnt exist " + id);
        }
    }

    /**
     * Skill has no case here, so marking it changes nothing.
     */
    public void markCreated(Kind kind) {
        switch (kind) {
        case Hero:
            heroCreated = true;
            break;
        case Unit:
            unitCreated = true;
            break;
        case Equip:
            equipCreated = true;
            break;
        }
    }

    public void register(String lid, Kind kind) {
        // Skills are skipped, matching checkId, which never looks them up.
        if (kind == Kind.Skill)
            return;
        // Duplicates throw, so each lid must be unique across heroes, units and equipment
        // together.
        if (registeredIds.contains(lid))
            throw new IllegalArgumentException("Lid already existed");
        registeredIds.add(lid);
    }

    /**
     * Every shop array, including each combo's heroes, units and equipments, is read without a
     * null check, so each must be present; empty arrays pass.
     */
    public void checkShop(DynamicData.ShopData shop) {
        // heroes
        for (int i = 0; i < shop.heroes.length; i++) {
            DynamicData.ShopData.ShopItem item = shop.heroes[i];
            getInstance().checkId(Kind.Hero, item.item);
        }

        // units
        for (int i = 0; i < shop.units.length; i++) {
            DynamicData.ShopData.ShopItem item = shop.units[i];
            getInstance().checkId(Kind.Unit, item.item);
        }

        // equipments
        for (int i = 0; i < shop.equipments.length; i++) {
            DynamicData.ShopData.ShopItem item = shop.equipments[i];
            getInstance().checkId(Kind.Equip, item.item);
        }

        // combos
        for (int i = 0; i < shop.combos.length; i++) {
            DynamicData.ShopData.ShopCombo item = shop.combos[i];
            for (int j = 0; j < item.heroes.length; j++) {
                String entry = item.heroes[j];
                getInstance().checkId(Kind.Hero, entry);
            }
            for (int j = 0; j < item.units.length; j++) {
                String entry = item.units[j];
                getInstance().checkId(Kind.Unit, entry);
            }
            for (int j = 0; j < item.equipments.length; j++) {
                String entry = item.equipments[j];
                getInstance().checkId(Kind.Equip, entry);
            }
        }
    }

    public void checkHeroes(ArrayList<DynamicData.CampaignEntry> heroes) {
        // Each hero is checked against the registry, then each of its skill ids must contain the
        // hero's lid.
        for (DynamicData.CampaignEntry hero : heroes) {
            getInstance().checkId(Kind.Hero, hero.lid);

            // skills
            DynamicData.HeroStats details = hero.getStats();
            for (int i = 0; i < details.skills.length; i++) {
                DynamicData.BossLevelEntry skill = details.skills[i];
                getInstance().checkId(Kind.Skill, skill.lid, hero.lid);
            }
        }
    }

    public void checkMissionRewards(ArrayList<DynamicData.CampaignLevel> levels) {
        for (DynamicData.CampaignLevel level : levels) {
            DynamicData.CampaignLevelDetails details = level.getDetails();

            for (int i = 0; i < details.missions.length; i++) {
                DynamicData.CampaignLevelDetails.CampaignMission mission = details.missions[i];

                // Unlike the shop's arrays, reward arrays may be null and are then skipped; the
                // missions array and each reward must still be present.
                if (mission.reward.heroes != null) {
                    for (int j = 0; j < mission.reward.heroes.length; j++) {
                        String entry = mission.reward.heroes[j];
                        getInstance().checkId(Kind.Hero, entry);
                    }
                }
                if (mission.reward.units != null) {
                    for (int j = 0; j < mission.reward.units.length; j++) {
                        String entry = mission.reward.units[j];
                        getInstance().checkId(Kind.Unit, entry);
                    }
                }
                if (mission.reward.equipments != null) {
                    for (int j = 0; j < mission.reward.equipments.length; j++) {
                        String entry = mission.reward.equipments[j];
                        getInstance().checkId(Kind.Equip, entry);
                    }
                }
            }
        }
    }

    public void checkCombinations(ArrayList<DynamicData.CombinationItem> combinations) {
        for (DynamicData.CombinationItem item : combinations) {
            DynamicData.CombinationDetails details = item.getDetails();

            // A result kind outside Hero, Unit and Equipment matches no case and is not checked.
            switch (details.resultKind) {
            case Hero:
                getInstance().checkId(Kind.Hero, details.result);
                break;
            case Unit:
                getInstance().checkId(Kind.Unit, details.result);
                break;
            case Equipment:
                getInstance().checkId(Kind.Equip, details.result);
                break;
            }

            for (int i = 0; i < details.components.length; i++) {
                DynamicData.CombinationDetails.CombinationComponent component = details.components[i];
                // Hero is the fallback, so a component kind outside the three cases is checked as
                // a Hero.
                Kind kind = Kind.Hero;
                switch (component.kind) {
                case Hero:
                    kind = Kind.Hero;
                    break;
                case Unit:
                    kind = Kind.Unit;
                    break;
                case Equipment:
                    kind = Kind.Equip;
                    break;
                }
                getInstance().checkId(kind, component.component);
            }
        }
    }

    public void checkLevelDetails(ArrayList<DynamicData.CampaignLevel> levels) {
        // load the in-game details of every level before checking them
        ArrayList<ResourcePointer> levelPointers = new ArrayList<ResourcePointer>();
        for (DynamicData.CampaignLevel level : levels) {
            levelPointers.add(level.ingameDetails);
        }
        // Pointers for all levels go into one bag, so their details are requested as a single
        // batch rather than one level at a time.
        ResourceBag levelBundles = GameContext.assetLoader.bagOf(levelPointers);
        try {
            levelBundles.finishLoading();

            for (DynamicData.CampaignLevel level : levels) {
                // The cast expects each level's resource to be a CampaignLevelInGameDetails; a
                // resource of any other type throws ClassCastException.
                DynamicData.CampaignLevelInGameDetails inGameDetails =
                        (DynamicData.CampaignLevelInGameDetails) levelBundles.getResource(level.ingameDetails);
                // heroes
                for (int i = 0; i < inGameDetails.heroes.length; i++) {
                    DynamicData.AiHero hero = inGameDetails.heroes[i];
                    getInstance().checkId(Kind.Hero, hero.hero);
                }

                // units
                for (int i = 0; i < inGameDetails.waves.length; i++) {
                    // Each wave's unit list is walked with for-each, so it must be non-null.
                    for (String entry : inGameDetails.waves[i].units) {
                        checkId(Kind.Unit, entry);
                    }
                }
            }
        } finally {
            // The details are needed only for these checks, so the bag is disposed once the checks
            // end, whether or not they pass.
            levelBundles.dispose();
        }
    }

    /**
     * Equip is the kind used for equipment ids, which checkCombinations maps from the Equipment
     * kind.
     */
    public enum Kind {
        Hero, Unit, Skill, Equip
    }

    /**
     * These read the current instance. Once registerAll completes, the instance is dropped, so a
     * later getInstance gives a fresh one with all flags false.
     */
    public boolean isHeroCreated() {
        return heroCreated;
    }

    public boolean isUnitCreated() {
        return unitCreated;
    }

    public boolean isEquipCreated() {
        return equipCreated;
    }

}
