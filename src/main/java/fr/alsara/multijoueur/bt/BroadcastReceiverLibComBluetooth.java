/*
 * Base receiver holding a UUID and a public device list, which subclasses fill and signal during
 * Bluetooth discovery.
 */
package fr.alsara.multijoueur.bt;

import android.content.BroadcastReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class BroadcastReceiverLibComBluetooth extends BroadcastReceiver {
    
    protected UUID uuid;
    public List devices = new ArrayList();

    public BroadcastReceiverLibComBluetooth(UUID uuid) {
	this.uuid = uuid;
    }
}
