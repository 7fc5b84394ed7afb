/*
 * Builds a vertical panel for one player: a header row with the player's name in upper case, then
 * at most one content view below it, all over a rounded grey background with a white border and a
 * drop shadow. For a remote player the constructor registers a busy listener that adds an
 * indeterminate spinner when busy and removes it when idle. Each change is posted to run on the
 * view's UI thread rather than applied inside the listener call. setContentView swaps the single
 * content view under the header.
 */
package fr.alsara.tarot.vue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.alsara.tarot.ViewCreator;
import fr.alsara.tarot.model.distant.JoueurDistant;

import unnamed.BusyListener;
import unnamed.Game;
import unnamed.Player;

public class JoueurVue extends LinearLayout
{
	private final Player player;
	private TextView nameLabel;
	private LinearLayout header;
	private View contentView;

	public JoueurVue(Player player, final Game jeu, Context context)
	{
		super(context);
		this.player = player;
		setOrientation(VERTICAL);
		header = new LinearLayout(context);
		header.setOrientation(HORIZONTAL);
		addView(header, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		nameLabel = ViewCreator.createTextView(context);
		nameLabel.setText(player.getName().toUpperCase());
		nameLabel.setTypeface(Typeface.DEFAULT);
		nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		nameLabel.setShadowLayer(0, 0, 0, 0);
		header.addView(nameLabel);

		// Density converts dp to pixels: at density 2 the corner radii become 18 by 16 pixels and
		// the spinner below becomes 70 pixels square.
		final float density = getResources().getDisplayMetrics().density;

		// Rounded grey background with a drop shadow, framed by a white border
		ShapeDrawable s1 = new ShapeDrawable(new RoundRectShape(new float []{9F * density, 8F * density, 9F * density, 8F * density, 9F * density, 8F * density, 9F * density, 8F * density}, new RectF(), new float[]{2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f}));
		s1.getPaint().setColor(0xFF444444);
		s1.getPaint().setShadowLayer(5, 4, 4, 0xAA000000);
		ShapeDrawable s2 = new ShapeDrawable(new RoundRectShape(new float []{9F * density, 8F * density, 9F * density, 8F * density, 9F * density, 8F * density, 9F * density, 8F * density}, new RectF(), new float[]{2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f}));
		s2.getPaint().setColor(Color.WHITE);
		s2.getPaint().setStyle(Paint.Style.STROKE);
		LayerDrawable bg = new LayerDrawable(new Drawable []{s1, s2});
		// Both layers stop 10 pixels short of the right and bottom edges, which leaves room for
		// the shadow drawn 4 pixels down and right with a blur of 5.
		bg.setLayerInset(0, 0, 0, 10, 10);
		bg.setLayerInset(1, 0, 0, 10, 10);
		setBackgroundDrawable(bg);
		// Padding matches the corner radii, plus the 10-pixel inset on the right and bottom, so
		// children stay inside the drawn frame; at density 1.5 this gives left 13, top 12, right
		// 23, bottom 22.
		setPadding((int)(9F * density), (int)(8F * density), (int)(9F * density) + 10, (int)(8F * density) + 10);

		if(player instanceof JoueurDistant)
		{
			// Remote players show a spinner while they are busy
			final ProgressBar bar = new ProgressBar(context);
			bar.setIndeterminate(true);
			final JoueurDistant jDistant = (JoueurDistant)player;
			jDistant.setBusyListener(new BusyListener()
			{
				@Override
				public void setBusy(boolean b) 
				{
					// Busy adds the spinner and idle removes it; both branches reuse the same
					// ProgressBar created once per view.
					if(b)
					{
						post(new Runnable()
						{
							@Override
							public void run() 
							{
								// Adding a view that already has a parent throws, so repeated busy
								// notifications must not add the spinner a second time.
								if(bar.getParent() == null)
								{
									// The spinner is 35dp square and pushed to the right edge of
									// this vertical layout.
									LayoutParams layoutParams = new LayoutParams((int)(35F * density), (int)(35F * density));
									layoutParams.gravity = Gravity.RIGHT;
									addView(bar, layoutParams);
									bar.invalidate();
								}
							}
						});
					} 
					else 
					{
						post(new Runnable()
						{
							@Override
							public void run() 
							{
								// Removal happens only while this panel is still the spinner's
								// parent, so an idle notification without a prior busy one does
								// nothing.
								if(JoueurVue.this.equals(bar.getParent()))
								{
									removeView(bar);
								}
							}
						});
					}
					
				}
				
			});
			
		}
	}

	public View getContentView()
	{
		return contentView;
	}

	public Player getPlayer() 
	{
		return player;
	}

	public LinearLayout getHeader()
	{
		return header;
	}

	/**
	 * The previous content view is removed before the new one is added, keeping at most one below
	 * the header; passing null just clears it.
	 */
	public void setContentView(View view) 
	{
		if(contentView != null)
		{
			removeView(contentView);
		}
		contentView = view;
		if(view != null)
		{
			addView(contentView);
		}
	}

	/**
	 * Same replacement rule as above, but the new view is added with the given layout parameters.
	 */
	public void setContentView(View view, LayoutParams params) 
	{
		if(contentView != null)
		{
			removeView(contentView);
		}
		contentView = view;
		if(view != null)
		{
			addView(contentView, params);
		}
	}

}
