package com.talvovex.jarvis.utils;

import java.util.BitSet;

public class BitSetUtils {

	private BitSetUtils() {
	}

	/**
	 * Returns true if and only if the first BitSet (subset) is a subset of the
	 * second one (superset). E.g.:
	 * 
	 * { 1 } is a subset of { 1, 2, 3 } { } is a subset of { 1, 2, 3 } { } is a
	 * subset of { } { 1 } is not a subset of { 2, 3 } { 1 } is not a subset of
	 * { }
	 * 
	 */
	public static boolean isSubset(BitSet superset, BitSet subset) {
		// Only the set bits of subset are visited, so extra bits in superset never matter and an
		// empty subset returns true.
		for (int i = subset.nextSetBit(0); i >= 0; i = subset.nextSetBit(i + 1)) {
			if (!superset.get(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The same as {@link #isSubset(BitSet, BitSet)} except it checks every
	 * index up to <code>subset.size()</code>
	 * 
	 */
	public static boolean isSubsetByIndex(BitSet superset, BitSet subset) {
		// size() is the allocated bit capacity, not length(), so every index in the backing words
		// is checked, set or not.
		final int size = subset.size();
		for (int i = 0; i < size; i++) {
			if (subset.get(i)) {
				if (!superset.get(i)) {
					return false;
				}
			}
		}
		return true;
	}
}
