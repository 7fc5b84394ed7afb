/*
 * Robolectric tests of the game table that table(n) sets up. They check the view layout (the local
 * player's frame holding the activity's drawer, and the opponents' headers), that hands are dealt
 * with no card twice and sorted, the hand sizes for 3, 4 and 5 players, and the busy wheel shown
 * for a remote player.
 */
package fr.alsara.tarot;

import static fr.alsara.tarot.Ecrans.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.alsara.tarot.model.distant.JoueurDistant;
import fr.alsara.tarot.vue.JoueurVue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CardSet;
import unnamed.Player;

@RunWith(RobolectricTestRunner.class)
public class TableTest {

	@Test
	public void quatreJoueursRecoiventChacunDixHuitCartesTrieesEtOntLeurCadre() {
		TarotActivity activity = table(4);
		// The table's child 0 is the group of opponents and child 1 is the local player's frame.
		ViewGroup table = (ViewGroup) contenu(activity);
		ViewGroup adversaires = (ViewGroup) table.getChildAt(0);
		JoueurVue locale = (JoueurVue) table.getChildAt(1);
		assertSame(activity.drawer, locale.getContentView());
		assertEquals("VOUS", ((TextView) locale.getHeader().getChildAt(0)).getText().toString());
		assertEquals(3, adversaires.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals("JOUEUR " + (i + 1), ((TextView) ((JoueurVue) adversaires.getChildAt(i)).getHeader().getChildAt(0)).getText().toString());
		}

		// Each card becomes the key suit*100+rank, so suit 4 rank 21 gives 421. The strict
		// less-than check inside a hand requires ascending order by suit, then rank, with no
		// repeat.
		Set<Integer> donnees = new HashSet<Integer>();
		for (Player joueur : activity.jeu.getPlayers()) {
			CardSet[] main = joueur.getCartes();
			assertEquals(18, main.length);
			for (int i = 0; i < main.length; i++) {
				donnees.add(main[i].getSuit() * 100 + main[i].getRank());
				if (i > 0) {
					assertTrue(main[i - 1].getSuit() * 100 + main[i - 1].getRank() < main[i].getSuit() * 100 + main[i].getRank());
				}
			}
		}
		// Four hands of 18 cards give 72 cards. 72 distinct keys mean no card was dealt to two
		// places.
		assertEquals(72, donnees.size());
	}

	@Test
	public void unJoueurDistantOccupeMontreLaRoue() {
		TarotActivity activity = table(4);
		// The second opponent's view, index 1 in the opponents group, must hold a JoueurDistant.
		JoueurVue vue = (JoueurVue) ((ViewGroup) ((ViewGroup) contenu(activity)).getChildAt(0)).getChildAt(1);
		JoueurDistant joueur = (JoueurDistant) vue.getPlayer();
		// busy is set twice and the main looper is idled so the posted view changes run. One false
		// afterwards must still remove the wheel, so a repeated true must not add a second one.
		joueur.setBusy(true);
		joueur.setBusy(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(vue.getChildAt(vue.getChildCount() - 1) instanceof ProgressBar);
		joueur.setBusy(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(vue.getChildAt(vue.getChildCount() - 1) instanceof ProgressBar);
	}

	@Test
	public void troisEtCinqJoueursRecoiventVingtQuatreEtQuinzeCartes() {
		// Only the last player's hand is measured for each count of players.
		assertEquals(24, table(3).jeu.getPlayers()[2].getCartes().length);
		assertEquals(15, table(5).jeu.getPlayers()[4].getCartes().length);
	}
}
