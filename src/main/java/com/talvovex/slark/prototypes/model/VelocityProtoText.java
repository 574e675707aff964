package com.talvovex.slark.prototypes.model;

/**
 * Maximum speed of the entity.
 */
public class VelocityProtoText implements ComponentProtoText {

	public Float max = 0f;
	
}
