/*
 * Shows a "Loading..." progress dialog while a WebView page loads and dismisses it when the page
 * finishes.
 */
package com.unity3d.player.game.brs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DialogWebViewClient extends WebViewClient {

	private ProgressDialog dialog;

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The dialog is created once and reused for every later page start.
		if (dialog == null) {
			dialog = new ProgressDialog(view.getContext());
			dialog.setMessage("Loading...");
		}
		dialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
