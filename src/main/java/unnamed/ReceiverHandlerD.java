package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerD extends RedirectHandler {

	public ReceiverHandlerD() {
		super("DISCOVERY_STARTED", BluetoothAdapter.ACTION_DISCOVERY_STARTED);
	}
}
