package unnamed;

/**
 * Nombre d'atouts d'une poignée pour 3, 4 et 5 joueurs.
 */
public class PoigneeRules {

	public static final int[] simpleCounts = {13, 10, 8};

	public static final int[] doubleCounts = {15, 13, 10};

	public static final int[] tripleCounts = {18, 15, 13};
}
