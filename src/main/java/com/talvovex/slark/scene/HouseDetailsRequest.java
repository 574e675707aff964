/*
 * Handles the reply to a house details request for AdHouseScene. A reply parsed with errorcode 0
 * sets the tower level, saves the hero, schedules HouseDetailsTask on the screen's updater to
 * apply the house, and logs the upgrade. Any other outcome counts as failed. When a price was
 * given, a failure adds that price's gold, gems and tickets through ResourceConsumer and lowers
 * the tower level by one.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HouseHttp;

class HouseDetailsRequest extends HttpCallback {
  final AdHouseScene screen;
  private final DynamicData.Price resourceCost;

  HouseDetailsRequest(AdHouseScene screen, TaskExecutor executor, DynamicData.Price resourceCost) {
    super(executor);
    this.screen = screen;
    this.resourceCost = resourceCost;
  }

  @Override
  protected void run() {
    // Cleared only when the reply parses with errorcode 0.
    boolean failed = true;
    if (success && responseCode == 200) {
      HouseHttp house = null;
      try {
        house = HttpClient.fromJson(HouseHttp.class, response);
        // A nonzero code is shown as a toast, and the failure branch at the end still runs when a
        // price was given, so two toasts can appear.
        if (house.errorcode != 0) {
          UiHelper.showAutoToast(GameContext.translations.unknown_return_code(house.errorcode));
        } else {
          Log2.debug("update house details success");
          screen.adHouseUserData.towerLevel.set(house.details.tower_level);
          failed = false;
        }
      } catch (Exception e) {
        Log2.error("error updating house details", e);
      }
      // Exceptions here are only logged. failed is already false, so no refund follows.
      if (!failed) {
        try {
          screen.saveHero(house.details.hero);
          new HouseDetailsTask(this, screen.updater, house).schedule();
          // The logged level is one below the new tower level.
          AnalyticsEvents.logAdUpgradeHouse(screen.houseData.id, house.details.tower_level - 1);
        } catch (Exception e) {
          Log2.error("error updating house details", e);
        }
      }
    } else {
      Log2.debug("update house details failed");
    }
    if (failed && resourceCost != null) {
      UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
      ResourceConsumer.addGoldGemsTickets(resourceCost.gold.get(), resourceCost.gems.get(),
          resourceCost.tickets.get());
      screen.adHouseUserData.towerLevel.subtract(1);
    }
  }
}
