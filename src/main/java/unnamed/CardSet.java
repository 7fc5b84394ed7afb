package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Une carte : sa couleur (0 à 3, 4 pour les atouts et l'Excuse) et son rang.
 */
public class CardSet {

	private int type;

	private int index;

	public int getSuit() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRank() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public static CardSet[] ofSuit(CardSet[] cards, int suit) {
		List<CardSet> result = new ArrayList<CardSet>();
		for (CardSet c : cards) {
			if (c.getSuit() == suit) {
				result.add(c);
			}
		}
		return result.toArray(new CardSet[result.size()]);
	}
}
