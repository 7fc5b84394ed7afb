package unnamed;

public class TextFormatter {

	/**
	 * Intitulé d'un élément de menu, avec une majuscule initiale.
	 */
	public static CharSequence format(String label) {
		return label.isEmpty() ? label : label.substring(0, 1).toUpperCase() + label.substring(1);
	}
}
