package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerY extends RedirectHandler {

	public ReceiverHandlerY() {
		super("REMOTE_DEVICE_CLASS_UPDATED", BluetoothDevice.ACTION_CLASS_CHANGED);
	}
}
