package com.talvovex.slark.scene;

/**
 * Popup pushed after a successful guild leave. It is built as a BossPartyScene with the flag set.
 */
public class GuildLeftEvent extends BossPartyScene {

  public GuildLeftEvent() {
    super(true);
  }
}
