package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerEx extends RedirectHandler {

	public ReceiverHandlerEx() {
		super("SCAN_MODE_CHANGED", BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
	}
}
