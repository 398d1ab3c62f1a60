/*
 * Runs the H5 game flow under Robolectric. A ZjH5Ad built for a configured position starts
 * ZjGameActivity with the user's fields as intent extras. An unknown position shows a toast and
 * starts nothing. The game page's JavaScript interfaces pass task, spend and exit messages to a
 * recording listener until onDestory is called. Each test gets its own StubServer from Sdk.start,
 * and calls and their arguments are captured in two parallel lists so that order and payload can
 * be checked together.
 */
package com.zj.zjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zj.zjsdk.ad.ZjH5Ad;
import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StubServer;
import testing.Sdk;

/** ZjH5Ad → ZjSdkManager.playGame → ZjGameActivity, and the game's messages back to the app's listener. */
@RunWith(RobolectricTestRunner.class)
public class ZjH5GameTest {
    /**
     * A one-element array so that Sdk.start can hand back the server it started; tearDown stops
     * that same server.
     */
    private final StubServer[] server = new StubServer[1];
    private final List<String> calls = new ArrayList<>();
    /**
     * args.get(i) holds the argument array of the call recorded at calls.get(i).
     */
    private final List<Object[]> args = new ArrayList<>();
    private Activity host;
    private ZjUser user;

    @Before
    public void setUp() throws Exception {
        Sdk.start(server);
        // Clearing the ZjSdkManager singleton makes each test build a fresh manager, so config or
        // a server address from an earlier test does not carry over.
        Sdk.set(ZjSdkManager.class, "instance", null);
        host = Robolectric.setupActivity(Activity.class);
        user = new ZjUser("u1", "Ann", "http://a/1.png", 30, "device-1");
        // ext and ptype are set after construction; they come back in the extras as "x" and the
        // string "2".
        user.ext = "x";
        user.ptype = 2;
    }

    @After
    public void tearDown() {
        server[0].stop();
    }

    /**
     * Constructing the ad is enough to start the game or show the error; no load call is needed.
     */
    private ZjH5Ad play(String posId) {
        return new ZjH5Ad(host, user, Sdk.recorder(ZjH5ContentListener.class, calls, args), posId);
    }

    @Test
    public void theH5PositionOpensTheGameWithTheUserAndItsUrlAndNoConfigShowsItsError() {
        play("YOUR_H5_AD_ID");
        // getNextStartedActivity removes the intent it returns, so the null check further down
        // only sees starts made after this point.
        Intent game = shadowOf(host).getNextStartedActivity();
        assertEquals(ZjGameActivity.class.getName(), game.getComponent().getClassName());
        // The expected string follows the join order below. uIntegral is read as an int and turned
        // back into text (30), and url is the StubServer's game page, so it depends on the
        // per-test server base.
        assertEquals("u1 Ann http://a/1.png 30 x device-1 2 " + server[0].base + "/files/game.html YOUR_H5_AD_ID zj-demo-app",
                String.join(" ", game.getStringExtra("uId"), game.getStringExtra("uName"), game.getStringExtra("uAvatar"),
                        "" + game.getIntExtra("uIntegral", 0), game.getStringExtra("ext"), game.getStringExtra("deviceid"),
                        game.getStringExtra("ptype"), game.getStringExtra("url"), game.getStringExtra("adId"),
                        game.getStringExtra("appId")));

        play("NO_SUCH_POSITION");
        // An unknown position gives the expected toast text and must not start the game activity.
        assertEquals("未找到广告位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theGamesMessagesReachTheListenerWithTheUserUntilOnPause() throws Exception {
        ZjH5Ad h5Ad = play("YOUR_H5_AD_ID");
        // The game activity is built from the exact intent that ZjH5Ad started, so its extras
        // drive the page that loads.
        Activity game = Robolectric.buildActivity(ZjGameActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The WebView is expected to be the first child of the activity's content root.
        WebView page = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server[0].base + "/files/game.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("ZjJSAdSdk") instanceof ZjJSAdSdk);
        ZjJSSdk sdk = (ZjJSSdk) shadowOf(page).getJavascriptInterface("ZjJSSdk");
        // The page's calls are made straight on the JavaScript interface object, as the page
        // script would make them.
        sdk.finishTasks(3);
        sdk.integralExpend(5);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two back presses are sent; the test expects the pair to end the game with onGameExit and
        // leave the activity finishing.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The listener calls may be posted to the main looper, so the test idles until all three
        // have arrived.
        Sdk.idleUntil(() -> calls.size() == 3);
        assertEquals("[onFinishTasks, onIntegralExpend, onGameExit]", calls.toString());
        assertEquals(3, args.get(0)[1]);
        assertEquals(5, args.get(1)[1]);
        // The exit callback's first argument is expected to be a ZjUser carrying the fields given
        // in setUp.
        ZjUser got = (ZjUser) args.get(2)[0];
        assertEquals("u1 Ann 30 device-1", got.userID + " " + got.userName + " " + got.userIntegral + " " + got.deviceid);
        assertTrue(game.isFinishing());

        // After onDestory, a further message from the page must not reach the listener, so the
        // count stays at 3.
        h5Ad.onDestory();
        sdk.finishTasks(1);
        // Idling the main looper first lets any posted callback run before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, calls.size());
    }
}
