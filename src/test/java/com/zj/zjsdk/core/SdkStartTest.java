/*
 * Tests SDK start-up against a StubServer that setUp obtains through Sdk.start, keeping its result
 * code. The tests check that code and each platform's initialised state, then the ZjDspSdk init
 * request and its saved token. They also cover the init-complete broadcast for an unknown app,
 * ZjSdkConfig's entry selection rules and the signature on a posted event.
 */
package com.zj.zjsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.managers.GDTADManager;
import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.event.EventReporter;
import com.zj.zjsdk.event.PlainAdLog;
import com.zj.zjsdk.utils.SignUtils;
import com.zj.zjsdk.event.DrawTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import standin.StubServer;
import testing.Sdk;

/** The SDK's start (App → device id → config → platforms → broadcast), its config rules and events. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private final StubServer[] server = new StubServer[1];
    /**
     * Value returned by Sdk.start; 1 is expected after a full start.
     */
    private int result;

    @Before
    public void setUp() throws Exception {
        result = Sdk.start(server);
    }

    @After
    public void tearDown() {
        server[0].stop();
    }

    @Test
    public void startInitialisesEveryConfiguredPlatform() throws Exception {
        assertEquals(1, result);
        assertTrue(ZjSdkConfig.hasInit);
        assertTrue(GDTADManager.getInstance().isInitialized());
        assertTrue(com.zj.zjsdk.toutiao.SdkInitializer.initialized);
        // Sdk.get reads the named field from the class loaded by name.
        assertEquals("5001", Sdk.get(Class.forName("com.kwad.sdk.api.KsAdSDK"), "appId"));
        assertEquals("bd-app", Sdk.get(Class.forName("com.baidu.mobads.AdView"), "appSid"));
        Sdk.idleUntil(() -> ZjDspSdk.hasInit());
        assertEquals("zj-dsp-app", ZjDspSdk.appId());
        assertEquals("zj-dsp-app", server[0].requests("/api/android/v1/init").get(0).params.get("app_id_ad"));
        // The token arrives asynchronously and must then match the copy in the zj_dsp_config
        // preferences.
        Sdk.idleUntil(() -> SdkConfig.token != null);
        assertEquals(SdkConfig.token, RuntimeEnvironment.getApplication().getSharedPreferences("zj_dsp_config", 0).getString("token", null));
    }

    @Test
    public void unknownAppEndsWithResult0AndAnExcludedChannelStops() throws Exception {
        SdkInitializer start = SdkInitializer.getInstance();
        // Restarting the chain from the device-id step with an app id that has no config.
        start.appId = "no-such-app";
        // Array so the anonymous receiver can write it; -1 means no broadcast yet.
        int[] got = {-1};
        RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, android.content.Intent i) {
                got[0] = i.getIntExtra("Result", -1);
            }
        }, new android.content.IntentFilter("ZJSDK_Message_SdkInitComplete"), android.content.Context.RECEIVER_NOT_EXPORTED);
        start.onDeviceIdReady("device-1");
        Sdk.idleUntil(() -> got[0] >= 0);
        assertEquals(0, got[0]);

        // Baseline count of config fetches; an excluded device id must add none.
        int asked = server[0].requests("/sdk-json/no-such-app.json").size();
        start.excludedChannels = new String[]{"device-2"};
        start.onDeviceIdReady("device-2");
        // Nothing observable happens on this path, so a fixed wait gives any background fetch time
        // to show up.
        Thread.sleep(200);
        assertEquals(asked, server[0].requests("/sdk-json/no-such-app.json").size());
    }

    @Test
    public void entriesFollowThePositionsOrderSkippingFailedAndLimitedIds() throws Exception {
        ZjSdkConfig config = ZjSdkConfig.instance();
        // Entries gdt a, TT b, ks c, and a BD entry with no adId.
        config.updateAdConfig("P", new JSONObject("{\"type\":\"SplashAD\",\"items\":[{\"platform\":\"gdt\",\"adId\":\"a\"},"
                + "{\"platform\":\"TT\",\"adId\":\"b\"},{\"platform\":\"ks\",\"adId\":\"c\"},{\"platform\":\"BD\"}]}"));
        assertEquals("a", config.getAdConfig("P", "SplashAD").adId);
        assertNull(config.getAdConfig("P", "BannerAD"));
        // Returns the entry after the given adId and platform: after a comes b; after c, the last
        // with an id, comes null, so the BD entry is skipped.
        assertEquals("b", config.getAdConfig("P", "SplashAD", "a", "gdt").adId);
        assertNull(config.getAdConfig("P", "SplashAD", "c", "ks"));

        // Rotation skips ids in the set and wraps: with a and b used it picks c; with none used,
        // a; with all three used, null.
        assertEquals("c", config.getAdConfigLunXun("P", "SplashAD", new HashSet<>(Arrays.asList("a", "b")), "TT").adId);
        assertEquals("a", config.getAdConfigLunXun("P", "SplashAD", new HashSet<>(), "TT").adId);
        assertNull(config.getAdConfigLunXun("P", "SplashAD", new HashSet<>(Arrays.asList("a", "b", "c")), "ks"));

        // Once a is limited, the first lookup moves on to b, and the lookup after b never comes
        // back to a.
        config.addAdIdLimit("a", 5004, 0);
        assertEquals("b", config.getAdConfig("P", "SplashAD").adId);
        assertFalse(config.getAdConfig("P", "SplashAD", "b", "TT").adId.equals("a"));
    }

    @Test
    public void anEventArrivesSigned() throws Exception {
        PlainAdLog log = new PlainAdLog("gdt", "gdt-splash");
        log.adId = "YOUR_SPLASH_AD_ID";
        log.setEventWithMessage("Event_Show", "onZjAdShow");
        new EventReporter(RuntimeEnvironment.getApplication(), null).reportEvent(log);
        Sdk.idleUntil(() -> !server[0].requests("/api/app/event").isEmpty());
        Map<String, String> sent = new HashMap<>(server[0].requests("/api/app/event").get(0).params);
        assertEquals("Event_Show", sent.get("event"));
        assertEquals("zj-demo-app", sent.get("zj_id"));
        // sign is removed first because it is computed over the other params: query string, then
        // md5, then sha256 hex.
        String sign = sent.remove("sign");
        assertEquals(SignUtils.sha256Hex(DrawTask.md5(SignUtils.buildQueryString(sent))), sign);
    }
}
