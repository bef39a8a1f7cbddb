package org.garvivo.android.urumadelvilwp001;

import android.content.Context;
import android.content.Intent;

public class Share {
	/* offers the text to the apps that can share it, through the system's chooser */
	public static void openDialog2(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
	}
}
