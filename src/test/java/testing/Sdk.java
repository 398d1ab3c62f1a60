package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StubServer;

/** Test helpers: the app's start against the server stand-in, the main looper, recording listeners. */
public final class Sdk {
    private Sdk() {
    }

    /**
     * Starts the server stand-in and lets the app's own start (App, begun when Robolectric made the
     * application) run against it until ZJSDK_Message_SdkInitComplete; returns that broadcast's Result.
     * The SDK's singletons that an earlier test left behind are cleared first.
     */
    public static int start(StubServer[] server) throws Exception {
        for (String[] f : new String[][]{{"com.zj.zjsdk.core.config.ZjSdkConfig", "instance"},
                {"com.zj.zjsdk.core.init.SdkInitializer", "instance"}, {"com.zj.zjsdk.core.SpStorage", "instance"},
                {"com.zj.zjdsp.core.init.DspInit", "instance"}, {"org.xutils.x$Ext", "app"}}) {
            set(Class.forName(f[0]), f[1], null);
        }
        server[0] = StubServer.start();
        int[] result = {-1};
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = intent.getIntExtra("Result", -1);
            }
        }, new IntentFilter("ZJSDK_Message_SdkInitComplete"), Context.RECEIVER_NOT_EXPORTED);
        idleUntil(() -> result[0] >= 0);
        return result[0];
    }

    public static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static Object get(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Runs the main looper (answers arrive there) until the condition holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** A listener of the given type that records each call as name[args] (or name for other arguments). */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type, List<String> calls, List<Object[]> args) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            boolean plain = a == null || Arrays.stream(a).allMatch(o -> o == null || o instanceof String || o instanceof Number);
            calls.add(method.getName() + (plain ? Arrays.toString(a == null ? new Object[0] : a) : ""));
            if (!plain && args != null) args.add(a);
            return null;
        });
    }

    public static <T> T recorder(Class<T> type, List<String> calls) {
        return recorder(type, calls, new ArrayList<>());
    }
}
