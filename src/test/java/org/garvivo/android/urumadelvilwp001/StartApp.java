/*
 * Builds the activity named in the launch intent and walks its view tree depth first, printing one
 * indented line per view. A line shows the class name, the resource name of an app id, and the
 * text with a checked mark or the name of the image's drawable.
 */
package org.garvivo.android.urumadelvilwp001;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the app in Robolectric as the launcher would and prints what the screen shows.
 * Kept out of the test run: its name does not end in Test. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the intent's component, so the run follows whichever activity the
		// launcher intent names.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		System.out.println("Started " + launch.getComponent().flattenToShortString() + ", the screen shows:");
		print(activity.getWindow().getDecorView(), activity);
	}

	static void print(View view, Activity activity) {
		if (view.getVisibility() != View.VISIBLE) {
			// Returning here skips a hidden view together with all its children.
			return;
		}
		// App resource ids carry 0x7f in their top byte, and only those are looked up by name.
		// Framework and generated ids stay unnamed.
		String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? activity.getResources().getResourceEntryName(view.getId()) : "";
		String shows = "";
		if (view instanceof TextView) {
			shows = ": " + ((TextView) view).getText() + (view instanceof Checkable && ((Checkable) view).isChecked() ? " (checked)" : "");
		} else if (view instanceof ImageView) {
			// As in ClockActivityTest.art, an ImageButton's art is its background.
			Drawable art = view instanceof ImageButton ? view.getBackground() : ((ImageView) view).getDrawable();
			// Gives 0 when there is no drawable or it was not created from a resource, and then
			// nothing is shown.
			int res = art == null ? 0 : Shadows.shadowOf(art).getCreatedFromResId();
			shows = res > 0 ? ": " + activity.getResources().getResourceEntryName(res) : "";
		}
		String type = view.getClass().getName();
		// Framework views with no name and nothing shown are not printed, though their children
		// are still visited. Views of any other class are always printed.
		if (!name.isEmpty() || !shows.isEmpty() || !(type.startsWith("android.") || type.startsWith("com.android."))) {
			System.out.println("  " + view.getClass().getSimpleName() + " " + name + shows);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), activity);
			}
		}
	}
}
