/*
 * Pooled damage text: timing and placement settings, running damage, heal and armor-damage totals,
 * and a list of pooled DamageNumber entries. obtain resets the settings and totals but relies on
 * cleanBeforeFreeToPool to free and clear numbers from earlier use; the list itself is allocated
 * once and kept across reuse.
 */
package com.talvovex.slark.component;

import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.slark.common.PoolManager;

public class DamageTextComponent extends PoolableComponent {

	public static class DamageNumber extends PooledObject {
		public static DamageNumber obtain(int value, boolean critical) {
			DamageNumber number = pool.obtain();
			number.value = value;
			number.critical = critical;
			number.ratio = 0;
			number.text = null;
			return number;
		}

		private static ObjectPool<DamageNumber> pool = 
				PoolManager.register(new ObjectPool<DamageNumber>(2,
                new DamageNumberFactory()));

		public int value;
		public boolean critical;
		public float ratio;
		public String text;

		DamageNumber() {
		}
	}

	public static DamageTextComponent obtain(float delay, float height,
	        float speed, float offsetX, float offsetY) {
		DamageTextComponent t =
		        DamageTextComponent.pool.obtain();
		t.delay = delay;
		t.height = height;
		t.speed = speed;
		t.offsetX = offsetX;
		t.offsetY = offsetY;
		t.elapsed = 0f;
		t.lastTime = 0f;
		t.damage = 0;
		t.heal = 0;
		t.armorDamage = 0;
		if (t.numbers == null) t.numbers = new Array<DamageNumber>();
		return t;
	}

	private static ObjectPool<DamageTextComponent> pool =
	        PoolManager.register(new ObjectPool<DamageTextComponent>(2,
	                new DamageTextComponentFactory()));

	public float delay;
	public float height;
	public float speed;
	public float offsetX;
	public float offsetY;
	
	public float elapsed;
	public float lastTime;
	
	public int damage;
	public int heal;
	public int armorDamage;

	public Array<DamageNumber> numbers;

	DamageTextComponent() {
	}

	/**
	 * Splits by sign: negative values go to armorDamage when isArmor is set and to damage
	 * otherwise, so those totals grow negative; zero and positive values go to heal. For example
	 * accumulate(-5, true) then accumulate(3, true) leaves armorDamage -5 and heal 3.
	 */
	public void accumulate(int inc, boolean isArmor) {
		if (isArmor && inc < 0) {
			armorDamage += inc;
		} else if (inc < 0) {
			damage += inc;
		} else {
			heal += inc;
		}
	}

	@Override
    protected void cleanBeforeFreeToPool() {
		if (numbers != null && numbers.size > 0) {
			for (DamageNumber number : numbers) {
				number.freeToPool();
			}
			numbers.clear();
		}
    }
}
