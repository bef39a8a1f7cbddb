/*
 * Settings screen for one clock widget instance. It reads the instance id from the launching
 * intent's data URI, fills the form with that instance's stored clock style, font, memo and icon,
 * and saves the form before closing when any of the three OK buttons is pressed. Those preference
 * keys end with the widget id, while game points, combo and last play time use shared keys.
 * onCreate builds the form once; onResume refreshes the game totals and icon previews and sets
 * mTotal, which canCheck then uses to allow or refuse an icon choice. Other buttons open the game,
 * the live wallpaper chooser, store pages, a share dialog or a prompt to clear the memo.
 */
package org.garvivo.android.urumadelvilwp001;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Date;

import mediba.ad.sdk.android.MasAdView;

/**
 * Handles every clickable view itself through the single onClick method, which compares the view
 * id against each known button or icon row.
 */
public class ClockActivity extends Activity implements View.OnClickListener {
	/* じゃんけんゲームで獲得したポイント */
	private int mTotal = 0;
	/* ID for appWidgetID */
	private int mAppWidgetId = 0;
	/* 選択されたアイコンの番号が表示したいアイコン */
	private int mIconIndex = 0; 
	
	/* max length of the memo */
	private static final int MEMO_MAX_LENGTH = 140;
		
	/**
	 * Resolves the widget id first, because setupViews builds every per-instance preference key
	 * from mAppWidgetId. It then starts the banner ad request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getData();
			if (uri != null) {
				// parseId reads the URI's last path segment, so a URI ending in "/17" gives id 17.
				// Without intent data the id stays 0 and the keys end in "0".
				mAppWidgetId = (int) ContentUris.parseId(uri);
			}
		}

		setupViews();
		
		// for AdMob
		AdView adView = (AdView) findViewById(R.id.adView);
		// Only the failure callback does anything. The other callbacks are left empty.
		adView.setAdListener(new AdListener() {
			public void onReceiveAd(Ad ad) {
			}

			public void onPresentScreen(Ad ad) {
			}

			public void onLeaveApplication(Ad ad) {
			}

			// When no ad arrives, a MasAdView is added to LayoutAd as a replacement banner, with 0
			// passed to setRefreshAnimation.
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
				LinearLayout layoutAd = (LinearLayout)findViewById(R.id.LayoutAd);
				MasAdView mad = new MasAdView(ClockActivity.this);
				mad.setRefreshAnimation(0);
				layoutAd.addView(mad);
			}

			public void onDismissScreen(Ad ad) {
			}
		});
		
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		// for AdMob
	}
	
	/**
	 * Runs after onCreate and again on each return from another screen, such as the game. This
	 * refreshes the points and unlocked icons and keeps mTotal current for canCheck.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		updateViews();
	}
	
	/**
	 * Loads stored values into the form once per creation. Changes made afterwards live only in
	 * the views and mIconIndex until an OK button saves them.
	 */
	private void setupViews() {
		// 最初はIMEは閉じた状態にしておき、テキストビューを触ったときだけIMEを開くようにする
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// The layout must be inflated before any findViewById below, or those lookups return null.
		setContentView(R.layout.clock);

		// The locale flag picks Japanese or English button and banner images, and shows the three
		// text links only for Japan.
		boolean isJapan = Util.isJapan();
		
		((TextView)findViewById(R.id.TextDate)).setText(Util.getDateStr(isJapan) + " " + Util.getWeekDay(isJapan));
		
		ImageButton btnGame = (ImageButton)findViewById(R.id.ButtonJanken);
		ImageButton btnSet = (ImageButton)findViewById(R.id.ButtonSetLiveWallpaper);
		ImageButton btnMore = (ImageButton)findViewById(R.id.ButtonMore);
		Button btnPeso = (Button)findViewById(R.id.ButtonPeso);
		Button btnModel = (Button)findViewById(R.id.ButtonModel);
		ImageView pesoClock = (ImageView)findViewById(R.id.ImageClockBanner);
		TextView textLink1 = (TextView)findViewById(R.id.TextLink1);
		TextView textLink2 = (TextView)findViewById(R.id.TextLink2);
		TextView textLink3 = (TextView)findViewById(R.id.TextLink3);
		
		if (isJapan) {
			// 日本
			btnSet.setBackgroundResource(R.drawable.btn_set_selector);
			btnMore.setBackgroundResource(R.drawable.btn_more_selector);
			pesoClock.setImageResource(R.drawable.peso_clock);
			textLink1.setVisibility(View.VISIBLE);
			textLink2.setVisibility(View.VISIBLE);
			textLink3.setVisibility(View.VISIBLE);
		} else {
			// 英語
			btnSet.setBackgroundResource(R.drawable.btn_set_selector_en);
			btnMore.setBackgroundResource(R.drawable.btn_more_selector_en);
			pesoClock.setImageResource(R.drawable.peso_clock_en);
			textLink1.setVisibility(View.GONE);
			textLink2.setVisibility(View.GONE);
			textLink3.setVisibility(View.GONE);
		}
		
		// All listeners point to this activity, so each new clickable view also needs a branch in
		// onClick.
		btnGame.setOnClickListener(this);
		btnSet.setOnClickListener(this);
		btnMore.setOnClickListener(this);
		btnPeso.setOnClickListener(this);
		btnModel.setOnClickListener(this);
		pesoClock.setOnClickListener(this);
		
		// init the value of dialog (font)
		int fontId = SharedPreference.read(getApplicationContext(), "pref_key_clock_font" + mAppWidgetId, 0);
		RadioGroup radio2 = (RadioGroup)findViewById(R.id.RadioGroup2);
		// Stored font numbers 0 to 4 map to RadioType1 to RadioType5. Any other number leaves the
		// group as the layout defines it.
		if (fontId == 0) {
			radio2.check(R.id.RadioType1);
		} else if (fontId == 1) {
			radio2.check(R.id.RadioType2);			
		} else if (fontId == 2) {
			radio2.check(R.id.RadioType3);	
		} else if (fontId == 3) {
			radio2.check(R.id.RadioType4);
		} else if (fontId == 4) {
			radio2.check(R.id.RadioType5);
		}
		
		// set onclick listener (font)
		ImageButton clockFontOK = (ImageButton)findViewById(R.id.ButtonClockFontOK);
		clockFontOK.setOnClickListener(this);
		
		// set onClickListener (clear)
		ImageButton clear = (ImageButton)findViewById(R.id.ButtonClear);
		clear.setOnClickListener(this);

		ImageButton share = (ImageButton)findViewById(R.id.ButtonShare);
		share.setOnClickListener(this);

		// set the memo value to dialog (Memo)
		String _memo = SharedPreference.read(getApplicationContext(), "pref_key_memo" + mAppWidgetId, "");
		final TextView textRest = (TextView)findViewById(R.id.TextLimit);
		// Remaining characters are MEMO_MAX_LENGTH minus the current length. A stored memo of 30
		// characters shows 110.
		textRest.setText(String.format(getString(R.string.limit), MEMO_MAX_LENGTH - _memo.length())); 

		final EditText editText = (EditText)findViewById(R.id.EditMemo);
		editText.setText(_memo);
		// Recomputes the remaining count after every edit, including the clear done by the confirm
		// dialog, using the same formula as the initial text.
		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				String _memo = editText.getText().toString();
				textRest.setText(String.format(getString(R.string.limit), MEMO_MAX_LENGTH - _memo.length())); 
			}
		});
		
		// init the icon (setting:icon)
		// デフォルトの1番
		mIconIndex = SharedPreference.read(getApplicationContext(), "pref_key_index" + mAppWidgetId, 0);
		
		// Index 0 checks RadioIcon1 and index 22 checks RadioIcon23. Other values check nothing.
		// This only shows the stored choice; locks are not checked here.
		if (mIconIndex == 0) {
			((RadioButton)findViewById(R.id.RadioIcon1)).setChecked(true);
		} else if (mIconIndex == 1) {
			((RadioButton)findViewById(R.id.RadioIcon2)).setChecked(true);
		} else if (mIconIndex == 2) {
			((RadioButton)findViewById(R.id.RadioIcon3)).setChecked(true);
		} else if (mIconIndex == 3) {
			((RadioButton)findViewById(R.id.RadioIcon4)).setChecked(true);
		} else if (mIconIndex == 4) {
			((RadioButton)findViewById(R.id.RadioIcon5)).setChecked(true);
		} else if (mIconIndex == 5) {
			((RadioButton)findViewById(R.id.RadioIcon6)).setChecked(true);
		} else if (mIconIndex == 6) {
			((RadioButton)findViewById(R.id.RadioIcon7)).setChecked(true);
		} else if (mIconIndex == 7) {
			((RadioButton)findViewById(R.id.RadioIcon8)).setChecked(true);
		} else if (mIconIndex == 8) {
			((RadioButton)findViewById(R.id.RadioIcon9)).setChecked(true);
		} else if (mIconIndex == 9) {
			((RadioButton)findViewById(R.id.RadioIcon10)).setChecked(true);
		} else if (mIconIndex == 10) {
			((RadioButton)findViewById(R.id.RadioIcon11)).setChecked(true);
		} else if (mIconIndex == 11) {
			((RadioButton)findViewById(R.id.RadioIcon12)).setChecked(true);
		} else if (mIconIndex == 12) {
			((RadioButton)findViewById(R.id.RadioIcon13)).setChecked(true);
		} else if (mIconIndex == 13) {
			((RadioButton)findViewById(R.id.RadioIcon14)).setChecked(true);
		} else if (mIconIndex == 14) {
			((RadioButton)findViewById(R.id.RadioIcon15)).setChecked(true);
		} else if (mIconIndex == 15) {
			((RadioButton)findViewById(R.id.RadioIcon16)).setChecked(true);
		} else if (mIconIndex == 16) {
			((RadioButton)findViewById(R.id.RadioIcon17)).setChecked(true);
		} else if (mIconIndex == 17) {
			((RadioButton)findViewById(R.id.RadioIcon18)).setChecked(true);
		} else if (mIconIndex == 18) {
			((RadioButton)findViewById(R.id.RadioIcon19)).setChecked(true);
		} else if (mIconIndex == 19) {
			((RadioButton)findViewById(R.id.RadioIcon20)).setChecked(true);
		} else if (mIconIndex == 20) {
			((RadioButton)findViewById(R.id.RadioIcon21)).setChecked(true);
		} else if (mIconIndex == 21) {
			((RadioButton)findViewById(R.id.RadioIcon22)).setChecked(true);
		} else if (mIconIndex == 22) {
			((RadioButton)findViewById(R.id.RadioIcon23)).setChecked(true);
		}

		// Each whole icon row is clickable, not just its radio button, and each row maps to an
		// onClick branch that sets mIconIndex.
		findViewById(R.id.LayoutIcon1).setOnClickListener(this);
		findViewById(R.id.LayoutIcon2).setOnClickListener(this);
		findViewById(R.id.LayoutIcon3).setOnClickListener(this);
		findViewById(R.id.LayoutIcon4).setOnClickListener(this);
		findViewById(R.id.LayoutIcon5).setOnClickListener(this);
		findViewById(R.id.LayoutIcon6).setOnClickListener(this);
		findViewById(R.id.LayoutIcon7).setOnClickListener(this);
		findViewById(R.id.LayoutIcon8).setOnClickListener(this);
		findViewById(R.id.LayoutIcon9).setOnClickListener(this);
		findViewById(R.id.LayoutIcon10).setOnClickListener(this);
		findViewById(R.id.LayoutIcon11).setOnClickListener(this);
		findViewById(R.id.LayoutIcon12).setOnClickListener(this);
		findViewById(R.id.LayoutIcon13).setOnClickListener(this);
		findViewById(R.id.LayoutIcon14).setOnClickListener(this);
		findViewById(R.id.LayoutIcon15).setOnClickListener(this);
		findViewById(R.id.LayoutIcon16).setOnClickListener(this);
		findViewById(R.id.LayoutIcon17).setOnClickListener(this);
		findViewById(R.id.LayoutIcon18).setOnClickListener(this);
		findViewById(R.id.LayoutIcon19).setOnClickListener(this);
		findViewById(R.id.LayoutIcon20).setOnClickListener(this);
		findViewById(R.id.LayoutIcon21).setOnClickListener(this);
		findViewById(R.id.LayoutIcon22).setOnClickListener(this);
		findViewById(R.id.LayoutIcon23).setOnClickListener(this);
		
		// setting icon
		ImageButton buttonIconOK = (ImageButton)findViewById(R.id.ButtonIconOK);
		buttonIconOK.setOnClickListener(this);
		
		// init the value of dialog (style)
		boolean is24 = SharedPreference.read(this, "pref_key_clock_style" + mAppWidgetId, false);
		RadioGroup radio = (RadioGroup)findViewById(R.id.RadioGroup);
		if (is24) {
			radio.check(R.id.Radio24);
		} else {
			radio.check(R.id.Radio12);
		}
		
		// set onclick listener (style)
		ImageButton buttonOK = (ImageButton)findViewById(R.id.ButtonClockStyleOK);
		buttonOK.setOnClickListener(this);
		
		
	}

	/**
	 * Refreshes the parts of the screen that depend on the game: the game button image, the points
	 * and combo texts, and which icon previews are unlocked.
	 */
	private void updateViews() {
		long last = SharedPreference.read(getApplicationContext(), "pref_key_last_play_time", 0L);
		long current = new Date().getTime();

		ImageButton btnGame = (ImageButton)findViewById(R.id.ButtonJanken);
		boolean isJapan = Util.isJapan();
		// Five minutes is 5 * 60 * 1000 = 300000 ms. If the game was last played 2 minutes ago,
		// the difference is 120000, so the disabled image is shown. Math.abs lets a clock set
		// backwards count the same way. Only the background changes; clicks still open the game.
		if (Math.abs(current - last) > 5 * 60 * 1000L) {
			if (isJapan) {	
				btnGame.setBackgroundResource(R.drawable.btn_janken_selector);
			} else {
				btnGame.setBackgroundResource(R.drawable.btn_janken_selector_en);
			}
		} else {
			if (isJapan) {
				btnGame.setBackgroundResource(R.drawable.btn_janken_disable_selector);
			} else {
				btnGame.setBackgroundResource(R.drawable.btn_janken_disable_selector_en);
			}
		}

		// mTotal is the shared point total. canCheck compares it with the level table, so it must
		// be read here before any icon row is tapped.
		mTotal = SharedPreference.read(getApplicationContext(), "pref_key_total_point", 0);
		int combo = SharedPreference.read(getApplicationContext(), "pref_key_combo", 0);
		
		((TextView)findViewById(R.id.TextTotal)).setText(String.format(getString(R.string.total_point), mTotal));
		((TextView)findViewById(R.id.TextCombo)).setText(String.format(getString(R.string.combo), combo));

		// The loop runs over sImageIconIds and indexes sLevelTable and sWidgetRes by the same i,
		// so those two arrays must be at least as long.
		int length = Config.sImageIconIds.length;

		for (int i = 0; i< length; i++) {
			// Each icon shows its real image once the total reaches its threshold, and the hatena
			// image until then. With a threshold of 100, a total of 99 shows hatena and a total of
			// 100 shows the icon.
			if (mTotal >= Config.sLevelTable[i]) {
				((ImageView)findViewById(Config.sImageIconIds[i])).setImageResource(Config.sWidgetRes[i]);
			} else {
				((ImageView)findViewById(Config.sImageIconIds[i])).setImageResource(R.drawable.hatena);				
			}
		}
	}
	
	/**
	 * Unchecks all 23 icon radio buttons one by one. The calling branch then checks a single one,
	 * so exactly one stays checked.
	 */
	private void clearCheck() {
		((RadioButton)findViewById(R.id.RadioIcon1)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon2)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon3)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon4)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon5)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon6)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon7)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon8)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon9)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon10)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon11)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon12)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon13)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon14)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon15)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon16)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon17)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon18)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon19)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon20)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon21)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon22)).setChecked(false);
		((RadioButton)findViewById(R.id.RadioIcon23)).setChecked(false);
	}
	
	/**
	 * Dispatches on the clicked view's id. One if-else chain covers the OK buttons, memo actions,
	 * navigation buttons and the 23 icon rows.
	 */
	public void onClick(View v) {
		// Each of the three OK buttons saves the full form (style, font, memo and icon) and closes
		// the screen. The choice is the same whichever section's OK was pressed.
		if (v.getId() == R.id.ButtonClockFontOK || v.getId() == R.id.ButtonIconOK || v.getId() == R.id.ButtonClockStyleOK) {
			// style
			RadioGroup group = (RadioGroup)findViewById(R.id.RadioGroup);
			int selectId = group.getCheckedRadioButtonId();
			// Any state other than Radio12, including no selection (-1), is stored as 24-hour.
			if (selectId == R.id.Radio12) {
				SharedPreference.write(this, "pref_key_clock_style" + mAppWidgetId, false);
			} else {
				SharedPreference.write(this, "pref_key_clock_style" + mAppWidgetId, true);
			} 

			// font
			RadioGroup group2 = (RadioGroup)findViewById(R.id.RadioGroup2);
			int selectId2 = group2.getCheckedRadioButtonId();
			// If no font button is checked, nothing is written and the previous font value stays.
			if (selectId2 == R.id.RadioType1) {
				SharedPreference.write(getApplicationContext(), "pref_key_clock_font" + mAppWidgetId, 0);
			} else if (selectId2 == R.id.RadioType2) {
				SharedPreference.write(getApplicationContext(), "pref_key_clock_font" + mAppWidgetId, 1);
			} else if (selectId2 == R.id.RadioType3) {
				SharedPreference.write(getApplicationContext(), "pref_key_clock_font" + mAppWidgetId, 2);
			} else if (selectId2 == R.id.RadioType4) {
				SharedPreference.write(getApplicationContext(), "pref_key_clock_font" + mAppWidgetId, 3);
			} else if (selectId2 == R.id.RadioType5) {
				SharedPreference.write(getApplicationContext(), "pref_key_clock_font" + mAppWidgetId, 4);
			}

			
			final EditText editText = (EditText)findViewById(R.id.EditMemo);
			String memo = editText.getText().toString();
			// Two copies of the memo are saved: the raw text with its line breaks, and a one-line
			// copy for the widget where each newline becomes a space. An empty memo saves "..." as
			// the one-line copy. A memo of only "\n" becomes " ", not "...".
			String memo_widget = memo.replace("\n", " ");
			if ("".equals(memo_widget)) {
				memo_widget = "...";
			}
			SharedPreference.write(getApplicationContext(), "pref_key_memo" + mAppWidgetId, memo);
			SharedPreference.write(getApplicationContext(), "pref_key_memo_widget" + mAppWidgetId, memo_widget);
			// mIconIndex changes only in the icon-row branches after canCheck passes, so the saved
			// index is either the stored one or an unlocked choice.
			SharedPreference.write(getApplicationContext(), "pref_key_index" + mAppWidgetId, mIconIndex);
			finish();
		} else if (v.getId() == R.id.ButtonClear) {
			final EditText edit = (EditText)findViewById(R.id.EditMemo);
			
			// Asks before clearing. Yes empties the field, and the text watcher then resets the
			// remaining count to 140. No just closes the dialog. Nothing is saved until an OK
			// button is pressed.
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.app_name)
			.setIcon(R.drawable.icon)
			.setMessage(R.string.clear_confirm)
			.create();
			dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					edit.setText("");
				}
			});
			dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog.show();
		} else if (v.getId() == R.id.ButtonShare) {
			final EditText edit = (EditText)findViewById(R.id.EditMemo);
			String memo = edit.getText().toString();
			// Shares the memo as typed, with its line breaks, not the one-line copy.
			Share.openDialog2(this, memo);
		} else if (v.getId() == R.id.ButtonJanken) {
			// If the game activity cannot start, the exception is caught and the screen stays as
			// it is.
			try {
				Intent intent = new Intent(this, GameActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.ButtonSetLiveWallpaper) {
			// Explains the setup first, and opens the system live wallpaper chooser only after OK.
			// A failure to launch the chooser is ignored.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.setting_livewallpapaer_desc);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (Exception e) {
					}
				}
				
			});
			builder.show();			
		} else if (v.getId() == R.id.ButtonMore) {
			// These four branches each pass a store redirect query to Util.startMarket2. The pub
			// queries name a publisher, and the detail query names one app's page.
			Util.startMarket2(this, "http://market-redirect.example/lite/market.php?from=urumadelvilwp001&type=pub&val=Example Studio");
		} else if (v.getId() == R.id.ImageClockBanner) {
			Util.startMarket2(this, "http://market-redirect.example/lite/market.php?from=urumadelvilwp001&type=detail&val=org.garvivo.android.pesoclocklite");
		} else if (v.getId() == R.id.ButtonPeso) {
			Util.startMarket2(this, "http://market-redirect.example/lite/market.php?from=urumadelvilwp001&type=pub&val=sample.pub.one");
		} else if (v.getId() == R.id.ButtonModel) {
			Util.startMarket2(this, "http://market-redirect.example/lite/market.php?from=urumadelvilwp001&type=pub&val=samplepubtwo");
		} else if (v.getId() == R.id.LayoutIcon1) {
			// Each icon branch follows the same order. canCheck must pass before clearCheck runs,
			// so a locked icon leaves the previous check and mIconIndex unchanged.
			if(canCheck(0)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon1)).setChecked(true);
				mIconIndex = 0;
			}
		} else if (v.getId() == R.id.LayoutIcon2) {
			if(canCheck(1)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon2)).setChecked(true);
				mIconIndex = 1;
			}
		} else if (v.getId() == R.id.LayoutIcon3) {
			if(canCheck(2)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon3)).setChecked(true);
				mIconIndex = 2;
			}
		} else if (v.getId() == R.id.LayoutIcon4) {
			if(canCheck(3)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon4)).setChecked(true);
				mIconIndex = 3;
			}
		} else if (v.getId() == R.id.LayoutIcon5) {
			if(canCheck(4)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon5)).setChecked(true);
				mIconIndex = 4;
			}
		} else if (v.getId() == R.id.LayoutIcon6) {
			if(canCheck(5)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon6)).setChecked(true);
				mIconIndex = 5;
			}
		} else if (v.getId() == R.id.LayoutIcon7) {
			if(canCheck(6)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon7)).setChecked(true);
				mIconIndex = 6;
			}
		} else if (v.getId() == R.id.LayoutIcon8) {
			if(canCheck(7)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon8)).setChecked(true);
				mIconIndex = 7;
			}
		} else if (v.getId() == R.id.LayoutIcon9) {
			if(canCheck(8)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon9)).setChecked(true);
				mIconIndex = 8;
			}
		} else if (v.getId() == R.id.LayoutIcon10) {
			if(canCheck(9)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon10)).setChecked(true);
				mIconIndex = 9;
			}
		} else if (v.getId() == R.id.LayoutIcon11) {
			if(canCheck(10)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon11)).setChecked(true);
				mIconIndex = 10;
			}
		} else if (v.getId() == R.id.LayoutIcon12) {
			if(canCheck(11)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon12)).setChecked(true);
				mIconIndex = 11;
			}
		} else if (v.getId() == R.id.LayoutIcon13) {
			if(canCheck(12)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon13)).setChecked(true);
				mIconIndex = 12;
			}
		} else if (v.getId() == R.id.LayoutIcon14) {
			if(canCheck(13)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon14)).setChecked(true);
				mIconIndex = 13;
			}
		} else if (v.getId() == R.id.LayoutIcon15) {
			if(canCheck(14)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon15)).setChecked(true);
				mIconIndex = 14;
			}
		} else if (v.getId() == R.id.LayoutIcon16) {
			if(canCheck(15)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon16)).setChecked(true);
				mIconIndex = 15;
			}
		} else if (v.getId() == R.id.LayoutIcon17) {
			if(canCheck(16)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon17)).setChecked(true);
				mIconIndex = 16;
			}
		} else if (v.getId() == R.id.LayoutIcon18) {
			if(canCheck(17)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon18)).setChecked(true);
				mIconIndex = 17;
			}
		} else if (v.getId() == R.id.LayoutIcon19) {
			if(canCheck(18)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon19)).setChecked(true);
				mIconIndex = 18;
			}
		} else if (v.getId() == R.id.LayoutIcon20) {
			if(canCheck(19)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon20)).setChecked(true);
				mIconIndex = 19;
			}
		} else if (v.getId() == R.id.LayoutIcon21) {
			if(canCheck(20)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon21)).setChecked(true);
				mIconIndex = 20;
			}
		} else if (v.getId() == R.id.LayoutIcon22) {
			if(canCheck(21)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon22)).setChecked(true);
				mIconIndex = 21;
			}
		} else if (v.getId() == R.id.LayoutIcon23) {
			if(canCheck(22)) {
				clearCheck();
				((RadioButton)findViewById(R.id.RadioIcon23)).setChecked(true);
				mIconIndex = 22;
			}
		}
	}
	
	/**
	 * Returns true when mTotal has reached the icon's threshold in Config.sLevelTable. index must
	 * be 0 to 22 and within that table. Otherwise it shows a prompt offering to open the game and
	 * returns false right away; the dialog does not block the call.
	 */
	private boolean canCheck(final int index) {
		if (mTotal >= Config.sLevelTable[index]) {
			return true;
		} else {
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.app_name)
			.setIcon(R.drawable.icon)
			.setMessage(R.string.need_jyanken)
			.create();
			// Yes starts the game activity in a new task and ignores any start failure. The new
			// total appears when onResume runs on return. No only closes the dialog.
			dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						Intent intent = new Intent(ClockActivity.this, GameActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (Exception e) {
					}
				}
			});
			dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog.show();
			return false;
		}
	}
}
