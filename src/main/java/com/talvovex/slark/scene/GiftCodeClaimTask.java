/*
 * Processes the server reply to a gift code claim once the request completes. A 200 reply is
 * parsed as ClaimGiftCodeResponseHttp; errorcode 0 passes through the shared-code, paid-user and
 * purchase-date checks to granting gold, gems, tickets and any additional reward, saving the
 * profile and pushing a reward popup. Other error codes, an exception while processing, and a
 * failed or non-200 request each end in a toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.RewardText;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ClaimGiftCodeResponseHttp;

import java.util.ArrayList;

/** Handle the gift code server call back for FreeGemsScene */
class GiftCodeClaimTask extends HttpCallback {

    /**
     * When true, the code is checked against and added to profile.claimedSharedGiftCode, so each
     * shared code is claimed once per profile.
     */
    private final boolean sharedCode;
    private final String code;
    final FreeGemsScene owner;

    GiftCodeClaimTask(FreeGemsScene owner, TaskExecutor session, boolean sharedCode, String code) {
        super(session);
        this.owner = owner;
        this.sharedCode = sharedCode;
        this.code = code;
    }

    @Override
    protected void run() {
        // Both success and a 200 status are needed; any other outcome shows the internet-required
        // toast.
        if (success && responseCode == 200) {
            try {
                ClaimGiftCodeResponseHttp response = HttpClient.fromJson(ClaimGiftCodeResponseHttp.class, this.response);
                if (response.errorcode == 0) {
                    // A shared code already recorded is refused before any reward; non-shared
                    // codes skip this check.
                    if (sharedCode && GameContext.profile.claimedSharedGiftCode.contains(code)) {
                        UiHelper.showAutoToast(GameContext.translations.gift_code_used);
                    } else {
                        // Paid-user codes are refused without a valid normal payment; otherwise,
                        // when startDate is set, lastPurchasedTime must fall between startDate and
                        // endDate inclusive.
                        if (response.only_for_paid_user) {
                            if (!GameContext.profile.hasAtLeastOneValidNormalPayment) {
                                UiHelper
                                        .showMessage(GameContext.translations.gift_code_for_paid_user_title,
                                                GameContext.translations.gift_code_for_paid_user_description);
                                return;
                            } else if (response.startDate != null) {
                                // Dates are compared as strings ignoring case, so the test is only
                                // meaningful when all three share one sortable format; a missing
                                // purchase time is refused.
                                if (GameContext.profile.lastPurchasedTime == null
                                        || GameContext.profile.lastPurchasedTime.compareToIgnoreCase(response.startDate) < 0
                                        || GameContext.profile.lastPurchasedTime.compareToIgnoreCase(response.endDate) > 0) {
                                    UiHelper.showMessage("Giftcode is out of date",
                                            GameContext.translations.gift_code_is_out_of_date_description(response.startDate, response.endDate));
                                    return;
                                }
                            }
                        }

                        ResourceConsumer.addGoldGemsTickets(response.gold, response.gem, response.ticket);
                        // receivedGemsGift sums the base gems here and the additional reward's
                        // gems below.
                        GameContext.profile.receivedGemsGift += response.gem;

                        if (response.additional_reward != null) {
                            DynamicData.Reward rewards = new DynamicData.Reward(response.additional_reward);
                            // An effect scene is pushed only when applyRewardsDefault returns at
                            // least one item.
                            ArrayList<DynamicData.CommonData> items = ProfileRewards.applyRewardsDefault(rewards);
                            GameContext.profile.receivedGemsGift += rewards.gems.get();
                            if (items.size() > 0) {
                                GameContext.sceneManager.push(new RewardEffectScene(items));
                            }
                        }

                        if (sharedCode) {
                            GameContext.profile.claimedSharedGiftCode.add(code);
                        }
                        // Saving after both the grant and the shared-code record persists them
                        // together.
                        GameContext.profileStorage.save(); // save gems

                        // The additional reward object is reused for the popup and the base
                        // amounts are added only after applyRewardsDefault has run, so they are
                        // granted once but shown in the total; 100 base gems plus 50 extra shows
                        // 150.
                        RewardText rt = response.additional_reward != null ? response.additional_reward : new RewardText();
                        rt.gold += response.gold;
                        rt.gems += response.gem;
                        rt.tickets += response.ticket;
                        GameContext.sceneManager.push(new RewardPopupScene(GameContext.translations.gift_code_claimed,
                                GameContext.translations.you_have_claimed_giftcode_contains, new DynamicData.Reward(rt), false));

                        AnalyticsEvents.logGiftOk();
                    }
                } else {
                    // Code 16 and 99 get their own messages; any other code is shown by number.
                    switch (response.errorcode) {
                    case 16: // The gift code does not exist
                        UiHelper.showAutoToast(GameContext.translations.gift_code_not_exist);
                        break;
                    case 99: // Invalid token
                        // The current client token is shown in the toast before
                        // HttpClient.invalidateToken is called.
                        UiHelper.showAutoToast(GameContext.translations.invalid_token(GameContext.config.clientToken));
                        HttpClient.invalidateToken();
                        break;
                    default:
                        UiHelper.showAutoToast(GameContext.translations.unknown_return_code(response.errorcode));
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or granting is logged and reported with a toast.
                Log2.error("error process gift code response", e);
                UiHelper.showAutoToast(GameContext.translations.error_while_process_gift_code_response);
            }
        } else {
            UiHelper.showAutoToast(GameContext.translations.require_internet_to_claim_gift_code);
        }
    }
}
