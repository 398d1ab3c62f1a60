package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/**
 * The app's start (README "The start"), with Robolectric as the device: the server stand-in and the
 * zj.server setting, then the manifest's launcher activity as Android starts it; the permissions it asks
 * for are granted (the user's part), the app runs on its own (the 1 s delay, the splash ad, the switch to
 * MainActivity1) and each screen it reaches is printed: its class and the texts and views it shows.
 * Last, the user taps the page's first button (广告示例, ZjJSAdDemo.show()) and the screen it opens is
 * printed. Its name does not end in Test: `mvn test` alone does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private ActivityController<? extends Activity> screen;
    private ShadowActivity.PermissionsRequest answered;
    private boolean printed;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("server stand-in " + server.base + "; launching " + launch);
            open(launch);
            run(5000);
            WebView page = find(screen.get().getWindow().getDecorView(), WebView.class);
            if (page != null && shadowOf(page).getJavascriptInterface("ZjJSAdDemo") != null) {
                System.out.println("\n>> tap 广告示例: ZjJSAdDemo.show()");
                Object bridge = shadowOf(page).getJavascriptInterface("ZjJSAdDemo");
                Method show = bridge.getClass().getMethod("show");
                show.setAccessible(true);
                show.invoke(bridge);
                run(1000);
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the app (main looper and real time together) until nothing new happens for quiet ms. */
    private void run(long quiet) throws Exception {
        for (long still = 0; still < quiet; still += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Activity activity = screen.get();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            // Each new permission request is answered at once as if the user allowed it: every
            // requested permission is granted and onRequestPermissionsResult gets
            // PERMISSION_GRANTED for each, so the app never sees a refusal, whereas on Android the
            // system dialog lets the user deny any of them; the dialog's own
            // ACTION_REQUEST_PERMISSIONS intent is only printed below and never opened.
            if (asked != null && asked != answered) {
                answered = asked;
                System.out.println("asks for " + Arrays.toString(asked.requestedPermissions) + " (request "
                        + asked.requestCode + "): granted");
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                still = 0;
            }
            Intent next = shadow.getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                System.out.println("(the permission dialog)");
            } else if (next != null) {
                if (!printed) print(activity);
                // An intent with no component would be resolved by Android to some other app; here
                // nothing is opened and the run ends at that point.
                if (next.getComponent() == null) {
                    System.out.println("\nopens " + next + " (outside the app)");
                    return;
                }
                screen.pause().stop();
                if (activity.isFinishing()) screen.destroy();
                open(next);
                still = 0;
            }
        }
        print(screen.get());
        printed = true;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(type, intent).setup();
        printed = false;
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("\n== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity.getTitle() != null) System.out.println("title: " + activity.getTitle());
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) throws Exception {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        if (view.getVisibility() != View.VISIBLE) line.append(" (hidden)");
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println(indent + "  loads " + url);
            for (String name : new String[]{"ZjJSSdk", "ZjJSAdSdk", "ZjJSAppSdk", "ZjJSAdDemo"}) {
                if (shadowOf((WebView) view).getJavascriptInterface(name) != null) System.out.println(indent + "  window." + name);
            }
            String asset = "file:///android_asset/";
            if (url != null && url.startsWith(asset)) {
                try (InputStream in = view.getContext().getAssets().open(url.substring(asset.length()))) {
                    String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    String text = html.replaceAll("(?s)<(script|title).*?</\\1>", "").replaceAll("<[^>]+>", " ");
                    for (String t : text.split("\\s*\n\\s*")) if (!t.isBlank()) System.out.println(indent + "  | " + t.trim());
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
