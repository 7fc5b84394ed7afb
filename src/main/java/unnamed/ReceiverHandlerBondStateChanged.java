/*
 * Redirect handler that maps the old prefixed BOND_STATE_CHANGED action to
 * BluetoothDevice.ACTION_BOND_STATE_CHANGED.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerBondStateChanged extends RedirectHandler {

	public ReceiverHandlerBondStateChanged() {
		super("BOND_STATE_CHANGED", BluetoothDevice.ACTION_BOND_STATE_CHANGED);
	}
}
