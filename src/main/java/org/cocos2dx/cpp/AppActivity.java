/*
 * Bridges a cocos2d-x game's native code to Android and to the Zeus platform SDK for ads,
 * payments, CD-key redemption, privacy screens, local notifications, sharing and file paths.
 * Native code calls the public static methods. These reach the live activity through the static
 * _activity, so they assume onCreate has already run. Results go back through the native methods:
 * some are posted to the GL thread with runOnGLThread, and toasts and intents go through
 * runOnUiThread. Each lifecycle callback is forwarded to ZeusPlatform.Lifecycle and updates
 * isRunning, which gates the share methods. A background HandlerThread shows an interstitial after
 * 30 seconds with no touch, and each touch restarts that wait.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.fullscreenvideo.ZeusFullScreenVideoAd;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.nativead.ZeusNativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.policy.api.ZeusPrivacyPolicy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set true in onStart and onResume and false in onPause, onStop and onDestroy. sendEmail,
     * sendTxt and sendFile return early while it is false, so a share requested from the
     * background is dropped.
     */
    private boolean isRunning = false;
    /**
     * Assigned first thing after super.onCreate. Every static bridge method dereferences it, so a
     * native call made before onCreate would throw NullPointerException.
     */
    public static AppActivity _activity = null;
    /**
     * Created in onCreateView. hideSystemUI dereferences it, so hideSystemUI must not run before
     * the view exists.
     */
    public static Cocos2dxGLSurfaceView _glSurfaceView = null;
    public static List<String> geticonPath;
    /**
     * Bound to gameHandlerThread's looper in onCreate. Its messages are handled off the UI thread.
     */
    public Handler gameHander;
    public HandlerThread gameHandlerThread;
    /**
     * Message codes for gameHander: 0 hides the system bars and 1 shows the idle interstitial. The
     * two values must stay distinct, because handleMessage branches on msg.what.
     */
    public static final int TAG_HIDE_SYSTEM_UI = 0;
    public static int SHOW_ANOTHER_ACTIVITY = 1;
    private Vibrator vibrator = null;
    private boolean isFirstStart = true;
    private ScreenListener screenListener;
    /**
     * Used as the log tag. It is also the directory name in getSDCardPath and the file-name prefix
     * in getCaptureImgPath, so changing it changes where files are saved.
     */
    public static String TAG = "PrincessAnne";
    public static String TAGpath = "recommendpath";
    /**
     * jumpGameRecommend writes these two fields through _activity, because its parameters have the
     * same names and shadow them.
     */
    public static String gamestrignid = "";
    public static String gamestrignname = "";
    /**
     * Passed back unchanged as the id argument of checkItemComplete in both outcomes of checkPay.
     */
    public static String checkstrign = "";

    /**
     * playVideoAD and showGift set this to "free" before showing a reward video. The reward
     * listener's onAdShow then overwrites it with the SDK's ad type, and onAdReward reports to
     * native code only while it equals "free".
     */
    public static String adTypeString = "";
    /**
     * Result codes passed to checkItemComplete and purchaseItemComplete. The native side must read
     * them as the same numbers: 0 success, 1 failure, 2 cancel.
     */
    public static final int Result_Success = 0;
    public static final int Result_Failure = 1;
    public static final int Result_Cancel = 2;


    /**
     * Written in the CD-key callbacks and read later by runnables on the GL thread. A value is
     * stored here so the runnable can pick it up after the callback returns.
     */
    private static int g_convertGoodsId;
    private static int g_convertFailCode;
	private static PayParams params = null;
    /**
     * Holds the id of the most recent purchaseItem call. mOnPayListener reports this id, so if a
     * second purchase starts before the first result arrives, the first result is reported under
     * the newer id.
     */
    private static String purchase_id_ = "";
    /**
     * Implemented in the game's native library. The Java side only calls them, with results or
     * events.
     */
    public static native void checkItemComplete(int result, String purchase_id);
    public static native void purchaseItemComplete(int result, String purchase_id);
    public static native void watchVideoComplete();
    public static native void handleGiftComplete();
    public static native void handleOfferComplete(int coin);
	public static native void gameExitComplete();
    public static native void onloadMainPath(String path);
    public static native void onloadGalleryPath1(String path);
    public static native void onloadGalleryPath2(String path);
    public static native void onloadGalleryPath3(String path);
    public static native void onConvertCodeSuccess(int goodsId);
    public static native void onConvertCodeFail(int code);
    public static native void notificationEnterGame(int id);
    public static native void onRequestPermissionsSucCall();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = AppActivity.this;
        // Runtime permission checks apply only from API 23. Below that, the manifest grant is
        // enough and nothing is queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissions = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissions != PackageManager.PERMISSION_GRANTED) {
                ZeusPlatform.getInstance().addPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //屏幕常亮
        // The platform delivers reward-video events here. Of all these callbacks, only onAdReward
        // and onAdShow act: one reports the reward and the other records the shown ad type.
        ZeusRewardVideoAd.getInstance().setAdListener(new IRewardVideoAdListener() {
            @Override public void onAdLoaded() {}
            @Override public void onAdReward() {
                if ("free".equals(adTypeString)) {
                    // The reward event is moved onto the UI thread before the native completion is
                    // called.
                    AppActivity._activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            watchVideoComplete();
                        }
                    });
                }
            }
            @Override public void onAdRewardFailed() {}
            @Override public void onAdShow(AdPlatform adPlatform, String adType) {adTypeString = adType;}
            @Override public void onAdClick(AdPlatform adPlatform, String adType) {}
            @Override public void onAdClose(AdPlatform adPlatform, String adType) {}
            @Override public void onAdError(int errorCode, String errorInfo) {}
            @Override public void onVideoPlayStart() {}
            @Override public void onVideoPlayFinish() {}
        });
        // The permission request and the reward listener above are registered before this init
        // call.
        ZeusPlatform.getInstance().init(this);         
        gameHandlerThread= new HandlerThread("HandlerThread2");
        gameHandlerThread.start();
        // handleMessage runs on gameHandlerThread's looper, not the UI thread, so the idle
        // interstitial runs on that background thread, while hideSystemUI is posted back to the UI
        // thread that owns the views.
        gameHander = new Handler(gameHandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SHOW_ANOTHER_ACTIVITY) {
                    ZeusInterstitialAd.getInstance().loadAndShow(_activity, "noaction");    
                } else if (msg.what == TAG_HIDE_SYSTEM_UI) {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            hideSystemUI();
                        }
                    });
                }
            }
        };
        // Starts the first 30-second idle countdown. It must come after gameHander is created,
        // since resetTime uses it.
        resetTime();
        // Registers the screen-state listener once per activity creation.
        onScreen();
    }

    /**
     * The platform sees every result first. Only requestCode 123 is handled here, and only the
     * first grant result is checked: granted calls the native success hook, and anything else
     * shows the settings dialog.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(_activity, "权限申请通过", Toast.LENGTH_SHORT).show();
                onRequestPermissionsSucCall();
            } else {
                Toast.makeText(_activity, "权限申请不通过", Toast.LENGTH_SHORT).show();
                showPermissionDialog();
            }
        }
    }

    /**
     * Forwards the new intent to the platform after the framework handles it.
     */
    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    /**
     * Re-locks portrait on any configuration change before the platform is told about it.
     */
    @Override public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        adjustPortrait();
        ZeusPlatform.Lifecycle.onConfigurationChanged(configuration);
    }

    /**
     * Regaining focus, for example after a dialog or another activity, re-applies the immersive
     * flags, since they can be cleared while focus is away.
     */
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) hideSystemUI();
    }

    @Override public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back does not finish the activity here.
     */
    @Override public void onBackPressed() {
        // The activity is not finished here: the platform's exit flow decides, and can end in
        // exitADComplete.
        AppActivity._activity.exitAD();
    }

    /**
     * Color size 5/6/5 with 0 alpha bits is an RGB565 surface, with a 16-bit depth buffer and an
     * 8-bit stencil buffer. _glSurfaceView is assigned before hideSystemUI because that method
     * reads it.
     */
    @Override public Cocos2dxGLSurfaceView onCreateView() {
        _glSurfaceView = new Cocos2dxGLSurfaceView(this);
        hideSystemUI();
        _glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return _glSurfaceView;
    }

    /**
     * Quitting the handler thread drops any pending idle-interstitial message. Then each ad
     * singleton is destroyed after the platform's own onDestroy.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        gameHandlerThread.quit();
        ZeusPlatform.Lifecycle.onDestroy();
        ZeusBannerAd.getInstance().destroy();
        ZeusInterstitialAd.getInstance().destroy();
        ZeusFullScreenVideoAd.getInstance().destroy();
        ZeusRewardVideoAd.getInstance().destroy();
        ZeusNativeAd.getInstance().destroy();
    }

    @Override public void onPause() {
        super.onPause();
        isRunning = false;
        ZeusPlatform.Lifecycle.onPause();
    }

    @Override public void onRestart() {
        super.onRestart();
        ZeusPlatform.Lifecycle.onRestart();
    }

    /**
     * Portrait is requested before super.onResume so the surface resumes already in portrait.
     */
    @Override public void onResume() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
        adjustPortrait();
        isRunning = true;
        ZeusPlatform.Lifecycle.onResume();
    }

    @Override public void onStart() {
        super.onStart();
        isRunning = true;
        ZeusPlatform.Lifecycle.onStart();
    }

    @Override public void onStop() {
        super.onStop();
        isRunning = false;
        ZeusPlatform.Lifecycle.onStop();
    }

    /**
     * Scans every network the ConnectivityManager reports and returns true on the first one whose
     * state is CONNECTED. It returns false when the manager is missing, the array is null or
     * empty, or nothing is connected.
     */
    public boolean isNetworkAvailable(AppActivity activity) {
        Context context = activity.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===\u05f4\u032c===" + networkInfo[i].getState());
                    System.out.println(i + "===\ufffd\ufffd\ufffd\ufffd===" + networkInfo[i].getTypeName());
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Two checks cover two cases. The first catches a current configuration that is not portrait.
     * The second catches a configuration that is already portrait while the requested orientation
     * is something else.
     */
    public void adjustPortrait() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Removing the pending message first keeps only one countdown alive. For example, a touch at 0
     * s and another at 20 s cancel the first message, so the interstitial fires at 50 s if no
     * further touch comes.
     */
    private void resetTime() {
        gameHander.removeMessages(SHOW_ANOTHER_ACTIVITY);
        Message msg = gameHander.obtainMessage(SHOW_ANOTHER_ACTIVITY);
        gameHander.sendMessageDelayed(msg, 30 * 1000);
    }

    /**
     * Keeps the listener in a field. Of its three callbacks, only screen-off acts, setting
     * isFirstStart to false.
     */
    private void onScreen() {
        screenListener = new ScreenListener(this.getApplicationContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override public void onScreenOn(){}
            @Override public void onScreenOff(){isFirstStart = false;}
            @Override public void onUserPresent(){}
        });
    }

    /**
     * Every touch event, including each move, restarts the idle countdown before normal dispatch,
     * so the interstitial only appears after 30 s with no touch at all.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        resetTime();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Combines layout-stable, hide-navigation, fullscreen and sticky-immersive flags on the GL
     * view. With sticky immersive, a swipe from the edge shows the bars briefly and they hide
     * again by themselves.
     */
    private void hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION// hide nav bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION// hide navigation
                    | View.SYSTEM_UI_FLAG_FULLSCREEN// hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            _glSurfaceView.setSystemUiVisibility(visibility);
        }
    }

    /**
     * A short-lived thread only posts the message; gameHandlerThread then posts hideSystemUI to the UI
     * thread.
     */
    public void hideDeviceSystemUI() {
        new Thread() {
            @Override public void run() {
                try {
                    Message message = new Message();
                    message.what = AppActivity.TAG_HIDE_SYSTEM_UI;
                    gameHander.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


	/**
	 * The pattern is off, on, off, on in milliseconds, and type is the repeat index for
	 * Vibrator.vibrate. For example, (0, 200, 100, 200, -1) buzzes 200 ms, pauses 100 ms, buzzes
	 * 200 ms and stops, while type 0 repeats the whole pattern until cancelled.
	 */
	public static void RunVibrator(long mills0, long mills1, long mills2,long mills3, int type) {
		_activity.vibrator = (Vibrator) _activity.getSystemService(Service.VIBRATOR_SERVICE);
		long[] pattern = {mills0, mills1, mills2, mills3};// 停止，开启，停止，开启
		_activity.vibrator.vibrate(pattern, type);
	}
	
	
    /**
     * Builds a plain-text ACTION_SEND intent with fixed subject and text, wraps it in a chooser,
     * and starts it on the UI thread so it can be called from the GL thread.
     */
    public static void share() {
		_activity.runOnUiThread(new Runnable() {
            public void run() {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "HI 推荐您使用一款软件:芭比时尚美妆");
                    shareIntent = Intent.createChooser(shareIntent, "分享到：");
                    _activity.startActivity(shareIntent);
            }
        });
    }
	
	 public static void shareToFacebook() {
    }

    public static void onloadMainRecommendGame() {
    }

    public static void onloadGalleryPath() {
    }

    public static void onGameIconshow() {
    }

    public static void onGameClickMain() {
    }

    public static void onGameClickGallery1() {
    }

    public static void onGameClickGallery2() {
    }

    public static void onGameClickGallery3() {
    }

    /**
     * Each full-screen method here calls loadAndShow with a position string, such as "start",
     * "main" or "failed", that names the placement for the platform. The methods differ only in
     * that string and the log line.
     */
    public static void showHomePageFullAD() {
        Log.d(TAG, "-----java----showHomePageFullAD---");
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "start");
    }
	
	 public static void showOtherFullAD() {
        Log.d(TAG, "-----java----showOtherFullAD---");
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "main");
    }

    public static void showSelfFullAD() {
        Log.d(TAG, "-----java----showSelfFullAD---");
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "failed");
    }

    /**
     * The position and size arguments are not used. Because isNativeWithBanner returns false, this
     * takes the else branch and hides the banner.
     */
    public static void showNativeAd(int x , int y , int width , int height) {
        if (isNativeWithBanner()) {
            Log.d(TAG, "-----java----showNativeAd--getNativeWithBanner---both");
            showBannerAD();
        } else {
            Log.d(TAG, "-----java----showNativeAd--getNativeWithBanner---native");
            hideBannerAD();
        }
    }

    public static void hideNativeAd() {
        Log.d(TAG, "----java-----hideNativeAd---");
    }

    public static boolean hasBannerAD() {
        return true;
    }
	
	 /**
	  * Shows the banner at the bottom of the screen under the "main" placement.
	  */
	 public static void showBannerAD() {
        ZeusBannerAd.getInstance().show(_activity, BannerGravity.BOTTOM, "main");
    }

    public static void hideBannerAD() {
        ZeusBannerAd.getInstance().hide();
    }

    public static boolean isNativeLoaded() {
        return  false;
    }

    public static boolean isNativeWithBanner() {
        Log.d(TAG, "---java------isNativeWithBanner--false-");
        return false;
    }

    public static boolean isNativeWithPop() {
        Log.d(TAG, "----java-----isNativeWithPop--true-");
        return true;
    }

    /**
     * Interstitial placement "pause".
     */
    public static void showPopAD() {
        Log.d(TAG, "-----java----showPopAD---");
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "pause");
    }

    /**
     * Interstitial placement "back".
     */
    public static void showPopADback() {
        Log.d(TAG, "-----java----showPopADsignin---");
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "back");
    }


	  /**
	   * Interstitial placement "signin".
	   */
	  public static void showPopADSign() {
        Log.d(TAG, "-----java----showPopADsignin---");
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "signin");
    }
	
	  /**
	   * Interstitial placement "cross".
	   */
	  public static void showPopADcross() {
        Log.d(TAG, "-----java----showPopADsignin---");
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "cross");
    }
	  /**
	   * Interstitial placement "minigame".
	   */
	  public static void showPopADminigame() {
        Log.d(TAG, "-----java----showPopADsignin---");
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "minigame");
    }
	 /**
	  * Interstitial placement "shop".
	  */
	 public static void showPopADshop() {
        Log.d(TAG, "-----java----showPopADsignin---");
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "shop");
    }
	/**
	 * Hands the exit decision to the platform's exit flow, which is also what onBackPressed
	 * triggers.
	 */
	public static void exitAD() {
		ZeusPlatform.getInstance().exitGame();
    }

    /**
     * Kills the process at once, so onPause, onStop and onDestroy do not run after this call.
     */
    public static void exitADComplete() {
        Log.d(TAG, "-----java----exitAD---onGameExitComplete---");
		android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Shows the "success" interstitial. isNativeWithPop returns true, so hideNativeAd is not
     * reached.
     */
    public static void showPopAdBegin() {
        Log.d(TAG, "----java-----showPopAdBegin---");
		 ZeusInterstitialAd.getInstance().loadAndShow(_activity, "success");
        if (!isNativeWithPop()) {
            hideNativeAd();
        }

    }

    /**
     * Shows the "main" interstitial. As in showPopAdBegin, the hideNativeAd branch is not taken.
     */
    public static void showPopAdEnd() {
        Log.d(TAG, "----java-----showPopAdEnd---");		
		ZeusInterstitialAd.getInstance().loadAndShow(_activity, "main");
        if (!isNativeWithPop()) {
            hideNativeAd();
        }
    }

    public static void showIconAD(int pozX , int pozY , int width , int height) {
        Log.d(TAG, "-----java----showOptIcon---");
    }

    public static void hideIconAD() {
        Log.d(TAG, "----java-----hideOptAD-----");

    }

    public static void more() {
        Log.d(TAG, "-----java----more---");
    }

    public static void iconAdClick() {
        Log.d(TAG, "-----java----devAdClick---");
    }

    /**
     * adTypeString is set before the show call so that a reward arriving later matches "free". The
     * show and the click report run together on the UI thread, and the reward comes back through
     * watchVideoComplete in the listener set in onCreate.
     */
    public static void playVideoAD() {
        Log.d(TAG, "----java-----playVideoAD---");
        adTypeString = "free";
        _activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                ZeusRewardVideoAd.getInstance().show(_activity, "free");
                ZeusAds.getInstance().gameUiClick("free");
            }
        });
    }


    public static void  getgameForum(){
        ZeusPlatform.getInstance().gameForum();
    }

    /**
     * Returns the platform switch stored under the exact key "MutualPush".
     */
    public static boolean canGetgameRecommend(){
        return ZeusPlatform.getInstance().getSwitchState("MutualPush");
    }

    /**
     * Stores the id and name in the static fields, then opens the platform's recommendation screen
     * on the UI thread.
     */
    public static void jumpGameRecommend(String  gamestrignid,String gamestrignname) {
        _activity.gamestrignid = gamestrignid;
        _activity.gamestrignname = gamestrignname;
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                ZeusPlatform.getInstance().gameRecommend();
            }
        });
    }

	public static boolean canswitchdetail(){
        return ZeusPlatform.getInstance().getSwitchState("show_privacy_policy_not_yunbu");
    }

    public static boolean canswitchgamecenter(){
        return ZeusPlatform.getInstance().getSwitchState("gamecenter");
    }

    /**
     * Returns true only when the "mutualpush" switch is on and the platform's channel name equals
     * one specific name, compared ignoring case. Every other combination returns false.
     */
    public static boolean canswitchmutualpush() {
        if (ZeusPlatform.getInstance().getSwitchState("mutualpush")) {
        Log.d(TAG, "----switchmutualpush----true");    
        String channelname = ZeusPlatform.getInstance().getChannelName();
        Log.d(TAG, "----Channelmutualpush----"+channelname);    
        if (channelname.equalsIgnoreCase("oppo")) {
                return true;
            } else {
                return false;
            }
        } 
        return false;
    }
	
	 public static boolean hasAwardVideoAd() {
        return true;
    }
	
	public static boolean canPlayVideo() {
        return true;
    }
	
	  public static boolean hasAwardINTERSTITIALAd() {
        return true;
    }

	 public static void hideInterestAD() {
              
    }
	
	  /**
	   * Asks the privacy-policy module whether the user has agreed.
	   */
	  public static boolean isAgreePrivacyPolicy() {
        return ZeusPrivacyPolicy.getInstance().isAgreePolicy();
    }

    /**
     * Passes true to setIsCustomPolicy and does nothing else.
     */
    public static void setAgreePrivacyPolicy() {
        ZeusPlatform.getInstance().setIsCustomPolicy(true);
    }

    public static void showChildUserProtocolDetail() {
        ZeusPlatform.getInstance().showChildUserProtocolDetail(_activity);
    }
    
    public static void showChildPrivacyPolicyDetail() {
        ZeusPlatform.getInstance().showChildPrivacyPolicyDetail(_activity);
    }
    
    public static void setOfferName(String offerName) {
        Log.d(TAG, "---java------setOfferName--- " + offerName);
    }

    public static void setOfferCurrency(float offerCurrency) {
        Log.d(TAG, "---java------setOfferCurrency--- " + offerCurrency);
    }

    public static void showOffer() {
        Log.d(TAG, "----java-----showOffer---");
    }

    public static boolean hasOffer() {
        return false;
    }

    public static void showUserProtocolDetail() {
        ZeusPlatform.getInstance().showUserProtocolDetail(_activity);
    }

    public static void showPrivacyPolicyDetail() {
        ZeusPlatform.getInstance().showPrivacyPolicyDetail(_activity);
    }

    public static void onshowUserCenter() {
        ZeusPlatform.getInstance().showUserCenter(_activity);
    }


    public static boolean hasGift() {
        return true;
    }


    /**
     * Works the same way as playVideoAD, including reporting through watchVideoComplete rather
     * than handleGiftComplete.
     */
    public static void showGift() {
        Log.d(TAG, "----java-----showGift---");
        adTypeString = "free";
        _activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                ZeusRewardVideoAd.getInstance().show(_activity, "free");
                ZeusAds.getInstance().gameUiClick("free");
            }
        });
    }

    public static void checkOfferReward() {
        Log.d(TAG, "----java-----restoreOfferReward---");
    }

    public static void EnterleisureGame() {
        ZeusPlatform.getInstance().leisureGameSubject();
    }

    /**
     * Opens the market page through the platform on the UI thread. The reward callback only writes
     * a log line.
     */
    public static void comment() {
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                ZeusPlatform.getInstance().gotoMarket(
                    new OnRewardCallback() {
                        @Override public void onReward(String s) {
                            Log.d(TAG, "comment=============reward");
                        }
                    }
                );
            }
        });
    }

    public static boolean hasIconAD() {
        return false;
    }

    public static boolean hasMore() {
        return false;
    }

    public static boolean isIncludeAd() {
        return ZeusAds.getInstance().isIncludeAd();
    }

    /**
     * True only when the ad module wants the tip shown and the "removead" switch is on.
     */
    public static boolean isShowAdTip() {
        return ZeusAds.getInstance().showAdTip() && ZeusPlatform.getInstance().getSwitchState("removead");
    }

    public static boolean isShowJiLi() {
        return ZeusPlatform.getInstance().getSwitchState("incentive_ad_2");
    }

    public static boolean isShowRate() {
        return ZeusPlatform.getInstance().getSwitchState("showMarket");
    }

    public static boolean payestimate() {
        return ZeusPlatform.getInstance().getSwitchState("pay_estimate");
    }

    /**
     * Redeems the code through the platform. On failure, the code goes to native code on the GL
     * thread and a failure toast goes to the UI thread. On success, the parsed goods id goes the
     * same two ways.
     */
    public static void commitConvertCode(String cdkey) {
        ZeusPlatform.getInstance().useCdKey(cdkey, new OnUseCdKeyListener() {
            public void onFailed(int code, String msg) {
                // Stored in the static field so the GL-thread runnable below reads it after this
                // callback returns.
                g_convertFailCode = code;
                AppActivity._activity.runOnGLThread(new Runnable() {
                    @Override public void run() {
                        AppActivity.onConvertCodeFail(g_convertFailCode);
                    }
                });
                AppActivity._activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Toast.makeText(AppActivity._activity,"兑换物品失败!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            public void onSuccess(String goodsId) {
                // Integer.parseInt throws NumberFormatException unless goodsId is a decimal int;
                // then neither the native callback nor the toast runs.
                g_convertGoodsId = Integer.parseInt(goodsId);
                Log.d(TAG, "commitConvertCode Success(" + goodsId + ")");
                AppActivity._activity.runOnGLThread(new Runnable() {
                    @Override public void run() {
                        AppActivity.onConvertCodeSuccess(g_convertGoodsId);
                    }
                });
                AppActivity._activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Toast.makeText(AppActivity._activity.getApplicationContext(),"恭喜您兑换成功!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Builds PayParams from the arguments with the unit fixed to RMB yuan. For example, ("p1",
     * "Gems", "100 gems", 6) creates an order priced 6 in that unit for product "p1". The pay call
     * runs on the UI thread, and mOnPayListener reports the result.
     */
    public static void purchaseItem(String  purchase_id,String productName,String productDesc,int price) {
        purchase_id_ = purchase_id;
        params = new PayParams();
        params.setPrice(price);
        params.setUnit(PayParams.UNIT.RMB_YUAN);
        
        //商品ID
        params.setProductId(purchase_id);                //商品ID(商品标识)
        params.setProductName(productName);              //商品名称
        params.setProductDesc(productDesc);              //商品描述
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                ZeusPlatform.getInstance().pay(_activity, params, mOnPayListener);
            }
        });
    }

    public static void checkPay() {
        // Success is reported whatever the item list holds, even when it is empty. Both outcomes
        // are posted to the GL thread.
        ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
            // The order list is not read; success alone is reported.
            @Override public void onQuerySuccess(List<PayOrderInfo> items) {
                AppActivity._activity.runOnGLThread(new Runnable() {
                    @Override public void run() {
                        AppActivity.checkItemComplete(Result_Success, checkstrign);
                    }
                });
            }
            @Override public void onQueryFailed(int code, String msg) {
                 AppActivity._activity.runOnGLThread(new Runnable() {
                    @Override public void run() {
                        AppActivity.checkItemComplete(Result_Failure, checkstrign);
                    }
                });
            }
        });
    }

    /**
     * Created on the first denial and reused afterwards, so each later denial shows the same
     * dialog again.
     */
    AlertDialog mPermissionDialog;
    private void showPermissionDialog() {
       if (null == mPermissionDialog) {
            mPermissionDialog = new AlertDialog.Builder(_activity)
                .setMessage("已禁用权限，请手动授予")
                .setPositiveButton("设置", new DialogInterface.OnClickListener(){
                    @Override public void onClick(DialogInterface dialog, int which) {
                        cancelPermissionDialog();
                        String packageName = _activity.getPackageName();
                        // A "package:" URI with ACTION_APPLICATION_DETAILS_SETTINGS opens this
                        // app's own settings page, where the user can grant the permission by
                        // hand.
                        Uri packageURI = Uri.parse("package:" + packageName);
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener(){
                    @Override public void onClick(DialogInterface dialog, int which) {
                        cancelPermissionDialog();
                    }
                }).create();
        }
        mPermissionDialog.show();
    }

    /**
     * Only called from the dialog's buttons, so mPermissionDialog already exists when this runs.
     */
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    /**
     * One static listener is shared by every purchase. Each callback calls the native completion
     * directly on whatever thread the platform uses, with purchase_id_. On success, the platform
     * is then told the order was delivered.
     */
    private static OnPayListener mOnPayListener = new OnPayListener() {
        @Override public void onPayCancel() {
            AppActivity.purchaseItemComplete(Result_Cancel, purchase_id_);
        }
        @Override public void onPayFailed(int code, String msg) {
            AppActivity.purchaseItemComplete(Result_Failure, purchase_id_);
        }
        @Override public void onPaySuccess(PayOrderInfo payOrderInfo) {
            AppActivity.purchaseItemComplete(Result_Success, purchase_id_);
            ZeusPlatform.getInstance().gameReceivePaySuccess(payOrderInfo);
        }
    };
    
    public static void ForceHideHomeInterstitial() {
        Log.d(TAG, "-----java----ForceHideHomeInterstitial---");
    }

    /**
     * Packs the arguments into a JSON string and passes it to GameAlarmManager, which schedules
     * the notification. The JSON keys must match what GameAlarmManager reads. A JSONException is
     * only printed, and then nothing is scheduled.
     */
    public static void addNoticfy(int id, String ticker, String title ,int triggerOffset, int time_type, int time_data, boolean is_elapsed, boolean is_wakeup) {
        Log.d(TAG, "-----java-----addNoticfy id-----" + id);
        JSONObject notifyJsonObj = new JSONObject();
        try {
            notifyJsonObj.put("id", id);
            notifyJsonObj.put("packageName", _activity.getPackageName());
            notifyJsonObj.put("ticker", title);
            notifyJsonObj.put("title", ticker);
            notifyJsonObj.put("text", title);
            notifyJsonObj.put("time_type", time_type);
            notifyJsonObj.put("time_data", time_data);
            notifyJsonObj.put("triggerOffset", triggerOffset);
            notifyJsonObj.put("is_elapsed", is_elapsed);
            notifyJsonObj.put("is_wakeup", is_wakeup);
            GameAlarmManager.alarmNotify(_activity, notifyJsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Cancels the notification that was scheduled with the same id in addNoticfy.
     */
    public static void cancelNoticfy(int id) {
        Log.d(TAG, "-----java-----cancelNoticfy id-----" + id);
        GameAlarmManager.cancelNotify(_activity, id);
    }

    /**
     * Reads the "ForNotification" and "NotificationId" extras from getIntent. The id defaults to 0
     * when the flag is set but no id is present. Native code is told the id only when the flag is
     * true.
     */
    public static void checkNotificationEnterGame() {
        if (_activity.getIntent().getBooleanExtra("ForNotification", false)){
            int id = _activity.getIntent().getIntExtra("NotificationId", 0);
            Log.d(TAG, "-----java----------FOR NOTIFICATION ENTER GAME------true-----id: " + id);
            AppActivity.notificationEnterGame(id);
        } else {
            Log.d(TAG, "-----java----------FOR NOTIFICATION ENTER GAME------false-----");
        }
    }

    public static void censusEventTimes(String event) {
        Log.d(TAG, "-----java----censusEventTimes---eventId: " + event);
    }
    /**
     * The key-value overloads build a HashMap and delegate to the map overload. Duplicate keys
     * collapse: censusEventTimes("e", "k", "a", "k", "b") logs a map size of 1.
     */
    public static void censusEventTimes(String event, String key1, String value1) {
        HashMap<String, String> map = new HashMap<String, String>(1);
        map.put(key1, value1);
        AppActivity.censusEventTimes(event, map);
    }
    public static void censusEventTimes(String event, String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put(key1, value1);
        map.put(key2, value2);
        AppActivity.censusEventTimes(event, map);
    }
    public static void censusEventTimes(String event, String key1, String value1, String key2, String value2, String key3, String value3) {
        HashMap<String, String> map = new HashMap<String, String>(3);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        AppActivity.censusEventTimes(event, map);
    }
    /**
     * Only logs the event name and the map size, so a null map would throw here.
     */
    public static void censusEventTimes(String event, HashMap<String, String> map) {
        Log.d(TAG, "-----java----censusEventTimes---eventId: " + event + ", map_size: " + map.size());
    }

    /**
     * Mirrors the censusEventTimes overloads and passes du through unchanged to the map version,
     * which only logs.
     */
    public static void censusEventValue(String event, String key, String value, int du) {
        HashMap<String, String> map = new HashMap<String, String>(1);
        map.put(key, value);
        AppActivity.censusEventValue(event, map, du);
    }
    public static void censusEventValue(String event, String key1, String value1, String key2, String value2, int du) {
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put(key1, value1);
        map.put(key2, value2);
        AppActivity.censusEventValue(event, map, du);
    }
    public static void censusEventValue(String event, String key1, String value1, String key2, String value2, String key3, String value3, int du) {
        HashMap<String, String> map = new HashMap<String, String>(3);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        AppActivity.censusEventValue(event, map, du);
    }
    public static void censusEventValue(String event, HashMap<String, String> map, int du) {
        Log.d(TAG, "-----java----censusEventMap---eventId: " + event + ", map_size: " + map.size() + ", du: " + du);
    }

    /**
     * This and the two level methods below only write log lines.
     */
    public static void censusLevelStart(String level) {
        Log.d(TAG, "-----java----censusLevelStart---level: " + level);
    }

    public static void censusLevelFinish(String level) {
        Log.d(TAG, "-----java----censusLevelFinish---level: " + level);
    }

    public static void censusLevelFaild(String level) {
        Log.d(TAG, "-----java----censusLevelFaild---level: " + level);
    }

    /**
     * Returns at once unless the activity is running. The second setType replaces the first, so
     * the intent goes out as image/jpg with the file attached as a file URI. Any exception is
     * caught and dropped, so the caller gets no signal of failure.
     */
    public static void sendEmail(String filePath) {
        if (!_activity.isRunning) return;
        try {
            Log.d(TAG, "filePath = " + filePath);
            Intent intent=new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("application/octet-stream");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hello, this is my new photos");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "I like this app, now share with you, https://play.google.com/store/apps/details?id="+_activity.getPackageName());
            intent.putExtra(android.content.Intent.EXTRA_TITLE, _activity.getPackageName()+"'s show");
            intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            intent.setType("image/jpg");
            _activity.startActivity(Intent.createChooser(intent, "Sending mail"));
        } catch (Exception e) {
        }
    }

    /**
     * Sent as text/plain, because the later setType replaces the earlier one. Like sendEmail, it
     * does nothing while the activity is not running and swallows exceptions.
     */
    public static void sendTxt(String text) {
        if (!_activity.isRunning) return;
        try {
            Log.d(TAG, "text: = " + text);
            Intent intent=new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            _activity.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
        }
    }

    /**
     * Opens the share chooser only when the path names an existing regular file, sent as
     * application/json. A missing path or a directory does nothing.
     */
    public static void sendFile(String file) {
        if (!_activity.isRunning) return;
        try {
            Log.d(TAG, "file: = " + file);
            Intent intent=new Intent(android.content.Intent.ACTION_SEND);
            File f = new File(file);
            if (f.isFile()) {
                Log.d(TAG, "-----java----sendFile---have---" + file);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                intent.setType("application/json");
                _activity.startActivity(Intent.createChooser(intent, "Share"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the media scanner to index this one file so it shows in the gallery. The null MIME
     * array lets the scanner infer the type from the extension, and the null callback means no
     * completion is reported.
     */
    public static void flushCameraEnviroment(String fullFilePath) {
        Log.d(TAG, "flushCameraEnviroment->fullFilePath = " + fullFilePath);
        MediaScannerConnection.scanFile(_activity,
                new String[] { fullFilePath }, null, null);
    }

    /**
     * Creates the directory on external storage if needed and returns the directory path joined
     * with fileName. For example, "a.png" gives "<external>/k3games/PrincessAnne/a.png". The
     * result of mkdirs is not checked.
     */
    public static String getSDCardPath(String fileName) {
        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/k3games/" +TAG+ "/";
        File f = new File(dirPath);
        f.mkdirs();
        return dirPath + fileName;
    }

    /**
     * Returns a path under DCIM/Camera after creating that directory, but does not create the
     * file. The name has one-second resolution, so two calls within the same second return the
     * same path.
     */
    public static String getCaptureImgPath() {

        File sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File picDir = new File(sdDir.getPath() + "/Camera/");
        picDir.mkdirs();
 
        // "yyyyMMddHHmmss" is year, month, day, 24-hour hour, minute and second. 5 March 2026 at
        // 14:07:09 gives ".../DCIM/Camera/PrincessAnne20260305140709.jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = dateFormat.format(new Date());
        String photoFile = picDir.getPath() + "/" + TAG + date + ".jpg";
        return photoFile;
    }

    /**
     * Reads the integer config value stored under "MutualPush", the same key name that
     * canGetgameRecommend passes to getSwitchState.
     */
    public static int getIntValue() {
        Log.d(TAG, "----java-----getIntValue---");
        return ZeusConfig.getInstance().getInt("MutualPush");
    }
}
