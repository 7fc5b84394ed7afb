package unnamed;

public class RedirectUtils {

	private static final RedirectUtils instance = new RedirectUtils();

	private RedirectUtils() {
	}

	public static RedirectUtils getInstance() {
		return instance;
	}
}
