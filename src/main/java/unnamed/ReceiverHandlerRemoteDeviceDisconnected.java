/*
 * Redirect handler that maps the old prefixed REMOTE_DEVICE_DISCONNECTED action to
 * BluetoothDevice.ACTION_ACL_DISCONNECTED.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerRemoteDeviceDisconnected extends RedirectHandler {

	public ReceiverHandlerRemoteDeviceDisconnected() {
		super("REMOTE_DEVICE_DISCONNECTED", BluetoothDevice.ACTION_ACL_DISCONNECTED);
	}
}
