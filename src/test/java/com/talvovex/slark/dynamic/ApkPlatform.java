package com.talvovex.slark.dynamic;

import com.badlogic.gdx.files.FileHandle;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameConfigBuilder;

import java.io.File;

/**
 * The platform as Android gives it to the data loader: the installed package is the application
 * file, no expansion files are present, and downloaded data updates go to a local folder.
 */
public class ApkPlatform extends GameConfig2 {

	private final File apk;
	private final File localFolder;

	public ApkPlatform(File apk, File localFolder) {
		super(builder());
		this.apk = apk;
		this.localFolder = localFolder;
	}

	private static GameConfigBuilder builder() {
		GameConfigBuilder b = new GameConfigBuilder();
		b.platform = Platform.Android;
		b.store = StoreChannel.Development;
		b.language = Language.English;
		b.payment = PaymentType.None;
		b.apiUrl = "http://localhost/api/";
		b.versionsUrl = "http://localhost/versions.txt";
		b.newsUrl = "http://localhost/news.txt";
		return b;
	}

	@Override
	public FileHandle getExtendedLocalFile() {
		return new FileHandle(localFolder);
	}

	@Override
	public File getCacheDirectory() {
		return apk;
	}

	@Override
	public File[] listExpansionFiles() {
		return null;
	}
}
