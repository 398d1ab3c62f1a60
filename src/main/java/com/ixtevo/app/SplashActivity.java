/*
 * Shows a splash screen that, one second after creation, checks three runtime permissions and then
 * fetches a splash ad into splash_container. Once the ad reports being shown, the static splash
 * image is hidden. A load timeout, onZjAdTickOver, dismissal or an error all go through jump(),
 * which opens MainActivity1 and finishes this screen. If the permission result contains a denial,
 * the user is sent to this app's system settings page and the splash finishes without an ad. The
 * pending delayed call is removed in onDestroy.
 */
package com.ixtevo.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements ZjSplashAdListener {
    ViewGroup framelayout;
    ImageView iv_splash;

    private ZjSplashAd splashAd;
    /**
     * Created during construction on the main thread, so the delayed show() runs on the main
     * looper.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the cutout mode is already on the window when the
        // content is laid out.
        allowContentInCutout();
        setContentView(R.layout.activity_splash);

        Log.e("TEST", "onCreate" + System.currentTimeMillis());

        iv_splash = findViewById(R.id.iv_splasy);
        framelayout = findViewById(R.id.splash_container);
        framelayout.post(() -> SplashActivity.this.hideSystemUINavigation());

        // show() runs 1000 ms later unless onDestroy removes it first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, 1000);
    }

    /**
     * Returns true only when all three permissions are already granted. Otherwise it requests just
     * the missing ones and returns false, which leaves the ad fetch to onRequestPermissionsResult.
     * For example, with only location missing, a one-element array is requested.
     */
    public boolean checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();

        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，不需要再次获取权限
        if (lackedPermission.size() == 0) {
            return true;
        } else {
            // 否则，请求权限，然后等待回调
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 must match the check in hasAllPermissionsGranted, or the result is
            // treated as a denial.
            requestPermissions(requestPermissions, 1024);
        }
        return false;
    }

    // 允许内容延伸到刘海区域
    private void allowContentInCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
    }

    public void setNavigationBarStatusBarTranslucent(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            context.getWindow().getDecorView().setSystemUiVisibility(option);
            // and replace the status bar background
            context.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            context.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getSupportActionBar().hide();
    }


    private void show() {
        Log.e("TEST", "hideSystemUINavigation" + System.currentTimeMillis());
        // checkSelfPermission and requestPermissions are API 23 methods, so they run only behind
        // this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0及以上需要先申请权限
            if (checkAndRequestPermission()) {
                fetchSplashAD();
            }
        } else {
            // Android 6.0以下的机器在安装时已获得所有权限
            fetchSplashAD();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, which skips the superclass's handling of the back
        // key-down.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Clears the pending show() so it cannot start a permission request or ad fetch after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onZjAdLoadTimeOut() {
        jump();
    }

    @Override
    public void onZjAdShow() {
        // The static image is taken out of layout once the ad reports being shown.
        iv_splash.setVisibility(View.GONE);
    }

    @Override
    public void onZjAdClicked() {
    }

    @Override
    public void onZjAdTickOver() {
        jump();
    }

    @Override
    public void onZjAdDismissed() {
        jump();
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        jump();
    }

    @Override
    public void onZjAdLoaded() {
    }

    private void fetchSplashAD() {
        // 创建开屏广告实例
        String adId = "YOUR_SPLASH_AD_ID";

        // This activity is both the context and the listener, and the ad is fetched and shown
        // inside splash_container.
        splashAd = new ZjSplashAd(this, this, adId, 3);
        splashAd.fetchAndShowIn(framelayout);
    }

    /**
     * 跳转到主页面
     */
    private void jump() {
        Intent i = new Intent(SplashActivity.this, MainActivity1.class);
        startActivity(i);
        // finish() after starting MainActivity1 keeps the splash out of the back stack.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (hasAllPermissionsGranted(requestCode, grantResults)) {
            fetchSplashAD();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG)
                    .show();
            // Opens this app's system details page through a package: URI, then finishes, so the
            // splash does not stay around to retry.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 检查每个权限的状态
     */
    public boolean hasAllPermissionsGranted(int reqCode, int[] grantResults) {
        // True only for request code 1024 with no denied entry. An empty grantResults array also
        // counts as granted, because the loop finds nothing to reject.
        if (reqCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            return true;
        }
        return false;
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            // Any single denial fails the whole check, so {GRANTED, DENIED} returns false.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void hideSystemUINavigation() {
        Log.e("TEST", "hideSystemUINavigation" + System.currentTimeMillis());
        // Unlike MainActivity1, this also hides the status bar through SYSTEM_UI_FLAG_FULLSCREEN.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }
}
