// Stand-in for mediba's MasAdView, which can't be had here: no ad service is rebuilt.
// It is an empty view that shows no ad.
package mediba.ad.sdk.android;

import android.content.Context;
import android.widget.FrameLayout;

public class MasAdView extends FrameLayout {
	/**
	 * Shows nothing, unlike mediba's view, which shows ads.
	 */
	public MasAdView(Context context) {
		super(context);
	}

	public void setRefreshAnimation(int animation) {
	}
}
