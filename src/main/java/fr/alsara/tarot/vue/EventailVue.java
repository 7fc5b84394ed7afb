/*
 * Lays out one card view per card set as an overlapping fan inside an inner container, with the
 * view at index raised above the others. setCartes rebuilds the views, resets index to 0 and asks
 * for a new layout, and onMeasure then sets each view's margins before the normal measure runs.
 * Touches are routed by hand: ACTION_DOWN picks the topmost card under the finger, and the rest of
 * that gesture goes to the touch listener with that card.
 */
package fr.alsara.tarot.vue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.CardSet;
import unnamed.ScreenInfo;

/**
 * Un éventail de cartes côte à côte, qui se chevauchent ; la carte courante est levée.
 */
public class EventailVue extends FrameLayout {

	private final FrameLayout container;

	private CardSet[] cartes = new CardSet[0];

	private int index;

	private OnTouchListener touchListener;

	private OnClickListener clickListener;

	/**
	 * La carte sous le doigt : elle reçoit tout le geste, même sortie de l'éventail.
	 */
	private View touchee;

	public EventailVue(Context context) {
		super(context);
		container = new FrameLayout(context);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public ViewGroup getContainer() {
		return container;
	}

	/**
	 * @param touchListener reçoit le toucher de chaque carte
	 * @param clickListener reçoit chaque carte touchée
	 */
	public void setListeners(OnTouchListener touchListener, OnClickListener clickListener) {
		this.touchListener = touchListener;
		this.clickListener = clickListener;
	}

	public CardSet[] getCartes() {
		return cartes;
	}

	public void setCartes(CardSet[] cartes) {
		this.cartes = cartes;
		this.index = 0;
		container.removeAllViews();
		int[] cardSize = ScreenInfo.getInstance().getCardSize();
		for (CardSet carte : cartes) {
			CarteVue vue = ScreenInfo.getInstance().createCardView(carte);
			// Listeners are attached only here, so setListeners must be called before setCartes
			// for the new views to get the click listener.
			vue.setOnClickListener(clickListener);
			container.addView(vue, new LayoutParams(cardSize[0], cardSize[1]));
		}
		refresh();
	}

	/**
	 * Sort la vue de la carte de l'éventail ; la carte reste dans getCartes().
	 */
	public void removeCarte(CarteVue carte) {
		container.removeView(carte);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		// Clamps to the valid range; with an empty array, length - 1 is -1 and max brings the
		// index back to 0.
		this.index = Math.max(0, Math.min(index, cartes.length - 1));
		refresh();
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int[] cardSize = ScreenInfo.getInstance().getCardSize();
		int n = container.getChildCount();
		// The step between card left edges shares the free width, capped at half a card and
		// floored at 0. For example, cards 100 wide, width 400 and 5 cards give (400-100)/4 = 75,
		// capped to 50; a width of 200 gives 25. Fewer than two cards give 0, which also avoids
		// dividing by zero.
		int pas = n < 2 ? 0 : Math.max(0, Math.min(cardSize[0] / 2, (MeasureSpec.getSize(widthMeasureSpec) - cardSize[0]) / (n - 1)));
		for (int i = 0; i < n; i++) {
			LayoutParams params = (LayoutParams) container.getChildAt(i).getLayoutParams();
			params.leftMargin = i * pas;
			// Every card but the current one is pushed down a fifth of a card height, so the
			// current card looks raised.
			params.topMargin = i == index ? 0 : cardSize[1] / 5;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchee = null;
			// Converts to the container's coordinates, which the card bounds use.
			float x = ev.getX() - container.getLeft();
			float y = ev.getY() - container.getTop();
			// Searches from the last child because later children are drawn on top, so an overlap
			// goes to the visible card.
			for (int i = container.getChildCount() - 1; i >= 0 && touchee == null; i--) {
				View carte = container.getChildAt(i);
				if (x >= carte.getLeft() && x < carte.getRight() && y >= carte.getTop() && y < carte.getBottom()) {
					touchee = carte;
				}
			}
		}
		// Consumes the event only when a card was found and a listener is set. touchee is reset
		// only on ACTION_DOWN, so later events of the gesture still go to that card even outside
		// the fan.
		return touchee != null && touchListener != null && touchListener.onTouch(touchee, ev);
	}
}
