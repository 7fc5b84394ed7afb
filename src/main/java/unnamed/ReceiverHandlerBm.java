package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerBm extends RedirectHandler {

	public ReceiverHandlerBm() {
		super("REMOTE_DEVICE_DISCONNECT_REQUESTED", BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
	}
}
