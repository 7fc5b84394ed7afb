package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerBg extends RedirectHandler {

	public ReceiverHandlerBg() {
		super("BOND_STATE_CHANGED", BluetoothDevice.ACTION_BOND_STATE_CHANGED);
	}
}
