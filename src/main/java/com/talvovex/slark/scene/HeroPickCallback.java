/*
 * Receives the hero id chosen in HeroChooseScene for one slot of GuildBossTestScreen. A null id
 * leaves the slot unchanged, and picking the hero the slot already holds empties it. Any other id
 * is loaded and assigned through the screen's assignHero.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.ui.UnitSlot;

class HeroPickCallback implements Callback<String> {

  final HeroSlotListener listener;
  private final UnitSlot slot;

  HeroPickCallback(HeroSlotListener listener, UnitSlot slot) {
    this.listener = listener;
    this.slot = slot;
  }

  @Override
  public void accept(Object e, String pickedId) {
    if (pickedId != null) {
      if (slot.getTarget() != null && ((CampaignEntry) slot.getTarget()).lid.equals(pickedId)) {
        // This is the same as the current slot, so we remove it.
        slot.setTarget(null);
      } else {
        listener.owner.assignHero(slot, pickedId);
      }
    }
  }

}
