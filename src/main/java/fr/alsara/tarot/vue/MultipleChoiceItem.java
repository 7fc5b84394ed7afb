/*
 * A selector that shows one string from an array at a time, laid out along the given orientation
 * as an optional label, a previous arrow, the current text and a next arrow. The index moves
 * through previous and next, which the arrow buttons reach through a shared click listener and the
 * D-pad reaches through onKeyDown when the key matches the orientation. Every move goes through
 * refresh, which notifies the listener, updates which arrows are visible and shows the new text.
 * Releasing a touch on the text, or pressing the D-pad centre, reports the current index as a
 * selection. setItems must run before any navigation, because refresh and next read the array.
 */
package fr.alsara.tarot.vue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.alsara.tarot.ViewCreator;

import java.io.IOException;
import java.io.InputStream;

import unnamed.CursorClickListener;
import unnamed.MultipleChoiceItemListener;

public class MultipleChoiceItem extends LinearLayout
{
	private static final float CURSOR_SCALE_X = 0.25f;
	private static final float CURSOR_SCALE_Y = 0.25f;
	TextView itemText;
	private String items[];
	
	/**
	 * These coordinates are only stored and returned through setX/setY and getItemX/getItemY; they
	 * do not move the view.
	 */
	private int x = 0;
	private int y = 0;
	private int index = 0;
	private TextView labelItem = null;
	private final int orientation;
	MultipleChoiceItemListener listener = null;
	private android.view.View.OnClickListener clickListener = new CursorClickListener(this);
	private ImageButton prevCircle;
	private ImageButton nextCircle;

