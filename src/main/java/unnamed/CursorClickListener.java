package unnamed;

import android.view.View;

import fr.alsara.tarot.vue.MultipleChoiceItem;

/**
 * Les flèches du choix : la précédente recule, l'autre avance.
 */
public class CursorClickListener implements View.OnClickListener {

	private final MultipleChoiceItem item;

	public CursorClickListener(MultipleChoiceItem item) {
		this.item = item;
	}

	public void onClick(View v) {
		if (v == MultipleChoiceItem.getPreviousButton(item)) {
			item.previous();
		} else {
			item.next();
		}
	}
}
