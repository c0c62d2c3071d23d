/*
 * Hosts a full-screen, portrait WebView and keeps the running activity in a static field so other
 * code can reach it. onCreate sets up the view with JavaScript, a "nesjs" bridge, DOM storage,
 * cookies and an optional stored user agent. The URL builders combine base addresses from
 * getShared() preferences with Config constants and device details. loadUrl sends each address
 * through SPUtils.getUrl before loading it. Ad calls go to adsExecute on the UI thread; adsExecute
 * is never assigned here, so while it is null those calls do nothing or just report the ad as
 * closed.
 */
package com.unity3d.player.game.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.Config;
import com.hdsports.livejfla.watch.all.games.R;
import com.unity3d.player.ads.AdInterActionShowCallback;
import com.unity3d.player.ads.AdsExecute;
import com.unity3d.player.ads.BaseAndroidActivity;
import com.unity3d.player.ads.Utils;
import com.unity3d.player.game.brs.ChromeClient;
import com.unity3d.player.game.brs.DialogWebViewClient;
import com.unity3d.player.game.brs.js.NFJavaScript;
import com.unity3d.player.game.utils.SPUtils;
import com.unity3d.player.game.utils.Trace;

import java.util.Random;
import java.util.TimeZone;

public abstract class WebViewGameActivity extends BaseAndroidActivity {

	private WebView webView;
	protected AdsExecute adsExecute;
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null before the first activity is created
	 * and after it is destroyed.
	 */
	private static WebViewGameActivity instance;
	private static String imageLoadingPathCache;
	public static WebViewGameActivity getInstance() {
		return instance;
	}

