package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerDg extends RedirectHandler {

	public ReceiverHandlerDg() {
		super("REMOTE_DEVICE_DISCONNECTED", BluetoothDevice.ACTION_ACL_DISCONNECTED);
	}
}
