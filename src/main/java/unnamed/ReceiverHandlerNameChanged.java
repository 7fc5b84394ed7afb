/*
 * Redirect handler that maps the old prefixed NAME_CHANGED action to
 * BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerNameChanged extends RedirectHandler {

	public ReceiverHandlerNameChanged() {
		super("NAME_CHANGED", BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED);
	}
}
