package unnamed;

import android.bluetooth.BluetoothDevice;

public class ReceiverHandlerCd extends RedirectHandler {

	public ReceiverHandlerCd() {
		super("REMOTE_NAME_UPDATED", BluetoothDevice.ACTION_NAME_CHANGED);
	}
}
