/*
 * Drives the Bluetooth search from the menu under Robolectric. The tests feed it found-device and
 * end-of-search broadcasts, in both the current and the old-style action forms. chercher starts a
 * search under a chosen SDK level, and finir ends it and checks that the menu returns with a toast
 * counting the devices.
 */
package fr.alsara.tarot;

import static fr.alsara.tarot.Ecrans.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import backport.android.bluetooth.BluetoothIntentRedirector;
import fr.alsara.multijoueur.bt.old.BroadcastReceiverLibComBluetoothOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {

	/**
	 * Same prefix that RedirectHandler puts before the old action names.
	 */
	private static final String ANCIEN = "android.bluetooth.intent.action.";

	/**
	 * Choisit la recherche dans le menu et attend qu'elle soit lancée.
	 */
	private static TarotActivity chercher(int sdk) {
		TarotActivity activity = menu();
		int actuel = Build.VERSION.SDK_INT;
		// findDevices reads SDK_INT to pick the receiver, so the override must last until the
		// receiver exists, and finally restores it for later tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		try {
			activity.menu.select(1);
			attendre(() -> activity.receiver != null);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", actuel);
		}
		// Discovery running means the start runnable has already registered the receiver on the UI
		// thread.
		attendre(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
		return activity;
	}

	/**
	 * Annonce la fin de la recherche et attend que le menu revienne avec le nombre d'appareils.
	 */
	private static void finir(TarotActivity activity, Intent fin, String message) {
		// The old menu reference lets the test detect that showMenu has built a new one.
		Object menu = activity.menu;
		activity.sendBroadcast(fin);
		attendre(() -> activity.menu != menu);
		assertSame(activity.menu, contenu(activity));
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void laRechercheCompteLesAppareilsTrouves() {
		TarotActivity activity = chercher(Build.VERSION.SDK_INT);
		BluetoothAdapter adaptateur = BluetoothAdapter.getDefaultAdapter();
		activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, adaptateur.getRemoteDevice("00:11:22:33:44:55")));
		// A found action without a device extra is sent between two valid ones, and the count
		// below stays at 2, so it adds nothing.
		activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND));
		activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, adaptateur.getRemoteDevice("66:77:88:99:AA:BB")));
		// Delivers the queued broadcasts before the device list is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, activity.receiver.devices.size());
		assertEquals("00:11:22:33:44:55", ((DeviceInfo) activity.receiver.devices.get(0)).getAddress());
		assertEquals("66:77:88:99:AA:BB", ((DeviceInfo) activity.receiver.devices.get(1)).getAddress());

		finir(activity, new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED), "2 appareil(s) trouvé(s)");
	}

	@Test
	public void sansBluetoothLaRechercheRevientAuMenu() {
		// With no adapter, startDiscovery is never reached and the waiting thread is woken at
		// once, so the menu returns with 0 devices.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		TarotActivity activity = menu();
		assertSame(choisir(activity, 1), activity.menu);
		assertEquals("0 appareil(s) trouvé(s)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unAncienTelephoneTrouveSesAppareilsParLeRedirecteur() {
		// SDK 4 is below ECLAIR, so the old-style receiver is chosen.
		TarotActivity activity = chercher(4);
		assertTrue(activity.receiver instanceof BroadcastReceiverLibComBluetoothOld);
		activity.sendBroadcast(new Intent(ANCIEN + "REMOTE_DEVICE_FOUND").putExtra("android.bluetooth.intent.ADDRESS", "00:11:22:33:44:55"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.receiver.devices.size());
		assertEquals("00:11:22:33:44:55", ((DeviceInfo) activity.receiver.devices.get(0)).getAddress());

		int diffusees = shadowOf(activity.getApplication()).getBroadcastIntents().size();
		// An old action outside the redirect handlers' list must not produce a new broadcast, so
		// the number of sent intents stays the same.
		new BluetoothIntentRedirector().onReceive(activity, new Intent(ANCIEN + "REMOTE_DEVICE_LOST"));
		assertEquals(diffusees, shadowOf(activity.getApplication()).getBroadcastIntents().size());

		// The old DISCOVERY_COMPLETED action, once redirected, ends the search just as
		// ACTION_DISCOVERY_FINISHED does.
		finir(activity, new Intent(ANCIEN + "DISCOVERY_COMPLETED"), "1 appareil(s) trouvé(s)");
	}
}
