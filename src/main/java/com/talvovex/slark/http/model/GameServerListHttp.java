/*
 * Lists game servers with host, TCP and UDP ports and join limits, along with required code and
 * data versions and a reason for an empty list.
 */
package com.talvovex.slark.http.model;

public class GameServerListHttp extends ErrorableHttp {
	public static class GameServerInfoHttp {
		public Integer id;
		public String name;
		public String host;
		public Integer port_tcp;
		public Integer port_udp;
		public Integer max_ping_to_join;
		public Integer min_device_speed_to_join;
		public Integer[] sources_id_to_auto_connect;
	}

	public GameServerInfoHttp[] list;
	/**
	 * Each entry is itself a full GameServerListHttp, so lists can nest more than one level.
	 */
	public GameServerListHttp[] other_lists;
	public Integer require_game_code_version;
	public Integer require_dynamic_data_version;
	public String empty_list_reason;
}
