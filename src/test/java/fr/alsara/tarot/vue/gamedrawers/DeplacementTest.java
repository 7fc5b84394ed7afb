/*
 * Robolectric tests of touch gestures on the hand inside the announcement drawer. Events are sent
 * at drawer coordinates with toucher. A press on a card lifts it out of the hand, the card follows
 * the finger, and on release it returns. A sideways slide instead scrolls the current card with no
 * card leaving the hand and nothing selected.
 */
package fr.alsara.tarot.vue.gamedrawers;

import static fr.alsara.tarot.Ecrans.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CardSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeplacementTest {

	@Test
	public void uneCarteTenueSortDeLaMainSuitLeDoigtEtYRevient() throws Exception {
		AnnonceActiveGameDrawer drawer = drawer(table(4));
		ViewGroup support = drawer.hand.getContainer();
		CardSet[] cartes = drawer.hand.getCartes();
		View carte = support.getChildAt(3);
		// The point lies 1 px right of and 10 px below card 3's top-left corner. It is found by
		// adding the hand's offset in the drawer to the card's offset in its container.
		int x = drawer.hand.getLeft() + carte.getLeft() + 1;
		int y = drawer.hand.getTop() + carte.getTop() + 10;

		toucher(drawer, MotionEvent.ACTION_DOWN, x, y);
		// Once held, the card leaves its container, leaving 17 of the 18.
		attendre(() -> carte.getParent() != support);
		assertEquals(17, support.getChildCount());
		toucher(drawer, MotionEvent.ACTION_MOVE, x + 40, y + 5);
		shadowOf(Looper.getMainLooper()).idle();
		// Moving the finger by (40, 5) moves the card by the same amount, so it keeps its 1 px and
		// 10 px offset from the finger.
		assertEquals(x - 1 + 40, carte.getLeft());
		assertEquals(y - 10 + 5, carte.getTop());

		toucher(drawer, MotionEvent.ACTION_UP, x + 40, y + 5);
		shadowOf(Looper.getMainLooper()).idle();
		// On release the card is back in the container. The hand still uses the same array, and
		// nothing is selected.
		assertEquals(18, support.getChildCount());
		assertSame(cartes, drawer.hand.getCartes());
		assertEquals(0, drawer.getSelectedCartes().length);
	}

	@Test
	public void unGlissementFaitDefilerLaMainSansSortirDeCarte() throws Exception {
		AnnonceActiveGameDrawer drawer = drawer(table(4));
		ViewGroup support = drawer.hand.getContainer();
		int x = drawer.hand.getLeft() + support.getChildAt(0).getLeft() + 1;
		// The press starts inside card 0, 30 px below the hand's top.
		int y = drawer.hand.getTop() + 30;
		assertEquals(0, drawer.hand.getIndex());

		toucher(drawer, MotionEvent.ACTION_DOWN, x, y);
		toucher(drawer, MotionEvent.ACTION_MOVE, x + 30, y);
		// 600 ms of real time pass while the finger is still down before the looper runs. The 30
		// px slide must then scroll the hand from card 0 to card 1, not lift a card.
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		toucher(drawer, MotionEvent.ACTION_UP, x + 30, y);
		assertEquals(1, drawer.hand.getIndex());
		assertEquals(18, support.getChildCount());
		assertEquals(0, drawer.getSelectedCartes().length);
	}
}
