package unnamed;

import android.view.MotionEvent;
import android.view.View;

import fr.alsara.tarot.vue.EventailVue;

/**
 * Le doigt sur un éventail : un glissement de côté fait défiler la carte courante, une touche brève touche la carte.
 */
public class EventailTouchListener implements View.OnTouchListener {

	private static final int SCROLL_SLOP = 20;

	protected EventailVue eventail;

	protected Float downX;

	protected Float downY;

	private boolean tap;

	public EventailTouchListener(EventailVue eventail) {
		this.eventail = eventail;
	}

	/**
	 * @return le sens du défilement qui commence (1 vers la droite, -1 vers la gauche), 0 sinon
	 */
	protected int detectScroll(MotionEvent me) {
		float dx = me.getRawX() - downX;
		if (Math.abs(dx) < SCROLL_SLOP) {
			return 0;
		}
		downX = me.getRawX();
		return dx > 0 ? 1 : -1;
	}

	public boolean onTouch(View view, MotionEvent me) {
		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = me.getRawX();
			downY = me.getRawY();
			tap = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (downX != null) {
				int sens = detectScroll(me);
				if (sens != 0) {
					tap = false;
					eventail.setIndex(eventail.getIndex() + sens);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			// une carte sortie de l'éventail n'est plus touchée
			if (tap && view.getParent() == eventail.getContainer()) {
				view.performClick();
			}
		}
		downX = null;
		downY = null;
		tap = false;
		return true;
	}
}
