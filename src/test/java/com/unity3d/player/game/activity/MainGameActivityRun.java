/*
 * Manual runner, not an assertion test: it starts the activity under Robolectric, then prints the
 * loaded page URL and the texts of every list row. Both JSON URLs are first pointed at a local
 * server. Any system property named in capitals and underscores, or agent, then overrides the
 * preference of the same name, so settings can be passed on the command line.
 */
package com.unity3d.player.game.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hdsports.livejfla.watch.all.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainGameActivityRun {

	@Test
	public void run() throws Exception {
		set("BASE_JSON_URL", "http://127.0.0.1:8000/games.json", "BASE_JSON_BACKUP_URL", "http://127.0.0.1:8000/games.json");
		for (String name : System.getProperties().stringPropertyNames()) {
			// Lowercase property names other than agent are skipped, which keeps JVM properties
			// out of the preferences.
			if (name.matches("[A-Z_]+|agent")) {
				set(name, System.getProperty(name));
			}
		}
		MainGameActivity activity = Robolectric.buildActivity(MainGameActivity.class).setup().get();
		System.out.println("Loaded " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		ListView list = activity.findViewById(R.id.listView1);
		ListAdapter adapter = waitForGames(list);
		for (int i = 0; i < adapter.getCount(); i++) {
			System.out.println("Row " + i + ": " + texts(adapter.getView(i, null, list)));
		}
	}

	/**
	 * Takes alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException on the
	 * last key. commit writes synchronously, so values are stored before the activity starts.
	 */
	static void set(String... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString(pairs[i], pairs[i + 1]).commit();
		}
	}

	static ListAdapter waitForGames(ListView list) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart (about ten seconds). It idles the main looper each
		// time so the fetch thread's posted task can set the adapter, and returns null on timeout.
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list.getAdapter();
	}

	static String texts(View row) {
		String texts = "";
		// Assumes the row is a ViewGroup. Only its direct TextView children are read, each written
		// as [text].
		ViewGroup group = (ViewGroup) row;
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof TextView) {
				texts += "[" + ((TextView) group.getChildAt(i)).getText() + "]";
			}
		}
		return texts;
	}
}
