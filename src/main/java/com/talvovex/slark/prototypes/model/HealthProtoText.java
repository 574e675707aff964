package com.talvovex.slark.prototypes.model;

/**
 * The entity starts at full health, max.
 */
public class HealthProtoText implements ComponentProtoText {

	public Integer max = 0;
	
}
