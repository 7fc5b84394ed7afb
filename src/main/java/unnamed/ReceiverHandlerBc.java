package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerBc extends RedirectHandler {

	public ReceiverHandlerBc() {
		super("PAIRING_REQUEST", BluetoothDevice.ACTION_PAIRING_REQUEST);
	}
}
