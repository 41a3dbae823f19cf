/*
 * Builds request entities from shared preferences and device state, parses each body as JSON and
 * checks its fields. It covers when user_tmp appears, how registration describes the device and
 * what it stores, and which statistic sessions are kept.
 */
package app.push.hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import util.PushPrefs;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private static JSONObject json(HttpEntity entity) throws Exception {
        return new JSONObject(EntityUtils.toString(entity));
    }

    /**
     * Writes the current and the previously stored user ids that the builders read.
     */
    private void users(String current, String stored) {
        context.getSharedPreferences("push_prefs", Context.MODE_PRIVATE).edit()
                .putString("user_id", current).putString("stored_user_id", stored).apply();
    }

    @Test
    public void userTmpIsSentOnlyForAnotherNonEmptyUser() throws Exception {
        // An empty current user never counts as another user, and the empty id is still sent.
        users("", "u1");
        JSONObject inbox = json(RequestBuilder.entityForInbox(context));
        assertFalse(inbox.has("user_tmp"));
        assertEquals("", inbox.getString("user_id"));
        assertFalse(json(RequestBuilder.entityForActionDelivered(context, "a1", null)).has("user_tmp"));

        users("u1", "u1");
        assertFalse(json(RequestBuilder.entityForInboxBadge(context)).has("user_tmp"));

        // A different, non-empty user puts user_tmp "1" at the top level of the inbox and delivery
        // bodies.
        users("u2", "u1");
        assertEquals("1", json(RequestBuilder.entityForInbox(context)).getString("user_tmp"));
        assertEquals("1", json(RequestBuilder.entityForActionDelivered(context, "a1", null)).getString("user_tmp"));
        // In push actions the flag sits inside each action entry instead, while user_id is the
        // current user.
        JSONObject actions = json(RequestBuilder.entityForPushActions(context, "m1", null, 1, null, null));
        assertFalse(actions.has("user_tmp"));
        assertEquals("1", actions.getJSONArray("actions").getJSONObject(0).getString("user_tmp"));
        assertEquals("u2", actions.getString("user_id"));
        // The update body has no flag and sends the stored id u1 rather than the current u2.
        assertFalse(json(RequestBuilder.entityForUpdate(context, Map.of("a", "b"))).has("user_tmp"));
        assertEquals("u1", json(RequestBuilder.entityForUpdate(context, Map.of("a", "b"))).getString("user_id"));
    }

    @Test
    public void registrationDescribesTheDevice() throws Exception {
        // The model code is rewritten for display. An unlisted code such as Unknown_Model is sent
        // unchanged, underscore included.
        ShadowBuild.setModel("Pixel_7");
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With an empty SIM operator name, the carrier comes from the network operator, and the
        // lower-case network country is upper-cased.
        shadowOf(telephony).setSimOperatorName("");
        shadowOf(telephony).setNetworkOperatorName("Net/One");
        shadowOf(telephony).setNetworkCountryIso("ie");
        JSONObject registration = json(RequestBuilder.entityForRegistration(context));
        assertEquals("Pixel 7", registration.getString("device_model"));
        assertEquals("Net/One", registration.getString("carrier_name"));
        assertEquals("IE", registration.getString("country"));
        assertEquals("android", registration.getString("type"));
        // Registration also writes the country to push_prefs and the carrier to sim_info, the
        // preferences SimInfoStore fills.
        assertEquals("IE", context.getSharedPreferences("push_prefs", Context.MODE_PRIVATE).getString("country", null));
        assertEquals("Net/One", context.getSharedPreferences("sim_info", Context.MODE_PRIVATE).getString("carrier_name", null));
        // The raw body must contain no backslash, so the slash in the carrier name is not escaped.
        assertFalse(EntityUtils.toString(RequestBuilder.entityForRegistration(context)).contains("\\"));

        ShadowBuild.setModel("SM-G991B");
        assertEquals("Galaxy S21", json(RequestBuilder.entityForRegistration(context)).getString("device_model"));
        ShadowBuild.setModel("Unknown_Model");
        assertEquals("Unknown_Model", json(RequestBuilder.entityForRegistration(context)).getString("device_model"));
    }

    @Test
    public void statisticsSkipZeroLengthSessions() throws Exception {
        // Insertion order is kept so the sent array can be checked by position.
        Map<Long, Object> sessions = new LinkedHashMap<>();
        // Of the six entries, only 200 (the Long 45) and 500 (JSON with length 12) are sent. Zero
        // length, missing length and the Integer 7 are all dropped.
        sessions.put(100L, 0L);
        sessions.put(200L, 45L);
        sessions.put(300L, "{\"start\":300,\"length\":0}");
        sessions.put(400L, "{\"start\":400}");
        sessions.put(500L, "{\"start\":500,\"length\":12}");
        sessions.put(600L, 7);
        JSONArray sent = json(RequestBuilder.entityForStatisticHit(context, sessions)).getJSONArray("sessions");
        assertEquals(2, sent.length());
        assertEquals(200L, sent.getJSONObject(0).getLong("start"));
        assertEquals(12, sent.getJSONObject(1).getInt("length"));

        sessions.remove(200L);
        sessions.remove(500L);
        // With no session left to send, the builder returns null instead of an empty body.
        assertNull(RequestBuilder.entityForStatisticHit(context, sessions));
    }
}
