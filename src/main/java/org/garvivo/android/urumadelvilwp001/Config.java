package org.garvivo.android.urumadelvilwp001;

/**
 * The three tables run in parallel: index i is icon i+1 in each, so all must keep 23 entries in
 * the same order. A total of 10 points reaches 0, 3, 6 and 10, opening icons 1 to 4.
 */
public class Config {
	/* the image views of the icons on the settings screen */
	public static final int[] sImageIconIds = {
		R.id.ImageIcon1,
		R.id.ImageIcon2,
		R.id.ImageIcon3,
		R.id.ImageIcon4,
		R.id.ImageIcon5,
		R.id.ImageIcon6,
		R.id.ImageIcon7,
		R.id.ImageIcon8,
		R.id.ImageIcon9,
		R.id.ImageIcon10,
		R.id.ImageIcon11,
		R.id.ImageIcon12,
		R.id.ImageIcon13,
		R.id.ImageIcon14,
		R.id.ImageIcon15,
		R.id.ImageIcon16,
		R.id.ImageIcon17,
		R.id.ImageIcon18,
		R.id.ImageIcon19,
		R.id.ImageIcon20,
		R.id.ImageIcon21,
		R.id.ImageIcon22,
		R.id.ImageIcon23
	};

	/* the widget's icons, in the same order */
	public static final int[] sWidgetRes = {
		R.drawable.wid_01,
		R.drawable.wid_02,
		R.drawable.wid_03,
		R.drawable.wid_04,
		R.drawable.wid_05,
		R.drawable.wid_06,
		R.drawable.wid_07,
		R.drawable.wid_08,
		R.drawable.wid_09,
		R.drawable.wid_10,
		R.drawable.wid_11,
		R.drawable.wid_12,
		R.drawable.wid_13,
		R.drawable.wid_14,
		R.drawable.wid_15,
		R.drawable.wid_16,
		R.drawable.wid_17,
		R.drawable.wid_18,
		R.drawable.wid_19,
		R.drawable.wid_20,
		R.drawable.wid_21,
		R.drawable.wid_22,
		R.drawable.wid_23
	};

	/* the points that open each icon; icon 1 is always open */
	public static final int[] sLevelTable = {
		0, 3, 6, 10, 15, 20, 25, 30, 40, 50, 60, 70,
		80, 90, 100, 120, 140, 160, 180, 200, 250, 300, 350
	};
}
