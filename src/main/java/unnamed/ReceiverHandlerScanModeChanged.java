/*
 * Redirect handler that maps the old prefixed SCAN_MODE_CHANGED action to
 * BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerScanModeChanged extends RedirectHandler {

	public ReceiverHandlerScanModeChanged() {
		super("SCAN_MODE_CHANGED", BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
	}
}
