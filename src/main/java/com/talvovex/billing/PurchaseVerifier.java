/*
 * Checks a store purchase against a verification server. verify sends the package name, product id
 * and purchase token, together with a time-based random token, then decodes the reply with
 * CryptoUtils.xorWithKey and maps it to a VerifyResult. The server must echo the random token
 * under randomTokenKey, which ties each reply to its own request. Results reach the ResultCallback
 * on the calling thread together with the original purchase object. The extra value string is
 * taken from the reply only for OK. All requests share the static requestConfig.
 */
package com.talvovex.billing;

import java.util.HashMap;

import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.http.Http;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVerifier {
    private final static String randomTokenKey = "_random_token";
    private final static String randomTokenKey2 = "_random_token_2";
    private final static String emptyValue = "";

    public static enum VerifyResult {
        OK,
        WrongRequest,
        ServerError,
        ResultError,
        InvalidValue,
        PackageNotFound
    }

    public static interface ResultCallback {
        void onResult(VerifyResult result, String extraValue, JSONObject purchase);
    }

    /**
     * Created once when the class loads and reused by every verify call.
     */
    private static final Http.HttpConfig requestConfig = new DefaultRequestConfig();

    /**
     * Throws JSONException before any request when purchase lacks productId or purchaseToken.
     * Later failures, such as a failed or non-200 post, an undecodable reply or malformed JSON,
     * are reported as a VerifyResult instead.
     */
    public static void verify(
            String serverUrl,
            String packageName,
            JSONObject purchase,
            ResultCallback callback) throws JSONException {

        // Build request parameters
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("package", packageName);
        parameters.put(emptyValue, purchase.getString("productId"));
        parameters.put("token", purchase.getString("purchaseToken"));

        // The remainder keeps the token between 0 and 99999 and drops leading zeros: a clock
        // ending in ...04217 yields 4217. Appending emptyValue turns it into a String.
        String randomToken = System.currentTimeMillis() % 100000 + emptyValue;
        parameters.put(randomTokenKey, randomToken);
        // The same token is sent under both keys.
        parameters.put(randomTokenKey2, randomToken);

        Http.HttpResponse response = Http.post(serverUrl, parameters, requestConfig);
        // A transport failure and any non-200 status both map to ResultError, not ServerError.
        if (!response.success || response.responseCode != 200) {
            callback.onResult(VerifyResult.ResultError, emptyValue, purchase);
            return;
        }
        try {
            // Decrypt data with a key derived from the random token
            String key = CryptoUtils.xorWithKey(emptyValue, randomToken, true);
            String jsonObjectString = CryptoUtils.xorWithKey(response.response, key, false);
            JSONObject jsonObject = new JSONObject(jsonObjectString);

            // Verify random token
            if (!randomToken.equals(jsonObject.optString(randomTokenKey))) {
                callback.onResult(VerifyResult.ServerError, emptyValue, purchase);
                return;
            }

            // Got error
            if (jsonObject.has("error")) {
                final int error = jsonObject.optInt("error");
                // Codes 1 and 2 both give ResultError, 3 gives InvalidValue, 4 PackageNotFound and
                // 99 WrongRequest. Any other code gives ServerError, including the 0 that optInt
                // returns for a non-numeric value. An "error" key wins even when "result" is also
                // present.
                switch (error) {
                    case 1:
                        callback.onResult(VerifyResult.ResultError, emptyValue, purchase);
                        break;
                    case 2:
                        callback.onResult(VerifyResult.ResultError, emptyValue, purchase);
                        break;
                    case 3:
                        callback.onResult(VerifyResult.InvalidValue, emptyValue, purchase);
                        break;
                    case 4:
                        callback.onResult(VerifyResult.PackageNotFound, emptyValue, purchase);
                        break;
                    case 99:
                        callback.onResult(VerifyResult.WrongRequest, emptyValue, purchase);
                        break;
                    default:
                        callback.onResult(VerifyResult.ServerError, emptyValue, purchase);
                        break;
                }
                return;
            }

            // OK
            if (jsonObject.has("result")) {

                // Check if it is a JSON
                final JSONObject resultObject = jsonObject.optJSONObject("result");
                // OK needs "result" to hold a JSON object and the top-level object to contain
                // key1. A non-object result or a missing key falls through to ResultError.
                if (resultObject != null) {
                    // The value itself is read from the top-level object
                    final String key1 = emptyValue;
                    if (jsonObject.has(key1)) {
                        final String finalValue = jsonObject.optString(key1);
                        callback.onResult(VerifyResult.OK, finalValue, purchase);
                        return;
                    }
                }
                callback.onResult(VerifyResult.ResultError, emptyValue, purchase);
                return;
            }

            // No result
            callback.onResult(VerifyResult.ResultError, emptyValue, purchase);

        } catch (Exception e) {
            // Any exception from decoding or parsing ends as ResultError.
            callback.onResult(VerifyResult.ResultError, emptyValue, purchase);
        }
    }

}
