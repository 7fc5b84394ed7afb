package fr.alsara.tarot.vue.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import unnamed.LabelWheelAdapter;

/**
 * Une roue d'intitulés, centrés : l'intitulé courant au milieu, ses voisins grisés au-dessus et au-dessous.
 * Un glissement vertical la tourne d'un cran, une touche passe à l'intitulé suivant.
 */
public class WheelView extends View {

	/**
	 * In touch pixels. A vertical move shorter than 20 counts as a tap.
	 */
	private static final int SWIPE_SLOP = 20;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private LabelWheelAdapter adapter;

	private int currentItem;

	private int padding;

	private float downY;

	public WheelView(Context context) {
		super(context);
		// 16 dp is converted to pixels for the screen density.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
	}

	public void setAdapter(LabelWheelAdapter adapter) {
		this.adapter = adapter;
		// Back to 0 so the index is valid for the new list. The layout is redone because the width
		// depends on the labels.
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int index) {
		// Not clamped. onDraw skips any row outside 0..count-1.
		currentItem = index;
		invalidate();
	}

	/**
	 * @return l'index de l'intitulé courant
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * @return la largeur qu'il faut à la roue : son plus long intitulé et la marge des deux côtés
	 */
	public int getRequiredWidth() {
		float largeur = 0;
		for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
			largeur = Math.max(largeur, paint.measureText(adapter.getItem(i)));
		}
		// A longest label of 37.2 px with padding 8 gives 38 + 16 = 54.
		return (int) Math.ceil(largeur) + 2 * padding;
	}

	/**
	 * La marge du texte de chaque côté, comptée dans getRequiredWidth().
	 */
	public void setPadding(int padding) {
		// Does not request a layout by itself.
		this.padding = padding;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Three text lines: the previous, current and next labels.
		setMeasuredDimension(getRequiredWidth(), (int) Math.ceil(3 * paint.getFontSpacing()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float ligne = paint.getFontSpacing();
		for (int i = -1; adapter != null && i <= 1; i++) {
			int item = currentItem + i;
			if (item >= 0 && item < adapter.getItemsCount()) {
				paint.setColor(i == 0 ? (isSelected() ? Color.YELLOW : Color.WHITE) : Color.GRAY);
				String label = adapter.getItem(item);
				// The baseline is the bottom of line i+2 minus the descent. With spacing 20 and
				// descent 5, the rows sit at 15, 35 and 55.
				canvas.drawText(label, (getWidth() - paint.measureText(label)) / 2, (i + 2) * ligne - paint.descent(), paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an adapter, touches fall through to other views.
		if (adapter == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dy = event.getY() - downY;
			int n = adapter.getItemsCount();
			if (Math.abs(dy) < SWIPE_SLOP) {
				// A tap wraps around: with 3 labels, index 2 goes back to 0.
				currentItem = (currentItem + 1) % n;
			} else {
				// Swiping up moves to the next label and swiping down to the previous one, clamped
				// without wrapping. With 3 labels, an upward swipe on index 2 stays on 2.
				currentItem = Math.max(0, Math.min(n - 1, currentItem + (dy < 0 ? 1 : -1)));
			}
			invalidate();
		}
		// Consuming the ACTION_DOWN makes the matching ACTION_UP come to this view.
		return true;
	}
}
