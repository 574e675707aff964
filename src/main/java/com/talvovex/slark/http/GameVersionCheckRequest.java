/*
 * HTTP callback that compares the server's required game code and dynamic data versions with the
 * local ones and reports the result to a GameVersionCallback. The main server list is checked
 * first; when it disagrees, the other server lists are searched for a matching entry. A transport
 * failure, a non-200 reply, a parse error, the maintenance code or any other non-zero error code
 * leads to onVersionCheckFailed. For the maintenance code, the HttpClient is also marked for
 * maintenance.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GameServerListHttp;

class GameVersionCheckRequest extends HttpCallback {

    private final GameVersionCallback callback;

    GameVersionCheckRequest(TaskExecutor taskExecutor, GameVersionCallback callback) {
        super(taskExecutor);
        this.callback = callback;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            try {
                GameServerListHttp sr = HttpClient.fromJson(GameServerListHttp.class, response);
                if (sr.errorcode == 0) {
                    // first, check this current
                    int require_game_code_version = GameConfig.OVERRIDE_GAME_CODE_VERSION ?
                            GameConfig.GAME_CODE_VERSION_OVERRIDE :
                            9;
                    int require_dynamic_data_version = GameConfig.OVERRIDE_DATA_VERSION ?
                            GameConfig.DATA_VERSION_OVERRIDE :
                            GameContext.config.dynamicDataVersion;
                    boolean needUpdateGame = (sr.require_game_code_version != require_game_code_version);
                    boolean needUpdateData = (sr.require_dynamic_data_version != require_dynamic_data_version);

                    // second, check the other server lists
                    if ((needUpdateGame || needUpdateData) && (sr.other_lists != null) && (sr.other_lists.length > 0)) {
                        for (GameServerListHttp other_list : sr.other_lists) {
                            if (other_list.require_game_code_version == require_game_code_version) {
                                needUpdateGame = false;
                                if (other_list.require_dynamic_data_version == require_dynamic_data_version) {
                                    needUpdateData = false;
                                    break;
                                }
                            }
                        }
                    }

                    // finally
                    if (needUpdateGame || needUpdateData) {
                        callback.onVersionMismatch(needUpdateGame, needUpdateData);
                    } else {
                        callback.onUpToDate();
                    }
                } else if (sr.errorcode == HttpConstants.MAINTENANCE_CODE) {
                    // maintenance
                    HttpClient.markMaintenance();
                    callback.onVersionCheckFailed();
                } else {
                    callback.onVersionCheckFailed();
                }
            } catch (Exception e) {
                Log2.error("error while check for new game version", e);
                callback.onVersionCheckFailed();
            }
        } else {
            callback.onVersionCheckFailed();
        }
    }
}
