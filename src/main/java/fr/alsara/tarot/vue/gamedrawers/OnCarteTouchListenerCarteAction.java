/*
 * Adds drag-out to a card fan's touch scrolling. A press on a card while the fan is selected
 * starts a 500 ms hold timer, and a scroll detected first cancels it. When the timer fires, the
 * card view is moved out of the fan into a CarteContainer added to parent at the same position,
 * and later moves shift it by the finger's raw delta. Up, cancel or outside events call reset,
 * which rebuilds the fan and clears the touch state.
 */
package fr.alsara.tarot.vue.gamedrawers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import fr.alsara.tarot.vue.CarteVue;
import fr.alsara.tarot.vue.EventailVue;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.EventailTouchListener;
import unnamed.TouchState;

public class OnCarteTouchListenerCarteAction extends EventailTouchListener {

	@Override
	protected int detectScroll(MotionEvent me) {
		// A nonzero result means the parent started a scroll; a pending hold is then cancelled so
		// the card stays in the fan.
		int startAction = super.detectScroll(me);
		if (startAction != 0 && timer != null) {
			timer.cancel();
			timer = null;
			state = TouchState.Scroll;
		}
		return startAction;
	}
	
	/**
	 * Holds only the dragged card and ignores its own bounds, placing the card at currentX and
	 * currentY on each layout pass.
	 */
	public class CarteContainer extends ViewGroup {
		
		public CarteContainer(Context c) {
			super(c);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {		
			layoutCarte(carte, currentX, currentY);
		}

	}
	protected CarteContainer container;
	protected CarteVue carte;
	 
	protected ViewGroup.LayoutParams savedLayoutParams;
	/**
	 * The card's position among the fan container's children when lifted; keeps its old value if
	 * no child matches.
	 */
	protected int cardIndex;			
	
	/**
	 * Card position in parent coordinates at lift time, summed from the offsets of the fan, its
	 * container and the card.
	 */
	protected int startX;
	protected int startY;
	
	protected int currentX;
	protected int currentY;
	
	protected ViewGroup parent;
	
	/**
	 * Null when idle, Scroll from the press until a hold completes, Carte while a card is dragged.
	 */
	protected TouchState state;
	
	final void layoutCarte(CarteVue carte, int newX, int newY) {
		carte.layout(newX, newY, newX + carte.getImage().getWidth(), newY + carte.getImage().getHeight());		
	}
	
	public OnCarteTouchListenerCarteAction(
			ViewGroup parent, EventailVue eventail) {
		super(eventail);
		this.parent = parent;
        container = new CarteContainer(parent.getContext());
	}

		
	/**
	 * Pending hold timer, or null.
	 */
	Timer timer;
	private static final long HOLD_DELAY_MS = 500;
	
	// après un appui prolongé, la carte est sortie de l'éventail pour pouvoir être déplacée
	private void startHoldTimer() {
		// The Timer runs its task once on its own thread and then cancels itself; the view changes
		// are posted to the fan's thread.
		final Timer holdTimer = new Timer();
		timer = holdTimer;
		holdTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				holdTimer.cancel();
				eventail.post(new Runnable() {

					@Override
					public void run() {
				        // carte is null after reset, and timer differs after a scroll or a newer
				        // press, so only the still-current hold lifts the card.
				        if (carte != null && timer == holdTimer) {
				        	timer = null;
				        	state = TouchState.Carte;
				        	
				        	ViewGroup support = eventail.getContainer();
				        	for (int i = 0; i < support.getChildCount(); i++)
				        		if (carte.equals(support.getChildAt(i))) {
				        			cardIndex = i;
				        			break;
				        		}
					        			
				        	
				        	startX = eventail.getLeft() + support.getLeft() + carte.getLeft();
				        	startY = eventail.getTop() + support.getTop() + carte.getTop();
				        	
				        	currentX = startX;
				        	currentY = startY;
				        	
				        	// The card leaves the fan before joining container, since an Android
				        	// view can have only one parent.
				        	eventail.removeCarte(carte);
				        	eventail.requestLayout();				        	
				        	
				        	savedLayoutParams = carte.getLayoutParams();
				        	
				        	container.addView(carte, 
									new ViewGroup.LayoutParams(carte.getImage().getWidth(), carte.getImage().getHeight()));						        	
				        	parent.addView(container);
	
				        	carte.setOrientation(0);				        				        		
				        	
				        	container.requestLayout();
				        }
					}
				});
			}
		}, HOLD_DELAY_MS);
	}

	protected void detachCarte() {
		container.removeView(carte);		
    	parent.removeView(container);		
	}
	
	public void reset() {
		// Only after a drag: the card leaves the overlay and the fan is rebuilt from its own card
		// list, keeping the index across setCartes.
		if (TouchState.Carte.equals(state)) {
			detachCarte();			
			int selection = eventail.getIndex();
			eventail.setCartes(eventail.getCartes());
			eventail.setIndex(selection);
		}				
		if (timer != null) {
			timer.cancel();
			timer = null;
		}		
		carte = null;		
		state = null;
		// downX and downY come from the parent class and are cleared with the rest of the touch
		// state.
		downY = null;
		downX = null;
	}
	
	public CarteVue getCarte() {
		return carte;
	}
	
	public int getCurrentY() {
		return currentY;
	}
	
	public int getCurrentX() {
		return currentX;
	}

	@Override
	public boolean onTouch(View view, MotionEvent me) {
		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Presses on a fan that is not selected leave state null.
			if (eventail.isSelected()) {
				state = TouchState.Scroll;
				carte = (CarteVue)view;			
				startHoldTimer();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			reset();
			break;
		case MotionEvent.ACTION_MOVE:
			if (TouchState.Carte.equals(state)) {
				// The card follows the finger's raw screen delta since the press, keeping its
				// offset from the finger.
				currentY = startY + (int)(me.getRawY() - downY);
				currentX = startX + (int)(me.getRawX() - downX);
				container.requestLayout();
			}							
			break;
		}
		// Moves reach the parent only while scrolling, so the fan does not scroll under a lifted
		// card; other events always reach it, and every event is consumed.
		if (MotionEvent.ACTION_MOVE != me.getAction() || TouchState.Scroll.equals(state))
			super.onTouch(view, me);
		return true;
	}
	
}
