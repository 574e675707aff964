/*
 * Pooled component that maps names to particle-effect plays and starts them on request. addPlay
 * wraps an effect pool with offsets, loop count and mirroring into a pooled EffectPlay, kept in
 * plays by name and in playList for cleanup. play looks one up, takes a new effect into
 * currentEffect and a ParticleSlot into slot, and in loop mode lets the previous looping effect
 * finish first.
 */
package com.talvovex.slark.component;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.PoolManager;

import java.util.HashMap;

public class EffectMapFactory extends PoolableComponent {

	public enum PlayMode {
		Normal,
		Loop
	}
	
	public static class EffectPlay extends PooledObject {
		static public EffectPlay obtain(String name, ParticleEffectPool effectPool, 
				float duration, float deltaX, float deltaY, int loop, boolean mirrorX, boolean mirrorY) {
			EffectPlay play = pool.obtain();
			// Interning means equal names share one String instance; a null name throws here.
			play.name = name.intern();
			play.effectPool = effectPool;
			play.duration = duration;
			play.deltaX = deltaX;
			play.deltaY = deltaY;
			play.loops = loop;
			play.mirrorX = mirrorX;
			play.mirrorY = mirrorY;
			return play;
		}

		private static ObjectPool<EffectPlay> pool =
		        PoolManager.register(new ObjectPool<EffectPlay>(2,
		                new EffectPlayFactory()));

		public String name;
		public ParticleEffectPool effectPool;
		public float duration;
		public float deltaX;
		public float deltaY;
		public int loops;
		public boolean mirrorX;
		public boolean mirrorY;

		EffectPlay() {
		}

		@Override
        protected void cleanBeforeFreeToPool() {
	        effectPool = null;
        }
	}

	public static class ParticleSlot extends PooledObject {
		static public ParticleSlot obtain(float duration, float offsetX,
				float offsetY, int loops, int timeScale, boolean mirrorX,
				boolean mirrorY) {
			ParticleSlot slot = slotPool.obtain();
			slot.duration = duration;
			slot.elapsed = 0f;
			slot.offsetX = offsetX;
			slot.offsetY = offsetY;
			slot.loops = loops;
			slot.timeScale = timeScale;
			slot.mirrorX = mirrorX;
			slot.mirrorY = mirrorY;
			return slot;
		}

		public float elapsed;
		public float duration;
		public float offsetX;
		public float offsetY;
		public int loops;
		public float timeScale;
		public boolean mirrorX;
		public boolean mirrorY;

		ParticleSlot() {
		}
		
		/**
		 * Because this does nothing, a slot is never handed back to slotPool, including from
		 * cleanBeforeFreeToPool.
		 */
		@Override
		public void freeToPool() {
			// Slots are not returned to the pool
		}
	}

	private static ObjectPool<EffectMapFactory> pool =
	        PoolManager.register(new ObjectPool<EffectMapFactory>(2,
	                new EffectMapFactoryFactory()));

	private static ObjectPool<ParticleSlot> slotPool =
	        PoolManager.register(new ObjectPool<ParticleSlot>(2,
	                new ParticleSlotFactory()));

	public static final int INITIAL_SIZE = 2;

	public float deltaX;
	public float deltaY;
	public HashMap<String, EffectPlay> plays;
	public ParticleSlot slot;
	public Array<ParticleEffectPool.PooledEffect> effects;
	public Array<ParticleSlot> slots;

	public EffectPlay activePlay;
	public EffectPlay lastPlay;
	public PlayMode lastMode;

	public boolean paused;
	public ParticleEffectPool.PooledEffect loopEffect;
	public ParticleEffectPool.PooledEffect currentEffect;

	/**
	 * The play that runs for the whole life of the entity; AnimationSystem adds it once.
	 */
	public EffectPlay alwaysPlay;
	public boolean templateAdded;

	private Array<EffectPlay> playList;

	EffectMapFactory() {
	}

