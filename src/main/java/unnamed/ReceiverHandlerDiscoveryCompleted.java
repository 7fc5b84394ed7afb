/*
 * Redirect handler that maps the old prefixed DISCOVERY_COMPLETED action to
 * BluetoothAdapter.ACTION_DISCOVERY_FINISHED.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerDiscoveryCompleted extends RedirectHandler {

	public ReceiverHandlerDiscoveryCompleted() {
		super("DISCOVERY_COMPLETED", BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
	}
}
