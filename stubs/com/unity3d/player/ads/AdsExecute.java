// Stand-in for the ad network, which can't be had here: it serves no ads, so an interstitial is closed at once.
package com.unity3d.player.ads;

import android.app.Activity;

public class AdsExecute {

	public void showRectangleBanerAds(Activity activity) {
	}

	public void actionUtils(String location, AdInterActionShowCallback callback) {
		if (callback != null) {
			callback.onAdClosed();
		}
	}

	public void actionUtilsRewarad(String location) {
	}
}
