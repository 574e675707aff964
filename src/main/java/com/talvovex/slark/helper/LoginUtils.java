/*
 * Static login helpers built on GameContext. They format a user label with a fallback and a length
 * cap, check login by a nonzero profile user id, and either route to the login scene or run a
 * callback. They can also register silently with a random 16-character token.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.scene.LoginRegisterScene;

import java.security.SecureRandom;

public class LoginUtils {

	/**
	 * Falls back to "[id: N]" when userName is null, then ellipsizes the result to at most length
	 * characters.
	 */
	public static String formatIdWithLength(String userName, Integer userId, int length) {
		String name = displayIdOrDefault(userName, userId);
		return StringFormat.ellipsizeShared(name, length);
	}

	public static String displayIdOrDefault(String userName, Integer userId) {
		String name = userName;
		if (name == null) {
			name = StringFormat.concatShared("[id: ", userId, "]");
		}
		return name;
	}

	/**
	 * Registers with a freshly generated token; the callback receives the executor, token and both
	 * runnables, and loginAndRun passes null for onError.
	 */
	public static void loginThenRun(Runnable onSuccess, Runnable onError) {
		String token = newRandomToken();
		HttpCallback callback = new RegisterCallback(GameContext.taskExecutor, token, onSuccess, onError);
		HttpClient.register(null, token, callback);
	}

	/**
	 * Each character is drawn from the fixed charset by a new SecureRandom; a length of zero or
	 * less returns an empty string.
	 */
	public static String randomAlphanumeric(int length) {
		String charset = "qwertyuiopasdfghjklzxcvbnm1234567890!@#$%^&*";
		SecureRandom r = new SecureRandom();
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < length; i++) {
			int index = r.nextInt(charset.length());
			char c = charset.charAt(index);
			buffer.append(c);
		}

		return buffer.toString();
	}

	public static String formatId(String userName, Integer userId) {
		return formatIdWithLength(userName, userId, 12);
	}

	/**
	 * Returns true and runs onSuccess at once when already logged in; otherwise it returns false
	 * and hands onSuccess to the pushed login scene.
	 */
	public static boolean requireLogin(Runnable onSuccess) {
		boolean alreadyLoggedIn = isLoggedIn();
		if (!alreadyLoggedIn) {
			GameContext.sceneManager.push(new LoginRegisterScene(onSuccess));
			AnalyticsEvents.register();
		} else {
			onSuccess.run();
		}
		return alreadyLoggedIn;
	}

	public static void loginAndRun(Runnable onSuccess) {
		loginThenRun(onSuccess, null);
	}

	public static boolean isLoggedIn() {
		// A user id of 0 means not logged in.
		return !(GameContext.profile.getUserId() == 0);
	}

	public static String newRandomToken() {
		return randomAlphanumeric(16);
	}

	/**
	 * Like requireLogin, but the pushed login scene gets no callback, so the caller must retry
	 * after login.
	 */
	public static boolean checkLoggedIn() {
		boolean allowed = true;
		if (! LoginUtils.isLoggedIn()) {
			GameContext.sceneManager.push(new LoginRegisterScene());
			allowed = false;
		}
		return allowed;
	}
}
