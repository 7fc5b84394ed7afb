/*
 * Redirect handler that maps the old prefixed PAIRING_REQUEST action to
 * BluetoothDevice.ACTION_PAIRING_REQUEST.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerPairingRequest extends RedirectHandler {

	public ReceiverHandlerPairingRequest() {
		super("PAIRING_REQUEST", BluetoothDevice.ACTION_PAIRING_REQUEST);
	}
}
