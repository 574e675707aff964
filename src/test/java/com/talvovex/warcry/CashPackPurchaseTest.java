package com.talvovex.warcry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseStep;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cash shop's gold and gem packs (CashShopScene's item ids) are bought through the launcher's
 * platform as this build configures it: each goes on to the store's billing, which on this phone
 * is not connected and fails the purchase at the platform step, while a product that the build
 * does not sell is refused before billing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CashPackPurchaseTest {

	@Test
	public void cashShopPacksReachBilling() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AndroidPlatform platform = new AndroidPlatform(new AndroidApplicationConfiguration(), new GameConfig2(),
				activity, LocalNotificationService.class);
		GameContext.taskExecutor = new TaskExecutor();
		try {
			for (String kind : new String[] { "sgold00", "sgems00" }) {
				for (int i = 1; i <= 8; i++) {
					PurchaseOutcome outcome = new PurchaseOutcome();
					platform.purchase(kind + i, 0.99f, outcome);
					assertEquals(kind + i, PurchaseStep.StepPlatform, outcome.step);
				}
			}

			PurchaseOutcome unknown = new PurchaseOutcome();
			platform.purchase("no_such_product", 0.99f, unknown);
			assertNull(unknown.step);
		} finally {
			GameContext.taskExecutor = null;
		}
	}
}
