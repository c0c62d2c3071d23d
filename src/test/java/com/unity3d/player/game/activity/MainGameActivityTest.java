/*
 * Robolectric tests of the game activity. Each test starts a fresh activity through start, which
 * first points both JSON URLs at a port expected to refuse connections and then applies that
 * test's preferences. The class itself serves as both the ad-closed and the custom-view-hidden
 * callback, recording each call in calls so tests can check which events fired and in what order.
 */
package com.unity3d.player.game.activity;

import static com.unity3d.player.game.activity.MainGameActivityRun.set;
import static com.unity3d.player.game.activity.MainGameActivityRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hdsports.livejfla.watch.all.games.R;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.ads.AdInterActionShowCallback;
import com.unity3d.player.ads.AdsExecute;
import com.unity3d.player.game.brs.js.NFJavaScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainGameActivityTest implements AdInterActionShowCallback, WebChromeClient.CustomViewCallback {

	/**
	 * URL with no listener, so game fetches fail quickly and leave only the end row.
	 */
	private static final String CLOSED = "http://127.0.0.1:1";
	private final List<String> calls = new ArrayList<String>();

	/**
	 * Later set calls overwrite earlier ones, so a test's settings can replace the refused JSON
	 * URLs.
	 */
	private static MainGameActivity start(String... settings) {
		set("BASE_JSON_URL", CLOSED, "BASE_JSON_BACKUP_URL", CLOSED);
		set(settings);
		return Robolectric.buildActivity(MainGameActivity.class).setup().get();
	}

	private static WebView web(MainGameActivity activity) {
		return activity.findViewById(R.id.webView1);
	}

	private static int color(View row, int id) {
		return ((TextView) row.findViewById(id)).getCurrentTextColor();
	}

	@Override
	public void onAdClosed() {
		calls.add("closed");
	}

	@Override
	public void onCustomViewHidden() {
		calls.add("hidden");
	}

	@Test
	public void startLoadsTheMainPageWithTheAgent() {
		// Expects the spaces around BASE_URL to be trimmed and the agent preference to become the
		// user agent.
		WebView web = web(start("BASE_URL", " http://127.0.0.1:8000 ", "agent", "Agent/1"));
		assertEquals("http://127.0.0.1:8000/football/xevent", shadowOf(web).getLastLoadedUrl());
		assertEquals("Agent/1", web.getSettings().getUserAgentString());
		// An agent value of disable must leave the default user agent in place.
		assertFalse(web(start("agent", "disable")).getSettings().getUserAgentString().equals("disable"));
	}

	@Test
	public void jsonUrlsCarryTheGameAndThePlayedCount() {
		MainGameActivity activity = start("PKOFTEST", "pk");
		// Decoded played value: launch count 1, the package name, a single digit, then the
		// PKOFTEST value.
		String played = "1-com.hdsports.livejfla.watch.all.games-\\d-pk";
		Uri url = Uri.parse(activity.getJsonUrl());
		assertTrue(url.toString().startsWith(CLOSED + "?game=football&apps=com.hdsports.livejfla.watch.all.games&played="));
		// version and iuw, which follows USING_WEB, default to 1 and true.
		assertEquals("1 true", url.getQueryParameter("version") + " " + url.getQueryParameter("iuw"));
		// By default played is URL-safe Base64.
		assertTrue(new String(Base64.decode(url.getQueryParameter("played"), Base64.URL_SAFE)).matches(played));
		set("IGNBASE64", "true", "USING_WEB", "false");
		// Preferences are read on each call, so these settings apply to the already running
		// activity: played becomes plain text and iuw turns false.
		url = Uri.parse(activity.getJsonBackupUrl());
		assertTrue(url.getQueryParameter("played").matches(played));
		assertEquals("false", url.getQueryParameter("iuw"));
	}

	@Test
	public void gamesListShowsTheGamesOfTheJsonUrlOrItsBackup() throws Exception {
		// Port 0 lets the system pick a free port, read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Every request, whatever its path, gets the same stub body.
			byte[] body = Files.readAllBytes(Paths.get("stubs/games.json"));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		ListView list = start("BASE_JSON_URL", url).findViewById(R.id.listView1);
		ListAdapter games = MainGameActivityRun.waitForGames(list);
		// The stub's two games plus the appended END_LINE row.
		assertEquals(3, games.getCount());
		View row = games.getView(0, null, list);
		// Row texts run time, home short name, home long name and home score, then the same three
		// for the away side.
		assertEquals("[LIVE 67'][KAS][Kashima][2][URA][Urawa][1]", texts(row));
		// Expects red time on the live row and black on the finished one, with grey on the side
		// holding fewer goals.
		assertEquals(Color.RED, color(row, R.id.timeScheduleText));
		assertEquals(Color.GRAY, color(row, R.id.awayLongText));
		row = games.getView(1, null, list);
		assertEquals("[FT][YOK][Yokohama][][KAW][Kawasaki][3]", texts(row));
		assertEquals(Color.BLACK, color(row, R.id.timeScheduleText));
		assertEquals(Color.GRAY, color(row, R.id.homeShortText));
		// A game row's image is 66 high, while the end row's image is 69 high and invisible.
		assertEquals(66, row.findViewById(R.id.imageView1).getLayoutParams().height);
		row = games.getView(2, null, list);
		assertEquals(69, row.findViewById(R.id.imageView1).getLayoutParams().height);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.imageView1).getVisibility());

		// The primary URL is refused here, so the three rows must come from the backup.
		list = start("BASE_JSON_URL", CLOSED, "BASE_JSON_BACKUP_URL", url).findViewById(R.id.listView1);
		assertEquals(3, MainGameActivityRun.waitForGames(list).getCount());
		// stop(0) shuts down without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	public void interstitialClosesAtOnceWithTheStandInOrWithNoAds() {
		MainGameActivity activity = start();
		// Two rounds, the second with no ad executor. Only the calls given this as callback record
		// anything, so the expected two entries mean one close per round. The null-callback calls
		// must not throw.
		for (int i = 0; i < 2; i++) {
			activity.actionUtils("menu", this);
			activity.actionUtils("menu", null);
			activity.actionUtilsRewarad("menu");
			activity.showRectangleBanerAds(activity);
			// Runs work posted to the main thread before the next round.
			shadowOf(Looper.getMainLooper()).idle();
			activity.adsExecute = null;
		}
		assertEquals("[closed, closed]", calls.toString());
	}

	@Test
	public void pageBridgeReachesTheActivity() {
		MainGameActivity activity = start("DONATE_URL", CLOSED);
		// Records bridge calls instead of showing ads.
		activity.adsExecute = new AdsExecute() {
			@Override
			public void actionUtils(String location, AdInterActionShowCallback callback) {
				calls.add(location + " " + callback);
			}

			@Override
			public void actionUtilsRewarad(String location) {
				calls.add(location);
			}
		};
		// The page sees the bridge under the name nesjs.
		NFJavaScript nesjs = (NFJavaScript) shadowOf(web(activity)).getJavascriptInterface("nesjs");
		nesjs.actionUtils("start");
		nesjs.actionUtilsRewarad("bonus");
		nesjs.dismissWebView();
		// Runs the dismiss posted to the UI thread, so any failure there surfaces in the test.
		shadowOf(Looper.getMainLooper()).idle();
		// The page's actionUtils forwards a null callback, printed as "start null".
		assertEquals("[start null, bonus]", calls.toString());
		assertEquals(CLOSED, nesjs.getDonateUrl());
	}

	@Test
	public void settingsDriveTheUrls() {
		MainGameActivity activity = start();
		// With no stored settings: the built-in main URL plus /football, an OFF donate URL and an
		// asset loading-image path.
		assertEquals("https://mainserver.example:6688/football", activity.getMainURL());
		assertEquals("OFF asset", activity.getDonateUrl() + " " + WebViewGameActivity.getImageLoadingPathCache());
		set("BASE_URL", CLOSED, CLOSED + "/football/xevent", CLOSED + "/m");
		activity.loadWebDefault();
		assertEquals(CLOSED + "/m", shadowOf(web(activity)).getLastLoadedUrl());
	}

	@Test
	public void pageLoadingShowsADialogAndAFullscreenViewCoversThePage() {
		MainGameActivity activity = start();
		// Calls the client directly, since no real page loads here.
		shadowOf(web(activity)).getWebViewClient().onPageStarted(web(activity), CLOSED, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(web(activity)).getWebViewClient().onPageFinished(web(activity), CLOSED);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		View video = new View(activity);
		// This test object is the callback, so the hide is recorded in calls.
		shadowOf(web(activity)).getWebChromeClient().onShowCustomView(video, this);
		assertEquals(activity.getWindow().getDecorView(), video.getParent());
		shadowOf(web(activity)).getWebChromeClient().onHideCustomView();
		// After hiding, the view has no parent and the callback ran exactly once.
		assertEquals("null [hidden]", video.getParent() + " " + calls);
	}
}
