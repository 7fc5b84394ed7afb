package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerAp extends RedirectHandler {

	public ReceiverHandlerAp() {
		super("DISCOVERY_COMPLETED", BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
	}
}
