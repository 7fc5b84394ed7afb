/*
 * Redirect handler that maps the old prefixed REMOTE_NAME_UPDATED action to
 * BluetoothDevice.ACTION_NAME_CHANGED.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerRemoteNameUpdated extends RedirectHandler {

	public ReceiverHandlerRemoteNameUpdated() {
		super("REMOTE_NAME_UPDATED", BluetoothDevice.ACTION_NAME_CHANGED);
	}
}
