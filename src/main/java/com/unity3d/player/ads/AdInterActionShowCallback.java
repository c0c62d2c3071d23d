/*
 * Callback through which an ad display reports that it has closed.
 */
package com.unity3d.player.ads;

public interface AdInterActionShowCallback {

	void onAdClosed();
}
