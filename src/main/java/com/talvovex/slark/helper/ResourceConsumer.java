/*
 * Checks, deducts and grants the player's gold, gems, tickets, ad points and guild points, all
 * held as EncryptedInt fields on GameContext.profile. Most overloads forward to
 * tryConsumeWithGuildPoint or addResources, filling the missing amounts with zero. A consume
 * attempt checks every amount before it subtracts any, so it either deducts all of them or none.
 * On a shortfall it shows a toast and pushes a shop or crafting scene. Gold and gem changes also
 * go through reportResourceDelta, which raises social-service events when Play Games is enabled.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.math.MathUtils2;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.scene.CashShopScene;
import com.talvovex.slark.scene.CraftingScene;

public class ResourceConsumer {

    /**
     * canAffordScaled goes through tryConsumeGoldGemsTickets, so when the player has enough, the
     * price is deducted as well as checked.
     */
    public static boolean canAfford(Price price) {
        return canAffordScaled(price, 1.0f);
    }

    /**
     * Only compares balances with the amounts; nothing is subtracted on either outcome.
     */
    public static boolean tryConsumeResources(int gold, int gems, int tickets, int adPoint) {
        Profile profile = GameContext.profile;
        int h = profile.gold.get();
        int k = profile.gems.get();
        int t = profile.tickets.get();
        int m = profile.adPoint.get();
        if (gold < 0 || gems < 0 || tickets < 0 || adPoint < 0) {
            throw new RuntimeException("Can not consume " + gold + " gold and " + gems + " gems and " + tickets + " tickets");
        } else {
            if (h >= gold && k >= gems && t >= tickets && m >= adPoint) {
                return true;
            }
            UiHelper.showAutoToast(GameContext.translations.missing_gold_gems_tickets_ad_point(gold, gems, tickets, adPoint, h, k, t, m));
            if (h < gold || k < gems) {
                // Ticket shortage picks the shop tab first, then gems, then gold. For example,
                // being short on both gems and tickets opens the Tickets tab.
                GameContext.sceneManager.push(new CashShopScene(
                        t < tickets ? CashShopScene.ShopType.Tickets :
                                k < gems ? CashShopScene.ShopType.Gems :
                                        h < gold ? CashShopScene.ShopType.Gold :
                                                null
                ));
            } else if (t < tickets) {
                // Reached only when gold and gems are sufficient but tickets are short. An
                // ad-point shortfall gets the toast alone.
                GameContext.sceneManager.push(new CraftingScene(CraftingScene.CraftingType.Tickets));
            }
        }
        return false;
    }

    public static boolean tryConsumeBasic(int gold, int gems, int tickets, int adPoint) {
        return tryConsumeWithGuildPoint(gold, gems, tickets, adPoint, 0);
    }


    /**
     * Try to consume resources
     *
     * @return true if there're no errors.
     */
    public static boolean tryConsumeWithGuildPoint(int gold, int gems, int tickets, int adPoint, int guildPoint) {
        boolean result = true;
        Profile profile = GameContext.profile;
        int h = profile.gold.get();
        int k = profile.gems.get();
        int t = profile.tickets.get();
        int m = profile.adPoint.get();
        int g = profile.guildPoint.get();

        // Negative amounts throw rather than being treated as a grant.
        if (gold < 0 || gems < 0 || tickets < 0 || adPoint < 0 || guildPoint < 0) {
            throw new RuntimeException("Can not consume " + gold + " gold and " + gems + " gems and " + tickets + " tickets");
        }

        // Every balance is checked before the first subtraction, so a failed check leaves all five
        // untouched.
        if (h >= gold && k >= gems && t >= tickets && m >= adPoint && g >= guildPoint) {
            if (gold > 0) {
                profile.gold.subtract(gold);
                // The used* counters record lifetime spending next to each balance decrease.
                profile.usedGold += gold;
                reportResourceDelta(0, -gold);
            }
            if (gems > 0) {
                profile.gems.subtract(gems);
                profile.usedGems += gems;
                reportResourceDelta(1, -gems);
            }
            if (tickets > 0) {
                profile.tickets.subtract(tickets);
                profile.usedTickets += tickets;
            }
            if (adPoint > 0) {
                profile.adPoint.subtract(adPoint);
                profile.usedAdPoint += adPoint;
            }
            if (guildPoint > 0) {
                profile.guildPoint.subtract(guildPoint);
                profile.usedGuildPoint += guildPoint;
            }
        } else {
            result = false;
            UiHelper.showAutoToast(GameContext.translations.missing_gold_gems_tickets_ad_point(gold, gems, tickets, adPoint, h, k, t, m));
            if (h < gold || k < gems) {
                GameContext.sceneManager.push(new CashShopScene(
                        t < tickets ? CashShopScene.ShopType.Tickets :
                                k < gems ? CashShopScene.ShopType.Gems :
                                        h < gold ? CashShopScene.ShopType.Gold :
                                                null
                ));
            } else if (t < tickets) {
                GameContext.sceneManager.push(new CraftingScene(CraftingScene.CraftingType.Tickets));
            } else if (g < guildPoint) {
                UiHelper.showAutoToast(GameContext.translations.not_enough_guild_point);
            }
        }

        return result;
    }

    public static void addResourcesBasic(int gold, int gems, int tickets, int adPoint) {
        addResources(gold, gems, tickets, adPoint, 0);
    }

    public static void addGold(int gold) {
        addGoldGems(gold, 0);
    }

    public static void addResources(int gold, int gems, int tickets, int adPoint, int guildPoint) {
        Profile profile = GameContext.profile;
        EncryptedInt h = profile.gold;
        EncryptedInt k = profile.gems;
        EncryptedInt t = profile.tickets;
        EncryptedInt m = profile.adPoint;
        EncryptedInt g = profile.guildPoint;

        // A negative value in any of the first four amounts makes the whole call return without
        // adding anything, while a negative guildPoint is skipped on its own.
        if (gold < 0 || gems < 0 || tickets < 0 || adPoint < 0) {
            return;
        }

        if (gold > 0) {
            // Only gold goes through addClamped with MAX_AMOUNT as the bound; the other resources
            // use plain add.
            h.set(MathUtils2.addClamped(h.get(), gold, MAX_AMOUNT));
            reportResourceDelta(0, gold);
        }
        if (gems > 0) {
            k.add(gems);
            reportResourceDelta(1, gems);
        }
        if (tickets > 0) {
            t.add(tickets);
        }
        if (adPoint > 0) {
            m.add(adPoint);
        }
        if (guildPoint > 0) {
            g.add(guildPoint);
        }
    }

    public static boolean tryConsumeGold(int gold) {
        return tryConsumeGoldGemsTickets(gold, 0, 0);
    }

    public static boolean tryConsumeGoldGems(int gold, int gems) {
        return tryConsumeGoldGemsTickets(gold, gems, 0);
    }

    public static boolean tryConsumeGoldGemsTickets(int gold, int gems, int tickets) {
        return tryConsumeWithGuildPoint(gold, gems, tickets, 0, 0);
    }

    public static void addGoldGems(int gold, int gems) {
        addGoldGemsTickets(gold, gems, 0);
    }

    public static void addGoldGemsTickets(int gold, int gems, int tickets) {
        addResourcesBasic(gold, gems, tickets, 0);
    }

    /**
     * Adds or removes resources; no value drops below zero.
     */
    public static void changeResources(int gold, int gems, int tickets, int adPoint, int guildPoint) {
        Profile profile = GameContext.profile;
        EncryptedInt h = profile.gold;
        EncryptedInt k = profile.gems;
        EncryptedInt t = profile.tickets;
        EncryptedInt m = profile.adPoint;
        EncryptedInt g = profile.guildPoint;

        if (gold != 0) {
            int x = h.get();
            if (gold > 0)
                h.set(MathUtils2.addClamped(h.get(), gold, MAX_AMOUNT));
            else
                h.add(gold);
            if (h.get() < 0) h.set(0);
            // The reported delta is the actual change after flooring. For example, 5 gems changed
            // by -8 become 0 and report -5.
            reportResourceDelta(0, h.get() - x);
        }
        if (gems != 0) {
            int x = k.get();
            k.add(gems);
            if (k.get() < 0) k.set(0);
            reportResourceDelta(1, k.get() - x);
        }
        if (tickets != 0) {
            t.add(tickets);
            if (t.get() < 0) t.set(0);
        }
        if (adPoint != 0) {
            m.add(adPoint);
            if (m.get() < 0) m.set(0);
        }
        if (guildPoint != 0) {
            g.add(guildPoint);
            if (g.get() < 0) g.set(0);
        }
    }

    /**
     * A null price counts as zero of everything, so the call succeeds and deducts nothing. Each
     * amount is scaled and then rounded, e.g. scale 0.5 on 15 gold gives 8.
     */
    public static boolean canAffordScaled(Price price, float scale) {
        int gold = price != null ? price.gold.get() : 0;
        int gems = price != null ? price.gems.get() : 0;
        int tickets = price != null ? price.tickets.get() : 0;
        return tryConsumeGoldGemsTickets(MathUtils.round(scale * gold), MathUtils.round(scale * gems), MathUtils.round(scale * tickets));
    }

    /**
     * The upper bound passed to addClamped for gold; it is below Integer.MAX_VALUE.
     */
    public static final int MAX_AMOUNT = 2000000000;

    private static final int GOLD_INDEX = 0;
    private static final int GEMS_INDEX = 1;

    /**
     * Index 0 is gold and 1 is gems. Zero deltas are skipped, and tracking happens only while
     * playGamesEnabled is set. Gains and losses go to separate links, each with a positive
     * amount.
     */
    private static void reportResourceDelta(int resourceIndex, int delta) {
        if (delta == 0)
            return;
        GameConfig2 config = GameContext.platform;
        if (!config.playGamesEnabled)
            return;
        if (delta > 0) {
            // Gold gains go to linkU and gem gains go to linkW.
            config.getSocialService().incrementEvent(resourceIndex == GOLD_INDEX ? config.linkU : config.linkW, delta);
        } else if (delta < 0) {
            // Losses are negated into positive counts: gold losses go to linkV and gem losses go
            // to linkX.
            config.getSocialService().incrementEvent(resourceIndex == GOLD_INDEX ? config.linkV : config.linkX, -delta);
        }
    }

    /**
     * The class holds only static members, so it is never instantiated.
     */
    private ResourceConsumer() {
    }
}
