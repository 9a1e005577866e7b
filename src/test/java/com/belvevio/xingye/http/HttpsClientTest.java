/*
 * Calls `HttpsClient.post` against the test server with a handler that records each callback in
 * `calls`, so a test compares the order and content of the callbacks as one string. `send` blocks
 * until `onFinish` has run. Success records the code and whether "info" is present; failure
 * records the status code. The second test checks that an unknown service fails with 400, and that
 * a 401 clears USER_ID and starts the login screen with no success or failure callback.
 */
package com.belvevio.xingye.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.ui.login.LoginActivity;
import com.belvevio.xingye.utils.SharedPref;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;

public class HttpsClientTest extends AppTest {
    /**
     * Grows across calls within one test, hence the `setLength(0)` before the second call.
     */
    private final StringBuilder calls = new StringBuilder();

    private void send(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments as key–value pairs; an odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) {
                // Code 0 with "info" present gives "success:0true ".
                calls.append("success:").append(data.optInt("code")).append(data.has("info")).append(' ');
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                calls.append("failed:").append(statusCode).append(' ');
            }

            @Override
            protected void onFinish() {
                calls.append("finish");
            }
        });
        // "finish" comes last, so once it appears, every callback for this call has run.
        waitFor(() -> calls.indexOf("finish") >= 0);
    }

    /** A ret 200 answer hands on its data object. */
    @Test
    public void handsOnTheDataOfAGoodAnswer() {
        send("service", "User.getBaseInfo", "userId", "9002");
        assertEquals("success:0true finish", calls.toString());
    }

    /** Any other ret is a failure with that code; 401 logs the user out and opens the login screen. */
    @Test
    public void failsOnAnErrorAndLogsOutOn401() {
        send("service", "No.such");
        assertEquals("failed:400 finish", calls.toString());
        // Stores a user id so the logout on 401 can be seen clearing it.
        SharedPref.putString("USER_ID", "424242");
        calls.setLength(0);
        send("service", "User.getBaseInfo", "userId", "424242");
        // Only "finish": a 401 calls neither `onSuccess` nor `onFailed`.
        assertEquals("finish", calls.toString());
        assertEquals("", SharedPref.getString("USER_ID"));
        assertTrue(nextStarted().getComponent().getClassName().equals(LoginActivity.class.getName()));
    }
}
