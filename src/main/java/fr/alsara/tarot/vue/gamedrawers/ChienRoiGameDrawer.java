/*
 * Base screen for choosing cards from the hand: a next button at the top, a selection fan below it
 * and the hand fan below that, stacked with RelativeLayout BELOW rules. The button and every card
 * click come to onClick, which passes them to the subclass hooks and then calls updateViews,
 * running updateSelection then updateVisibility. The focus field, set by touch in
 * dispatchTouchEvent or by D-pad keys in onKeyDown, chooses which part is highlighted and which
 * fan the arrow and centre keys act on. setMessageConfig gives the button its text from nextKey.
 */
package fr.alsara.tarot.vue.gamedrawers;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import fr.alsara.tarot.vue.CarteVue;
import fr.alsara.tarot.vue.EventailVue;

import unnamed.CardSet;
import unnamed.EventailTouchListener;
import unnamed.Player;
import unnamed.Translations;

/**
 * Écran où le joueur choisit des cartes de sa main : en haut le bouton suivant, dessous la sélection, puis la main.
 */
public abstract class ChienRoiGameDrawer extends RelativeLayout implements View.OnClickListener {

	protected Activity activity;

	/**
	 * Notifié quand le joueur a validé son choix.
	 */
	protected final Object lock = new Object();

	public Player player;

	protected Translations messages;

	/**
	 * La partie qui a le focus : 0 la ligne du haut, 1 la sélection, 2 la main.
	 */
	protected int focus;

	protected Button nextButton;

	protected EventailVue selection;

	protected EventailVue hand;

	private final String nextKey;

	/**
	 * Whether the current gesture began on a shown fan; read on ACTION_UP to decide whether the
	 * views must be refreshed.
	 */
	private boolean eventailTouche;

	public ChienRoiGameDrawer(Context context, String nextKey) {
		super(context);
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
		this.nextKey = nextKey;
		setFocusableInTouchMode(true);

		nextButton = new Button(context);
		// The button and the selection need ids because the fans below refer to them in BELOW
		// rules.
		nextButton.setId(generateViewId());
		nextButton.setOnClickListener(this);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_TOP);
		lp.addRule(CENTER_HORIZONTAL);
		addView(nextButton, lp);

		selection = new EventailVue(context);
		selection.setId(generateViewId());
		selection.setListeners(new EventailTouchListener(selection), this);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(BELOW, nextButton.getId());
		addView(selection, lp);

		hand = new EventailVue(context);
		hand.setListeners(new OnCarteTouchListenerCarteAction(this, hand), this);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(BELOW, selection.getId());
		addView(hand, lp);
	}

	protected abstract void onValidate();

	protected abstract void onHandCarteClicked(CardSet c);

	protected abstract void onSelectionCarteClicked(CardSet c);

	public abstract CardSet[] getSelectedCartes();

	protected abstract void updateSelection();

	protected abstract void updateVisibility();

	public void onClick(View v) {
		if (v == nextButton) {
			onValidate();
		} else if (v.getParent() == hand.getContainer()) {
			onHandCarteClicked(((CarteVue) v).getCarte());
		} else {
			onSelectionCarteClicked(((CarteVue) v).getCarte());
		}
		updateViews();
	}

	protected void updateViews() {
		updateSelection();
		updateVisibility();
	}

	protected void updateFocus() {
		nextButton.setSelected(focus == 0);
		selection.setSelected(focus == 1);
		hand.setSelected(focus == 2);
	}

	public void setMessageConfig(Translations config) {
		this.messages = config;
		nextButton.setText(config.get(nextKey));
	}

	protected void showMessage(String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Ajuste les éventails à la largeur de l'écran.
	 */
	protected void measureEventails(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
		for (EventailVue eventail : new EventailVue[]{selection, hand}) {
			// Forces the fan to the full given width while keeping the height it was last measured
			// at.
			eventail.measure(width, MeasureSpec.makeMeasureSpec(eventail.getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// toucher un éventail lui donne le focus
			eventailTouche = false;
			for (EventailVue eventail : new EventailVue[]{selection, hand}) {
				// The fans span the full width, so only the vertical band is tested; if neither
				// fan is hit, focus stays as it was.
				if (eventail.isShown() && ev.getY() >= eventail.getTop() && ev.getY() < eventail.getBottom()) {
					focus = eventail == hand ? 2 : 1;
					eventailTouche = true;
					updateFocus();
				}
			}
		}
		boolean handled = super.dispatchTouchEvent(ev);
		// la roue du haut a pu tourner
		if (ev.getAction() == MotionEvent.ACTION_UP && !eventailTouche) {
			updateViews();
		}
		return handled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With focus 0 this picks the hand, but the left, right and centre cases below never use
		// it then.
		EventailVue eventail = focus == 1 ? selection : hand;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			int sens = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1;
			// Moves focus one step, skipping the selection when it is hidden. For example, DOWN
			// from 0 gives 1, then 2 if the selection is not shown; UP from 0 or DOWN from 2 falls
			// out of range and returns false, leaving the key unhandled.
			int f = focus + sens;
			if (f == 1 && !selection.isShown()) {
				f += sens;
			}
			if (f < 0 || f > 2) {
				return false;
			}
			focus = f;
			updateFocus();
			return true;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (focus == 0) {
				return false;
			}
			// setIndex clamps, so pressing past either end keeps the first or last card.
			eventail.setIndex(eventail.getIndex() + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1));
			return true;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if (focus == 0) {
				onClick(nextButton);
			} else if (eventail.getIndex() < eventail.getContainer().getChildCount()) {
				onClick(eventail.getContainer().getChildAt(eventail.getIndex()));
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
