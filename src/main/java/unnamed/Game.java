package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Une partie : ses joueurs, à qui les 78 cartes sont distribuées ; le reste fait le chien.
 */
public class Game {

	private final Player[] players;

	public Game(Player[] players) {
		this.players = players;
		List<CardSet> paquet = new ArrayList<CardSet>();
		// Four suits of 14 plus 22 cards in suit 4 make 78.
		for (int suit = 0; suit <= 4; suit++) {
			for (int rank = 0; rank < (suit == 4 ? 22 : 14); rank++) {
				CardSet carte = new CardSet();
				carte.setSuit(suit);
				carte.setRank(rank);
				paquet.add(carte);
			}
		}
		Collections.shuffle(paquet);
		// 3 players get 24 cards, 4 get 18 and 5 get 15 (72/5 is not whole). The 6 or 3 undealt
		// cards are left over.
		int n = players.length == 5 ? 15 : 72 / players.length;
		for (int i = 0; i < players.length; i++) {
			// Each player takes a consecutive slice of the shuffled deck, so no card is dealt
			// twice.
			CardSet[] main = paquet.subList(i * n, (i + 1) * n).toArray(new CardSet[n]);
			// triée par couleur puis par rang : les atouts se suivent
			Arrays.sort(main, new Comparator<CardSet>() {
				public int compare(CardSet a, CardSet b) {
					return a.getSuit() != b.getSuit() ? a.getSuit() - b.getSuit() : a.getRank() - b.getRank();
				}
			});
			players[i].setCartes(main);
		}
	}

	public Player[] getPlayers() {
		return players;
	}
}
