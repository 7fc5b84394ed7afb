/*
 * Redirect handler that maps the old prefixed REMOTE_DEVICE_CLASS_UPDATED action to
 * BluetoothDevice.ACTION_CLASS_CHANGED.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerRemoteDeviceClassUpdated extends RedirectHandler {

	public ReceiverHandlerRemoteDeviceClassUpdated() {
		super("REMOTE_DEVICE_CLASS_UPDATED", BluetoothDevice.ACTION_CLASS_CHANGED);
	}
}
