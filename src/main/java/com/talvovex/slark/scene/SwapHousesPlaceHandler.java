/*
 * Handles the house place swap reply for HouseAttackResultScene. Errorcode 0 passes the attacker's
 * new place and last highest place to onRankDetermined. Every other outcome ends in
 * onAttackFinished.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.SwapHousesPlaceResultHttp;

class SwapHousesPlaceHandler extends HttpCallback {

	final HouseAttackResultScene owner;
	
	SwapHousesPlaceHandler(HouseAttackResultScene owner, TaskExecutor executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				SwapHousesPlaceResultHttp result = HttpClient.fromJson(
						SwapHousesPlaceResultHttp.class, response);
				if (result.errorcode == 0) {
					// Everything is OK
					owner.onRankDetermined(result.attacker_place_after,
							result.attacker_last_highest_place);
				} else if (result.errorcode == 1) {
					// Code 1 finishes with no toast, while other nonzero codes toast the unknown
					// code first.
					owner.onAttackFinished(false);
				} else {
					UiHelper.showAutoToast(GameContext.translations.unknown_return_code(result.errorcode));
					owner.onAttackFinished(false);
				}
			} catch (Exception e) {
				Log2.error("error processing swap houses place result", e);
				UiHelper.showAutoToast(GameContext.translations.unknow_error_processing_ad_battle_result);
				// Only the exception path passes true to onAttackFinished; every other failure
				// passes false.
				owner.onAttackFinished(true);
			}
		} else {
			// A transport failure shows no toast.
			owner.onAttackFinished(false);
		}
	}
}
