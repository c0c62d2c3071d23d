/*
 * One row of the game list, backed by a JSON object whose fields are read on demand. The opt
 * getters turn missing keys into an empty string, zero or false.
 */
package com.unity3d.player.listview;

import org.json.JSONObject;

public class EventGame {

	private JSONObject json;
	private EventGameType type;

	/**
	 * For rows that carry no data, such as the END_LINE marker; every getter then returns its
	 * default.
	 */
	public EventGame(EventGameType type) {
		json = new JSONObject();
		this.type = type;
	}

	public EventGame(JSONObject json) {
		this.json = json;
		// An absent type means DEFAULT. An unknown or lowercase name makes valueOf throw
		// IllegalArgumentException.
		type = EventGameType.valueOf(json.optString("type", "DEFAULT"));
	}

	public String getHomeName() {
		return json.optString("homeName");
	}

	public String getHomeLongName() {
		return json.optString("homeLongName");
	}

	public String getAwayName() {
		return json.optString("awayName");
	}

	public String getAwayLongName() {
		return json.optString("awayLongName");
	}

	public String getBottomLabel() {
		return json.optString("bottomLabel");
	}

	public int getHomeScore() {
		return json.optInt("homeScore");
	}

	public int getAwayScore() {
		return json.optInt("awayScore");
	}

	public boolean isActiveLive() {
		return json.optBoolean("activeLive");
	}

	public boolean isGameLiveOrFinal() {
		return json.optBoolean("gameLiveOrFinal");
	}

	public EventGameType getType() {
		return type;
	}
}
