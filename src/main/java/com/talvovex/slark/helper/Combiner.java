/*
 * Computes and applies item combinations from the player's profile. Static snapshot lists of owned
 * heroes, units and equipment are filled by loadAllComponents, read by updateComponentCounts and
 * combine, and reset to null by clearComponentLists, so every reader must run between a load and a
 * clear. refreshComponentCounts runs that cycle over all combinations and stores each component's
 * owned count and each combination's completion fraction; the label, color and missing-count
 * helpers turn these into display data. combine checks the snapshot, removes the components from
 * the profile, grants the result, rewrites upgrade levels and records the combination as notified.
 * Other helpers filter which combinations are offered and walk chains of hero combinations.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.Academy;
import com.talvovex.slark.dynamic.DynamicData.Academy.AcademyTab;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CombinationDetails.CombinationComponent;
import com.talvovex.slark.dynamic.DynamicData.CombinationDetails;
import com.talvovex.slark.dynamic.DynamicData.CombinationItem;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.dynamic.model.ItemKind;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;
import java.util.Map;

public class Combiner {
    
    private Combiner() {}
    
    /**
     * Looks up the data entry for a component by its kind and name through ArrayHelper.
     */
    public static CommonData resolveComponent(CombinationComponent component) {
        return ArrayHelper.getItem(component.kind, component.component);
    }
    
    /**
     * Requires the snapshot lists from loadAllComponents. Each component's usedCount gets the full
     * number owned, but the fraction counts at most the needed amount per component. For example,
     * needing 2 of A and 1 of B while owning 3 A and no B gives A.usedCount 3, B.usedCount 0 and
     * moveLevel 2/3.
     */
    public static void updateComponentCounts(CombinationDetails details) {
        int totalCount = 0;
        int usedCount = 0;
        for (CombinationComponent c : details.components) {
            int needCount = c.amount;
            int haveCount = 0;
            totalCount += needCount;
            
            ArrayList<String> al;
            // Units are counted across both units and army, and equipment across equipments and
            // inventory. Heroes include the selected hero as well as the owned list.
            switch (c.kind) {
                case Hero:
                    al = heroComponents;
                    break;
                case Unit:
                    al = unitComponents;
                    break;
                case Equipment:
                    al = equipmentComponents;
                    break;
                default:
                    al = null;
            }
            
            int alSize = al.size();
            for (int i = 0; i < alSize; i++) {
                haveCount += al.get(i).equals(c.component) ? 1 : 0;
            }
            // The cap stops a surplus of one component from making up for a shortage of another.
            usedCount += haveCount >= needCount ? needCount : haveCount;
            c.usedCount = haveCount;
        }
        details.moveLevel = usedCount * 1.0f / totalCount;
    }
    
    /**
     * Removes up to amount copies of name, one at a time, draining the lists in the order given.
     * It returns true only when the full amount was removed.
     */
    private static boolean removeComponents(String name, int amount, ArrayList<String>... allAl) {
        boolean result = false;
        // The amount left to remove carries over from one list to the next
        for (ArrayList<String> al : allAl) {
            for (; amount > 0 && al.remove(name); amount--);
        }
        return amount == 0 ? true : result;
    }
    
    /**
     * Runs in order: the combine condition check, a count check against a fresh snapshot, removal
     * from the profile, then granting the result and changing upgrades. Every false return happens
     * before the profile is changed.
     */
    public static boolean combine(CombinationItem combinationItem) {
        CombinationDetails details = combinationItem.getDetails();
        if (details.combineCondition != null) {
            // A non-null message means the condition is not met. The message is shown as a toast
            // and nothing is consumed.
            String msg = HttpClient.checkCondition(details.combineCondition);
            if (msg != null) {
                UiHelper.showAutoToast(msg);
                return false;
            }
        }
        
        loadAllComponents();
        
        CombinationComponent[] components = details.components;
        Profile profile = GameContext.profile;
        boolean resultIsHero = details.resultKind == ItemKind.Hero;
        
        // Check before comsume
        boolean combineSuccess = true;
        // Collects the hero component names, each hero component's skill ids and the unit
        // component names. Their upgrade entries are dropped after the new levels are written.
        ArrayList<String> heroComponentsToRemove = new ArrayList<String>();
        // Stops at the first component the snapshot lacks enough of.
        loop: for (CombinationComponent c : components) {
            
            int sameCount = 0;
            switch (c.kind) {
                case Hero:
                    sameCount = ArrayHelper.countOf(c.component, heroComponents);
                    heroComponentsToRemove.add(c.component);
                    CampaignEntry campaign = GameContext.dynamicResources.getCampaign(c.component);
                    HeroStats stats = campaign.getStats();
                    for (int i = 0, len = stats.skills.length; i < len; i++) {
                        if (!heroComponentsToRemove.contains(stats.skills[i].lid)) {
                            heroComponentsToRemove.add(stats.skills[i].lid);
                        }
                    }
                    break;
                case Unit:
                    sameCount = ArrayHelper.countOf(c.component, unitComponents);
                    heroComponentsToRemove.add(c.component);
                    break;
                case Equipment:
                    sameCount = ArrayHelper.countOf(c.component, equipmentComponents);
                    break;
            }
            if (sameCount < c.amount) {
                combineSuccess = false;
                break loop;
            }
        }
        
        if (combineSuccess) {
            // Continue
        } else {
            return false;
        }
        
        // Consume
        for (CombinationComponent c : components) {
            
            boolean success = false;
            switch (c.kind) {
                case Hero:
                    // The hero snapshot counted the selected hero. So when the result is a hero
                    // and the selected hero is a component, clearing the slot pays for one copy
                    // and only the rest come from the heroes list. The cleared slot then receives
                    // the result below.
                    int realAmount = c.amount;
                    // The selected hero counts as one of the components
                    if (resultIsHero) {
                        if (c.component.equals(profile.hero)) {
                            profile.hero = null;
                            realAmount--;
                        }
                    } else {
                        ProfileRewards.removeHero(c.component);
                    }
                    success = removeComponents(c.component, realAmount, profile.heroes);
                    break;
                case Unit:
                    // Army copies are taken before units, and inventory copies before equipments.
                    success = removeComponents(c.component, c.amount, profile.army, profile.units);
                    break;
                case Equipment:
                    success = removeComponents(c.component, c.amount, profile.inventory, profile.equipments);
                    break;
                default:
                    success = true;
            }
            
            if (!success) {
                // Reached when the profile lists held fewer copies than the snapshot check
                // counted.
                throw new RuntimeException("Combine a combination error,"
                        + " remove component in player profile failed");
            }
        }
        
        // Add result
        String resultName = details.result;
        switch (details.resultKind) {
            case Hero:
                // The result takes the hero slot if consuming emptied it. Otherwise it is added
                // through ProfileRewards.
                if (profile.hero == null) {
                    profile.hero = resultName;
                    break;
                }
                ProfileRewards.addHero(resultName);
                break;
            case Unit:
                ProfileRewards.addUnit(resultName);
                break;
            case Equipment:
                ProfileRewards.addEquipment(resultName);
                break;
        }
        
        // Update upgrade
        UpgradeData upData = profile.upgradeData;
        // Map values are 1-based levels, while getLevelIndexOf returns a 0-based index. A value of
        // 3 becomes index 2 and is written as 3 only if the current index is below 2, so a forced
        // level never lowers an existing one.
        if (details.resultForceLevelMap != null) {
            for (Map.Entry<String, Integer> e : details.resultForceLevelMap.entrySet()) {
                int curLevel = upData.getLevelIndexOf(e.getKey());
                int newLevel = e.getValue() - 1;
                if (newLevel > curLevel) {
                    upData.putUpgrade(e.getKey(), newLevel + 1);
                }
            }
        }
        
        // Calc move upgrade
        if (details.moveLevelMap != null) {
            // Each key's level is carried to the value's upgrade, scaled by moveLevelRatio once
            // the key's 1-based level reaches startLevelToUseMoveLevelRatio; otherwise the target
            // gets level 1. With index 4, start 3 and ratio 0.5, the check 5 >= 3 passes,
            // floor(2.0) = 2, and level 3 is written. The target is overwritten even if it was
            // higher.
            for (Map.Entry<String, String> e : details.moveLevelMap.entrySet()) {
                int curLevel = upData.getLevelIndexOf(e.getKey());
                int newLevel = 0;
                if (curLevel + 1 >= details.startLevelToUseMoveLevelRatio) {
                    newLevel = MathUtils.floor(curLevel * details.moveLevelRatio);
                }
                upData.putUpgrade(e.getValue(), newLevel + 1);
            }
        }

        // Runs after the forced and moved levels are written, so those steps read levels for keys
        // that this loop then drops.
        for (int i = 0, len = heroComponentsToRemove.size(); i < len; i++) {
            upData.removeUpgrade(heroComponentsToRemove.get(i));
        }

        // Adds the combination id only once; repeated combines leave a single entry.
        if (!profile.combinationsNotified.contains(combinationItem.lid)) {
            profile.combinationsNotified.add(combinationItem.lid);
        }
        
        // Releases the snapshot lists loaded at the start of this call.
        clearComponentLists();
        return true;
    }
    
    /**
     * Builds a parallel array of data entries, one per component, in the same order.
     */
    public static CommonData[] resolveComponents(CombinationDetails details) {
        CombinationComponent[] components = details.components;
        CommonData[] realComponents = new CommonData[components.length];
        for (int i = 0, len = realComponents.length; i < len; i++) {
            realComponents[i] = Combiner.resolveComponent(components[i]);
        }
        return realComponents;
    }
    
    /**
     * An explicit name wins. Otherwise the result's own name is looked up in the table that
     * matches its kind.
     */
    public static String getCombinationName(CombinationItem combinationItem) {
        String name;
        if (combinationItem.name != null) {
            name = combinationItem.name;
        } else {
            CombinationDetails details = combinationItem.getDetails();
            ItemKind kind = details.resultKind;
            String resultName = details.result;
            switch (kind) {
                case Hero:
                    name = GameContext.dynamicResources.getCampaign(resultName).name;
                    break;
                case Unit:
                    name = GameContext.dynamicResources.getAttackDefend(resultName).name;
                    break;
                case Equipment:
                    name = GameContext.dynamicResources.getEquipment(resultName).name;
                    break;
                default:
                    name = "error name";
            }
        }
        return name;
    }
    
    /**
     * Expects counts from updateComponentCounts. The owned count is capped at the needed amount
     * before it goes to the translation helper, so owning 5 of 3 passes 3 and 3.
     */
    public static String[] getComponentLabels(CombinationDetails details) {
        CombinationComponent[] components = details.components;
        String[] labels = new String[components.length];
        for (int i = 0, len = labels.length; i < len; i++) {
            CombinationComponent c = components[i];
            int usedCount = Math.min(c.usedCount, c.amount);
			labels[i] = GameContext.translations.a_splash_b_tmp(usedCount, c.amount);
        }
        return labels;
    }
    
    /**
     * Green once the owned count from the last updateComponentCounts reaches the amount, red
     * otherwise.
     */
    public static Color[] getComponentColors(CombinationDetails details) {
        CombinationComponent[] components = details.components;
        Color[] colors = new Color[components.length];
        for (int i = 0, len = colors.length; i < len; i++) {
            CombinationComponent c = components[i];
            colors[i] = c.usedCount >= c.amount ? Color.GREEN : Color.RED;
        }
        return colors;
    }
    
    /**
     * Returns one entry per component plus a trailing 0. Each entry is the shortfall but never
     * less than 1: amount 3 with 1 owned gives 2, and amount 2 with 5 owned still gives 1.
     */
    public static int[] getMissingCounts(CombinationDetails details) {
        CombinationComponent[] components = details.components;
        int[] counts = new int [components.length + 1];
        int len = counts.length - 1;
        for (int i = 0; i < len; i++) {
            CombinationComponent c = components[i];
            counts[i] = Math.max(c.amount - c.usedCount, 1);
        }
        counts[counts.length - 1] = 0;
        return counts;
    }
    
    /**
     * A null or empty array places no restriction and returns true.
     */
    public static boolean isCampaignUnlocked(String[] levels) {
        Profile profile = GameContext.profile;
        if (levels == null || levels.length <= 0) {
            return true;
        }
        // Levels come in pairs: one that must be unlocked, one that must not be won yet
        for (int i = 0, len = levels.length; i < len; i += 2) {
            // One satisfied pair is enough. A missing or null second entry means only the first
            // must be unlocked. So for {a, b, c}, the result is true if a is unlocked and b is not
            // won, or if c is unlocked.
            if (profile.getCampaignUserData(levels[i]).unlocked
                    && (i + 1 >= len
                        || levels[i + 1] == null
                        || !profile.getCampaignUserData(levels[i + 1]).win)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Snapshot lists shared by the load, count and combine methods; they are null outside a
     * load-to-clear span.
     */
    private static ArrayList<String> equipmentComponents ;
    private static ArrayList<String> unitComponents ;
    private static ArrayList<String> heroComponents ;
    
    private static void loadHeroComponents() {
        heroComponents = new ArrayList<String>();
        // The selected hero is placed first, ahead of the owned heroes list.
        heroComponents.add(GameContext.profile.hero);
        heroComponents.addAll(GameContext.profile.heroes);
    }
    
    private static void loadUnitComponents() {
        unitComponents = new ArrayList<String>();
        unitComponents.addAll(GameContext.profile.units);
        unitComponents.addAll(GameContext.profile.army);
    }
    
    private static void loadEquipmentComponents() {
        equipmentComponents = new ArrayList<String>();
        equipmentComponents.addAll(GameContext.profile.equipments);
        equipmentComponents.addAll(GameContext.profile.inventory);
    }
    
    public static void loadAllComponents() {
        loadHeroComponents();
        loadUnitComponents();
        loadEquipmentComponents();
    }
    
    private static void clearComponentLists() {
        equipmentComponents = null;
        unitComponents = null;
        heroComponents = null;
    }
    
    /**
     * Rebuilds the snapshot, refreshes every combination's counts and fraction, then discards the
     * snapshot. Call this before reading usedCount or moveLevel.
     */
    public static void refreshComponentCounts() {
        Combiner.loadAllComponents();
        ArrayList<CombinationItem> combinationList = GameContext.dynamicResources.combinations;
        for (int i = 0, len = combinationList.size(); i < len; i++) {
            Combiner.updateComponentCounts(combinationList.get(i).getDetails());
        }
        clearComponentLists();
    }
    
    /**
     * A hero result is left out when compareHeroNames ranks it at or below a hero found by
     * ProfileRewards.findHero. A unit result is left out when the unit is already owned. Equipment
     * always passes this step. The condition, if present, is checked last.
     */
    public static ArrayList<CombinationItem> getAvailableCombinations() {
        ArrayList<CombinationItem> combinationList = GameContext.dynamicResources.combinations;
        ArrayList<CombinationItem> availableList = new ArrayList<CombinationItem>(combinationList.size());
        
        for (int i = 0, len = combinationList.size(); i < len; i++) {
            CombinationItem item = combinationList.get(i);
            CombinationDetails details = item.getDetails();
            String name = details.result;
            boolean unlocked = true;
            // The tag is reset on every call. It is set again only for a hero result whose
            // existing hero fails canUseHero, and such an item is still offered.
            item.tag = null;
            
            switch (details.resultKind) {
                case Hero:
                    String existingHero = ProfileRewards.findHero(name);
                    if (existingHero != null) {
                        int cmp = ArrayHelper.compareHeroNames(name, existingHero);
                        if (cmp <= 0) {
                            unlocked = false;
                            break;
                        }
                        
                        if (!ProfileRewards.canUseHero(existingHero)) {
                            item.tag = existingHero;
                            break;
                        } 
                    }
                    break;
                case Unit:
                    unlocked = !ProfileRewards.hasUnit(name);
                    break;
                case Equipment:
                    break;
            }
            
            if (unlocked) {
                // The unlock condition is evaluated only for items that passed the kind check.
                if (details.condition != null) {
                    unlocked = ArrayHelper.isUnlockConditionMet(details.condition);
                }
                if (unlocked) {
                    availableList.add(item);
                }
            }
        }
        return availableList;
    }

    /**
     * Refreshes counts first so that moveLevel is current. It then counts entries in tabs whose
     * campaign levels allow viewing that are both fully collected and offered by
     * getAvailableCombinations. An id listed in two visible tabs is counted twice.
     */
    public static int countCompletedCombinations() {
        refreshComponentCounts();

        DynamicData d = GameContext.dynamicResources;
        Academy academy = d.academy;
        ArrayList<CombinationItem> availableList = getAvailableCombinations();
        
        int count = 0;
        for (int i = 0, len = academy.tabs.length; i < len; i++) {
            AcademyTab tab = academy.tabs[i];
            if (isCampaignUnlocked(tab.inCampaignLevelsToSee)) {
                for (int j = 0, jlen = tab.list.length; j < jlen; j++) {
                    
                    CombinationItem item = d.getCombination(tab.list[j]);
                    // The exact float comparison holds because usedCount equal to totalCount
                    // yields exactly 1.0f.
                    if (item.getDetails().moveLevel == 1.0f) {
                        if (availableList.contains(item)) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }
    
    /**
     * Follows findParentHero until no further combination uses the current hero, and returns the
     * last hero reached. A hero with no parent returns its own entry.
     */
    public static CampaignEntry findRootHero(String heroName) {
        CampaignEntry pre = GameContext.dynamicResources.getCampaign(heroName);
        CampaignEntry cur = pre;
        while (cur != null) {
            pre = cur;
            cur = findParentHero(pre.lid);
        }
        return pre;
    }
    
    /**
     * A parent is the result of a hero combination in the same family for which
     * compareHeroNames(heroName, result) is negative, and which lists heroName as a hero
     * component. The first match in list order wins, and null means there is none.
     */
    public static CampaignEntry findParentHero(String heroName) {
        ArrayList<CombinationItem> combinationList = GameContext.dynamicResources.combinations;
        for (int i = 0, len = combinationList.size(); i < len; i++) {
            CombinationDetails details = combinationList.get(i).getDetails();
            if (details.resultKind != ItemKind.Hero) {
                continue;
            }
            if (!ArrayHelper.isSameHeroFamily(heroName, details.result)) {
                continue;
            }
            if (ArrayHelper.compareHeroNames(heroName, details.result) >= 0) {
                continue;
            }
            for(int j = 0, len2 = details.components.length; j < len2; j++) {
                CombinationComponent c = details.components[j];
                if (c.kind != ItemKind.Hero) {
                    continue;
                }
                if (!c.component.equals(heroName)) {
                    continue;
                }
                return GameContext.dynamicResources.getCampaign(details.result);
            }
        }
        return null;
    }
}
