/*
 * Handles a tap on a boss slot: it toggles the slot and, on opening, selects that boss's art in
 * all three scene layers by its index key and collapses every other slot in the shared array; on
 * closing it returns the layers to the empty state.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.text.StringFormat;

class BossItemClickListener extends ClickListener {
  final BossListCallback owner;
  private final SuperBossScene.BossSlot item;
  private final int index;
  private final SuperBossScene.BossSlot[] items;

  BossItemClickListener(BossListCallback owner, SuperBossScene.BossSlot item, int index, SuperBossScene.BossSlot[] items) {
    this.owner = owner;
    this.item = item;
    this.index = index;
    this.items = items;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // Ignores clicks that another listener has already marked handled.
    if (!event.isHandled()) {
      boolean opening = item.toggle();
      if (opening) {
        owner.scene.showState(StringFormat.concatShared(index));
        for (int k = 0, w = items.length; k < w; k++) {
          if (items[k] != null && items[k] != item) {
            items[k].showCompact();
          }
        }
      } else {
        owner.scene.showState(SuperBossScene.EMPTY_STATE);
      }
    }
  }
}
