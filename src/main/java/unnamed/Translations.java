package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Les textes du jeu, lus dans un fichier de propriétés.
 */
public class Translations {

	private final Properties textes = new Properties();

	public Translations(InputStream in) throws IOException {
		textes.load(new InputStreamReader(in, "UTF-8"));
		in.close();
	}

	public String get(String key) {
		return textes.getProperty(key);
	}

	/**
	 * Le texte de la clé, où {0} est remplacé par n.
	 */
	public String get(String key, int n) {
		String texte = get(key);
		return texte == null ? null : texte.replace("{0}", String.valueOf(n));
	}
}
