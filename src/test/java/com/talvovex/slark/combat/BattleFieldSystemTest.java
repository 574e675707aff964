/*
 * Builds an Artemis world with only a BattleFieldSystem, made with 0 and 1000. It places two
 * right-side units at x 430 and 460 and a left-side shooter at 480, all with the same hit box, and
 * processes one frame. It then expects findClosestOverlap to return the unit at 460.
 */
package com.talvovex.slark.combat;

import static org.junit.Assert.assertSame;

import com.artemis.Entity;
import com.artemis.World;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.ingame.model.HitBoxType;
import com.talvovex.slark.ingame.model.Side;

import org.junit.Test;

/**
 * A shot overlapping two enemies hits the nearer one, as DamageDealSystem's single-target damage
 * asks findClosestOverlap for.
 */
public class BattleFieldSystemTest {

	private World world;

	private Entity addUnit(Side side, float x) {
		Entity e = world.createEntity();
		e.addComponent(SpriteState.obtainFlat(x, 0));
		e.addComponent(HitBox.createHitBox(HitBoxType.Normal, 0, 20, 30, 20));
		e.addComponent(Unit.obtain(side, Unit.UnitKind.Unit));
		e.addComponent(HealthComponent.obtain(100));
		e.addToWorld();
		return e;
	}

	@Test
	public void closestOverlapIsTheNearestEnemy() {
		world = new World();
		BattleFieldSystem field = new BattleFieldSystem(0, 1000);
		world.setSystem(field);
		world.initialize();
		// This unit is 50 from the shooter at 480, against 20 for the next unit, so the next one
		// is the nearer.
		addUnit(Side.Right, 430);
		Entity near = addUnit(Side.Right, 460);
		Entity shooter = addUnit(Side.Left, 480);
		world.setDelta(0.016f);
		// One process call lets the system take in the added entities before the query.
		world.process();

		assertSame(near, field.findClosestOverlap(shooter, Side.Right));
	}
}
