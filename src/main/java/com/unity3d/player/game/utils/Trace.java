/*
 * Logs an info message under the tag Trace.
 */
package com.unity3d.player.game.utils;

import android.util.Log;

public class Trace {

	public static void i(String message) {
		Log.i("Trace", message);
	}
}
