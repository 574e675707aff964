/*
 * Follow-up for the app update toast that opens the update page through GameFlow.
 */
package com.talvovex.slark.helper;

class ShowAppUpdateAction implements Runnable {

  final GuildUpdateCheckListener parent;

  ShowAppUpdateAction(GuildUpdateCheckListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    GameFlow.openUpdatePage();
  }
}
