/*
 * Measures the screen in dp. getUsableHeightDp switches the activity to an immersive full-screen
 * layout, takes the real display height in pixels, and subtracts the status bar when a notch is
 * found. getScreenWidthDp converts the width. Notch detection tries device-specific probes through
 * a system property, reflection and a system feature, then the platform display-cutout API, and
 * returns true at the first probe that reports one. The reflective probes catch their failures and
 * report 0 or false, so the next probe runs.
 */
package com.zj.zjsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DisplayUtils {
    /**
     * Changes the activity's window flags as a side effect before measuring. Example: 2340 px real
     * height, an 80 px status bar, a notch and density 2.75 give (2340 - 80) / 2.75 + 0.5 = 822.3,
     * which is truncated to 822 dp.
     */
    public static float getUsableHeightDp(Activity activity) {
        setImmersiveLayout(activity);
        int screenHeight = getRealScreenHeightPx(activity);
        boolean hasNotch = hasNotch(activity);
        return pxToDp(activity, hasNotch ? (float) screenHeight - getStatusBarHeight(activity) : (float) screenHeight);
    }

    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1;
        }
        float widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // The 0.5 is added here but the result is not truncated. Example: 1080 px at density 2.75
        // returns 392.73 + 0.5 = 393.23.
        return (widthPixels / density) + 0.5f;
    }

    private static int pxToDp(Context context, final float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest dp; a non-positive
        // density is treated as 1.
        return (int) ((pxValue / (scale <= 0 ? 1 : scale)) + 0.5f);
    }

    /**
     * Reads an integer system property through SystemProperties.getInt by reflection, but only
     * when isMiuiRom finds its marker class. In any other case, or on one of the caught reflection
     * failures, it returns 0.
     */
    private static int getSystemPropertyInt(String key, Activity activity) {
        int ret = 0;
        if (isMiuiRom()) {
            try {
                Class<?> spClz = activity.getClassLoader().loadClass("android.os.SystemProperties");
                Method method = spClz.getMethod("getInt", String.class, int.class);
                // The Class object passed as receiver is ignored for a static method; the 0 is the
                // default returned when the key is unset.
                ret = (int) method.invoke(spClz, new String(key), 0);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Only checked on API 28 and above, on the insets of the activity's window. Any exception
     * yields false.
     */
    private static boolean hasDisplayCutout(Activity activity) {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class<?> windowInsetsClz = Class.forName("android.view.WindowInsets");
                // A null root insets object makes invoke throw, which is caught, so no cutout is
                // reported.
                Object displayCutout = windowInsetsClz.getMethod("getDisplayCutout").invoke(activity.getWindow().getDecorView().getRootWindowInsets());
                if (displayCutout != null) {
                    ret = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    private static int getRealScreenHeightPx(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics includes system decoration such as the navigation bar. Below API 17
        // getMetrics is used instead, and it reports only the app's area.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    private static void setImmersiveLayout(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // At API 11 and below nothing is changed. From API 19 the layout extends under the
            // status and navigation bars with hidden, immersive navigation and a translucent
            // navigation bar.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                // for new api versions.
                View decorView = activity.getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                decorView.setSystemUiVisibility(uiOptions);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isMiuiRom() {
        try {
            final Class<?> buildClass = Class.forName("miui.os.Build");
            // Class.forName either returns a class or throws, so the presence of the class alone
            // decides the result.
            return buildClass != null;
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    private static float getStatusBarHeight(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        // Looks up the platform status_bar_height dimension by name. An id of 0 means it is
        // absent, and the height is then 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static boolean hasNotch(Activity activity) {
        // xiaomi
        if (getSystemPropertyInt("ro.miui.notch", activity) == 1) {
            return true;
        }
        // huawei
        if (isHuaweiNotch(activity)) {
            return true;
        }
        // oppo
        if (isOppoNotch(activity)) {
            return true;
        }
        // vivo
        if (isVivoNotch(activity)) {
            return true;
        }
        // android 9.0
        if (hasDisplayCutout(activity)) {
            return true;
        }
        return false;
    }

    private static boolean isHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method getMethod = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Invoked as a static, no-argument method. Any Throwable, including a class missing on
            // this device, leaves ret false.
            ret = (Boolean) getMethod.invoke(hwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }

    private static boolean isVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> ftFeature = cl.loadClass("android.util.FtFeature");
            Method getMethod = ftFeature.getMethod("isFeatureSupport", int.class);
            // Passes the given constant to the feature query. A missing class or method on this
            // device is caught and leaves ret false.
            ret = (Boolean) getMethod.invoke(ftFeature, 0x00000020);
        } catch (Throwable e) {
        }
        return ret;
    }

    private static boolean isOppoNotch(Context context) {
        boolean ret = false;
        // Answers from the system feature list, so no reflection is needed.
        ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return ret;
    }

}
