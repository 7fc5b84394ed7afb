/*
 * Shows a menu as a set of cards, each carrying one item label on a white paper layer, inside a
 * centred container sized at one and a half cards. setItems builds the card frames and queues a
 * one-shot layout listener for each card. The first onLayout then slides each card up from the
 * bottom edge, later for lower indexes, and moves it into the container. Once every card has
 * landed, refreshHighlight veils all cards but highLightIndex and animationDone becomes true.
 * select, unless the item is listed in transitionPayante, slides the cards out starting from the
 * chosen one, then reports the choice to menuItemListener.
 */
package fr.alsara.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.alsara.tarot.vue.CarteVue;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CardSet;
import unnamed.LayoutListener;
import unnamed.LayoutParamsFactory;
import unnamed.MenuItemListener;
import unnamed.MenuKeyListener;
import unnamed.MenuTouchListener;
import unnamed.ScreenInfo;
import unnamed.TextFormatter;
import unnamed.Translations;

public class HighLightedMenu extends RelativeLayout {

	private static final int DEFAULT_DELAY = 500;


	/**
	 * Écouteurs appelés au premier layout pour lancer les animations d'apparition des cartes.
	 */
	List pendingLayouts = new LinkedList();


	/**
	 * Retourne l'option de texte de fond.
	 */
	public boolean isBackgroundText() {
		return backgroundText;
	}


	/**
	 * Retourne la couleur de fond du cadre.
	 */
	public int getCouleurBGCadre() {
		return couleurBGCadre;
	}


	/**
	 * Retourne la couleur du cadre.
	 */
	public int getCouleurCadre() {
		return couleurCadre;
	}





	protected MenuItemListener menuItemListener;


	protected Bitmap backgroundImage;

	protected String[] items;

	protected int interligne;

	protected int[] posFirstText;

	/**
	 * Contient la série de textes à afficher.
	 */
	private TextView[] textViews;

	private Translations config;




	private boolean backgroundText;

	private int couleurBGCadre;

	private int couleurCadre;

	private OnKeyListener keyListener = new MenuKeyListener(this);

	/**
	 * Vrai une fois que toutes les cartes sont en place ; remis à faux au lancement de la disparition.
	 */
	boolean animationDone;
	/**
	 * Index du bouton retour.
	 */
	private Integer backIndex;

	/**
	 * Holds the cards at their resting positions; cards leave it while they slide and are added
	 * back to it afterwards.
	 */
	RelativeLayout container;



	/**
	 * Index into textViews of the card brought to the front and left without the grey veil.
	 */
	public int highLightIndex = 0;

	private MenuTouchListener touchListener;


	/**
	 * Item keys that cannot be chosen, matched against entries of items with contains.
	 */
	private List transitionPayante;

	private ScreenInfo screenInfo = ScreenInfo.getInstance();

	/**
	 * Length of each slide in milliseconds, also used as the stagger step: half of it per card, so
	 * with 300 ms and 4 cards the entrance delays are 450, 300, 150 and 0 ms.
	 */
	static int duration = 300;


	public HighLightedMenu(Context context) {
		super(context);
		final int[] cardSize = screenInfo.getCardSize();


		int scale = 150;
		container = new RelativeLayout(context);
		// With scale 150 a 100 by 160 card gives a 150 by 240 container.
		LayoutParams layoutParams = new LayoutParams((int)(cardSize[0] * scale / 100f), (int)(cardSize[1] * scale / 100f));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		HighLightedMenu.this.addView(container, layoutParams);



		// One touch listener is shared by every card frame built in buildItems.
		touchListener = new MenuTouchListener(this);



		// Lets the layout take focus even after touch input, so that the key listener below keeps
		// receiving key events.
		this.setFocusableInTouchMode(true);
		// Enregistrement de l'écouteur d'évènements clé au niveau du layout
		setOnKeyListener(keyListener);



		LayoutParams lpMessage = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lpMessage.rightMargin = 5;
		lpMessage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

	}


