/*
 * Two constant strings: a sport name and an app package name.
 */
package com.google.android.gms.ads;

public class Config {

	public static final String TOURMENT = "football";
	public static final String HAS_PACKAGE = "com.hdsports.livejfla.watch.all.games";
}
