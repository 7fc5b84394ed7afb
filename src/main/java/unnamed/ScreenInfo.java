package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import fr.alsara.tarot.vue.CarteVue;

/**
 * Les mesures de l'écran, d'où la taille des cartes.
 */
public class ScreenInfo {

	private static final ScreenInfo instance = new ScreenInfo();

	private Context context;

	public static ScreenInfo getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Largeur et hauteur d'une carte : un cinquième du petit côté de l'écran, en 2 sur 3.
	 */
	public int[] getCardSize() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int largeur = Math.min(metrics.widthPixels, metrics.heightPixels) / 5;
		return new int[]{largeur, largeur * 3 / 2};
	}

	public CarteVue createCardView(CardSet carte) {
		return new CarteVue(context, carte);
	}
}
