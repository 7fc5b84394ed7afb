/*
 * Builds views with a shared look: createTextView gives white 18dp text with a small black shadow,
 * and createWheel gives a WheelView with a newly generated id so layout rules can point at it.
 */
package fr.alsara.tarot;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import fr.alsara.tarot.vue.wheel.WheelView;

public class ViewCreator {

	/**
	 * Un texte clair et ombré, dans le style du jeu.
	 */
	public static TextView createTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		textView.setShadowLayer(2, 1, 1, Color.BLACK);
		return textView;
	}

	public static WheelView createWheel(Context context) {
		WheelView wheel = new WheelView(context);
		wheel.setId(View.generateViewId());
		return wheel;
	}
}
