/*
 * Redirect handler that maps the old prefixed REMOTE_DEVICE_DISAPPEARED action to the literal
 * DISAPPEARED device action string.
 */
package unnamed;

public class ReceiverHandlerRemoteDeviceDisappeared extends RedirectHandler {

	public ReceiverHandlerRemoteDeviceDisappeared() {
		super("REMOTE_DEVICE_DISAPPEARED", "android.bluetooth.device.action.DISAPPEARED");
	}
}