	/**
	 * Retourne l'intitulé d'un item de menu.
	 * @param key la clé de récupération de l'intitulé de menu.
	 * @return la séquence de texte de l'élément du menu
	 */
	private CharSequence getItemLabel(String key) {
		// The full key is tried first, then the second dot-separated segment, and failing both
		// that segment is shown as is: "a.b.c" with no translation shows "b". A key not found
		// whole must contain a dot, since tabString[1] is read.
		String c = this.config.get(key);

		String[] tabString = key.split("[.]");

		// À défaut, on cherche avec la partie qui suit le premier point
		if (c == null) {
			c = this.config.get(tabString[1]);
		}

		return TextFormatter.format(c == null ? tabString[1] : c);
	}


	private void buildItems(String[] items) {
		// Sizes come from the items field, so setItems has to assign it before calling this
		// method.
		this.textViews = new TextView[this.items.length];
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Density turns the corner radii from dp into pixels: at density 2 they are 18 by 16 px.
		final float scale = metrics.density;

		final int[] cardSize = screenInfo.getCardSize();

		// Every card uses suit 4 with the item index as its rank, giving each item its own card
		// face.
		CardSet cardSet = new CardSet();
		cardSet.setSuit(4);


		// flags[i] turns true when card i's entrance ends; all listeners of this call share the
		// array so the last card to land can see that all have arrived.
		final boolean[] flags = new boolean[this.items.length];

		for (int i = 0; i < this.items.length; i++) {
			cardSet.setRank(i);

			final FrameLayout layout = new FrameLayout(getContext());
			final View vueCarte;

			this.textViews[i] = new TextView(getContext());
			this.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			this.textViews[i].setTextColor(Color.BLACK);


			// Haut de page
			ShapeDrawable topOfPaper = new ShapeDrawable(new RoundRectShape(new float[]{9 * scale, 8 * scale, 9 * scale, 8 * scale, 9 * scale, 8 * scale, 9 * scale, 8 * scale}, new RectF(), new float[]{2, 2, 2, 2, 2, 2, 2, 2}));
			// This shape is layer 1 of the frame background, which refreshHighlight recolours in
			// place.
			topOfPaper.getPaint().setColor(Color.WHITE);
			topOfPaper.getPaint().setStyle(Paint.Style.FILL);

			// Haut de page en 3D
			ShapeDrawable topOfText = new ShapeDrawable(new RoundRectShape(new float[]{9 * scale, 8 * scale, 9 * scale, 8 * scale, 9 * scale, 8 * scale, 9 * scale, 8 * scale}, new RectF(), new float[]{2, 2, 2, 2, 2, 2, 2, 2}));
			topOfText.getPaint().setColor(Color.WHITE);
			topOfText.getPaint().setStyle(Paint.Style.FILL);
			// An inner blur of radius 4 softens the inside edge of the label background.
			topOfText.getPaint().setMaskFilter(new BlurMaskFilter(4, Blur.INNER));



			vueCarte = screenInfo.createCardView(cardSet);


			// The card bitmap lies under the paper layer; refreshHighlight depends on this
			// two-layer order. The cast requires createCardView to return a CarteVue.
			layout.setBackgroundDrawable(new LayerDrawable(new Drawable[]{new BitmapDrawable(((CarteVue)vueCarte).getBitmap()), topOfPaper}));

			{
				this.textViews[i].setId(i + 1);

				this.textViews[i].setPadding(3, 3, 3, 3);

				Typeface font = this.textViews[i].getTypeface();
				this.textViews[i].setTypeface(font, Typeface.BOLD);

				this.textViews[i].setBackgroundDrawable(topOfText);
				// The touch listener sits on the frame because the text views are made unfocusable
				// below.
				layout.setOnTouchListener(touchListener);

				this.textViews[i].setText(getItemLabel(this.items[i]));



				this.textViews[i].setFocusable(false);
				this.textViews[i].setFocusableInTouchMode(false);
				this.textViews[i].setGravity(Gravity.CENTER_HORIZONTAL);


			}


			/**
			 * Position de la carte dans le conteneur.
			 */
			final RelativeLayout.LayoutParams cardParams = LayoutParamsFactory.create(i, this.textViews.length, false);
			// LayoutParamsFactory places the card from its index and the item count; the size is
			// then forced to one card.
			cardParams.width = cardSize[0];
			cardParams.height = cardSize[1];

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			layout.addView(this.textViews[i], lp);

			final int index = i;

			// The bare card view holds the resting place invisibly so its left and top can be read
			// after the first layout; it is dropped when the slide starts.
			vueCarte.setVisibility(INVISIBLE);
			container.addView(vueCarte, cardParams);
			pendingLayouts.add(new LayoutListener() {

				boolean laidOut;

				public void onLayout(boolean changed, int left, int top, int right, int bottom) {
					// Layout passes can repeat before the posted removal runs, so laidOut keeps
					// the entrance to a single start.
					if (!this.laidOut) {
						this.laidOut = true;

						final LayoutListener listener = this;

						// Posting defers the work until this layout pass is over, so positions are
						// final and the list is not changed mid-iteration.
						post(new Runnable() {
							public void run() {
								pendingLayouts.remove(listener);
								// Moves from the left of the bottom edge to the card's resting
								// place, given in this layout's coordinates as container offset
								// plus card offset.
								TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, container.getLeft() + vueCarte.getLeft(), Animation.ABSOLUTE, HighLightedMenu.this.getHeight(), Animation.ABSOLUTE, container.getTop() + vueCarte.getTop());
								translateAnimation.setDuration(duration);
								translateAnimation.setAnimationListener(new AnimationListener(){

									public void onAnimationEnd(Animation animation) {
										flags[index] = true;

										// The frame leaves this layout and joins the container at
										// cardParams in two separate posted steps.
										post(new Runnable(){
											public void run() {
												removeView(layout);
												post(new Runnable() {
													public void run() {
														container.addView(layout, cardParams);

														// On teste s'ils sont ajoutés
														boolean cards = true;
														// Only the card that completes the set sees every
														// flag true, so the highlight and animationDone are
														// set once.
														for (int i = 0; i < flags.length; i++) {
															cards &= flags[i];
														}

														if (cards) {
															refreshHighlight();
															animationDone = true;
														}
													}
												});
											}
										});
									}

									public void onAnimationRepeat(Animation animation) {
									}

									public void onAnimationStart(Animation animation) {
										// Removing the placeholder as the frame starts sliding
										// keeps the card from showing twice.
										container.removeView(vueCarte);
									}
								});


								// Timer tasks run off the UI thread, so the view changes are
								// posted back; cancel ends the timer after its single run.
								final Timer timer = new Timer();
								timer.schedule(new TimerTask() {
									public void run() {
										timer.cancel();
										post(new Runnable() {
											public void run() {
												// The frame is added at the top left with the
												// placeholder's measured size, matching the
												// animation's absolute offsets.
												addView(layout, new RelativeLayout.LayoutParams(vueCarte.getWidth(), vueCarte.getHeight()));
												layout.startAnimation(translateAnimation);
											}});
									}
								}, duration / 2 * (textViews.length - (index + 1)));
							}
						});
					}
				}
			});

		}
	} 



	public static boolean isAnimationDone(HighLightedMenu aHighLightedMenu) {
		return aHighLightedMenu.animationDone;
	}

	public static TextView[] getTextViews(HighLightedMenu aHighLightedMenu) {
		return aHighLightedMenu.textViews;
	}

	public static Integer getBackIndex(HighLightedMenu aHighLightedMenu) {
		return aHighLightedMenu.backIndex;
	}


	/**
	 * Ménage la façon dont les onglets sont dessinés en fonction de l'onglet courant.
	 */
	final void refreshHighlight() {
		// Dessin de la surbrillance éventuelle.

		for (int i = 0; i < this.textViews.length; i++) {

			// Each text view's parent is its card frame, whose background is the two-layer
			// drawable built in buildItems.
			View layout = ((View)this.textViews[i].getParent());
			LayerDrawable layerDrawable = (LayerDrawable) layout.getBackground();
			ShapeDrawable topOfPaper = (ShapeDrawable) layerDrawable.getDrawable(1);

			// For the chosen card, an item listed in transitionPayante only raises a short toast
			// and its paper keeps its previous colour; otherwise the paper turns transparent to
			// show the card.
			if (i == this.highLightIndex) {
				container.bringChildToFront(layout);
				if (this.transitionPayante != null && this.transitionPayante.contains(items[i])) {
					Toast.makeText(getContext(), getContext().getText(2131099823), Toast.LENGTH_SHORT).show();
				} else {
					topOfPaper.getPaint().setColor(Color.TRANSPARENT);
				}
			}
			else {
				// Other cards get dark grey at alpha 100 of 255, a translucent veil over the card.
				topOfPaper.getPaint().setColor(Color.DKGRAY);
				topOfPaper.getPaint().setAlpha(100);
			}
			// The paint was changed in place, so the frame has to be redrawn.
			layout.invalidate();
		}
	}


	/**
	 * Programme la fin du menu.
	 * @param item index de l'élément choisi
	 */
	public void select(final int item) {
		// A listed item only raises the toast; nothing slides and the listener is not called.
		if (this.transitionPayante != null && this.transitionPayante.contains(items[item])) {
			Toast.makeText(getContext(), getContext().getText(2131099823), Toast.LENGTH_SHORT).show();
			return;
		}

		this.slideOut(item);

	}


	private void slideOut(final int item) {
		this.animationDone = false;
		final int[] cardSize = screenInfo.getCardSize();

		for (int i = 0; i < this.textViews.length; i++) {

			final int index = i;
			// The order starts at the chosen card and wraps: item 2 of 4 gives cards 2, 3, 0, 1,
			// each started 150 ms after the previous one at the default duration.
			int cardIndex = (item + i) % this.textViews.length;
			final View parent = (View)this.textViews[cardIndex].getParent();
			// Each card travels from its resting place to the top right corner of this layout.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, container.getLeft() + parent.getLeft(), Animation.ABSOLUTE, this.getWidth(), Animation.ABSOLUTE, container.getTop() + parent.getTop(), Animation.ABSOLUTE, 0);
			translateAnimation.setDuration(duration);
			translateAnimation.setAnimationListener(new AnimationListener(){
				public void onAnimationEnd(Animation animation) {
					post(new Runnable() {
						public void run() {
							removeView(parent);
						}});

					// Only the last card launched reports the choice; with equal durations and
					// rising delays it is the last to finish.
					if (index == textViews.length - 1) {
						if (menuItemListener != null) {
							menuItemListener.onItemSelected(item);
						}
					}
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationStart(Animation animation) {
				}
			});
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					timer.cancel();
					post(new Runnable() {
						public void run() {
							container.removeView(parent);
							// The card moves from the container to this layout at the top left so
							// the absolute offsets above apply.
							addView(parent, new RelativeLayout.LayoutParams(cardSize[0], cardSize[1]));
							parent.startAnimation(translateAnimation);
						}});
				}
			}, duration / 2 * index);
		}
	}



	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Listeners run before the children are laid out, but they only post work, so the
		// positions they read are final.
		for (Iterator loop = this.pendingLayouts.iterator(); loop.hasNext();) {
			LayoutListener listener = (LayoutListener) loop.next();
			listener.onLayout(changed, l, t, r, b);
		}

		super.onLayout(changed, l, t, r, b);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	public void setBackIndex(Integer backIndex) {
		this.backIndex = backIndex;
	}


	public void setBackgroundImage(Bitmap backgroundImage) {
		this.backgroundImage = backgroundImage;
	}




	public void setBackgroundText(boolean backgroundText) {
		this.backgroundText = backgroundText;
	}











	public void setConfig(Translations config) {
		this.config = config;
	}


	public void setCouleurBGCadre(int couleurBGCadre) {
		this.couleurBGCadre = couleurBGCadre;
	}


	public void setCouleurCadre(int couleurCadre) {
		this.couleurCadre = couleurCadre;
	}






	public void setHighLightIndex(int highLightIndex) {
		this.highLightIndex = highLightIndex;
		// textViews must already exist, so setItems has to come first.
		refreshHighlight();
	}




	public void setInterligne(int interligne) {
		this.interligne = interligne;
	}





	public void setItems(String[] items) {
		this.items = items;
		this.buildItems(items);
		// The cards are still invisible placeholders here; refreshHighlight runs again once every
		// entrance has ended.
		refreshHighlight();
	}


	public void setMenuItemListener(MenuItemListener menuItemListener) {
		this.menuItemListener = menuItemListener;
	}


	public void setPosFirstText(int[] posFirstText) {
		this.posFirstText = posFirstText;
	}


	public void setTransitionPayante(List transitionPayante) {
		this.transitionPayante = transitionPayante;
	}

}
