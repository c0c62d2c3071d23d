/*
 * Base activity that counts its own launches and reads settings, both through the default shared
 * preferences. onCreate increments the PLAYED counter that getPlayed returns.
 */
package com.unity3d.player.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public abstract class BaseAndroidActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the old count before writing, so the first launch stores 1. apply writes
		// asynchronously.
		getShared().edit().putInt("PLAYED", getPlayed() + 1).apply();
	}

	public SharedPreferences getShared() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	public int getPlayed() {
		return getShared().getInt("PLAYED", 0);
	}

	public boolean isUsingWeb() {
		// A missing key counts as true. Spaces and case are ignored, so " TRUE " also passes.
		return getShared().getString("USING_WEB", "true").trim().equalsIgnoreCase("true");
	}
}
