/*
 * Plays one rock-paper-scissors round against a random hand, but only when more than five minutes
 * have passed since the play time stored in SharedPreference. onCreate shows either the play
 * layout or the timeout layout. A hand button calls play, which draws the app's hand, scores it
 * with judge and stores the new total, combo and play time. It then locks the hand buttons and
 * shows the result, with a level-up line when the total passes a threshold in Config.sLevelTable.
 * The settings screen sees a play only through those stored keys.
 */
package org.garvivo.android.urumadelvilwp001;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.Random;

public class GameActivity extends Activity implements View.OnClickListener {
	/* じゃんけんの手 */
	public static final int ROCK = 0;
	public static final int SCISSORS = 1;
	public static final int PAPER = 2;

	/* 勝負の結果 */
	public static final int WIN = 0;
	public static final int DRAW = 1;
	public static final int LOSE = 2;

	/* points earned for a win, a draw and a loss */
	private static final int[] POINTS = {3, 2, 1};
	/**
	 * Indexed by the hand constants, so the order must stay rock, scissors, paper, matching 0, 1
	 * and 2.
	 */
	private static final int[] HAND_RES = {R.drawable.jan_gu_01, R.drawable.jan_cyo_01, R.drawable.jan_pa_01};
	/**
	 * These two arrays, like POINTS, are indexed by the result constants WIN, DRAW and LOSE.
	 */
	private static final int[] RESULT_RES = {R.string.win, R.string.draw, R.string.lose};
	private static final int[] DETAIL_RES = {R.string.win_point_detail, R.string.draw_point_detail, R.string.lose_point_detail};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		// the same 5 minutes rule as the game button of ClockActivity
		long last = SharedPreference.read(getApplicationContext(), "pref_key_last_play_time", 0L);
		// The limit is 300000 ms, and exactly 300000 still counts as too soon. Math.abs makes a
		// stored time in the future count too: a time 3 minutes ahead gives 180000 and shows the
		// timeout. With no stored time, the default 0 is far in the past, so play is allowed.
		if (Math.abs(new Date().getTime() - last) > 5 * 60 * 1000L) {
			findViewById(R.id.LayoutTimeout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.LayoutCanPlay).setVisibility(View.GONE);
		}

		findViewById(R.id.ButtonRock).setOnClickListener(this);
		findViewById(R.id.ButtonScissor).setOnClickListener(this);
		findViewById(R.id.ButtonPaper).setOnClickListener(this);
		findViewById(R.id.ButtonBack).setOnClickListener(this);
		findViewById(R.id.ButtonBackTimeout).setOnClickListener(this);
	}

	/**
	 * The result for the player: rock beats scissors, scissors beat paper and paper beats rock.
	 */
	public static int judge(int player, int app) {
		if (player == app) {
			return DRAW;
		}
		// Each hand beats the next one modulo 3. Example: player PAPER (2) against app ROCK (0)
		// gives (2+1)%3 = 0, which equals app, so WIN. Both hands must be 0 to 2.
		return (player + 1) % 3 == app ? WIN : LOSE;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.ButtonRock) {
			play(ROCK);
		} else if (v.getId() == R.id.ButtonScissor) {
			play(SCISSORS);
		} else if (v.getId() == R.id.ButtonPaper) {
			play(PAPER);
		} else {
			// Covers both ButtonBack and ButtonBackTimeout, the only other views given this
			// listener.
			finish();
		}
	}

	private void play(int player) {
		// nextInt(3) returns 0, 1 or 2, which is one of the hand constants.
		int app = new Random().nextInt(3);
		int result = judge(player, app);

		int old = SharedPreference.read(getApplicationContext(), "pref_key_total_point", 0);
		int total = old + POINTS[result];
		// A draw or a loss resets the combo to 0. A win adds one to the stored value, so 4 becomes
		// 5.
		int combo = 0;
		if (result == WIN) {
			combo = SharedPreference.read(getApplicationContext(), "pref_key_combo", 0) + 1;
		}
		SharedPreference.write(getApplicationContext(), "pref_key_total_point", total);
		SharedPreference.write(getApplicationContext(), "pref_key_combo", combo);
		// Writing the time here starts the five-minute wait that the next onCreate checks.
		SharedPreference.write(getApplicationContext(), "pref_key_last_play_time", new Date().getTime());

		((ImageView)findViewById(R.id.ImageJanken)).setImageResource(HAND_RES[app]);
		// one play a time
		findViewById(R.id.ButtonRock).setEnabled(false);
		// The timeout is only checked in onCreate, so without this lock further taps in the same
		// screen would keep adding points.
		findViewById(R.id.ButtonScissor).setEnabled(false);
		findViewById(R.id.ButtonPaper).setEnabled(false);

		String detail = getString(DETAIL_RES[result], POINTS[result], total);
		// Levels up when any threshold lies in (old, total]. Example: old 2 plus a draw's 2 gives
		// 4, which passes 3. The break keeps it to one message even if two thresholds are passed.
		for (int level : Config.sLevelTable) {
			if (old < level && total >= level) {
				detail += "\n" + getString(R.string.levelup_msg);
				break;
			}
		}
		((TextView)findViewById(R.id.TextResult)).setText(RESULT_RES[result]);
		((TextView)findViewById(R.id.TextPoint)).setText(detail);
		findViewById(R.id.LayoutResult).setVisibility(View.VISIBLE);
	}
}
