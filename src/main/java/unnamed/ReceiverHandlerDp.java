package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerDp extends RedirectHandler {

	public ReceiverHandlerDp() {
		super("REMOTE_DEVICE_CONNECTED", BluetoothDevice.ACTION_ACL_CONNECTED);
	}
}
