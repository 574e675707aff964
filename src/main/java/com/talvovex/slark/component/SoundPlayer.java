/*
 * Keeps one entity's named sounds as pooled SoundPlay entries and tracks which entry is selected
 * and which sound is playing. addPlay stores each entry both in a name map and in an array. play
 * selects an entry by name, and stop halts the playing sound through GameContext.soundManager.
 * Instances must come from create, which makes the collections on first use and resets the
 * selection.
 */
package com.talvovex.slark.component;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.PoolManager;

import java.util.HashMap;

/**
 * Plays one sound at a time, chosen by name from the registered plays. The
 * sound playing is stopped on switching plays only if stopOnSwitch is set.
 */
public class SoundPlayer extends PoolableComponent {
	public enum PlayMode {
		Normal, Loop
	}

	private static ObjectPool<SoundPlayer> pool = PoolManager.register(new ObjectPool<SoundPlayer>(2,
			new SoundPlayerFactory()));

	public boolean idle;

	public Sound playingSound;
	/**
	 * -1 means no sound; stop resets this together with playingSound.
	 */
	public long soundId;

	public float time;

	public float volume;

	public boolean stopOnSwitch;
	public HashMap<String, SoundPlay> plays;

	/**
	 * Holds every entry added, so freeing can walk them all. If a name is added twice, the map
	 * keeps only the newer entry, but both entries stay here and both are freed.
	 */
	private Array<SoundPlay> allPlays;

	public SoundPlay currentPlay;
	public PlayMode mode;

	SoundPlayer() {
		// Do nothing
	}

	public static SoundPlayer create() {
		SoundPlayer p = pool.obtain();

		if (p.plays == null)
			p.plays = new HashMap<String, SoundPlay>();
		p.currentPlay = null;
		p.mode = null;

		p.idle = true;
		p.playingSound = null;
		p.soundId = -1;

		if (p.allPlays == null) {
			p.allPlays = new Array<SoundPlay>(false, 2);
		}

		return p;
	}

	public void play(String name, float time, PlayMode playmode) {
		// A new selection is made unless the same name is already selected and both the current
		// and the requested modes are Loop. Requesting "walk" in Loop mode twice keeps the first
		// time, while any Normal request selects again.
		if (currentPlay == null || !currentPlay.name.equals(name)
				|| mode != PlayMode.Loop || playmode != PlayMode.Loop) {
			currentPlay = plays.get(name);
			// For an unknown name this throws with currentPlay already null, while mode and time
			// keep their old values.
			if (currentPlay == null) {
				throw new RuntimeException(StringFormat.concatShared(
						"Sound does not have play: ", name));
			}
			this.mode = playmode;
			this.time = time;
			this.idle = false;
			// Without stopOnSwitch, the previous sound keeps playing and stays referenced.
			if (this.playingSound != null && this.stopOnSwitch) {
				stop();
			}
		}
	}

	public void addPlay(String name, Sound sound, float volume, float pitch) {
		SoundPlay sp = SoundPlay.create(name, sound, volume, pitch);
		plays.put(name, sp);
		allPlays.add(sp);
	}

	public boolean hasPlay(String name) {
		return plays.containsKey(name);
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		plays.clear();
		for (int i = 0, size = allPlays.size; i < size; ++i) {
			SoundPlay p = allPlays.get(i);
			p.freeToPool();
		}
		allPlays.clear();
		// The selection is dropped because its entry has just gone back to its pool.
		this.currentPlay = null;
		// A looping sound is stopped here; any other sound is only forgotten.
		if (this.mode == PlayMode.Loop) {
			stop();
		}
		this.playingSound = null;
	}

	public void stop() {
		if (this.playingSound != null) {
			GameContext.soundManager.stopSound(this.playingSound, this.soundId);
			this.playingSound = null;
			this.soundId = -1;
		}
	}

	public static class SoundPlay extends PooledObject {
		private static ObjectPool<SoundPlay> pool = PoolManager
				.register(new ObjectPool<SoundPlay>(2, new SoundPlayFactory()));
		public String name;
		public Sound sound;
		public float volume;
		public float pitch;

		SoundPlay() {
		}

		public static SoundPlay create(String name, Sound sound, float volume, float pitch) {
			SoundPlay p = pool.obtain();
			// The name is interned, but play still compares names with equals.
			p.name = name.intern();
			p.sound = sound;
			p.volume = volume;
			p.pitch = pitch;
			return p;
		}

		@Override
		protected void cleanBeforeFreeToPool() {
			// Only the sound reference is dropped; create overwrites the name, volume and pitch.
			this.sound = null;
		}

	}
}
