package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerDs extends RedirectHandler {

	public ReceiverHandlerDs() {
		super("BLUETOOTH_STATE_CHANGED", BluetoothAdapter.ACTION_STATE_CHANGED);
	}
}
