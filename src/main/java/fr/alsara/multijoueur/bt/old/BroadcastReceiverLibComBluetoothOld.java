/*
 * Collects devices found during Bluetooth discovery, matching the actions and the device extra by
 * literal strings. Each found device's address is stored in a new DeviceInfo that is appended to
 * devices. When discovery finishes, one thread waiting on that list is woken.
 */
package fr.alsara.multijoueur.bt.old;

import android.content.Context;
import android.content.Intent;

import fr.alsara.multijoueur.bt.BroadcastReceiverLibComBluetooth;

import java.util.UUID;

import unnamed.BluetoothDeviceExtra;
import unnamed.DeviceInfo;

public class BroadcastReceiverLibComBluetoothOld extends
	BroadcastReceiverLibComBluetooth {

    public BroadcastReceiverLibComBluetoothOld(UUID uuid) {
	super(uuid);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
	String action = intent.getAction();
	if ("android.bluetooth.device.action.FOUND".equals(action)) {
	    BluetoothDeviceExtra device = intent
		    .getParcelableExtra("android.bluetooth.device.extra.DEVICE");
	    // Any exception while building the entry, such as a missing device extra, is printed and
	    // that device is skipped.
	    try {
		DeviceInfo remoteDevice = new DeviceInfo();
		remoteDevice.setName("maman");
		remoteDevice.setAddress(device.getAddress());
		devices.add(remoteDevice);

	    } catch (Exception e) {
		e.printStackTrace();
	    }

	} else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED"
		.equals(action)) {
	    synchronized (devices) {
		// notify must run while holding the devices monitor or it throws
		// IllegalMonitorStateException; it wakes only one waiter.
		devices.notify();
	    }
	}

    }
}
