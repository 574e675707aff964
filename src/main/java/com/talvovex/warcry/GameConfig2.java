package com.talvovex.warcry;

import com.talvovex.slark.common.GameConfig;

/**
 * The run settings of this Android build. The game's servers are the ones named by GameConfig's
 * host and port, on this machine. Services without an id here stay unconfigured, and the start
 * checks of WarCryActivityCommon have no value to compare against, so they are skipped.
 */
public class GameConfig2 extends BaseConfig {

    public GameConfig2() {
        String server = "http://" + GameConfig.SERVER_HOST + ":" + GameConfig.HTTP_PORT + "/";

        hosts = new String[] { GameConfig.SERVER_HOST };
        platform = com.talvovex.slark.common.GameConfig2.Platform.Android;
        store = com.talvovex.slark.common.GameConfig2.StoreChannel.GooglePlay_EN;
        language = com.talvovex.slark.common.GameConfig2.Language.English;
        payment = com.talvovex.slark.common.GameConfig2.PaymentType.None;
        buildNumber = AndroidPlatform.buildNumber2;

        apiUrl = server + "api/";
        versionsUrl = server + "dynamic-data-versions/versions.txt";
        newsUrl = server + "news/news.txt";
        verifyPurchaseUrl = server + "verify_purchase";

        // Store products, sold under their game lids: the cash-priced items of the shipped data (cash
        // shop, ad packs, special offers, cosmetic shop, heroes package, shop combos, boss party and
        // guild keys, discounted hero). Listed here, as AndroidPlatform maps them back at its start,
        // before the data is loaded.
        for (String lid : new String[] { "gold_small", "gold_big", "gems_small", "gems_big", "tickets_small",
                "ads_gems", "ads_chests", "offer_archer", "offer_chests", "cs_cape", "heroes_package_1",
                "sc001", "sc002", "keys_5", "keys_20", "guild_keys_10", "disc_mage", "sgold001", "sgold002",
                "sgold003", "sgold004", "sgold005", "sgold006", "sgold007", "sgold008", "sgems001", "sgems002",
                "sgems003", "sgems004", "sgems005", "sgems006", "sgems007", "sgems008" }) {
            productIdMap.put(lid, lid);
        }

        // Play Games: the launcher's game services client, with its buttons in Options and on home.
        playGamesEnabled = true;
        // The main expansion file is this build's, as the manifest declares its downloader.
        mainExpansionVersion = AndroidPlatform.buildNumber2;

        facebookPageUrl = store.webUrl;
        facebookPageDeepLink = store.webUrl;
    }
}
