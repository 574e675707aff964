// Part of the billing stand-in: the purchase token that the store issues for an order of a product.
// The token is the order id and a signature of product and order under the store's own key, so the
// game server stand-in can confirm that a token is one the store issued for that product, as the
// game's server confirms a purchase with the store. The store signs a purchase's data under the
// same key.
package com.android.vending.billing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StorePurchases {

    private static final String STORE_KEY = "unpaid-billing-service";

    private StorePurchases() {
    }

    static String issueToken(String productId, String orderId) {
        return orderId + "." + signature(productId + "\n" + orderId);
    }

    /**
     * The order of a token the store issued for the product, or null for any other token.
     */
    public static String orderOf(String productId, String token) {
        int dot = token.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String orderId = token.substring(0, dot);
        return signature(productId + "\n" + orderId).equals(token.substring(dot + 1)) ? orderId : null;
    }

    static String signature(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (STORE_KEY + "\n" + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
