package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Une carte : sa couleur (0 à 3, 4 pour les atouts et l'Excuse) et son rang.
 */
public class CardSet {

	private int suit;

	private int rank;

	public int getSuit() {
		return suit;
	}

	public void setSuit(int suit) {
		this.suit = suit;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * Returns a new array with the matching cards in their original order. It is empty when no
	 * card matches.
	 */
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
