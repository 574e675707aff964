/*
 * Left and Right are the two real sides, at indices 0 and 1; None sits at 2, so COUNT includes it
 * and REAL_COUNT does not. getByIndex returns null outside 0 to 2, and getOpposite maps None to
 * itself.
 */
package com.talvovex.slark.ingame.model;

public enum Side {
	
	Left(0, true), Right(1, true), None(2, false);
	
	private Side(int index, boolean real) {
		this.index = index;
		this.real = real;
	}
	
	public final int index;
	public final boolean real;

	public final static int COUNT = 3;
	public final static int REAL_COUNT = 2;
	
	public static Side getByIndex(int index) {
		switch (index) {
		case 0: return Left;
		case 1: return Right;
		case 2: return None;
		default: return null;
		}
	}
	
	public Side getOpposite() {
		return this == Left 
				? Right 
				: (this == Right ? Left : None);
	}
}
