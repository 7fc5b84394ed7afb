/*
 * Redirect handler that maps the old prefixed REMOTE_DEVICE_FOUND action to
 * BluetoothDevice.ACTION_FOUND.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerRemoteDeviceFound extends RedirectHandler {

	public ReceiverHandlerRemoteDeviceFound() {
		super("REMOTE_DEVICE_FOUND", BluetoothDevice.ACTION_FOUND);
	}
}
