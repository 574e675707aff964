/*
 * Orders battle nodes by hitbox center x, the position x plus the hitbox x offset after applyFlip,
 * for the sort in BattleFieldSystem.rebuildOrder; a node compares equal to itself without reading
 * positions.
 */
package com.talvovex.slark.combat;

import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpriteState;

import java.util.Comparator;

class NodeXComparator implements Comparator<BattleFieldSystem.BattleNode> {
	
	final BattleFieldSystem system;
	
	NodeXComparator(BattleFieldSystem system) {
		this.system = system;
	}
	
	@Override
	public int compare(BattleFieldSystem.BattleNode first, BattleFieldSystem.BattleNode second) {
		if (first == second) {
			return 0;
		} else {
			SpriteState firstPos = first.position;
			SpriteState secondPos = second.position;
			HitBox firstBox = first.hitBox;
			HitBox secondBox = second.hitBox;
			return Float.compare(firstPos.x + firstPos.applyFlip(firstBox.x), secondPos.x + secondPos.applyFlip(secondBox.x));
		}
	}
}
