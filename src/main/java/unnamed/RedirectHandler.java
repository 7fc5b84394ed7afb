package unnamed;

import android.content.Intent;

/**
 * Traduit une action Bluetooth des anciens téléphones en l'action de l'API 2.0.
 */
public abstract class RedirectHandler {

	private static final String OLD_ACTION = "android.bluetooth.intent.action.";

	private static final String OLD_ADDRESS = "android.bluetooth.intent.ADDRESS";

	private final String source;

	private final String destination;

	protected RedirectHandler(String oldAction, String destination) {
		this.source = OLD_ACTION + oldAction;
		this.destination = destination;
	}

	/**
	 * @return vrai si src est l'action de ce traducteur, alors traduite dans dst
	 */
	public boolean redirect(Intent src, Intent dst) {
		if (!source.equals(src.getAction())) {
			return false;
		}
		dst.setAction(destination);
		dst.putExtras(src);
		String address = src.getStringExtra(OLD_ADDRESS);
		if (address != null) {
			dst.putExtra("android.bluetooth.device.extra.DEVICE", new BluetoothDeviceExtra(address));
		}
		return true;
	}
}
