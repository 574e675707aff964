/*
 * Slot callback for skill slots, built by UiHelper.createSkillCallback. Every tap opens the skill
 * details dialog for the tapped entry. It passes along the whole skill list, the level, the
 * upgrade data, the equipment and the interactive flag captured at construction.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.scene.ItemDetailsDialog;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.SlotTable;

class SkillSlotCallback implements SlotTable.SelectionCallback<DynamicData.BossLevelEntry> {
    private final DynamicData.BossLevelEntry[] skills;
    private final int level;
    private final UpgradeData upgradeData;
    private final DynamicData.Equipment[] equips;
    /**
     * Taken from the formMode argument of createSkillCallback and passed through to the dialog
     * unchanged.
     */
    private final boolean interactive;

    SkillSlotCallback(DynamicData.BossLevelEntry[] skills, int level, UpgradeData upgradeData,
            DynamicData.Equipment[] equips, boolean interactive) {
        this.skills = skills;
        this.level = level;
        this.upgradeData = upgradeData;
        this.equips = equips;
        this.interactive = interactive;
    }

    @Override
    public void onSelected(int slot, DynamicData.BossLevelEntry item, boolean wasPlaying) {
        // Unlike the equipment and unit callbacks, there is no inventory mode and no null-item
        // check here.
        GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Skill)
                .setBossLevel(skills, item, level, upgradeData, equips, interactive));
    }
}
