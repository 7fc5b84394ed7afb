/*
 * Turns incoming broadcast intents into new intents and sends those back out through the receiving
 * context. A static table of fourteen RedirectHandler instances is built once when the class loads
 * and is shared by all instances. For each intent, onReceive offers it to the handlers in table
 * order, each getting the same fresh destination intent, and stops at the first that reports
 * success. An intent that no handler accepts is logged and then dropped.
 */
package backport.android.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReceiverHandlerRemoteDeviceClassUpdated;
import unnamed.ReceiverHandlerDiscoveryCompleted;
import unnamed.ReceiverHandlerPairingRequest;
import unnamed.ReceiverHandlerRemoteDeviceDisconnectRequested;
import unnamed.ReceiverHandlerBondStateChanged;
import unnamed.ReceiverHandlerNameChanged;
import unnamed.ReceiverHandlerRemoteNameUpdated;
import unnamed.ReceiverHandlerDiscoveryStarted;
import unnamed.ReceiverHandlerRemoteDeviceConnected;
import unnamed.ReceiverHandlerBluetoothStateChanged;
import unnamed.ReceiverHandlerRemoteDeviceDisconnected;
import unnamed.ReceiverHandlerRemoteDeviceDisappeared;
import unnamed.RedirectHandler;
import unnamed.ReceiverHandlerScanModeChanged;
import unnamed.ReceiverHandlerRemoteDeviceFound;

public class BluetoothIntentRedirector extends BroadcastReceiver
{
	private static final String LOG_TAG = BluetoothIntentRedirector.class.getSimpleName();

	/**
	 * Table order decides the winner when more than one handler would accept the same intent, so
	 * inserting a handler earlier changes which handler claims that intent.
	 */
	private static final RedirectHandler[] RECEIVERS;

	static
	{
		List<RedirectHandler> receivers = new ArrayList<RedirectHandler>();
		receivers.add(new ReceiverHandlerBluetoothStateChanged());
		receivers.add(new ReceiverHandlerNameChanged());
		receivers.add(new ReceiverHandlerScanModeChanged());
		receivers.add(new ReceiverHandlerDiscoveryStarted());
		receivers.add(new ReceiverHandlerDiscoveryCompleted());
		receivers.add(new ReceiverHandlerRemoteDeviceFound());
		receivers.add(new ReceiverHandlerRemoteDeviceDisappeared());
		receivers.add(new ReceiverHandlerRemoteDeviceClassUpdated());
		receivers.add(new ReceiverHandlerRemoteDeviceConnected());
		receivers.add(new ReceiverHandlerRemoteDeviceDisconnectRequested());
		receivers.add(new ReceiverHandlerRemoteDeviceDisconnected());
		receivers.add(new ReceiverHandlerRemoteNameUpdated());
		receivers.add(new ReceiverHandlerBondStateChanged());
		receivers.add(new ReceiverHandlerPairingRequest());
		// The list only builds the table; nothing in this class writes to the array after this
		// point.
		RECEIVERS = receivers.toArray(new RedirectHandler[receivers.size()]);
	}

	public static final int STATUS_NONE = 0;
	public static final int RESULT_TWO = 2;
	public static final int RESULT_THREE = 3;
	public static final int RESULT_ONE = 1;
	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;
	public static final int FLAG_NONE = 0;
	public static final int RESULT_INVALID = -1;
	public static final int MODE_NONE = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_THREE = 3;
	public static final int LEVEL_NONE = 0;

	@Override
	public void onReceive(Context context, Intent src)
	{
		Log.d(LOG_TAG, "receive:"+src.toString());
		// One destination per received intent, handed to each handler in turn until one returns
		// true.
		Intent dst = new Intent();
		// the first handler that translates the intent gets it rebroadcast
		for (int i=0, n=RECEIVERS.length;i<n;i++)
		{
			if (RECEIVERS[i].redirect(src, dst))
			{
				context.sendBroadcast(dst);
				Log.d(LOG_TAG, "redirect:"+dst.toString());
				// Returning here means at most one broadcast goes out per received intent; if the
				// loop finishes, nothing is sent.
				return;
			} 
		}
	}
}
