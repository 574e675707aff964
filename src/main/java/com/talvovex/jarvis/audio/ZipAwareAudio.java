/*
 * Wraps an Audio so that sounds and music stored in a zip archive can be loaded. Any
 * JInZipFileHandle is first copied to a file in cacheDir and the wrapped Audio loads that copy;
 * other handles pass straight through.
 */
package com.talvovex.jarvis.audio;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.zip.ZipArchive;
import com.talvovex.jarvis.file.JInZipFileHandle;
import com.talvovex.jarvis.platform.shared.AudioWrapper;

public class ZipAwareAudio extends AudioWrapper {

	private final FileHandle cacheDir;

	public ZipAwareAudio(Audio target, FileHandle cacheDir) {
		super(target);
		this.cacheDir = cacheDir;
		cacheDir.mkdirs();
	}

	private FileHandle extractToCache(FileHandle zipHandle) {
		JInZipFileHandle handle = (JInZipFileHandle) zipHandle;
		ZipArchive.EntryInfo entry = handle.getInZipEntry();
		// Naming by the entry's CRC plus its flattened path lets an unchanged entry reuse the
		// cached copy, while changed contents get a new file.
		String cacheName = String.valueOf(entry.zipEntry.getCrc()) + "-"
				+ entry.flatName;
		FileHandle cachedFile = cacheDir.child(cacheName);
		if (!cachedFile.exists()) {
			handle.copyTo(cachedFile);
		}
		return cachedFile;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public Music newMusic(FileHandle file) {
		return super.newMusic(file instanceof JInZipFileHandle ? extractToCache(file)
				: file);
	}

	@Override
	public Sound newSound(FileHandle file) {
		return super.newSound(file instanceof JInZipFileHandle ? extractToCache(file)
				: file);
	}

}
