/*
 * Hosts the game in an Android activity and carries out device actions the game asks for. The game
 * sends command strings to onResult, which forwards them through a Handler to a dispatcher built
 * in onCreate. The dispatcher toggles the camera torch, shows or hides a banner ad, shows
 * interstitial ads, requests camera permission or opens external pages. Camera access lives in a
 * single TorchController held in cameraLock: obtainCameraLock creates it and releaseCameraLock
 * clears it. Banner changes also write layout values into static AppSettings fields.
 */
package zentetra.partyLightA;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import app.device.RatePrompt;
import app.device.TorchController;
import app.device.ViewUtils;

import app.game.AppSettings;
import app.game.GameApp;
import app.game.StringCallback;

import backends.android.AndroidApplication;
import backends.android.AndroidApplicationConfiguration;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class partyLightActivity extends AndroidApplication implements StringCallback {
    private final int INITIAL_STATE = 1;
    private static final String TAG = "TAG";

    // Instance variables
    private TorchController cameraLock;
    /**
     * Set when creating the TorchController throws or when it reports the camera unavailable, and
     * cleared by a later obtain that succeeds.
     */
    private boolean lockFailed;
    /**
     * A 1×1 view added in onCreate and handed to each new TorchController.
     */
    private SurfaceView surfaceView;
    /**
     * Holds a loaded ad until it is dismissed or fails to show, or until a load fails. Null means
     * no ad is ready.
     */
    private InterstitialAd interstitialAd;
    /**
     * The AdView currently in rootLayout, or null while the banner is hidden.
     */
    private AdView bannerAd;
    private int sdkVersion;

    public View renderView;
    FrameLayout rootLayout;
    final Context activity = this;

    public partyLightActivity() {
        super();
    }

    /**
     * The handler built in onCreate uses the no-argument Handler constructor, which ties it to the
     * thread that ran onCreate. Commands therefore run there, not on the thread that called
     * onResult.
     */
    @Override
    public void onResult(final String s) {
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", s);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void openLightOfWorldSite() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.inspiration.example")));
    }

    public void openPrivacyPolicy() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/tos/")));
    }

    /**
     * The load is asynchronous, so interstitialAd keeps its old value until onAdLoaded or
     * onAdFailedToLoad runs.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback(){
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        Log.d("ContentValues", "Ad was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        Log.d("ContentValues", "Ad dismissed fullscreen content.");
                                        // The used ad is dropped and a replacement load starts, so
                                        // a later "showAd" can find a fresh ad.
                                        interstitialAd = null;
                                        loadInterstitialAd();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        Log.e("ContentValues", "Ad failed to show fullscreen content.");
                                        // No reload starts here. The next showInterstitialAd call
                                        // sees null and starts one.
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d("ContentValues", "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        Log.d("ContentValues", "Ad showed fullscreen content.");
                                    }
                                });
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ContentValues", loadAdError.toString());
                        // A failed load is retried only when showInterstitialAd next finds no ad.
                        interstitialAd = null;
                    }
                });
    }

    private void requestPermission(String requestedPermission, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{requestedPermission}, requestCode);
    }

    /**
     * If no ad is ready, nothing is shown this time. A load is started instead, so a later call
     * may succeed.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(partyLightActivity.this);
            // lastTapTime is stamped only when an ad is actually shown.
            AppSettings.lastTapTime = System.currentTimeMillis();
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
            loadInterstitialAd();
        }
    }

    /**
     * The dialog has only an OK button. Dismissing it another way, such as with back, leaves the
     * permission unrequested.
     */
    private void showPermissionRationale(String title, String message, final String requestedPermission, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // set title
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The same request code is used as on the direct path, so either
                                // route ends in onRequestPermissionsResult.
                                requestPermission(requestedPermission, requestCode);
                            }
                        });
        // create alert dialog
        AlertDialog alertDialog = builder.create();
        // show it
        alertDialog.show();
    }

    private void setBannerVisible(boolean isBannerVisible) {
        Log.d(TAG, "showBanner: " + isBannerVisible);
        if (isBannerVisible) {
            // Create the banner advertisement
            AppSettings.brightness = (int) (AdSize.BANNER.getHeightInPixels(getApplicationContext()) * 1.2f);
            AppSettings.updateScreenMetrics();
            AppSettings.locked = true;

            // Any existing banner is removed and destroyed before a new one is made, so rootLayout
            // holds at most one AdView. Errors during removal are ignored.
            if (bannerAd != null) {
                if (rootLayout != null) {
                    try {
                        rootLayout.removeView(bannerAd);
                        bannerAd.destroy();
                    } catch (Exception localException1) {
                        // ignore
                    }
                }
                bannerAd = null;
            }
            bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.BANNER);
            bannerAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            // Build.VERSION.SDK is the API level as a string. Views gained hardware-acceleration
            // control at level 11, so older releases skip this call.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                ViewUtils.disableHardwareAcceleration(bannerAd);
            }
            bannerAd.setBackgroundColor(Color.TRANSPARENT);

            // The banner sizes to its content and is pinned at the top centre of the FrameLayout,
            // over the game view.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.TOP | android.view.Gravity.CENTER);
            rootLayout.addView(bannerAd, params);
            bannerAd.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad loads asynchronously, so the view is visible before any ad content arrives.
            bannerAd.loadAd(adRequest);
        } else {
            // Hiding destroys the banner rather than keeping it, so the next "showBanner" builds
            // and loads a new AdView.
            if (bannerAd != null) {
                bannerAd.setVisibility(View.INVISIBLE);
                try {
                    if (rootLayout != null) {
                        rootLayout.removeView(bannerAd);
                    }
                    bannerAd.destroy();

                } catch (Exception localException) {
                    // ignore
                }
            }
            bannerAd = null;
            rootLayout.requestLayout();
            // Both paths update the screen metrics and set locked after changing brightness. Here
            // brightness is reset to 0 because no banner remains.
            AppSettings.brightness = 0;
            AppSettings.updateScreenMetrics();
            AppSettings.locked = true;
        }
    }

    public void setTorch(boolean flag) {
        // Calls are ignored while there is no lock or while the controller is not yet ready.
        if (cameraLock != null && cameraLock.ready) {
            cameraLock.setTorch(flag);
        }
    }

    public void releaseCameraLock() {
        if (cameraLock != null) {
            // The torch is turned off before the camera is released. Clearing the field lets a
            // later obtainCameraLock create a new controller.
            cameraLock.disableTorch();
            cameraLock.release();
            cameraLock = null;
        }
    }

    public void obtainCameraLock() {
        // An existing lock is kept as it is, so repeated "obtainAvLock" commands do not open the
        // camera twice.
        if (cameraLock == null) {
            try {
                cameraLock = new TorchController(surfaceView);
                lockFailed = !cameraLock.isAvailable();
                // An unavailable camera is released at once, leaving cameraLock null and
                // lockFailed true.
                if (lockFailed) {
                    if (cameraLock != null) {
                        cameraLock.release();
                        cameraLock = null;
                    }
                }
            } catch (Exception e) {
                // If the constructor throws, cameraLock is never assigned and stays null.
                lockFailed = true;
            }
        }
    }

    public void openMoreGames() {
        RatePrompt.openDeveloperPage(this);
    }

    public void rateApp() {
        RatePrompt.rateApp(this);
    }

    public void shareApp() {
        RatePrompt.shareApp(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every config field is set before initializeForView receives cfg.
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = true;
        cfg.j = false;
        cfg.n = false;
        sdkVersion = Integer.parseInt(Build.VERSION.SDK);

        rootLayout = new FrameLayout(this);

        // A window feature has to be requested before setContentView, which is why it comes ahead
        // of adding any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        surfaceView = new SurfaceView(this);
        GameApp app = new GameApp(this);
        renderView = initializeForView(app, cfg);

        // The surface view is added first and shrunk to 1×1 pixel, both its buffer and its layout
        // size. renderView is then added and brought to the front, so the game draws over it.
        rootLayout.addView(surfaceView);
        surfaceView.getHolder().setFixedSize(1, 1);
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = 1;
        lp.height = 1;
        surfaceView.setLayoutParams(lp);
        rootLayout.addView(renderView);
        renderView.bringToFront();
        // rootLayout becomes the content so the game view, the torch surface and any banner share
        // one FrameLayout.
        setContentView(rootLayout);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    Bundle bundle = msg.getData();
                    // A missing "message" key leaves the empty string, which matches no command,
                    // so the message is ignored.
                    String message = "";
                    if (bundle.getString("message") != null) {
                        message = bundle.getString("message");
                    }

                    // Each check is independent, but the command strings all differ, so at most
                    // one branch runs per message.
                    if (message.equals("torchOn")) {
                        setTorch(true);
                    }
                    if (message.equals("torchOff")) {
                        setTorch(false);
                    }
                    if (message.equals("moreGames")) {
                        openMoreGames();
                    }
                    if (message.equals("shareApp")) {
                        shareApp();
                    }
                    if (message.equals("obtainAvLock")) {
                        obtainCameraLock();
                    }
                    if (message.equals("releaseLock")) {
                        releaseCameraLock();
                    }
                    if (message.equals("showBanner")) {
                        setBannerVisible(true);
                    }
                    if (message.equals("hideBanner")) {
                        setBannerVisible(false);
                    }
                    if (message.equals("showAd")) {
                        showInterstitialAd();
                    }
                    if (message.equals("lightOfWorld")) {
                        openLightOfWorldSite();
                    }
                    if (message.equals("privacyP")) {
                        openPrivacyPolicy();
                    }
                    if (message.equals("rateApp")) {
                        rateApp();
                    }
                    if (message.equals("RequestCamera")) {
                        System.out.println("Requested camera");
                        String permissionRationaleTitle = "Camera Permission Needed";
                        String permissionRationaleMessage = "We need permission to use your camera for strobing the LED effect.";
                        // When shouldShowRequestPermissionRationale returns true, the explanation dialog comes first. Otherwise
                        // the permission is requested directly. Both paths use request code 1.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(partyLightActivity.this,
                                Manifest.permission.CAMERA)) {
                            showPermissionRationale(permissionRationaleTitle,
                                    permissionRationaleMessage,
                                    Manifest.permission.CAMERA, 1);
                        } else {
                            requestPermission(Manifest.permission.CAMERA, 1);
                        }
                    }
                }
            }
        };

        RatePrompt.maybeShowRateDialog(this);

        // The completion listener ignores the status. The interstitial load below starts without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });

        // Load interstitial ad
        loadInterstitialAd();
        // brightness gets the same banner-based value as when a banner is shown, even though no
        // banner exists yet at this point.
        AppSettings.brightness = (int) (AdSize.BANNER.getHeightInPixels(getApplicationContext()) * 1.2f);
        AppSettings.updateScreenMetrics();
        AppSettings.locked = true;
        AppSettings.touchMode = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 1 is the code both camera-request paths use, so results with any other code are
            // ignored.
            case 1: {
                // An empty grantResults, as from an interrupted request, or a denial leaves both
                // paused and the camera lock untouched.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppSettings.paused = true;
                    obtainCameraLock();
                }
                return;
            }
        }
    }
}
