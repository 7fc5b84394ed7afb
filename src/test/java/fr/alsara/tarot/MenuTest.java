/*
 * Robolectric tests of the main menu shown by TarotActivity. They cover the translated labels,
 * which card is highlighted, choosing a card by key or by touch, leaving with Back, and refusing a
 * paid item. Screens are reached through the statically imported helpers menu(), taper, attendre
 * and contenu. Three local helpers support the checks: one reads the highlight from a card's
 * background, one sends key presses, and one records the index the menu reports as chosen.
 */
package fr.alsara.tarot;

import static fr.alsara.tarot.Ecrans.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import fr.alsara.screen.HighLightedMenu;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * A card counts as highlighted when layer 1 of its LayerDrawable background is painted
	 * Color.TRANSPARENT. That background belongs to the text's parent view. The casts fail with
	 * ClassCastException if the background has another structure.
	 */
	private static boolean enSurbrillance(TextView texte) {
		LayerDrawable fond = (LayerDrawable) ((View) texte.getParent()).getBackground();
		return ((ShapeDrawable) fond.getDrawable(1)).getPaint().getColor() == Color.TRANSPARENT;
	}

	/**
	 * Only an ACTION_DOWN is sent, with no matching ACTION_UP. The result is whether the activity
	 * consumed the key.
	 */
	private static boolean touche(TarotActivity activity, int keyCode) {
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	private static AtomicInteger ecouter(HighLightedMenu menu) {
		// The starting value of -1 lets tests tell "nothing chosen yet" apart from a choice of
		// index 0.
		AtomicInteger choisi = new AtomicInteger(-1);
		menu.setMenuItemListener(choisi::set);
		return choisi;
	}

	@Test
	public void leMenuMontreSesCartesTraduitesEtLaPremiereEnSurbrillance() {
		TarotActivity activity = menu();
		TextView[] textes = HighLightedMenu.getTextViews(activity.menu);
		assertEquals(3, textes.length);
		assertEquals("Jouer", textes[0].getText().toString());
		assertEquals("Bluetooth", textes[1].getText().toString());
		assertEquals("Quitter", textes[2].getText().toString());
		assertTrue(enSurbrillance(textes[0]));
		assertFalse(enSurbrillance(textes[1]));
		assertFalse(enSurbrillance(textes[2]));
		for (TextView texte : textes) {
			// Every label has the same grandparent, the menu's first child, so all three cards sit
			// in one container.
			assertSame(activity.menu.getChildAt(0), texte.getParent().getParent());
		}

		// A separate menu given the activity's translations must turn the key
		// "menu.regles.avancees" into "Regles". This shows that setItems translates keys through
		// setConfig.
		HighLightedMenu menu = new HighLightedMenu(activity);
		menu.setConfig(activity.translations);
		menu.setItems(new String[]{"menu.regles.avancees"});
		assertEquals("Regles", HighLightedMenu.getTextViews(menu)[0].getText().toString());
	}

	@Test
	public void lesTouchesChoisissentUnElementUneFoisLesCartesEnPlace() {
		// setupActivity is used directly, so the key arrives before the cards' animation ends. The
		// press is refused and the highlight stays at 0.
		TarotActivity activity = Robolectric.setupActivity(TarotActivity.class);
		assertFalse(touche(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(0, activity.menu.highLightIndex);

		// Once the animation is done, RIGHT moves the highlight from 0 to 1, and CENTER makes the
		// listener receive 1.
		attendre(() -> HighLightedMenu.isAnimationDone(activity.menu));
		AtomicInteger choisi = ecouter(activity.menu);
		assertTrue(touche(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(1, activity.menu.highLightIndex);
		touche(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		attendre(() -> choisi.get() == 1);
	}

	@Test
	public void retourQuitteLeJeu() {
		TarotActivity activity = menu();
		touche(activity, KeyEvent.KEYCODE_BACK);
		attendre(activity::isFinishing);
	}

	@Test
	public void unPremierToucherMetEnSurbrillanceUnSecondChoisit() {
		TarotActivity activity = menu();
		AtomicInteger choisi = ecouter(activity.menu);
		View carte = (View) HighLightedMenu.getTextViews(activity.menu)[2].getParent();
		// The first tap on card 2 only moves the highlight, so the recorded choice stays -1. The
		// second tap on the same card chooses it.
		taper(carte, carte);
		assertEquals(2, activity.menu.highLightIndex);
		assertTrue(enSurbrillance(HighLightedMenu.getTextViews(activity.menu)[2]));
		assertFalse(enSurbrillance(HighLightedMenu.getTextViews(activity.menu)[0]));
		assertEquals(-1, choisi.get());
		taper(carte, carte);
		attendre(() -> choisi.get() == 2);
	}

	@Test
	public void unElementPayantMontreLAvisEtLeMenuReste() {
		TarotActivity activity = menu();
		AtomicInteger choisi = ecouter(activity.menu);
		// Marking "menu.bluetooth" as paid makes select(1) show a notice instead of choosing. The
		// menu stays idle and on screen, and the listener is never called.
		activity.menu.setTransitionPayante(Arrays.asList("menu.bluetooth"));
		activity.menu.select(1);
		assertEquals("Disponible seulement dans la version complète", ShadowToast.getTextOfLatestToast());
		assertTrue(HighLightedMenu.isAnimationDone(activity.menu));
		assertSame(activity.menu, contenu(activity));
		assertEquals(-1, choisi.get());
	}
}