	public MultipleChoiceItem(Context context,int orientation)
	{
		super(context);
		this.orientation = orientation;
		setFocusableInTouchMode(true);
		setOrientation(orientation);
		labelItem = ViewCreator.createTextView(context);
		labelItem.setVisibility(GONE);
		labelItem.setPadding(0, 0, 10, 0);
		addView(labelItem);
		prevCircle = new ImageButton(context);
		prevCircle.setFocusable(false);
		prevCircle.setContentDescription("Précédent");
		// Centres children across the layout axis: horizontally in a vertical column, vertically
		// in a horizontal row.
		setGravity ((orientation == LinearLayout.VERTICAL)?Gravity.CENTER_HORIZONTAL:Gravity.CENTER_VERTICAL);
		try
		{
			InputStream in = context.getAssets().open("curseurCartes.png");
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			Matrix	matrix = new Matrix();
			
			// The previous arrow is the asset as is in a row, or turned 90 degrees in a column.
			if(orientation == LinearLayout.VERTICAL)
			{
				matrix.setRotate(90);
			}
			// preScale applies the scale before the rotation, so the image is shrunk to a quarter
			// on each side first; a 200 by 120 image becomes 50 by 30, and then 30 by 50 once
			// rotated for a column.
			matrix.preScale(CURSOR_SCALE_X, CURSOR_SCALE_Y);
			prevCircle.setImageBitmap(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true));
		}
		catch(IOException e)
		{
			// On a failed asset load the button is still added, just without an image.
			e.printStackTrace();
		}
		addView(prevCircle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		itemText = ViewCreator.createTextView(context);
		itemText.setFocusable(false);
		itemText.setOnTouchListener (new OnTouchListener() 
		{
			
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				// The text looks selected only while a finger is down or moving and a listener is
				// set.
				itemText.setSelected(listener != null && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE));
				if(event.getAction() == MotionEvent.ACTION_UP )
				{
					MultipleChoiceItem.this.notifyListener();
				}
				// Returning true consumes the whole gesture, which is what lets this listener
				// receive the ACTION_UP that triggers the selection.
				return true;
			}
		});
		addView(itemText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		nextCircle = new ImageButton(context);
		nextCircle.setFocusable(false);
		nextCircle.setContentDescription("Suivant");
		try
		{
			InputStream in = context.getAssets().open("curseurCartes.png");
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			Matrix	matrix = new Matrix();
			// The next arrow is the same asset turned the other way in a column, or mirrored
			// horizontally in a row, so it points opposite to the previous arrow.
			if(orientation == LinearLayout.VERTICAL)
			{
				matrix.setRotate(-90);
			} 
			else 
			{
				matrix.setScale(-1, 1);
			}
			matrix.preScale(CURSOR_SCALE_X, CURSOR_SCALE_Y);
			nextCircle.setImageBitmap(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true));
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		addView(nextCircle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		prevCircle.setOnClickListener(clickListener);
		// The index starts at 0, so there is nothing before it and the previous arrow starts
		// hidden.
		prevCircle.setVisibility(INVISIBLE);
		nextCircle.setOnClickListener(clickListener);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
	
	public static ImageButton getNextButton(MultipleChoiceItem item)
	{
		return item.nextCircle;
	}
	
	public static ImageButton getPreviousButton(MultipleChoiceItem item)
	{
		return item.prevCircle;
	}
	
	/**
	 * The listener is told before the arrows and text change, so it can read the new index through
	 * getIndex but not the new text; index must lie between 0 and items.length - 1.
	 */
	private void refresh() 
	{
		if(listener != null)
		{
			listener.onIndexChanged();
		}
		// With 3 items and index 2, the next arrow hides and the previous arrow shows; with index
		// 0 it is the other way round.
		nextCircle.setVisibility(index < items.length - 1 ? VISIBLE : INVISIBLE);
		prevCircle.setVisibility(index > 0 ? VISIBLE : INVISIBLE);
		itemText.setText(items[index]);
	}
	
	/**
	 * At the first item this does nothing and sends no notification; next behaves the same way at
	 * the last item.
	 */
	public void previous()
	{
		if(index > 0)
		{
			index--;
			refresh();
		}
	}

	public void next() 
	{
		if(index < items.length - 1)
		{
			index++;
			prevCircle.setSelected(true);
			refresh();
			prevCircle.setSelected(false);
		}
	}

	protected void notifyListener() 
	{
		if(listener != null) 
		{
			listener.onItemSelected(index);
		}
	}
	
	public int getItemX()
	{
		return x;
	}

	public int getItemY()
	{
		return y;
	}

	public int getIndex() 
	{
		return index;
	}

	public String[] getItems() 
	{
		return items;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Arrow keys that match the orientation are consumed even when the index is already at an
		// end; all other keys, the centre key included, return false so the event keeps
		// propagating.
		boolean retVal = false;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
			if(orientation == LinearLayout.VERTICAL)
			{
				previous();
				retVal = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if(orientation == LinearLayout.VERTICAL)
			{
				next();
				retVal = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if(orientation == LinearLayout.HORIZONTAL)
			{
				previous();
				retVal = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if(orientation == LinearLayout.HORIZONTAL)
			{
				next();
				retVal = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			notifyListener();
			break;
		default:
			break;
		}
		
		return retVal;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		super.onLayout(changed, l, t, r, b);
	}
	
	/**
	 * No range check is done here; the value goes straight into refresh, which shows items[index].
	 */
	public void setIndex(int index)
	{
		this.index = index;
		refresh();
	}

	/**
	 * The array must hold at least one string, since the first is shown at once. The arrows are
	 * reset as for the first entry, the next arrow showing only when there are two or more, and no
	 * listener is notified.
	 */
	public void setItems(String[] items) 
	{
		this.items = items;
		itemText.setText(items[0]);
		
		if(items.length >= 2) 
		{
			prevCircle.setVisibility(INVISIBLE);
			nextCircle.setVisibility(VISIBLE);
		}
		else
		{
			prevCircle.setVisibility(INVISIBLE);
			nextCircle.setVisibility(INVISIBLE);
		}
	}

	/**
	 * The label starts hidden and only appears once text is set here.
	 */
	public void setLabelItem(String label)
	{
		labelItem.setText(label);
		labelItem.setVisibility(VISIBLE);
	}

	public void setMultipleChoiceItemListener(MultipleChoiceItemListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * These int overloads store values for getItemX and getItemY and do not change the view's
	 * on-screen position.
	 */
	public void setX(int x)
	{
		this.x = x;
	}
	
	public void setY(int y)
	{
		this.y = y;
	}
}
