/*
 * Shows a page's fullscreen content, such as video, by adding it on top of the activity's decor
 * view. On exit it removes that view and tells the WebView through the callback saved at show
 * time.
 */
package com.unity3d.player.game.brs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

public class ChromeClient extends WebChromeClient {

	private Activity activity;
	private View customView;
	private CustomViewCallback customViewCallback;

	public ChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		customView = view;
		customViewCallback = callback;
		((ViewGroup) activity.getWindow().getDecorView()).addView(view);
	}

	@Override
	public void onHideCustomView() {
		// The null check makes a hide without a prior show, or a repeated hide, do nothing.
		if (customView != null) {
			((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
			customView = null;
			customViewCallback.onCustomViewHidden();
		}
	}
}
