/*
 * Three race periods, each with a server code from 1 to 3 and a zero-based index from 0 to 2;
 * COUNT equals the number of constants.
 */
package com.talvovex.slark.http.model;

public enum RaceType {
	Daily(1, 0),
	Weekly(2, 1),
	Monthly(3, 2),
	;

	public static final int COUNT = 3;
	
	public final int code;
	public final int index;

	private RaceType(int code, int index) {
		this.code = code;
		this.index = index;
	}

	/**
	 * Maps a server code back to its constant; any code outside 1 to 3 returns null, so callers
	 * must check the result.
	 */
	public static RaceType getByCode(int code) {
		RaceType result;
		switch (code) {
			case 1:
				result = RaceType.Daily;
				break;
			case 2:
				result = RaceType.Weekly;
				break;
			case 3:
				result = RaceType.Monthly;
				break;
			default:
				result = null;
		}
		return result;
	}
}
