package fr.alsara.tarot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import fr.alsara.screen.HighLightedMenu;
import fr.alsara.tarot.vue.MultipleChoiceItem;
import fr.alsara.tarot.vue.gamedrawers.AnnonceActiveGameDrawer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import unnamed.CardSet;

/**
 * Mène le jeu d'un écran à l'autre comme un joueur, en laissant passer le temps des animations et des fils.
 */
public final class Ecrans {

	public static void attendre(BooleanSupplier condition) {
		// Up to 300 rounds of 5 ms real sleep, which lets worker threads run, plus 20 ms of looper
		// time for posted UI work and animations. That is about 1.5 s real and 6 s simulated.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Fails the test if the condition never becomes true.
		assertTrue(condition.getAsBoolean());
	}

	public static TarotActivity menu() {
		final TarotActivity activity = Robolectric.setupActivity(TarotActivity.class);
		// The menu accepts keys only once its animation is done.
		attendre(() -> HighLightedMenu.isAnimationDone(activity.menu));
		return activity;
	}

	public static View contenu(TarotActivity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Choisit l'élément du menu et attend l'écran suivant.
	 */
	public static View choisir(TarotActivity activity, int item) {
		View menu = activity.menu;
		activity.menu.select(item);
		// isFinishing covers "Quitter", where the content never changes.
		attendre(() -> contenu(activity) != menu || activity.isFinishing());
		return contenu(activity);
	}

	public static void toucher(View vue, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * Touche brièvement la vue, au milieu de son bord gauche, à travers la racine qui la contient.
	 */
	public static void taper(View racine, View vue) {
		// One pixel inside the left edge, offset by each parent up to racine. racine must be vue
		// or one of its ancestors. A view at left 10 in a parent at left 20 gives x = 31.
		float x = 1;
		float y = vue.getHeight() / 2f;
		for (View v = vue; v != racine; v = (View) v.getParent()) {
			x += v.getLeft();
			y += v.getTop();
		}
		toucher(racine, MotionEvent.ACTION_DOWN, x, y);
		toucher(racine, MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Le jeu à n joueurs, jusqu'à l'écran d'annonce.
	 */
	public static TarotActivity table(int n) {
		return table(n, null);
	}

	/**
	 * @param main la main donnée au joueur local avant que l'écran d'annonce la prenne, si elle n'est pas nulle
	 */
	public static TarotActivity table(int n, CardSet[] main) {
		TarotActivity activity = menu();
		MultipleChoiceItem choix = (MultipleChoiceItem) choisir(activity, 0);
		// The index is n - 3, so 5 players is index 2.
		choix.setIndex(n - 3);
		// An ACTION_UP on the label alone confirms the choice.
		toucher(choix.getChildAt(2), MotionEvent.ACTION_UP, 1, 1);
		if (main != null) {
			activity.jeu.getPlayers()[0].setCartes(main);
		}
		// Waits until the drawer is shown and its child 1 has a height.
		attendre(() -> activity.drawer != null && activity.drawer.isShown() && activity.drawer.getChildAt(1).getHeight() > 0);
		return activity;
	}

	public static AnnonceActiveGameDrawer drawer(TarotActivity activity) {
		return activity.drawer;
	}
}
