package unnamed;

import android.bluetooth.BluetoothAdapter;

public class ReceiverHandlerCa extends RedirectHandler {

	public ReceiverHandlerCa() {
		super("NAME_CHANGED", BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED);
	}
}
