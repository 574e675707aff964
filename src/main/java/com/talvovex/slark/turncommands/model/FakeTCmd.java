package com.talvovex.slark.turncommands.model;

/**
 * Registered with the others so that the type ids of the protocol match; nothing sends it.
 */
public class FakeTCmd extends TCmd {
}
