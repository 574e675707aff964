/*
 * Handles the server-time reply for AdHouseScene2. On timeout it replaces the houses table with
 * one centered can't-connect label. On a reply it converts the time with the timezone offset and
 * resets the attack allowance when that time falls on a different day than lastRenewAttackChances.
 * It then shows today's count and either requests houses to attack or offers to buy more chances.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;

class AttackChancesCallback implements ServerTimeCallback {

	final AdHouseScene2 owner;

	AttackChancesCallback(AdHouseScene2 owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeout() {
		owner.housesTable.clear();
		owner.housesTable.center();
		owner.housesTable
				.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.can_not_connect_to_server));
	}

	@Override
	public void onServerTime(long serverTimeMillis) {
		long localTimeMillis = DailyTimeUtil.applyTimezoneOffset(serverTimeMillis);
		if (!DailyTimeUtil.isSameDay(localTimeMillis,
				owner.adUserData.lastRenewAttackChances)) {
			// A reset sets chances to attacksPerDay, sets bought chances to 0 and stamps the
			// renewal time, so a second reply on the same day leaves the counts untouched.
			owner.adUserData.attackChances.set(owner.config.attacksPerDay);
			owner.adUserData.boughtAttackChances.set(0);
			owner.adUserData.lastRenewAttackChances = localTimeMillis;
		}
		owner.statusLabel.setText(GameContext.translations
				.today_attack_chances(owner.adUserData.attackChances.get(),
						owner.config.attacksPerDay));
		if (owner.adUserData.attackChances.get() > 0) {
			HttpClient.requestHousesToAttack(owner.houseDef.id,
					new HousesToAttackCallback(this, owner.timeline));
		} else {
			owner.showBuyAttackChances();
		}
	}
}
