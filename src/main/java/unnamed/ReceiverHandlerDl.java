package unnamed;

public class ReceiverHandlerDl extends RedirectHandler {

	public ReceiverHandlerDl() {
		super("REMOTE_DEVICE_DISAPPEARED", "android.bluetooth.device.action.DISAPPEARED");
	}
}
