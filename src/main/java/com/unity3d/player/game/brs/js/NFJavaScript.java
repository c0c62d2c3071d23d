/*
 * Object exposed to page JavaScript, whose annotated methods forward to the activity. Only
 * dismissWebView switches to the UI thread, since bridge calls arrive on a WebView background
 * thread.
 */
package com.unity3d.player.game.brs.js;

import android.webkit.JavascriptInterface;

import com.unity3d.player.game.activity.WebViewGameActivity;

public class NFJavaScript {

	private WebViewGameActivity activity;

	public NFJavaScript(WebViewGameActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void actionUtils(String location) {
		// Passes no callback, so the page is not told when the ad closes.
		activity.actionUtils(location, null);
	}

	@JavascriptInterface
	public void actionUtilsRewarad(String location) {
		activity.actionUtilsRewarad(location);
	}

	@JavascriptInterface
	public String getDonateUrl() {
		return activity.getDonateUrl();
	}

	@JavascriptInterface
	public void dismissWebView() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.dismissWebView();
			}
		});
	}
}
