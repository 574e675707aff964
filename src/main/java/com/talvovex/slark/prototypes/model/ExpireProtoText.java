package com.talvovex.slark.prototypes.model;

/**
 * Seconds before the entity expires.
 */
public class ExpireProtoText implements ComponentProtoText {

	public Float delay = 0f;
	
}
