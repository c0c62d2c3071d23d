/*
 * Screen that combines a web page with a list of games fetched as JSON. onCreate creates the ad
 * executor, requests the banner and the default page, then starts a background thread. That thread
 * downloads the game array, falls back to the backup URL when the first fetch or parse fails, and
 * posts the result to the UI thread as the ListView adapter. An END_LINE entry is always appended,
 * so the list has at least one row even when both downloads fail.
 */
package com.unity3d.player.game.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.hdsports.livejfla.watch.all.games.R;
import com.unity3d.player.ads.AdsExecute;
import com.unity3d.player.listview.CustomListAdapter;
import com.unity3d.player.listview.EventGame;
import com.unity3d.player.listview.EventGameType;

import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MainGameActivity extends WebViewGameActivity {

	public static int banerHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adsExecute = new AdsExecute();
		showRectangleBanerAds(this);
		loadWebDefault();
		// Network I/O must stay off the main thread, where Android rejects it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<EventGame> games = new ArrayList<EventGame>();
				try {
					JSONArray array;
					try {
						array = new JSONArray(read(getJsonUrl()));
					} catch (Exception e) {
						array = new JSONArray(read(getJsonBackupUrl()));
					}
					for (int i = 0; i < array.length(); i++) {
						games.add(new EventGame(array.getJSONObject(i)));
					}
				} catch (Exception e) {
					// Logs and carries on, so the end row is still added and an adapter is still
					// set.
					Log.e("Google", "games", e);
				}
				games.add(new EventGame(EventGameType.END_LINE));
				// Views may only be changed on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						((ListView) findViewById(R.id.listView1)).setAdapter(new CustomListAdapter(MainGameActivity.this, games));
					}
				});
			}
		}).start();
	}

	private static String read(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream as one token. An empty body throws NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
