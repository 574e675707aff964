/*
 * Handles the server's reply to a mobile card charge, reading the success, responseCode and
 * response fields inherited from HttpCallback. ChargeTask builds it with the exact pin, serial and
 * carrier it sent, plus the two text fields. A paid reply credits gold or gems, updates and saves
 * the profile, reports the transaction and clears the fields. Any other outcome shows a message or
 * toast and logs a failure event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.PayWithMobileCardHttp;

class ChargeResponseListener extends HttpCallback {
    final ChargeTask task;


    private final String pin;
    private final String serial;
    private final String carrier;
    private final TextField pinField;
    private final TextField serialField;

    ChargeResponseListener(ChargeTask task, TaskExecutor taskExecutor, String pin, String serial, String carrier, TextField pinField, TextField serialField) {
        super(taskExecutor);
        this.task = task;
        this.pin = pin;
        this.serial = serial;
        this.carrier = carrier;
        this.pinField = pinField;
        this.serialField = serialField;
    }

    @Override
    protected void run() {
        // Both a transport success and HTTP 200 are required; anything else, including a non-200
        // reply with a body, gets the internet-required toast.
        if (success && responseCode == 200) {
            Log2.debug("card pay response: ", response);
            try {
                PayWithMobileCardHttp.MobileCardPaymentHttp payment = HttpClient.fromJson(PayWithMobileCardHttp.class, response).payment;
                // A positive money value marks the charge as accepted; zero or negative means the
                // card was rejected, and the server's message is shown instead.
                if (payment.money > 0) {
                    int gold = 0;
                    int gems = 0;

                    // Type 2 credits gold and type 1 credits gems; any other type credits nothing,
                    // though the order is still recorded and reported. For example, type 1 with
                    // amount 50 gives gold 0 and gems 50.
                    if (payment.type == 2) {
                        gold = payment.amount;
                    }
                    if (payment.type == 1) {
                        gems = payment.amount;
                    }
                    ResourceConsumer.addGoldGems(gold, gems);
                    GameContext.profile.boughtGold += gold;
                    GameContext.profile.boughtGems += gems;

                    // The transaction id is stored and the profile saved before the report is
                    // sent.
                    GameContext.profile.mobilePaymentOrdersId.add(payment.transaction_id);
                    GameContext.profileStorage.save();

                    HttpClient.reportMobileCardPayment(payment.transaction_id, pin, serial, carrier, payment.money, gold, gems);

                    UiHelper.showMessage(GameContext.translations.card_charge_success, payment.messenger);
                    AnalyticsEvents.logPayWithMobileCardOk();

                    // Fields are cleared only here; after a rejection the entered values stay in
                    // place.
                    pinField.setText("");
                    serialField.setText("");
                } else {
                    UiHelper.showMessage(GameContext.translations.card_charge_failed, payment.messenger);
                    AnalyticsEvents.logPayWithMobileCardFailed();
                }
            } catch (Exception e) {
                // A parse failure or a null payment ends here: only a log entry and the failure
                // event, with no message shown to the player.
                Log2.error("pay with mobile card error", e);
                AnalyticsEvents.logPayWithMobileCardFailed();
            }
        } else {
            UiHelper.showAutoToast(GameContext.translations.require_internet_to_charge_card);
            AnalyticsEvents.logPayWithMobileCardFailed();
        }
    }
}
