/*
 * Paints a background bitmap and then every choice item onto the canvas, marking only the item at
 * the current index as selected. The background, the items and the index are all supplied through
 * setters, and draw reads them each time the view is redrawn.
 */
package fr.alsara.tarot.vue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;

import unnamed.MenuItemListener;

public class ItemCanvas extends View 
{
	private Bitmap backgroundImage = null;
	private MultipleChoiceItem items[] = null;
	private int index = 0;
	private MenuItemListener menuItemListener = null;
	private Paint paint;
	
	public ItemCanvas(Context context) {
    	super(context);
	}

	public int getIndex() 
	{
		return index;
	}

	public MultipleChoiceItem[] getItems() 
	{
		return items;
	}

	@Override
	public void draw(Canvas canvas) 
	{
		// The background goes first so the items painted after it sit on top.
		canvas.drawBitmap(backgroundImage, 0, 0, paint);
		for(int i = 0; i < items.length; i++)
		{
			// Selection is recomputed on every draw, so a new value from setIndex shows on the
			// next redraw without touching the items directly.
			items[i].setSelected(i == index);
			items[i].draw(canvas);
		}
		super.draw(canvas);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	public void setBackgroundImage(Bitmap backgroundImage) 
	{
		this.backgroundImage = backgroundImage;
	}

	public void setIndex(int index) 
	{
		this.index = index;
	}

	public void setMenuItemListener(MenuItemListener menuItemListner) 
	{
		this.menuItemListener = menuItemListner;
	}

	public void setMultipleChoiceItems(MultipleChoiceItem items[]) 
	{
		this.items = items;
	}
}
