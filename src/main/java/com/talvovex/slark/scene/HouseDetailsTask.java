/*
 * Scheduled task that passes the parsed house reply to the owning screen's applyHouse when its
 * executor runs it, after HouseDetailsRequest has already set the tower level.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.http.model.HouseHttp;

class HouseDetailsTask extends Task {
  final HouseDetailsRequest parent;
  private final HouseHttp house;

  HouseDetailsTask(HouseDetailsRequest parent, TaskExecutor executor, HouseHttp house) {
    super(executor);
    this.parent = parent;
    this.house = house;
  }

  @Override
  protected void run() {
    parent.screen.applyHouse(house);
  }
}
