/*
 * Runs the pre-battle deal dialog between two players. It shows the opponent's name, rating,
 * defense and hero, a chat panel, and a column of gem bet toggles with a ready button. The scene
 * listens to the network from create until dispose and reacts in received to FastNCmd codes, chat
 * messages and DealNCmd bet proposals. Bet choice flows through BetClickTask and handleDeal. Ready
 * flows through ReadyChangeListener, ReadyConfirmTask and the code 50/51/52 exchange into
 * confirmBet. readySent, dealRound and gemsBet are the state these paths share.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.network.NetworkConfig;
import com.talvovex.slark.network.NetworkSerializer;
import com.talvovex.slark.network.model.ChatLocalNCmd;
import com.talvovex.slark.network.model.DealNCmd;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.RequestStartBatttleNCmd;
import com.talvovex.slark.network.model.ShowDealNCmd;
import com.talvovex.slark.ui.ChatPanel;
import com.talvovex.slark.ui.FocusPopup;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.concurrent.TimeUnit;

public class DealScene extends PanelScene implements ChatPanel.SubmitListener, Listener {

    /**
     * Width and height in pixels of the opponent hero slot.
     */
    private static final int BUTTON_SIZE = 96;

    /**
     * Bag holding the opponent hero icon; getFraction fills it, create reads the icon from it, and
     * dispose releases it.
     */
    private ResourceBag heroIconAssets;

    private ChatPanel chatPanel;
    /**
     * The checked button's index in this group is the bet index passed to NetworkConfig.getKey.
     */
    ButtonGroup<Button> betButtons;

    private ScrollPane betScroll;
    private Cell<?> betCell;
    private TextButton readyButton;
    /**
     * Bet choice set by handleDeal once a proposal is agreed; BetClickListener re-checks it after
     * each click.
     */
    Button selectedBetButton;
    private final ShowDealNCmd opponentDeal;
    /**
     * Set while one of our requests, a DealNCmd proposal or a code 50 ready request, awaits an
     * answer. BetClickTask, ReadyConfirmTask and the reply handlers all share it, so only one of
     * the two can be pending at once.
     */
    boolean readySent;
    /**
     * Gems already charged by confirmBet; a value above 0 means cancelDeal must refund them.
     */
    private EncryptedInt gemsBet;
    /**
     * Counts confirms on both sides: confirmBet adds one for ours and each received code 53 adds
     * one for the peer's, so 2 means both have confirmed.
     */
    int dealRound;

    public DealScene(final ShowDealNCmd opponentDeal) {
        super(GameConfig.SCREEN_WIDTH * 0.7f, GameConfig.SCREEN_HEIGHT * 0.7f,
                true);
        this.opponentDeal = opponentDeal;
        this.readySent = false;
        this.gemsBet = new EncryptedInt(0);
        this.dealRound = 0;
    }

    /**
     * Closes the deal. It sends code 48 to the peer when we cancel, or shows a toast when the peer
     * did, and refunds any charged bet. gemsBet is reset to 0 after the refund so a second cancel
     * cannot pay the gems back twice; for example, a charged bet of 50 adds 50 gems, saves the
     * profile and clears the field.
     */
    private void cancelDeal(boolean cancelledByUs) {
        if (cancelledByUs) {
            GameContext.network.sendTCP(new FastNCmd(48));
        } else {
            UiHelper.showAutoToast(GameContext.translations.opponent_cancel_deal);
        }
        if (gemsBet.get() > 0) {
            ResourceConsumer.addGoldGems(0, gemsBet.get());
            GameContext.profileStorage.save();
            UiHelper.showFormatted(GameContext.translations.return_gems_btmp(gemsBet.get()));
            gemsBet.set(0);
        }
        close();
    }

    /**
     * Answers a DealNCmd bet proposal from the peer. A disabled ready button means we have already
     * confirmed, so we reply with code 46. If betting is locked, on cooldown or the server time is
     * unknown, we reply with 47. Otherwise the command's passed counter goes up by one, and if the
     * proposal is accepted its index becomes the checked bet.
     */
    private void handleDeal(DealNCmd deal) {
        boolean ok = false;
        if (readyButton.isDisabled()) {
            GameContext.network.sendTCP(new FastNCmd(46));
        } else {
            int cooldown = getBettingCooldown();
            // getBettingCooldown returns only 0, -1 or a positive count, so this test accepts only
            // a cooldown of exactly 0.
            if (isCampaignWon() && cooldown != -1 && cooldown <= 0) {
                deal.passed++;
                Array<Button> buttons = betButtons.getButtons();
                // Clamps a bad index into range; for example, index 7 with 4 buttons becomes 3 and
                // -2 becomes 0, so buttons.get below stays in bounds.
                deal.gemsBetIndex = MathUtils.clamp(deal.gemsBetIndex, 0, buttons.size - 1);
                Log2.debug("deal gems index: ", deal.gemsBetIndex);
                // If our own proposal is pending, the incoming command is final only when passed
                // is now 2, meaning it had already been counted once before it arrived; any other
                // count is refused with 46. With no proposal pending, we echo the incremented
                // command back and take its index at once.
                if (readySent) {
                    if (deal.passed == 2) {
                        readySent = false;
                        ok = true;
                    } else {
                        GameContext.network.sendTCP(new FastNCmd(46));
                    }
                } else {
                    GameContext.network.sendTCP(deal);
                    ok = true;
                }
                // selectedBetButton is set before it is checked, so BetClickListener's later
                // re-check keeps this choice.
                if (ok) {
                    Button button = buttons.get(deal.gemsBetIndex);
                    selectedBetButton = button;
                    selectedBetButton.setChecked(true);
                }
            } else {
                GameContext.network.sendTCP(new FastNCmd(47));
            }
        }
    }

    private void setupExtras() {
    }

    /**
     * Builds the right-hand column: a label, a scroll pane of bet toggles and the ready button.
     * One toggle is made per NetworkConfig key, each labelled with getKey at its index. Toggles
     * sit two per row: after index 1, 3, 5 and so on a new row starts, and that second button gets
     * 20 px extra left space. Each toggle gets a BetClickTask with its own index.
     */
    private Actor buildBetPanel() {
        Label gemsBetLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.betting_colon);

        Table gemsBetPanel;
        betButtons = new ButtonGroup<Button>();
        {
            gemsBetPanel = GameContext.uiTheme.createTable().top().left();
            int index = 0;
            int keyCount = NetworkConfig.getKeyCount();
            for (int i = 0; i < keyCount; i++) {
                Button button = GameContext.uiTheme.createToggleButton();
                betButtons.add(button);
                LabeledActor gemsLabel = GameContext.uiTheme.orangeLabelForNumber(NetworkConfig
                        .getKey(index));
                Cell<Button> buttonCell = gemsBetPanel.add(button);
                Cell<LabeledActor> labelCell = gemsBetPanel.add(gemsLabel).left();
                labelCell.spaceLeft(5);
                if (index == 0) {
                    // The first toggle starts as the selected bet.
                    selectedBetButton = button;
                }
                if ((index + 1) % 2 == 0) {
                    gemsBetPanel.row().spaceTop(10);
                    buttonCell.spaceLeft(20);
                }
                final int betIndex = i;
                BetClickTask betClickTask = new BetClickTask(this, betIndex);
                button.addListener(new BetClickListener(this, betClickTask, button));
                focusNavigator.addFocusable(button);
                index++;
            }
        }

        readyButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.ready);

        Table gemsBetNRealm;
        {
            gemsBetNRealm = GameContext.uiTheme.createTable().top().left();
            gemsBetNRealm.add(gemsBetLabel).left();
            gemsBetNRealm.row().spaceTop(5);
            betScroll = GameContext.uiTheme.createScrollPane(false,
                    gemsBetPanel);
            // betCell is kept so showReadyLock can later replace the scroll pane in the same
            // place.
            betCell = gemsBetNRealm.add(betScroll).expand().fill().top();
            gemsBetNRealm.row().spaceTop(5);
            gemsBetNRealm.add(readyButton).fill().minHeight(80);
            readyButton.addListener(new ReadyChangeListener(this));
            focusNavigator.addFocusable(readyButton);
            focusNavigator.addFocusable(readyButton);
        }
        return gemsBetNRealm;
    }

    /**
     * Charges and locks in our bet after the peer accepts the ready request with code 51. If the
     * gem charge fails, nothing changes and the ready button stays active. On success the profile
     * is saved and synced, and the amount is kept for refunds. The button is then disabled, so
     * handleDeal and later clicks treat the bet as fixed. Code 53 tells the peer, and the
     * dealRound step may make this side request the battle.
     */
    private void confirmBet() {
        // A disabled button means this side already confirmed, so a repeated 51 cannot charge
        // twice.
        if (readyButton.isDisabled()) {
            return;
        }
        Array<Button> buttons = betButtons.getButtons();
        final Button checked = betButtons.getChecked();
        int gemsBetIndex = buttons.indexOf(checked, true);
        int gemsPerUnit = NetworkConfig.getKey(gemsBetIndex);
        if (ResourceConsumer.tryConsumeGoldGems(0, gemsPerUnit)) {
            GameContext.profile.increaseSaveCount(100);
            GameContext.profileStorage.save();
            HttpClient.requestSync(true);

            gemsBet.set(gemsPerUnit);
            readyButton.setText(GameContext.translations.waiting);
            readyButton.setDisabled(true);

            showReadyLock();

            GameContext.network.sendTCP(new FastNCmd(53));
            dealRound++;
            startBattleIfReady();
            AnalyticsEvents.logFreeBattleReadyClick();
        }
    }

    /**
     * True when the config flag unlocks gem betting; otherwise true only if the profile has won
     * the campaign level named in the constants.
     */
    final boolean isCampaignWon() {
        boolean isCampaignWon;
        if (GameConfig.UNLOCK_GEM_BETTING) {
            isCampaignWon = true;
        } else {
            String campaignName = GameContext.dynamicResources.constants.winCampaignLevelToBetGems;
            isCampaignWon = GameContext.profile.getCampaignUserData(campaignName).win;
        }
        return isCampaignWon;
    }

    /**
     * Returns the remaining cooldown in minutes: 0 when none is left, or -1 when a cooldown is set
     * but the server time is unknown. For example, a bettingCooldown of 30 with lastBettingTime 10
     * minutes before server time gives 30 - 10 = 20. After 45 minutes it would be -15, so it
     * returns 0 and clears profile.bettingCooldown, and later calls skip the time check.
     */
    final int getBettingCooldown() {
        int cooldownInMinutes = 0;
        Profile profile = GameContext.profile;
        if (profile.bettingCooldown > 0) {
            Long serverTime = HttpClient.getServerTime();
            if (serverTime != null) {
                // toMinutes truncates, so 9 min 59 s of elapsed time counts as 9.
                cooldownInMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(serverTime
                        - profile.lastBettingTime);
                cooldownInMinutes = profile.bettingCooldown - cooldownInMinutes;
                if (cooldownInMinutes <= 0) {
                    cooldownInMinutes = 0;
                    profile.bettingCooldown = 0;
                }
            } else {
                // Server time unavailable
                cooldownInMinutes = -1;
            }
        }
        return cooldownInMinutes;
    }

    /**
     * Replaces the bet scroll pane with a notice showing the chosen amount. Both confirmBet and
     * the code 53 handler call it. The check against betScroll means only the first call swaps the
     * cell.
     */
    private void showReadyLock() {
        if (betCell.getActor() == betScroll) {
            Array<Button> buttons = betButtons.getButtons();
            final Button checked = betButtons.getChecked();
            int gemsBetIndex = buttons.indexOf(checked, true);
            int gemsPerUnit = NetworkConfig.getKey(gemsBetIndex);
            {
                LabeledActor gemsBetLabel = GameContext.uiTheme.createOrangeLabel(GameContext.translations
                        .final_betting_btmp(gemsPerUnit));
                Label playerAlreadyReady = GameContext.uiTheme.createLabel(GameContext.translations
                        .player_already_ready_cant_change_deal, 1,
                        true);
                Table readyLock;
                {
                    readyLock = GameContext.uiTheme.createTable().top();
                    readyLock.add(playerAlreadyReady).expandX().fill();
                    readyLock.row().spaceTop(10);
                    // An empty cell on its own row adds space between the notice and the amount.
                    readyLock.add().row();
                    readyLock.add(gemsBetLabel);
                }
                betCell.setActor(readyLock);
            }
        }
    }

    /**
     * The code 53 handler increments dealRound without calling this, so only the side whose own
     * confirm brings dealRound to 2 sends the battle request. The request carries our charged
     * gemsBet.
     */
    private void startBattleIfReady() {
        if (dealRound == 2) {
            RequestStartBatttleNCmd cmd = new RequestStartBatttleNCmd(
                    gemsBet.get());
            GameContext.network.sendTCP(cmd);
        }
    }

    @Override
    public void onSubmit(String content) {
        // The text is truncated before sending. Our own log is updated here, while received adds
        // the ChatLocalNCmd messages that arrive.
        content = NetworkSerializer.truncate(content);
        final String sender = GameContext.profile.getUserName();
        GameContext.network.sendTCP(new ChatLocalNCmd(sender, content));
        this.chatPanel.addMessage(sender, content);
        this.chatPanel.scrollToBottom();
        AnalyticsEvents.logFreeBattleSendChatClick();
    }

    @Override
    public void connected(Connection connection) {
    }

    /**
     * Places opponent info and chat on the left and the bet column on the right, inside panel.
     */
    @Override
    public void create() {
        super.create();
        {
            Table opponentInfoPanel;
            {
                opponentInfoPanel = GameContext.uiTheme.createTable();
                opponentInfoPanel.defaults().left();
                opponentInfoPanel
                        .add(GameContext.uiTheme.createRegularLabel(opponentDeal.opponent.userName));
                opponentInfoPanel.row().spaceTop(5);
                opponentInfoPanel.add(GameContext.uiTheme.reversedLabelForNumber(opponentDeal.opponent.rating));
                opponentInfoPanel.row().spaceTop(5);
                opponentInfoPanel.add(GameContext.uiTheme
                        .reversedIconLabelForNumber(opponentDeal.opponent.defense));
            }

            Table mainLeftSide;
            {
                mainLeftSide = GameContext.uiTheme.createTable();
                mainLeftSide.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.your_opponent));
                mainLeftSide.row().spaceTop(5);
                mainLeftSide.add(GameContext.uiTheme.createSlotWithBadge(heroIconAssets,
                        GameContext.dynamicResources.getCampaign(opponentDeal.opponent.hero),
                        opponentDeal.opponent.heroLevel)).size(BUTTON_SIZE);
                mainLeftSide.add(opponentInfoPanel).spaceLeft(10);
            }
            {
                chatPanel = new ChatPanel(focusNavigator);
                {
                    // The chat border comes from the bag built in createResources and is stretched
                    // as a nine-patch with 15 px fixed edges.
                    NinePatch patch = new NinePatch(resources.getResourceAs(
                            GameContext.gameAssets.commonChatBorder, TextureRegion.class), 15, 15, 15, 15);
                    NinePatchDrawable drawable = new NinePatchDrawable(patch);
                    this.chatPanel.setLogBackground(drawable);
                }
                chatPanel.pad(10);
                chatPanel.setListener(this);
            }

            Table mainLeftNChatSide;
            {
                mainLeftNChatSide = GameContext.uiTheme.createTable();
                mainLeftNChatSide.add(mainLeftSide).left().padLeft(20);
                mainLeftNChatSide.row().spaceTop(10);
                mainLeftNChatSide.add(chatPanel).expand().fill();
            }
            panel.add(mainLeftNChatSide).expand().fill();
        }
        panel.add(buildBetPanel()).fill().spaceLeft(10).minWidth(250);
        // Registered after the widgets are built, since received and handleDeal use chatPanel,
        // betButtons and readyButton.
        GameContext.network.addListener(this);

        // Add title
        showCenteredTitle(GameContext.translations.deal, 0, 30);

        setupExtras();
    }

    @Override
    public void disconnected(Connection connection) {
    }

    @Override
    public void dispose() {
        super.dispose();
        // Removes the listener added in create so no messages reach the disposed scene;
        // heroIconAssets stays null if getFraction never ran.
        GameContext.network.removeListener(this);
        if (heroIconAssets != null) {
            heroIconAssets.dispose();
        }
    }

    @Override
    public void idle(Connection connection) {
    }

    /**
     * Loads the opponent hero icon that create draws through heroIconAssets.
     */
    @Override
    public float getFraction(boolean firstTime) {
        // Only the first call creates the group and bag; later calls just advance loading and
        // report its progress.
        if (firstTime) {
            ResourceGroup group = new ResourceGroup();
            group.add(GameContext.dynamicResources.getCampaign(opponentDeal.opponent.hero).icon);

            heroIconAssets = GameContext.assetLoader.loadGroupInNewBag(group);
        }
        heroIconAssets.update();
        return heroIconAssets.getLoadProgress();
    }

    @Override
    public void received(Connection connection, final Object obj) {
        // FastNCmd codes drive the cancel, refusal and ready exchange, ChatLocalNCmd adds peer
        // chat, and DealNCmd goes to handleDeal; other types and codes are ignored.
        if (obj instanceof FastNCmd) {
            int id = ((FastNCmd) obj).code;
            switch (id) {
                // Codes 10 and 48 both close the deal as cancelled by the peer, refunding any
                // charged gems.
                case 10:
                    cancelDeal(false);
                    break;
                // Codes 46 and 47 are the refusals handleDeal sends; either one frees readySent so
                // a new request can be made.
                case 46:
                    readySent = false;
                    break;
                case 47:
                    UiHelper.showAutoToast(GameContext.translations.opponent_not_allowed_to_bet);
                    readySent = false;
                    break;
                case 48:
                    cancelDeal(false);
                    break;
                case 50:
                    // Opponent asks whether its ready request can be accepted
                    if (readySent) {
                        // Refuses with 52 while our own request is pending, so the two sides'
                        // requests are not both accepted; otherwise accepts with 51.
                        connection.sendTCP(new FastNCmd(52));
                    } else {
                        connection.sendTCP(new FastNCmd(51));
                    }
                    break;
                case 51:
                    // Our ready request was accepted: clear the pending flag, then charge and lock
                    // the bet.
                    readySent = false;
                    confirmBet();
                    break;
                case 52:
                    readySent = false;
                    UiHelper.showAutoToast(GameContext.translations.ready_rejected);
                    break;
                case 53:
                    // The peer confirmed: lock our bet choice and count its confirm. If this is
                    // the first confirm of the deal, a FocusPopup points at our ready button.
                    showReadyLock();
                    dealRound++;
                    if (dealRound == 1) {
                        new FocusPopup(stage, readyButton, false);
                    }
                    break;
            }
        } else if (obj instanceof ChatLocalNCmd) {
            ChatLocalNCmd cmd = (ChatLocalNCmd) obj;
            chatPanel.addMessage(cmd.sender, cmd.content);
            chatPanel.scrollToBottom();
        } else if (obj instanceof DealNCmd) {
            DealNCmd cmd = (DealNCmd) obj;
            handleDeal(cmd);
        }
    }

    @Override
    public ResourceBag createResources() {
        // Adds the chat border texture to the parent's bag so create can fetch it for the chat
        // panel.
        ResourceBag bag = super.createResources();
        ResourceGroup group = new ResourceGroup();
        group.add(GameContext.gameAssets.commonChatBorder);
        return GameContext.assetResolver.loadGroup(bag, group);
    }

    @Override
    public boolean onBackPressed() {
        // Abort deal
        cancelDeal(true);
        // Returns true so the back press is consumed once cancelDeal has notified the peer,
        // refunded and closed.
        return true;
    }

    @Override
    public void onShow() {
        // Hides the currency panel and cancels any ad while the deal is open.
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("DEAL_SCENE");
    }

}
