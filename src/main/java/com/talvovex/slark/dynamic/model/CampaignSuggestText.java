/*
 * Maps a string key to suggestions: levels to complete again, items to combine, sell, buy or
 * choose, skill, unit and hero upgrades, levels to farm, a manual order and flags for going online
 * or to conquer.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class CampaignSuggestText {
    public HashMap<String, CampaignLevelSuggestText> map;

    public static class CampaignLevelSuggestText {

        public String[] complete_old_levels;
        public String[] combine;

        public String[] sell_equipments;
        public String[] sell_units;
        public String[] sell_heroes;
        
        public String[] buy_equipments;
        public String[] buy_units;
        public String[] buy_heroes;

        public String[] choose_equipments;
        public String[] choose_units;
        public String choose_hero;
        
        public CampaignSuggestUpgradeText[] upgrade_skills;
        public CampaignSuggestUpgradeText[] upgrade_units;
        public CampaignSuggestUpgradeText[] upgrade_heroes;

        public String[] farm_completed_levels;

        public int[] manual_order;

        /**
         * Both flags default to false, while the other suggestion fields start null.
         */
        public Boolean go_online = false;
        public Boolean go_conquer = false;

    }

    /**
     * Pairs a target lid with the level it should reach.
     */
    public static class CampaignSuggestUpgradeText {
        public String lid;
        public Integer to_level;
    }

}
