/*
 * Slot callback for a table that mixes item kinds, built by UiHelper's createSlotCallback
 * variants. It maps the tapped slot through an offset into a parallel level array, then opens the
 * details dialog that matches the item's runtime type. Its branches follow UiHelper.showDetailFor,
 * except that equipment also gets comparison data.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.scene.CosmeticDetailsDialog;
import com.talvovex.slark.scene.ItemDetailsDialog;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.SlotTable;

class MixedSlotCallback implements SlotTable.SelectionCallback<DynamicData.CommonData> {
    /**
     * Added to the table slot index so that a paged table can index the full items and indices
     * arrays.
     */
    private final int offset;
    private final int[] indices;
    private final DynamicData.CommonData[] items;

    MixedSlotCallback(int offset, int[] indices, DynamicData.CommonData[] items) {
        this.offset = offset;
        this.indices = indices;
        this.items = items;
    }

    @Override
    public void onSelected(int slot, DynamicData.CommonData item, boolean wasPlaying) {
        int realSlot = offset + slot;
        // Example: offset 4 and slot 1 give realSlot 5, so the level is indices[5]; if indices is
        // null or shorter than 6, the level is 0.
        int level = (indices != null && realSlot < indices.length) ? indices[realSlot] : 0;
        if (item instanceof DynamicData.CampaignEntry) {
            GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Hero)
                    .setHero((DynamicData.CampaignEntry) item, null, null, false, false, level));
        } else if (item instanceof DynamicData.BossLevelEntry) {
            GameContext.sceneManager.push(
                ItemDetailsDialog.newInstance(DetailPanel.Kind.Skill).setBossLevel(null, (DynamicData.BossLevelEntry) item, 0, null, null, false));
        } else if (item instanceof DynamicData.AttackDefendEntry) {
            GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Unit)
                    .setUnit(null, (DynamicData.AttackDefendEntry) item, null, null, false, level));
        } else if (item instanceof DynamicData.Equipment) {
            // Comparison data is kept only if every entry is Equipment; one entry of another type
            // drops the array, and the indices with it.
            DynamicData.Equipment[] compEquips = items != null ? new DynamicData.Equipment[items.length] : null;
            if (items != null) {
                for (int i = 0, n = items.length; i < n; i++) {
                    if (items[i] instanceof DynamicData.Equipment) {
                        compEquips[i] = ((DynamicData.Equipment) items[i]);
                    } else {
                        // Setting compEquips to null also makes the indices argument below null,
                        // so the dialog never gets levels that belong to a mixed array.
                        compEquips = null;
                        break;
                    }
                }
            }
            // With a null items array, both the comparison array and the indices are null; an
            // empty array passes an empty comparison array and the indices.
            GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Equip)
                    .setEquipment(compEquips, (DynamicData.Equipment) item, false,
                            level, compEquips != null ? indices : null));
        } else if (item instanceof DynamicData.AcademyEntry) {
            // Items of any other type open nothing.
            GameContext.sceneManager.push(new CosmeticDetailsDialog((DynamicData.AcademyEntry) item));
        }
    }
}