	public static String getImageLoadingPathCache() {
		// The value is only reused once an activity exists. With no instance, this returns "" and
		// tries again on the next call. With an instance, it reads IMAGE_LOADING_PATH, which
		// defaults to "asset".
		if(imageLoadingPathCache==null||instance==null)
		{
			imageLoadingPathCache="";
			if (instance != null) {
				imageLoadingPathCache=instance.getShared().getString("IMAGE_LOADING_PATH", "asset").trim();
			}
		}
		return imageLoadingPathCache;
	}
	static Random random = new Random();
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, so this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Published before super.onCreate so that getInstance already returns this activity while
		// setup is running.
		instance = this;
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.webview);

		webView = findViewById(R.id.webView1);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		webView.setWebViewClient(new DialogWebViewClient());

		webView.setWebChromeClient(new ChromeClient(this));

		webView.getSettings().setJavaScriptEnabled(true);

		// Page scripts reach the NFJavaScript object under the global name "nesjs".
		webView.addJavascriptInterface(new NFJavaScript(this), "nesjs");

		webView.getSettings().setUseWideViewPort(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			webView.getSettings().setLoadWithOverviewMode(true);
		}

		CookieManager.getInstance().setAcceptCookie(true);

		// Web View Code starts from here
		webView.getSettings().setDomStorageEnabled(true);

		webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getCacheDir().getAbsolutePath();

		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		// LOAD_NO_CACHE makes every load go to the network, even though an app cache path and size
		// are set.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		try {
			// "disable" marks that no custom agent is stored; only a different stored value
			// replaces the default user agent.
			String ua = "disable";
			String agentcache = getShared().getString("agent", ua);
			
			if (!ua.equals(agentcache)) {
				webView.getSettings().setUserAgentString(agentcache);
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static field only if it still points to this activity, so a newer activity
		// that has already replaced it keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public void showRectangleBanerAds(Activity activity) {
		if (adsExecute != null) {
			adsExecute.showRectangleBanerAds(activity);

		}
	}

	public void actionUtils(final String location, final AdInterActionShowCallback callback) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adsExecute != null) {
					adsExecute.actionUtils(location, callback);
				} else {
					// With no ad executor, the callback is still told the ad closed, so a caller
					// waiting on it can go on.
					if (callback != null) {
						callback.onAdClosed();
					}
				}
			}
		});
	}

	public void actionUtilsRewarad(final String location) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Unlike actionUtils, there is no callback to notify, so a null executor simply
				// does nothing.
				if (adsExecute != null) {
					adsExecute.actionUtilsRewarad(location);
				}
			}
		});
	}

	public String getDonateUrl() {
		return getShared().getString("DONATE_URL", "OFF");
	}

	public String getMainURL() {

		String url;
		try {

			url = getShared()
					.getString("BASE_URL", "https://mainserver.example:6688")
					.trim();
			Trace.i(url);
			// The result is the trimmed BASE_URL, then "/", then Config.TOURMENT. loadWebDefault
			// adds "/xevent" to it.
			url = url + "/" + Config.TOURMENT;
		} catch (Exception e) {
			url = "https://mainserver.example:6688/" + Config.TOURMENT;
		}

		return url;
	}

	private String getPlayedParameter() {
		String enCoded = "notset";
		try {

			if (getShared().getString("IGNBASE64", "false").trim().equalsIgnoreCase("true")) {
				// Joins getPlayed(), the package name, a random digit from 0 to 9 and PKOFTEST
				// with "-", for example "X-pkg-4-test". When IGNBASE64 is "true", the string is
				// sent as it is.
				enCoded = getPlayed() + "-" + getPackageName() + "-" + random.nextInt(10) + "-"
						+ getShared().getString("PKOFTEST", "test");
			} else {
				enCoded = getPlayed() + "-" + getPackageName() + "-" + random.nextInt(10) + "-"
						+ getShared().getString("PKOFTEST", "test");

				// URL-safe Base64 with no wrapping and no padding, so the value needs no further
				// escaping in a query string.
				enCoded = Base64.encodeToString(enCoded.getBytes("utf-8"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
				if (enCoded.contains("=")) {
					enCoded = "notset";
				}
			}

		} catch (Exception e) {
			// Any failure, such as an encoding error, falls back to "notset" instead of throwing.
			enCoded = "notset";
		}
		return enCoded;
	}

	@SuppressWarnings("deprecation")
	public String getJsonUrl() {
		String url =
				getShared()
						.getString("BASE_JSON_URL", "http://203.0.113.10")
						
						.trim();
		// Uri.Builder encodes each query value, so a time zone ID such as "America/New_York" is
		// escaped safely.
		return Uri.parse(url)
				.buildUpon()
				.appendQueryParameter("game", Config.TOURMENT)
				.appendQueryParameter("apps", Config.HAS_PACKAGE)
				.appendQueryParameter("played", getPlayedParameter())
				.appendQueryParameter("timezone", TimeZone.getDefault().getID())
				.appendQueryParameter("version", Utils.getVersionCode(this) + "")
				.appendQueryParameter("iuw", isUsingWeb() + "")
				.build()
				.toString();

	}

	@SuppressWarnings("deprecation")
	public String getJsonBackupUrl() {
		String url = getShared()
				.getString("BASE_JSON_BACKUP_URL", "http://backupserver.example")
				.trim();
		// Takes the same parameters as getJsonUrl against the backup base address; only the order
		// of timezone and played differs.
		return Uri.parse(url)
				.buildUpon()
				.appendQueryParameter("game", Config.TOURMENT)
				.appendQueryParameter("apps", Config.HAS_PACKAGE)
				.appendQueryParameter("timezone", TimeZone.getDefault().getID())
				.appendQueryParameter("played", getPlayedParameter())
				.appendQueryParameter("version", Utils.getVersionCode(this) + "")
				.appendQueryParameter("iuw", isUsingWeb() + "")
				.build()
				.toString();
	}

	public void dismissWebView() {
		try {
			if (webView != null) {
				webView.stopLoading();
			}

		} catch (Exception e) {

			Log.e("Google", "dismiss", e);
		}

	}

	public void loadWebDefault() {
		loadUrl(getMainURL() + "/xevent");
	}

	public void loadUrl(String url) {
		// The address passes through SPUtils.getUrl first, so the URL actually loaded may differ
		// from the one given.
		url = SPUtils.getUrl(this, url);
		Trace.i("LoadURL " + url);

		webView.loadUrl(url);

	}
}
