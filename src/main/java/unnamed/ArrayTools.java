package unnamed;

import java.util.Arrays;

public class ArrayTools {

	/**
	 * Copie src dans dst, d'une case plus court, sans l'élément e.
	 */
	public static void remove(Object[] src, Object[] dst, Object e) {
		int i = Arrays.asList(src).indexOf(e);
		System.arraycopy(src, 0, dst, 0, i);
		System.arraycopy(src, i + 1, dst, i, src.length - i - 1);
	}

	/**
	 * Copie src dans dst, d'une case plus long, et ajoute e à la fin.
	 */
	public static void insert(Object[] src, Object[] dst, Object e) {
		System.arraycopy(src, 0, dst, 0, src.length);
		dst[src.length] = e;
	}

	public static boolean contains(Object[] array, Object e) {
		return Arrays.asList(array).contains(e);
	}
}
