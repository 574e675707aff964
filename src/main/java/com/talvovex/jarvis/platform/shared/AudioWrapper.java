/*
 * Forwards each creation request for audio devices, recorders, music and sounds to the wrapped
 * Audio unchanged and returns its result.
 */
package com.talvovex.jarvis.platform.shared;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class AudioWrapper implements Audio {

    private final Audio delegate;

    public AudioWrapper(Audio delegate) {
        this.delegate = delegate;
    }

    /**
     * Does nothing and is not passed on, so disposing the wrapper leaves the delegate untouched.
     */
    public void dispose() {}

    @Override
    public AudioDevice newAudioDevice(int samplingRate, boolean isMono) {
        return delegate.newAudioDevice(samplingRate, isMono);
    }

    @Override
    public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
        return delegate.newAudioRecorder(samplingRate, isMono);
    }

    @Override
    public Music newMusic(FileHandle file) {
        return delegate.newMusic(file);
    }

    @Override
    public Sound newSound(FileHandle file) {
        return delegate.newSound(file);
    }
}
