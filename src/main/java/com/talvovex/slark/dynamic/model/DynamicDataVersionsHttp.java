/*
 * Carries the versions array and two game code version limits; each entry pairs a version number
 * with a download_url, a downloaded_checksum and the lowest game code version allowed to use it.
 * The Integer fields stay null unless set.
 */
package com.talvovex.slark.dynamic.model;

/**
 * The server's list of dynamic data versions, oldest first.
 */
public class DynamicDataVersionsHttp {
	public DynamicDataVersionHttp[] versions;
	public Integer require_game_code_version;
	public Integer[] allow_game_code_versions;

	public static class DynamicDataVersionHttp {
		public Integer version;
		public Integer min_game_code_version_to_use;
		public String download_url;
		public String downloaded_checksum;
		public String description;
	}
}
