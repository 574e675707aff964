/*
 * Plays sounds and one looping music track through libGDX, with separate switches for sound and
 * music. A sound played with a positive concurrent limit is recorded in playingSounds, and another
 * copy is refused while that sound already appears limit times there. update must be called
 * regularly: it drops recorded entries from the head, one per elapsed minInterval, and that is
 * what lets limited sounds play again. The current track is kept in music, so pause, resume and
 * the music switch act on it.
 */
package com.talvovex.jarvis.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.PooledLinkedList;
import com.talvovex.jarvis.log.Log2;

public class SoundManager implements Disposable {

	public static final long INVALID_ID = -1;
	private static final long DEFAULT_MIN_INTERVAL = 250;

	protected Music music;

	/**
	 * Start of the current release window for update; it is set at construction and moves forward
	 * only when at least one interval has passed.
	 */
	private long lastUpdateTime = System.currentTimeMillis();

	protected boolean enableSound, enableMusic;

	/**
	 * Holds one entry per limited play, in play order and with duplicates; entries leave only
	 * through update, not when the sound finishes.
	 */
	private final PooledLinkedList<Sound> playingSounds;

	private long minInterval;

	public SoundManager(boolean enableSound, boolean enableMusic) {
		this.enableSound = enableSound;
		this.enableMusic = enableMusic;
		playingSounds = new PooledLinkedList<Sound>(10);
		minInterval = DEFAULT_MIN_INTERVAL;
	}

	public void pauseMusic() {
		if (music != null) {
			music.pause();
		}
	}

	public void resumeMusic() {
		if (music != null) {
			// Goes through playMusic, so nothing resumes while music is disabled; after stopMusic
			// the field is null and this does nothing.
			playMusic(music);
		}
	}

	public void stopMusic() {
		if (music != null) {
			music.stop();
			music = null;
		}
	}

	public long playSound(Sound sound) {
		return playSoundWithParams(sound, 1.0f, 1.0f, 0.0f);
	}

	public long playSoundWithParams(Sound sound, float volume, float pitch,
			float pan) {
		return playSoundInternal(sound, 0, volume, pitch, pan);
	}

	public long playSoundLimited(Sound sound, int concurrentLimit) {
		return playSoundDelegate(sound, concurrentLimit, 1.0f, 1.0f, 0.0f);
	}

	protected long playSoundInternal(Sound sound, int concurrentLimit,
			float volume, float pitch, float pan) {
		long id = INVALID_ID;
		if (sound != null) {
			if (enableSound) {
				// Pitch is kept within 0.5 to 2.0, so 3.0f plays at 2.0f.
				pitch = MathUtils.clamp(pitch, 0.5f, 2.0f);
				if (concurrentLimit > 0) {
					int concurrentCount = 0;
					playingSounds.iter();
					Sound playingSound;
					// With a limit of 2 and the sound listed twice, the count reaches 2, the scan
					// stops, and nothing plays, so INVALID_ID is returned.
					while ((playingSound = playingSounds.next()) != null) {
						if (playingSound == sound) {
							concurrentCount += 1;
							if (concurrentCount >= concurrentLimit) {
								break;
							}
						}
					}
					if (concurrentCount < concurrentLimit) {
						playingSounds.add(sound);
						id = sound.play(volume, pitch, pan);
					}
				} else {
					// A limit of zero or below plays without tracking.
					id = sound.play(volume, pitch, pan);
				}
			}
		} else {
			Log2.warning("playing null sound");
		}
		return id;
	}

	public boolean playMusic(Music music) {
		return startMusic(music, false);
	}

	public boolean startMusic(Music music, boolean forceRestart) {
		boolean success = true;
		if (music != null) {
			if (enableMusic) {
				// A different track is stopped before switching; the same track is stopped only
				// when forceRestart is set, so play below starts it again from the beginning.
				if (this.music != null && this.music != music) {
					this.music.stop();
				} else if (this.music == music && forceRestart) {
					this.music.stop();
				}

				this.music = music;
				this.music.setLooping(true);
				// A track that is already playing keeps running, so playMusic on the current track
				// only sets looping.
				if (!this.music.isPlaying()) {
					this.music.play();
				}
			} else {
				success = false;
			}
		} else {
			Log2.warning("playing null music");
			success = false;
		}
		return success;
	}

	public boolean stopSound(Sound sound, long id) {
		boolean success = true;
		// Returns false without stopping anything when the sound is null or the id is the
		// INVALID_ID from a refused or disabled play.
		if (sound != null && id != INVALID_ID) {
			sound.stop(id);
		} else {
			success = false;
		}
		return success;
	}

	public long playSoundDelegate(Sound sound, int concurrentLimit,
			float volume, float pitch, float pan) {
		return playSoundInternal(sound, concurrentLimit, volume, pitch, pan);
	}

	/**
	 * Seconds become whole milliseconds, truncated and at least 1: 0.25f gives 250.
	 */
	public void setMinInterval(float minIntervalInSecond) {
		minInterval = Math.max(1L, (long) (minIntervalInSecond * 1000));
	}

	public void setSoundEnabled(boolean enabled) {
		this.enableSound = enabled;
	}

	@Override
	public void dispose() {
	}

	public void setMusicEnabled(boolean enabled) {
		enableMusic = enabled;
		// Enabling plays the kept track again through resumeMusic; disabling only pauses it, so it
		// can go on from where it was.
		if (enabled) {
			resumeMusic();
		} else {
			pauseMusic();
		}
	}

	public void update() {
		long time = System.currentTimeMillis();
		// one tracked sound is released per elapsed interval
		long delta = (time - lastUpdateTime) / minInterval;
		// Example: with minInterval 250 and 600 ms elapsed, delta is 2, so the two oldest entries
		// go; the 100 ms remainder is dropped because lastUpdateTime jumps to now.
		if (delta > 0) {
			lastUpdateTime = time;
			playingSounds.iter();
			while (playingSounds.next() != null) {
				if (delta > 0) {
					delta -= 1;
					// remove drops the entry last returned by next, so the iteration stays valid.
					playingSounds.remove();
				} else {
					break;
				}
			}
		}
	}
}
