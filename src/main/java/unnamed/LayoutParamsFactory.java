package unnamed;

import android.widget.RelativeLayout;

public class LayoutParamsFactory {

	/**
	 * Place la carte i des n cartes du menu en escalier dans son conteneur, une fois et demie grand comme une carte.
	 * @param inverse l'escalier descend de droite à gauche
	 */
	public static RelativeLayout.LayoutParams create(int i, int n, boolean inverse) {
		int[] cardSize = ScreenInfo.getInstance().getCardSize();
		int rang = inverse ? n - 1 - i : i;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardSize[0], cardSize[1]);
		if (n > 1) {
			params.leftMargin = rang * cardSize[0] / 2 / (n - 1);
			params.topMargin = rang * cardSize[1] / 2 / (n - 1);
		}
		return params;
	}
}
