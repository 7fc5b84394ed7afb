/*
 * Redirect handler that maps the old prefixed BLUETOOTH_STATE_CHANGED action to
 * BluetoothAdapter.ACTION_STATE_CHANGED.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerBluetoothStateChanged extends RedirectHandler {

	public ReceiverHandlerBluetoothStateChanged() {
		super("BLUETOOTH_STATE_CHANGED", BluetoothAdapter.ACTION_STATE_CHANGED);
	}
}
