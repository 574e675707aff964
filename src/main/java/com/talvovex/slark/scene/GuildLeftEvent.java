package com.talvovex.slark.scene;

/**
 * Popup pushed when the membership check passes. It is built as a BossPartyScene with the flag set.
 */
public class GuildLeftEvent extends BossPartyScene {

  public GuildLeftEvent() {
    super(true);
  }
}
