/*
 * Redirect handler that maps the old prefixed DISCOVERY_STARTED action to
 * BluetoothAdapter.ACTION_DISCOVERY_STARTED.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerDiscoveryStarted extends RedirectHandler {

	public ReceiverHandlerDiscoveryStarted() {
		super("DISCOVERY_STARTED", BluetoothAdapter.ACTION_DISCOVERY_STARTED);
	}
}
