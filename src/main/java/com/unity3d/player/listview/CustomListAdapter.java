/*
 * Binds a list of EventGame rows to a recycled layout that shows two teams and their scores.
 * getView inflates a row only when no recycled view is given and keeps its child views in a
 * ViewHolder stored as the view tag. It then fills in names, scores and the time label, colors the
 * text by result and live state, and sizes the image slot by row type.
 */
package com.unity3d.player.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hdsports.livejfla.watch.all.games.R;
import com.unity3d.player.game.activity.MainGameActivity;

import java.util.List;

// Custom subclass of BaseAdapter
@SuppressLint("InflateParams")
public class CustomListAdapter extends BaseAdapter {

	// List view items
	private List<EventGame> listData;
	private LayoutInflater layoutInflater;
	private Context context;

	public CustomListAdapter(Context aContext, List<EventGame> listData) {
		this.context = aContext;
		this.listData = listData;
		layoutInflater = LayoutInflater.from(aContext);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its ID, so IDs are not stable if the list changes.
		return position;
	}

	private int getColor(int myScore, int enemiScore) {
		// Black for a draw or a win, gray for a loss. For a home score of 2 against 3, the home
		// texts turn gray and the away texts stay black.
		int retcolor = Color.BLACK;
		if (myScore == enemiScore) {

		} else if (myScore > enemiScore) {

		} else {
			retcolor = Color.GRAY;
		}
		return retcolor;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			// Inflated with no parent, so the root layout params from the XML are not applied
			// here.
			convertView = layoutInflater.inflate(R.layout.list_item_layout2, null);
			holder = new ViewHolder();
			holder.imageView = convertView.findViewById(R.id.imageView1);
			holder.timeText = convertView.findViewById(R.id.timeScheduleText);
			holder.awayShortText = convertView.findViewById(R.id.awayShortText);

			holder.awayLongText = convertView.findViewById(R.id.awayLongText);
			holder.homeLongText = convertView.findViewById(R.id.homeLongText);
			holder.homeShortText = convertView.findViewById(R.id.homeShortText);
			holder.scoreHomeText = convertView.findViewById(R.id.scoreHomeText);
			holder.scoreAwayText = convertView.findViewById(R.id.scoreAwayText);

			convertView.setTag(holder);
		} else {
			// A recycled view already holds its holder, so findViewById is skipped on reuse.
			holder = (ViewHolder) convertView.getTag();
		}

		EventGame event = listData.get(position);
		holder.homeShortText.setText(event.getHomeName().trim());
		holder.homeLongText.setText(event.getHomeLongName().trim());
		holder.awayLongText.setText(event.getAwayLongName().trim());
		holder.awayShortText.setText(event.getAwayName().trim());
		holder.timeText.setText(event.getBottomLabel().trim());
		// A score of zero or less shows as blank, so 0–0 looks the same as a game that has not
		// started.
		holder.scoreHomeText.setText(event.getHomeScore() > 0 ? event.getHomeScore() + "" : "");
		holder.scoreAwayText.setText(event.getAwayScore() > 0 ? event.getAwayScore() + "" : "");

		if (event.isActiveLive()) {
			holder.timeText.setTextColor(Color.RED);

		} else {
			holder.timeText.setTextColor(Color.BLACK);
		}
		holder.homeLongText.setTextColor(getColor(event.getHomeScore(), event.getAwayScore()));
		holder.homeShortText.setTextColor(getColor(event.getHomeScore(), event.getAwayScore()));
		holder.scoreHomeText.setTextColor(getColor(event.getHomeScore(), event.getAwayScore()));

		holder.awayShortText.setTextColor(getColor(event.getAwayScore(), event.getHomeScore()));
		holder.awayLongText.setTextColor(getColor(event.getAwayScore(), event.getHomeScore()));
		holder.scoreAwayText.setTextColor(getColor(event.getAwayScore(), event.getHomeScore()));

		// These red overrides run after the team coloring. A live or final game, or a label
		// containing "LIVE" or "UPDATE", ends with a red time label whatever came before.
		if (event.isGameLiveOrFinal()) {
			holder.timeText.setTextColor(Color.RED);
		}

		if (event.getType() == EventGameType.DEFAULT) {

			int heightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, context.getResources().getDisplayMetrics());
			holder.imageView.getLayoutParams().height = heightInPx;
		} else if (event.getType() == EventGameType.END_LINE) {
			int height = 69;
			// The end row is at least 69 dp tall and grows to MainGameActivity.banerHeight if that
			// is larger. For example, 90 gives 90 dp.
			if (MainGameActivity.banerHeight > height) {
				height = MainGameActivity.banerHeight;
			}
			int heightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
			holder.imageView.getLayoutParams().height = heightInPx;
			holder.imageView.setVisibility(View.INVISIBLE);
			holder.timeText.setText("");

		} else if (event.getType() == EventGameType.DONATE) {

		}
		if (event.getBottomLabel().contains("LIVE") || event.getBottomLabel().contains("UPDATE")) {
			holder.timeText.setTextColor(Color.RED);

		}

		// Every row, of every type, finishes with the image hidden; the heights set above still
		// reserve its space.
		holder.imageView.setVisibility(View.INVISIBLE);

		return convertView;
	}

	/**
	 * getIdentifier returns 0 when no drawable has that name.
	 */
	public int getDrawableResIdByName(String resName) {

		// Return 0 if not found.
		return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
	}

	/**
	 * Caches a row's child views so that binding a recycled row avoids repeated lookups.
	 */
	static class ViewHolder {
		TextView homeShortText;
		TextView homeLongText;
		TextView awayShortText;
		TextView awayLongText;
		TextView timeText;
		TextView scoreHomeText;
		TextView scoreAwayText;
		ImageView imageView;
	}

}
