package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerEn extends RedirectHandler {

	public ReceiverHandlerEn() {
		super("REMOTE_DEVICE_FOUND", BluetoothDevice.ACTION_FOUND);
	}
}
