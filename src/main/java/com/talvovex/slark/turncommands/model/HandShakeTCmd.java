package com.talvovex.slark.turncommands.model;

/**
 * Sent by the master side until the other side returns it; turn commands flow after that.
 */
public class HandShakeTCmd extends TCmd {
}
