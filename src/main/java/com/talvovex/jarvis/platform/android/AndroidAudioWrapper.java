package com.talvovex.jarvis.platform.android;

import android.app.Activity;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talvovex.jarvis.audio.ZipAwareAudio;

import java.io.File;

/**
 * The Android Audio: sounds and music inside the expansion zip are copied to the activity's cache
 * folder, since the Android audio can only play assets and real files.
 */
public class AndroidAudioWrapper extends ZipAwareAudio {

	public AndroidAudioWrapper(Audio audio, Activity activity, AndroidApplicationConfiguration config) {
		super(audio, Gdx.files.absolute(new File(activity.getCacheDir(), "audio").getPath()));
	}

}
