/*
 * Collects devices found during Bluetooth discovery, matching on the platform's BluetoothDevice
 * and BluetoothAdapter constants. Each found device's address goes into a new DeviceInfo that is
 * appended to devices. When discovery finishes, one thread waiting on that list is woken.
 */
package fr.alsara.multijoueur.bt.recent;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import fr.alsara.multijoueur.bt.BroadcastReceiverLibComBluetooth;

import java.util.UUID;

import unnamed.DeviceInfo;

public class BroadcastReceiverLibComBluetoothNew extends
	BroadcastReceiverLibComBluetooth {

    public BroadcastReceiverLibComBluetoothNew(UUID uuid) {
	super(uuid);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
	String action = intent.getAction();
	if (BluetoothDevice.ACTION_FOUND.equals(action)) {
	    BluetoothDevice device = intent
		    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	    // A failure while building the entry, such as a missing device extra, is printed and that
	    // device is left out.
	    try {
		DeviceInfo remoteDevice = new DeviceInfo();
		remoteDevice.setName("maman");
		remoteDevice.setAddress(device.getAddress());
		devices.add(remoteDevice);

	    } catch (Exception e) {
		e.printStackTrace();
	    }

	} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
	    synchronized (devices) {
		// Must be called while holding the devices monitor, or notify throws
		// IllegalMonitorStateException; only one waiting thread is released.
		devices.notify();
	    }
	}

    }
}
