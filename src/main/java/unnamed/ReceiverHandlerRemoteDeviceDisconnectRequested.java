/*
 * Redirect handler that maps the old prefixed REMOTE_DEVICE_DISCONNECT_REQUESTED action to
 * BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerRemoteDeviceDisconnectRequested extends RedirectHandler {

	public ReceiverHandlerRemoteDeviceDisconnectRequested() {
		super("REMOTE_DEVICE_DISCONNECT_REQUESTED", BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
	}
}
