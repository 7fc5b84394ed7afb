package fr.alsara.tarot.vue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import unnamed.CardSet;
import unnamed.ScreenInfo;

/**
 * Une carte à l'écran. Les faces des cartes manquent : chacune est une image unie, bordée de gris, de la taille d'une carte,
 * d'une teinte par couleur (rouge, vert, bleu, violet), jaune pour les atouts et cyan pour l'Excuse.
 */
public class CarteVue extends View {

	/**
	 * Indexed by suit 0..4. Index 5 is used only for suit 4, rank 21.
	 */
	private static final int[] TEINTES = {0xFFC62828, 0xFF2E7D32, 0xFF1565C0, 0xFF6A1B9A, 0xFFFFE082, 0xFF26C6DA};

	private final CardSet carte;

	private final Bitmap bitmap;

	public CarteVue(Context context, CardSet carte) {
		super(context);
		this.carte = carte;
		int[] cardSize = ScreenInfo.getInstance().getCardSize();
		bitmap = Bitmap.createBitmap(cardSize[0], cardSize[1], Bitmap.Config.ARGB_8888);
		// Suit 4, rank 21 gets tint 5. Every other card uses its suit, so suit 4, rank 3 gets tint
		// 4.
		bitmap.eraseColor(TEINTES[carte.getSuit() == 4 && carte.getRank() == 21 ? 5 : carte.getSuit()]);
		Paint bord = new Paint();
		bord.setStyle(Paint.Style.STROKE);
		bord.setColor(Color.GRAY);
		// Ends at size - 1 so the stroke stays inside the bitmap. A 60x100 card gets the rectangle
		// 0,0 to 59,99.
		new Canvas(bitmap).drawRect(0, 0, cardSize[0] - 1, cardSize[1] - 1, bord);
	}

	public CardSet getCarte() {
		return carte;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Bitmap getImage() {
		return bitmap;
	}

	/**
	 * Tourne la carte de l'angle donné, en degrés.
	 */
	public void setOrientation(int orientation) {
		setRotation(orientation);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure specs are ignored: the view is always the size of its bitmap.
		setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}
}