	/**
	 * Calls allowCompletion on the loop effect only if it is found in effects, letting its
	 * emitters finish instead of restarting; loopEffect is cleared either way.
	 */
	private void stopLoop() {
		if (loopEffect != null) {
			if(effects != null) {
				for (int i = 0, n = effects.size; i < n; i++) {
					ParticleEffectPool.PooledEffect effect = effects.get(i);
					if (effect == loopEffect) {
						effect.allowCompletion();
						break;
					}
				}
			}
			loopEffect = null;
		}
	}

	public static EffectMapFactory obtain(float deltaX, float deltaY) {
		EffectMapFactory component = pool.obtain();

		component.deltaX = deltaX;
		component.deltaY = deltaY;
		// Avoid re-allocate when component is reused
		if (component.plays == null) component.plays = new HashMap<String, EffectMapFactory.EffectPlay>();
		// lastPlay and currentEffect are not reset here; cleanBeforeFreeToPool clears them before
		// reuse, and lastMode only matters while lastPlay is set.
		component.activePlay = null;
		component.paused = false;
		component.loopEffect = null;
		component.alwaysPlay = null;
		component.templateAdded = false;
		if (component.playList == null) component.playList = new Array<EffectMapFactory.EffectPlay>(false, 2);

		return component;
	}

	public void play(String name, float duration, PlayMode mode) {
		// A Loop request for the name already looping is ignored so it does not restart; a Normal
		// request, or a Loop after a Normal play of the same name, starts a new effect.
		if (lastPlay != null && lastPlay.name.equals(name)
		        && lastMode == PlayMode.Loop && mode == PlayMode.Loop) {
			// The same loop is already playing
		} else {
			EffectPlay play = plays.get(name);

			if (play == null) {
				throw new RuntimeException(StringFormat.concatShared("Effect does not have play: ", name));
			} else {
				currentEffect = play.effectPool.obtain();
				slot =
				        ParticleSlot.obtain(duration, play.deltaX, play.deltaY,
				                play.loops, 0, play.mirrorX, play.mirrorY);
				// Scales playback so the play's own length fits the requested one, e.g. a play of
				// 2 seconds asked to run 0.5 gives a timeScale of 4; a play with no positive
				// duration runs at 1.
				if (play.duration > 0) {
					slot.timeScale = play.duration / duration;
				} else {
					slot.timeScale = 1;
				}

				if (mode == PlayMode.Loop) {
					stopLoop();
					loopEffect = currentEffect;
				}

				lastPlay = play;
				lastMode = mode;
			}
		}
	}

	/**
	 * A duplicate name replaces the map entry, but both plays stay in playList, so both are still
	 * freed on cleanup.
	 */
	public void addPlay(String name, ParticleEffectPool effectPool,
	        float duration, float deltaX, float deltaY, int loops,
	        boolean mirrorX, boolean mirrorY) {
		EffectPlay play = EffectPlay.obtain(name, effectPool, duration, deltaX, deltaY, loops, mirrorX, mirrorY);
		plays.put(name, play);
		this.playList.add(play);
	}

	public boolean hasPlay(String name) {
		return plays.containsKey(name);
	}

	@Override
    protected void cleanBeforeFreeToPool() {
		// playList, not the map, drives the freeing, since it also holds plays whose names were
		// replaced; alwaysPlay is freed separately.
		plays.clear();
		
		for (int i = 0, len = playList.size; i < len; i++) {
			playList.get(i).freeToPool();
		}
		playList.clear();
		if (alwaysPlay != null) alwaysPlay.freeToPool();

		activePlay = null;
		lastPlay = null;
		loopEffect = null;
		currentEffect = null;
		
		// effects and slots are walked with one index, so they must be the same length, each slot
		// belonging to the effect at its index.
		if (effects != null) {
			for (int i = 0, n = effects.size; i < n; i++) {
				effects.get(i).free();
				slots.get(i).freeToPool();
			}
			effects.clear();
			slots.clear();
		}
    }
	
	/**
	 * Clearing lastPlay makes the next play call start a fresh effect even for the same looping
	 * name.
	 */
	public void stop() {
		stopLoop();
		lastPlay = null;
	}
}
