/*
 * Hit box settings whose defaults are type Normal, a 1 by 1 box centered at (0, 0), and delay 0.
 */
package com.talvovex.slark.prototypes.model;

import com.talvovex.slark.ingame.model.HitBoxType;

public class HitBoxProtoText implements ComponentProtoText {

	public HitBoxType type = HitBoxType.Normal;
	public Float center_x = 0f;
	public Float center_y = 0f;
	public Float width = 1f;
	public Float height = 1f;
	public Float delay = 0f;
	
}
