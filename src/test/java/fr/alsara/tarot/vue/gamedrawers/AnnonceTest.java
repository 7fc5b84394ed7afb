/*
 * Robolectric tests of the announcement drawer shown at a 4-player table. A fixed hand, built by
 * mainAvecDixAtouts, drives the rules for showing trumps: hearts and the Excuse are refused,
 * exactly 10 trumps are required, and cards can be taken back out of the selection. Other tests
 * move focus and the current card with keys, and confirm that validating with nothing announced
 * goes straight back to the menu.
 */
package fr.alsara.tarot.vue.gamedrawers;

import static fr.alsara.tarot.Ecrans.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import fr.alsara.screen.HighLightedMenu;
import fr.alsara.tarot.TarotActivity;
import fr.alsara.tarot.vue.EventailVue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.CardSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnnonceTest {

	/**
	 * Sept cœurs, les atouts 1 à 10 et l'Excuse.
	 */
	private static CardSet[] mainAvecDixAtouts() {
		CardSet[] main = new CardSet[18];
		for (int i = 0; i < main.length; i++) {
			main[i] = new CardSet();
			main[i].setSuit(i < 7 ? 0 : 4);
			// Keys rise with the index (0..6, then 400..409, then 421). In a sorted hand, position
			// i therefore holds card i, and the taps below rely on that: positions 7..16 are trump
			// ranks 0..9 and position 17 is rank 21.
			main[i].setRank(i < 7 ? i : i < 17 ? i - 7 : 21);
		}
		return main;
	}

	private static void taperCarte(AnnonceActiveGameDrawer drawer, EventailVue eventail, int i) {
		// The tap goes to the drawer at the position of the i-th card view inside the fan's
		// container.
		taper(drawer, eventail.getContainer().getChildAt(i));
	}

	@Test
	public void unePoigneeSimpleSeMontreAvecDixAtouts() {
		TarotActivity activity = table(4, mainAvecDixAtouts());
		AnnonceActiveGameDrawer drawer = drawer(activity);
		// One tap on the wheel moves it to item 1, and the hand's current card must then be a
		// trump.
		taper(drawer, drawer.wheel);
		assertEquals(1, drawer.wheel.getCurrentItem());
		assertEquals(4, drawer.hand.getCartes()[drawer.hand.getIndex()].getSuit());

		// Position 0 is a heart and position 17 is the rank-21 card. Both are refused with a
		// notice and nothing enters the selection.
		taperCarte(drawer, drawer.hand, 0);
		taperCarte(drawer, drawer.hand, 17);
		assertEquals("Seuls les atouts se montrent, sans l'Excuse", ShadowToast.getTextOfLatestToast());
		assertEquals(0, drawer.selection.getContainer().getChildCount());

		// Positions 7..15 are nine trumps, one short, so Next is refused.
		for (int i = 7; i < 16; i++) {
			taperCarte(drawer, drawer.hand, i);
		}
		assertEquals(9, drawer.selection.getContainer().getChildCount());
		taper(drawer, drawer.nextButton);
		assertEquals("Il faut montrer 10 atouts", ShadowToast.getTextOfLatestToast());

		// Tapping the selection's first card takes it back out, leaving 8. Tapping hand positions
		// 7 and 16 then brings the count to 10, and validation returns to the menu.
		taperCarte(drawer, drawer.selection, 0);
		assertEquals(8, drawer.getSelectedCartes().length);
		taperCarte(drawer, drawer.hand, 7);
		taperCarte(drawer, drawer.hand, 16);
		taper(drawer, drawer.nextButton);
		attendre(() -> contenu(activity) instanceof HighLightedMenu);
		assertEquals(10, drawer.getSelectedCartes().length);
		for (CardSet carte : drawer.getSelectedCartes()) {
			// Every shown card is a trump below rank 10, so the rank-21 card was never accepted.
			assertTrue(carte.getSuit() == 4 && carte.getRank() < 10);
		}
	}

	@Test
	public void lesTouchesDeplacentLeFocusEtLaCarteCouranteEtValident() {
		TarotActivity activity = table(4);
		AnnonceActiveGameDrawer drawer = drawer(activity);
		// The wheel starts focused. DOWN gives focus to the hand, RIGHT moves its current card
		// from 0 to 1, UP returns focus to the wheel, and CENTER validates.
		assertTrue(drawer.wheel.isSelected());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertTrue(drawer.hand.isSelected());
		assertFalse(drawer.wheel.isSelected());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(1, drawer.hand.getIndex());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		assertTrue(drawer.wheel.isSelected());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		attendre(() -> contenu(activity) instanceof HighLightedMenu);
	}

	@Test
	public void rienAnnoncerRendLaMainAussitot() {
		TarotActivity activity = table(4);
		AnnonceActiveGameDrawer drawer = drawer(activity);
		// Four taps bring the wheel from item 0 back to item 0, so it cycles. Validating there
		// shows no cards.
		for (int i = 0; i < 4; i++) {
			taper(drawer, drawer.wheel);
		}
		assertEquals(0, drawer.wheel.getCurrentItem());
		taper(drawer, drawer.nextButton);
		attendre(() -> contenu(activity) instanceof HighLightedMenu);
		assertEquals(0, drawer.getSelectedCartes().length);
	}
}
