package com.talvovex.slark.dynamic.model;

/**
 * The stone that lets a campaign map's levels be auto-fought, by its equipment lid.
 */
public enum AutoFightPassStoneKind {
	Stone1("pass_stone_1"),
	;

	public final String StoneLid;

	AutoFightPassStoneKind(String stoneLid) {
		this.StoneLid = stoneLid;
	}
}
