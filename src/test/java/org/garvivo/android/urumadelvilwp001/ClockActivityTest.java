/*
 * Robolectric tests of ClockActivity, the settings screen. Each test seeds SharedPreference keys,
 * starts the activity with launch, then checks views and the keys it saved. text, art and checked
 * read view state. clickForDialog and answer drive the AlertDialogs the screen opens. The locale
 * is put back after each test because one test switches to Japanese.
 */
package org.garvivo.android.urumadelvilwp001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import mediba.ad.sdk.android.MasAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {
	final Context context = RuntimeEnvironment.getApplication();
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		// Without this the Japanese default would carry into the other tests and change their
		// dates, links and button art.
		Locale.setDefault(locale);
	}

	/* starts the app as the launcher does, for the widget id in the data uri when one is given */
	static ActivityController<ClockActivity> launch(String data) {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (data != null) {
			// The activity reads its widget id from this URI: a path ending in 7 makes it use the
			// keys that end in 7, and with no URI it uses the keys that end in 0.
			intent.setData(Uri.parse(data));
		}
		// setup runs create, start, postCreate and resume, and makes the activity visible.
		return Robolectric.buildActivity(ClockActivity.class, intent).setup();
	}

	static String text(ClockActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int art(View view) {
		// ImageButton subclasses ImageView but draws its art as a background, so it and every
		// other view are read from the background, and plain ImageViews from the drawable.
		return Shadows.shadowOf(view instanceof ImageView && !(view instanceof android.widget.ImageButton)
				? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
	}

	static boolean checked(ClockActivity activity, int id) {
		return ((RadioButton) activity.findViewById(id)).isChecked();
	}

	static AlertDialog clickForDialog(ClockActivity activity, int id) {
		activity.findViewById(id).performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void answer(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs the work the click posted, so its effects are done before the asserts.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithTheSettingsOfTheWidgetIdInTheUriOrOfIdZero() {
		SharedPreference.write(context, "pref_key_clock_font7", 2);
		SharedPreference.write(context, "pref_key_clock_style7", true);
		SharedPreference.write(context, "pref_key_memo7", "hello");
		SharedPreference.write(context, "pref_key_index7", 1);
		SharedPreference.write(context, "pref_key_memo0", "plain");

		ClockActivity widget = launch("content://org.garvivo.android.urumadelvilwp001/widget/7").get();
		assertEquals(Util.getDateStr(false) + " " + Util.getWeekDay(false), text(widget, R.id.TextDate));
		assertEquals(R.id.RadioType3, ((RadioGroup) widget.findViewById(R.id.RadioGroup2)).getCheckedRadioButtonId());
		assertEquals(R.id.Radio24, ((RadioGroup) widget.findViewById(R.id.RadioGroup)).getCheckedRadioButtonId());
		assertTrue(checked(widget, R.id.RadioIcon2));
		assertEquals("hello", text(widget, R.id.EditMemo));
		// "hello" is 5 characters, so 140 - 5 = 135 are left.
		assertEquals("135 characters left", text(widget, R.id.TextLimit));

		ClockActivity plain = launch(null).get();
		assertEquals(R.id.RadioType1, ((RadioGroup) plain.findViewById(R.id.RadioGroup2)).getCheckedRadioButtonId());
		// With only memo0 stored, the other settings fall back to the first font radio and the
		// 12-hour choice.
		assertEquals(R.id.Radio12, ((RadioGroup) plain.findViewById(R.id.RadioGroup)).getCheckedRadioButtonId());
		assertTrue(checked(plain, R.id.RadioIcon1));
		assertEquals("plain", text(plain, R.id.EditMemo));
		assertEquals(View.GONE, plain.findViewById(R.id.TextLink1).getVisibility());
	}

	@Test
	public void japaneseDeviceGetsJapaneseDateArtAndLinks() {
		Locale.setDefault(Locale.JAPAN);
		ClockActivity activity = launch(null).get();
		// Four-digit year, month and day with their Japanese markers, a space, then one character
		// in parentheses.
		assertTrue(text(activity, R.id.TextDate).matches("\\d{4}年\\d+月\\d+日 \\(.\\)"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.TextLink1).getVisibility());
		assertEquals(R.drawable.btn_set_selector, art(activity.findViewById(R.id.ButtonSetLiveWallpaper)));
		assertEquals(R.drawable.btn_janken_selector, art(activity.findViewById(R.id.ButtonJanken)));
	}

	@Test
	public void typingUpdatesTheCountBelowZeroPastTheLimit() {
		ClockActivity activity = launch(null).get();
		((EditText) activity.findViewById(R.id.EditMemo)).setText("x".repeat(142));
		// 142 characters against a limit of 140 gives -2, so the count is not clamped at zero.
		assertEquals("-2 characters left", text(activity, R.id.TextLimit));
	}

	@Test
	public void eachOkButtonSavesEverySettingAndCloses() {
		// sLevelTable[2] is 6, which reaches the thresholds 0, 3 and 6, so icon 3 can be picked.
		SharedPreference.write(context, "pref_key_total_point", Config.sLevelTable[2]);
		for (int ok : new int[] {R.id.ButtonClockFontOK, R.id.ButtonIconOK, R.id.ButtonClockStyleOK}) {
			// The OK button's own resource id is used as the widget id, which gives each pass its
			// own key suffix.
			ClockActivity activity = launch("content://org.garvivo.android.urumadelvilwp001/widget/" + ok).get();
			((RadioGroup) activity.findViewById(R.id.RadioGroup)).check(R.id.Radio24);
			((RadioGroup) activity.findViewById(R.id.RadioGroup2)).check(R.id.RadioType5);
			((EditText) activity.findViewById(R.id.EditMemo)).setText("a\nb");
			activity.findViewById(R.id.LayoutIcon3).performClick();
			activity.findViewById(ok).performClick();

			assertTrue(activity.isFinishing());
			assertTrue(SharedPreference.read(context, "pref_key_clock_style" + ok, false));
			// RadioType5 is the fifth font radio, stored as 4. Likewise LayoutIcon3 is stored as
			// index 2.
			assertEquals(4, SharedPreference.read(context, "pref_key_clock_font" + ok, 0));
			assertEquals("a\nb", SharedPreference.read(context, "pref_key_memo" + ok, ""));
			// The widget copy of the memo has its newline turned into a space. An empty memo is
			// stored as "..." instead.
			assertEquals("a b", SharedPreference.read(context, "pref_key_memo_widget" + ok, ""));
			assertEquals(2, SharedPreference.read(context, "pref_key_index" + ok, 0));
		}
		ClockActivity empty = launch(null).get();
		empty.findViewById(R.id.ButtonIconOK).performClick();
		assertEquals("", SharedPreference.read(context, "pref_key_memo0", "x"));
		assertEquals("...", SharedPreference.read(context, "pref_key_memo_widget0", ""));
	}

	@Test
	public void clearAsksFirst() {
		ClockActivity activity = launch(null).get();
		EditText memo = (EditText) activity.findViewById(R.id.EditMemo);
		memo.setText("keep");
		answer(clickForDialog(activity, R.id.ButtonClear), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("keep", memo.getText().toString());
		// Only the positive button empties the memo, and the count returns to the full 140.
		answer(clickForDialog(activity, R.id.ButtonClear), AlertDialog.BUTTON_POSITIVE);
		assertEquals("", memo.getText().toString());
		assertEquals("140 characters left", text(activity, R.id.TextLimit));
	}

	@Test
	public void shareOffersTheEditorTextToTheChooser() {
		ClockActivity activity = launch(null).get();
		((EditText) activity.findViewById(R.id.EditMemo)).setText("unsaved memo");
		activity.findViewById(R.id.ButtonShare).performClick();
		Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent. The text comes from the editor even though it
		// was never saved.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("unsaved memo", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void liveWallpaperDialogOpensTheSystemChooser() {
		ClockActivity activity = launch(null).get();
		answer(clickForDialog(activity, R.id.ButtonSetLiveWallpaper), AlertDialog.BUTTON_POSITIVE);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
				Shadows.shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void eachLinkOpensItsOwnUrl() {
		ClockActivity activity = launch(null).get();
		Set<Uri> urls = new HashSet<>();
		for (int link : new int[] {R.id.ButtonMore, R.id.ImageClockBanner, R.id.ButtonPeso, R.id.ButtonModel}) {
			activity.findViewById(link).performClick();
			Intent view = Shadows.shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertTrue(view.getDataString().startsWith("http://market-redirect.example/"));
			urls.add(view.getData());
		}
		// Four distinct URIs in the set show that no two links share a URL.
		assertEquals(4, urls.size());
	}

	@Test
	public void onlyIconsThePointsReachCanBeChosenTheOthersOfferTheGame() {
		// sLevelTable[1] is 3, which opens icons 1 and 2. Icon 3 needs 6, so it shows the hatena
		// art.
		SharedPreference.write(context, "pref_key_total_point", Config.sLevelTable[1]);
		ClockActivity activity = launch(null).get();
		assertEquals(R.drawable.wid_02, art(activity.findViewById(R.id.ImageIcon2)));
		assertEquals(R.drawable.hatena, art(activity.findViewById(R.id.ImageIcon3)));

		activity.findViewById(R.id.LayoutIcon2).performClick();
		assertTrue(checked(activity, R.id.RadioIcon2));
		assertFalse(checked(activity, R.id.RadioIcon1));

		// Tapping a locked icon asks first. Yes starts GameActivity and leaves the selection on
		// icon 2.
		answer(clickForDialog(activity, R.id.LayoutIcon3), AlertDialog.BUTTON_POSITIVE);
		assertFalse(checked(activity, R.id.RadioIcon3));
		assertTrue(checked(activity, R.id.RadioIcon2));
		assertEquals(GameActivity.class.getName(),
				Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resumeShowsPointsComboAndTheGameButtonForTheTimeSinceThePlay() {
		SharedPreference.write(context, "pref_key_total_point", 12);
		SharedPreference.write(context, "pref_key_combo", 3);
		// Four minutes ago is inside the five-minute wait, so the game button shows its disabled
		// art. The _en art is used because the default locale is not Japanese.
		SharedPreference.write(context, "pref_key_last_play_time", new Date().getTime() - 4 * 60 * 1000L);
		ActivityController<ClockActivity> controller = launch(null);
		ClockActivity activity = controller.get();
		assertEquals("Total points: 12", text(activity, R.id.TextTotal));
		assertEquals("Wins in a row: 3", text(activity, R.id.TextCombo));
		assertEquals(R.drawable.btn_janken_disable_selector_en, art(activity.findViewById(R.id.ButtonJanken)));

		SharedPreference.write(context, "pref_key_last_play_time", new Date().getTime() - 6 * 60 * 1000L);
		// The art changes after a pause and resume, so the play time is read again in onResume.
		controller.pause().resume();
		assertEquals(R.drawable.btn_janken_selector_en, art(activity.findViewById(R.id.ButtonJanken)));
	}

	@Test
	public void failedAdLeavesTheFallbackAdUnderLayoutAd() {
		LinearLayout layoutAd = (LinearLayout) launch(null).get().findViewById(R.id.LayoutAd);
		// After setup, LayoutAd holds exactly one child, and it is a MasAdView.
		assertEquals(1, layoutAd.getChildCount());
		assertTrue(layoutAd.getChildAt(0) instanceof MasAdView);
	}
}
