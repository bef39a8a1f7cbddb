/*
 * Tests GameActivity started the way the settings screen starts it. openGame taps the game button
 * and builds the activity from the intent that was started, and playRock plays rock and reads back
 * the app's hand from its image. The tests check the stored points, combo and time, that a play
 * shows on the settings screen, the five-minute timeout, and every judge case.
 */
package org.garvivo.android.urumadelvilwp001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	final Context context = RuntimeEnvironment.getApplication();

	/* opens the game with the settings screen's game button */
	static GameActivity openGame(ClockActivity clock) {
		clock.findViewById(R.id.ButtonJanken).performClick();
		Intent intent = Shadows.shadowOf(clock).getNextStartedActivity();
		// Reusing the recorded intent passes on whatever ClockActivity put in it.
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	/* plays rock and returns the app's hand */
	static int playRock(GameActivity game) {
		game.findViewById(R.id.ButtonRock).performClick();
		int hand = ClockActivityTest.art(game.findViewById(R.id.ImageJanken));
		// Any image other than rock or scissors is read as paper.
		return hand == R.drawable.jan_gu_01 ? GameActivity.ROCK : hand == R.drawable.jan_cyo_01 ? GameActivity.SCISSORS : GameActivity.PAPER;
	}

	@Test
	public void aPlayShowsTheHandAndResultAndStoresPoints() {
		SharedPreference.write(context, "pref_key_total_point", 2);
		SharedPreference.write(context, "pref_key_combo", 4);
		long before = System.currentTimeMillis();
		GameActivity game = openGame(ClockActivityTest.launch(null).get());
		assertEquals(View.GONE, game.findViewById(R.id.LayoutTimeout).getVisibility());
		int app = playRock(game);

		// Indexed by the app's hand against the player's rock: rock is a draw worth 2, scissors a
		// win worth 3 and paper a loss worth 1. This order differs from POINTS, which is indexed
		// by result.
		String[] results = {"Draw", "You win!", "You lose"};
		int[] points = {2, 3, 1};
		int total = 2 + points[app];
		assertEquals(results[app], ((TextView) game.findViewById(R.id.TextResult)).getText().toString());
		String detail = ((TextView) game.findViewById(R.id.TextPoint)).getText().toString();
		assertTrue(detail, detail.startsWith("+" + points[app]) && detail.contains("total " + total + ")"));
		// Starting from 2, every result adds at least 1, so the total reaches 3 to 5 and always
		// passes the threshold 3.
		assertTrue(detail, detail.endsWith("Level up! A new icon is open."));
		assertEquals(total, SharedPreference.read(context, "pref_key_total_point", 0));
		// Only a win, when the app plays scissors, turns the stored 4 into 5. Any other result
		// resets it to 0, and the default -1 would show a missing key.
		assertEquals(app == GameActivity.SCISSORS ? 5 : 0, SharedPreference.read(context, "pref_key_combo", -1));
		assertTrue(SharedPreference.read(context, "pref_key_last_play_time", 0L) >= before);

		game.findViewById(R.id.ButtonBack).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void backOnTheSettingsScreenThePointsShowAndOpenAnIcon() {
		SharedPreference.write(context, "pref_key_total_point", 2);
		ActivityController<ClockActivity> controller = ClockActivityTest.launch(null);
		ClockActivity clock = controller.get();
		playRock(openGame(clock));
		// The pause and resume make the settings screen read the new total and play time again.
		controller.pause().resume();

		int total = SharedPreference.read(context, "pref_key_total_point", 0);
		assertEquals("Total points: " + total, ClockActivityTest.text(clock, R.id.TextTotal));
		assertEquals(R.drawable.btn_janken_disable_selector_en, ClockActivityTest.art(clock.findViewById(R.id.ButtonJanken)));
		// Any result lifts the total from 2 to at least 3, so icon 2 opens and can be picked.
		clock.findViewById(R.id.LayoutIcon2).performClick();
		assertTrue(ClockActivityTest.checked(clock, R.id.RadioIcon2));
	}

	@Test
	public void openedAgainWithinFiveMinutesShowsTheTimeoutAndStoresNothing() {
		ClockActivity clock = ClockActivityTest.launch(null).get();
		playRock(openGame(clock));
		int total = SharedPreference.read(context, "pref_key_total_point", 0);
		long last = SharedPreference.read(context, "pref_key_last_play_time", 0L);

		// The second opening comes right after a play, well inside five minutes.
		GameActivity again = openGame(clock);
		assertEquals(View.VISIBLE, again.findViewById(R.id.LayoutTimeout).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.LayoutCanPlay).getVisibility());
		again.findViewById(R.id.ButtonBackTimeout).performClick();
		assertTrue(again.isFinishing());
		assertEquals(total, SharedPreference.read(context, "pref_key_total_point", 0));
		// Neither key changed, so the timeout screen stores nothing.
		assertEquals(last, SharedPreference.read(context, "pref_key_last_play_time", 0L));
	}

	@Test
	public void rockBeatsScissorsScissorsBeatPaperPaperBeatsRock() {
		int r = GameActivity.ROCK, s = GameActivity.SCISSORS, p = GameActivity.PAPER;
		int[][] cases = {{r, s, GameActivity.WIN}, {s, p, GameActivity.WIN}, {p, r, GameActivity.WIN},
				{s, r, GameActivity.LOSE}, {p, s, GameActivity.LOSE}, {r, p, GameActivity.LOSE},
				{r, r, GameActivity.DRAW}, {s, s, GameActivity.DRAW}, {p, p, GameActivity.DRAW}};
		// The nine cases cover every pair of hands.
		for (int[] c : cases) {
			assertEquals(c[2], GameActivity.judge(c[0], c[1]));
		}
	}
}
