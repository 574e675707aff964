package com.talvovex.slark.network.model;

/**
 * Registered with the others so that the type ids of the protocol match; nothing sends it.
 */
public class RemoteNCmd {
}
