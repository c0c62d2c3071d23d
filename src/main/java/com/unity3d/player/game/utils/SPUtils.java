/*
 * Looks up a URL override stored under the URL itself, returning the URL unchanged when no
 * override exists.
 */
package com.unity3d.player.game.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SPUtils {

	public static String getUrl(Context context, String url) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(url, url);
	}
}
