/*
 * Exercises the player-count chooser through its arrows, a tap on its label and the D-pad keys,
 * and checks the player count of the game each choice starts. A last test checks that ItemCanvas
 * marks only its current item as selected when drawn.
 */
package fr.alsara.tarot;

import static fr.alsara.tarot.Ecrans.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.alsara.tarot.vue.ItemCanvas;
import fr.alsara.tarot.vue.MultipleChoiceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoixTest {

	@Test
	public void laFlecheSuivanteEtUneToucheSurLeTexteLancentUnePartieACinqJoueurs() {
		TarotActivity activity = menu();
		MultipleChoiceItem choix = (MultipleChoiceItem) choisir(activity, 0);
		// Child 2 of the chooser is the label between the two arrows.
		TextView texte = (TextView) choix.getChildAt(2);
		// The default index 1 shows the four-player label.
		assertEquals("4 joueurs", texte.getText().toString());
		ImageButton suivant = MultipleChoiceItem.getNextButton(choix);
		suivant.performClick();
		assertEquals("5 joueurs", texte.getText().toString());
		// At the last choice the next arrow is hidden, while the previous arrow stays visible.
		assertEquals(View.INVISIBLE, suivant.getVisibility());
		assertEquals(View.VISIBLE, MultipleChoiceItem.getPreviousButton(choix).getVisibility());
		// A further click on the hidden next arrow leaves the index at 2, the last choice.
		suivant.performClick();
		assertEquals(2, choix.getIndex());

		// A tap on the label validates index 2, which gives 2 + 3 = 5 players.
		taper(texte, texte);
		attendre(() -> activity.jeu != null);
		assertEquals(5, activity.jeu.getPlayers().length);
	}

	@Test
	public void lesTouchesChangentLeChoixEtLeCentreLeValide() {
		TarotActivity activity = menu();
		MultipleChoiceItem choix = (MultipleChoiceItem) choisir(activity, 0);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		MultipleChoiceItem.getPreviousButton(choix).performClick();
		// The left key followed by the previous arrow ends at index 0, the first choice.
		assertEquals(0, choix.getIndex());
		// The center key validates index 0, which gives 0 + 3 = 3 players.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		attendre(() -> activity.jeu != null);
		assertEquals(3, activity.jeu.getPlayers().length);
	}

	@Test
	public void leCanevasMarqueSeulLElementCourant() {
		TarotActivity activity = menu();
		ItemCanvas canevas = new ItemCanvas(activity);
		MultipleChoiceItem[] items = new MultipleChoiceItem[3];
		for (int i = 0; i < items.length; i++) {
			items[i] = new MultipleChoiceItem(activity, LinearLayout.VERTICAL);
			items[i].setItems(new String[]{"a", "b"});
		}
		canevas.setBackgroundImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		canevas.setMultipleChoiceItems(items);
		// Index 1 set before drawing must leave items 0 and 2 unselected.
		canevas.setIndex(1);
		canevas.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		assertFalse(items[0].isSelected());
		assertTrue(items[1].isSelected());
		assertFalse(items[2].isSelected());
	}
}
