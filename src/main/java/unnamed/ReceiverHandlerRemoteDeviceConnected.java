/*
 * Redirect handler that maps the old prefixed REMOTE_DEVICE_CONNECTED action to
 * BluetoothDevice.ACTION_ACL_CONNECTED.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerRemoteDeviceConnected extends RedirectHandler {

	public ReceiverHandlerRemoteDeviceConnected() {
		super("REMOTE_DEVICE_CONNECTED", BluetoothDevice.ACTION_ACL_CONNECTED);
	}
}
