/*
 * Moves a HighLightedMenu's highlight with the D-pad, clamped to the first and last text view, and
 * selects the highlighted item on centre or enter. Back selects the menu's back index when it has
 * one; otherwise that key falls through and returns false, as does every key not listed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import fr.alsara.screen.HighLightedMenu;

/**
 * Les touches du menu : les flèches déplacent la surbrillance, le centre choisit, retour choisit l'élément de retour.
 */
public class MenuKeyListener implements View.OnKeyListener {

	private final HighLightedMenu menu;

	public MenuKeyListener(HighLightedMenu menu) {
		this.menu = menu;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Key-up events and any key pressed while the menu is still animating are left unhandled.
		if (event.getAction() != KeyEvent.ACTION_DOWN || !HighLightedMenu.isAnimationDone(menu)) {
			return false;
		}
		int n = HighLightedMenu.getTextViews(menu).length;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_UP:
			menu.setHighLightIndex(Math.max(0, menu.highLightIndex - 1));
			return true;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			menu.setHighLightIndex(Math.min(n - 1, menu.highLightIndex + 1));
			return true;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			menu.select(menu.highLightIndex);
			return true;
		case KeyEvent.KEYCODE_BACK:
			Integer backIndex = HighLightedMenu.getBackIndex(menu);
			if (backIndex != null) {
				menu.select(backIndex);
				return true;
			}
		}
		return false;
	}
}
