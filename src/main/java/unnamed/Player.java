/*
 * A named player holding an array of card sets, empty at first; setCartes stores the array it is
 * given.
 */
package unnamed;

public class Player {

	private final String name;

	private CardSet[] cartes = new CardSet[0];

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public CardSet[] getCartes() {
		return cartes;
	}

	public void setCartes(CardSet[] cartes) {
		this.cartes = cartes;
	}
}
