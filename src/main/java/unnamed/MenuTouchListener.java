package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fr.alsara.screen.HighLightedMenu;

/**
 * Le toucher d'une carte du menu : la met en surbrillance, ou la choisit si elle l'est déjà.
 */
public class MenuTouchListener implements View.OnTouchListener {

	private final HighLightedMenu menu;

	public MenuTouchListener(HighLightedMenu menu) {
		this.menu = menu;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && HighLightedMenu.isAnimationDone(menu)) {
			TextView[] textViews = HighLightedMenu.getTextViews(menu);
			for (int i = 0; i < textViews.length; i++) {
				if (textViews[i].getParent() == v) {
					if (i == menu.highLightIndex) {
						menu.select(i);
					} else {
						menu.setHighLightIndex(i);
					}
				}
			}
		}
		return true;
	}
}
