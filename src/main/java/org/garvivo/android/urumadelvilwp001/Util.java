/*
 * Decides whether the device language is Japanese and formats today's date and weekday with a
 * Japanese or English pattern chosen by that flag. Also starts a view intent for a URL.
 */
package org.garvivo.android.urumadelvilwp001;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {
	/* 端末の言語が日本語かどうか */
	public static boolean isJapan() {
		// Only the language is compared, so Japanese with any country, or with none, counts.
		return Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage());
	}

	/* 今日の日付 */
	public static String getDateStr(boolean isJapan) {
		if (isJapan) {
			// Month and day have no zero padding, and the Japanese weekday is the short name in
			// parentheses.
			return new SimpleDateFormat("yyyy年M月d日", Locale.JAPANESE).format(new Date());
		}
		return new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(new Date());
	}

	/* 今日の曜日 */
	public static String getWeekDay(boolean isJapan) {
		if (isJapan) {
			return new SimpleDateFormat("(E)", Locale.JAPANESE).format(new Date());
		}
		return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
	}

	/* opens the url; a launch that fails does nothing */
	public static void startMarket2(Context context, String url) {
		try {
			// The broad catch also covers a URL with no app to open it.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
		}
	}
}
