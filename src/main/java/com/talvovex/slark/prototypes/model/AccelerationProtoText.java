/*
 * Holds integer x and y values, both 0 by default, as a ComponentProtoText.
 */
package com.talvovex.slark.prototypes.model;

public class AccelerationProtoText implements ComponentProtoText {

	public Integer x = 0;
	public Integer y = 0;
	
}
