package com.talvovex.slark.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvovex.slark.scene.TopScene.describe;
import static com.talvovex.slark.scene.TopScene.settledTop;
import static com.talvovex.slark.scene.TopScene.top;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.talvovex.billing.PurchaseVerifier;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.dynamic.DynamicData.CashShopModel.CashPackage;
import com.talvovex.slark.dynamic.DynamicData.SpecialOfferShop.SpecialOffer;
import com.talvovex.warcry.GameConfig2;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.device.Device;
import stub.device.PhoneGLSurfaceView;
import stub.server.GameHttpServerStub;

/**
 * Paid purchases through the game as the launcher joins it, on the device stand-in with the HTTP
 * server stand-in; the player is made one who has seen every tutorial (JoinsTask.VETERAN) once
 * the first battle shows that the data and the profile are loaded. A gems pack bought in the cash
 * shop, once the test has the store pay the next buy, goes through the store's purchase screen,
 * the game server's verification and the store's consume to the shop's result, and the player's
 * gems grow by the pack's amount. A purchase kept in the store from before the start is replayed
 * when home shows, verified, consumed and granted through home's product factory with its reward
 * popup; the game server refuses its token for another product and for another app. Each special
 * offer's buy button shows the price that the store lists for the offer. Needs an X display
 * (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class StorePurchaseTest {

	/** How long the start may take until the first battle is shown. */
	private static final long START_MILLIS = 120000;

	/** How long a screen, or a purchase, may take. */
	private static final long STEP_MILLIS = 20000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private GameHttpServerStub server;
	private Device device;

	@After
	public void close() throws Exception {
		try {
			if (device != null) {
				device.close();
			}
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	@Test
	public void paidGemsPackIsGranted() throws Exception {
		start();
		shows(HomeScreen.class);
		TouchLocator.touch(device, GameContext.gameStage, uiListener("GemPurchaseListener"));
		shows(CashShopScene.class);
		// Until the gold tab has faded out, its cards lie under the gems tab's.
		device.runFrames(30);
		// The gems tab's first card.
		CashPackage pack = GameContext.dynamicResources.cashShop.findPackage("sgems007");
		int gems = GameContext.profile.gems.get();

		device.store().payNextBuy();
		TouchLocator.touch(device, ((StageScreen) top()).stage, ButtonClickListener.class);
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (GameContext.profile.gems.get() == gems && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertEquals(gems + pack.value.gems.get(), GameContext.profile.gems.get());
		assertTrue(GameContext.profile.normalPaymentOrdersId.contains("GPA.STORE-1"));
		assertTrue("the purchase was not consumed", owned().isEmpty());
	}

	@Test
	public void keptPurchaseIsRestoredAtHome() throws Exception {
		device = new Device(960, 640, tmp.getRoot());
		String kept = device.store().addPurchase("{\"productId\":\"sgems002\",\"orderId\":\"GPA.0001\"}");
		start();
		int gems = GameContext.profile.gems.get();
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (!(top() instanceof RewardPopupScene) && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue(describe(top()) + " is on top, not the reward popup", top() instanceof RewardPopupScene);
		CashPackage pack = GameContext.dynamicResources.cashShop.findPackage("sgems002");
		assertEquals(gems + pack.value.gems.get(), GameContext.profile.gems.get());
		assertTrue(GameContext.profile.normalPaymentOrdersId.contains("GPA.0001"));
		assertTrue(GameContext.profile.pendingPurchasedLids.isEmpty());
		assertTrue("the purchase was not consumed", owned().isEmpty());

		// The same token for another product, or for another app, is not the store's.
		String verifyUrl = new GameConfig2().verifyPurchaseUrl;
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		VerifyOutcome otherProduct = new VerifyOutcome();
		PurchaseVerifier.verify(verifyUrl, packageName, new JSONObject(kept).put("productId", "sgems003"),
				otherProduct);
		assertEquals(PurchaseVerifier.VerifyResult.InvalidValue, otherProduct.result);
		VerifyOutcome otherApp = new VerifyOutcome();
		PurchaseVerifier.verify(verifyUrl, "com.example.other", new JSONObject(kept), otherApp);
		assertEquals(PurchaseVerifier.VerifyResult.PackageNotFound, otherApp.result);
	}

	@Test
	public void specialOffersShowStorePrices() throws Exception {
		start();
		shows(HomeScreen.class);
		device.store().setPrice("offer_archer", "$2.49");
		device.store().setPrice("offer_chests", "$1.49");
		Gdx.app.postRunnable(new SpecialOfferShopTask());
		shows(SpecialOfferShopScreen.class);

		int shown = 0;
		for (SpecialOffer offer : GameContext.dynamicResources.specialOfferShop.offers) {
			if (offer.valid) {
				assertEquals(offer.lid, offer.lid.equals("offer_archer") ? "2.49 USD" : "1.49 USD", offer.pendingTag);
				shown++;
			}
		}
		assertTrue("no special offer is shown", shown > 0);
	}

	/**
	 * Starts the servers and the game, and runs it until the first battle shows; then makes the
	 * player a veteran, who goes home.
	 */
	private void start() throws Exception {
		server = new GameHttpServerStub(GameConfig.HTTP_PORT);
		server.start();
		if (device == null) {
			device = new Device(960, 640, tmp.getRoot());
		}
		device.open();
		FirstBattle.await(device, START_MILLIS);
		JoinsTask veteran = new JoinsTask(JoinsTask.VETERAN);
		Gdx.app.postRunnable(veteran);
		while (!veteran.done) {
			device.runFrames(1);
		}
	}

	private List<String> owned() {
		return device.store().getPurchases(3, RuntimeEnvironment.getApplication().getPackageName(), "inapp", null)
				.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
	}

	/**
	 * Waits until the scene is on top and takes input.
	 */
	private void shows(Class<? extends Scene> expected) throws InterruptedException {
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (!expected.isInstance(settledTop()) && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue(describe(top()) + " is on top, not " + expected.getSimpleName(), expected.isInstance(settledTop()));
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends EventListener> uiListener(String name) throws ClassNotFoundException {
		return (Class<? extends EventListener>) Class.forName("com.talvovex.slark.ui." + name);
	}
}
