/*
 * Runs the game's screens: a main menu, a choice of three to five players, the card table, and a
 * Bluetooth device search. onCreate points ScreenInfo at the activity and loads the texts before
 * the first menu is built. Each menu choice replaces the content view, and each path ends by
 * calling showMenu again. The table and the search each start a background thread and switch back
 * to the UI thread through runOnUiThread. The menu, jeu, drawer and receiver fields are
 * package-visible and hold the latest screen, game, drawer and search.
 */
package fr.alsara.tarot;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import fr.alsara.multijoueur.bt.BroadcastReceiverLibComBluetooth;
import fr.alsara.multijoueur.bt.old.BroadcastReceiverLibComBluetoothOld;
import fr.alsara.multijoueur.bt.recent.BroadcastReceiverLibComBluetoothNew;
import fr.alsara.screen.HighLightedMenu;
import fr.alsara.tarot.model.distant.JoueurDistant;
import fr.alsara.tarot.vue.JoueurVue;
import fr.alsara.tarot.vue.MultipleChoiceItem;
import fr.alsara.tarot.vue.gamedrawers.AnnonceActiveGameDrawer;

import java.io.IOException;
import java.util.UUID;

import unnamed.Game;
import unnamed.MenuItemListener;
import unnamed.MultipleChoiceItemListener;
import unnamed.Player;
import unnamed.ScreenInfo;
import unnamed.Translations;

/**
 * Le jeu : le menu principal, le choix du nombre de joueurs, la table et la recherche d'appareils Bluetooth.
 */
public class TarotActivity extends Activity implements MenuItemListener {

	/**
	 * Fixed UUID passed to whichever Bluetooth receiver findDevices builds.
	 */
	static final UUID TAROT_UUID = UUID.fromString("6d9a3f50-7c1e-4b2a-9e51-0a1f7ad5c3e2");

	Translations translations;

	HighLightedMenu menu;

	Game jeu;

	AnnonceActiveGameDrawer drawer;

	BroadcastReceiverLibComBluetooth receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any card view is built, since ScreenInfo.getCardSize reads the display
		// metrics from this context.
		ScreenInfo.getInstance().setContext(this);
		try {
			translations = new Translations(getAssets().open("messages.properties"));
		} catch (IOException e) {
			// A missing or unreadable messages.properties stops the activity here, because no
			// screen can show its texts.
			throw new RuntimeException(e);
		}
		showMenu();
	}

	void showMenu() {
		// A new menu object is built on each return, so a changed menu reference shows that the
		// menu has come back.
		menu = new HighLightedMenu(this);
		menu.setConfig(translations);
		menu.setItems(new String[]{"menu.jouer", "menu.bluetooth", "menu.quitter"});
		// Index 2 is "menu.quitter", so going back from the menu quits.
		menu.setBackIndex(2);
		menu.setMenuItemListener(this);
		setContentView(menu);
		menu.requestFocus();
	}

	public void onItemSelected(int item) {
		if (item == 0) {
			choosePlayers();
		} else if (item == 1) {
			findDevices();
		} else {
			finish();
		}
	}

	private void choosePlayers() {
		MultipleChoiceItem choix = new MultipleChoiceItem(this, LinearLayout.HORIZONTAL);
		choix.setItems(new String[]{translations.get("menu.joueurs", 3), translations.get("menu.joueurs", 4), translations.get("menu.joueurs", 5)});
		// Index 1 is the middle label, so four players is the default.
		choix.setIndex(1);
		choix.setMultipleChoiceItemListener(new MultipleChoiceItemListener() {
			public void onIndexChanged() {
			}

			public void onItemSelected(int index) {
				// The index maps to the player count: index 0 gives 3 players and index 2 gives 5.
				startGame(index + 3);
			}
		});
		setContentView(choix);
		choix.requestFocus();
	}

	private void startGame(int n) {
		Player[] joueurs = new Player[n];
		// Seat 0 is always the local player and seats 1 to n-1 are remote, numbered from 1 in
		// their labels.
		joueurs[0] = new Player(translations.get("joueur.local"));
		for (int i = 1; i < n; i++) {
			joueurs[i] = new JoueurDistant(translations.get("joueur.distant", i));
		}
		// Game shuffles and deals the hands in its constructor, so every player has cards before
		// any view is built.
		jeu = new Game(joueurs);

		LinearLayout table = new LinearLayout(this);
		table.setOrientation(LinearLayout.VERTICAL);
		LinearLayout adversaires = new LinearLayout(this);
		// The opponents share one row at the top, and the local player's view fills the rest of
		// the table below it.
		for (int i = 1; i < n; i++) {
			adversaires.addView(new JoueurVue(joueurs[i], jeu, this));
		}
		table.addView(adversaires);
		JoueurVue vue = new JoueurVue(joueurs[0], jeu, this);
		drawer = new AnnonceActiveGameDrawer(this);
		drawer.player = joueurs[0];
		drawer.setJeu(jeu);
		drawer.setMessageConfig(translations);
		vue.setContentView(drawer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		table.addView(vue, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(table);
		// Focus goes to the drawer so that key events reach the announcement screen.
		drawer.requestFocus();

		final AnnonceActiveGameDrawer annonce = drawer;
		// chooseAnnonce runs off the UI thread. Once it returns, the menu is rebuilt on the UI
		// thread, because views may only be changed there.
		new Thread() {
			public void run() {
				annonce.chooseAnnonce(new String[]{"annonce.poignee.simple", "annonce.poignee.double", "annonce.poignee.triple"});
				runOnUiThread(new Runnable() {
					public void run() {
						showMenu();
					}
				});
			}
		}.start();
	}

	private void findDevices() {
		// ECLAIR is API level 5. Older systems get the receiver for old-style intent actions, so
		// SDK 4 selects it.
		receiver = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR ? new BroadcastReceiverLibComBluetoothNew(TAROT_UUID) : new BroadcastReceiverLibComBluetoothOld(TAROT_UUID);
		// Local final copy for the anonymous classes, so the search keeps its own receiver even if
		// the field is replaced.
		final BroadcastReceiverLibComBluetooth recherche = receiver;
		final Runnable start = new Runnable() {
			public void run() {
				IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
				filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
				// Registers for found devices and for the end of discovery, the two actions this
				// search listens to.
				registerReceiver(recherche, filter);
				BluetoothAdapter adaptateur = BluetoothAdapter.getDefaultAdapter();
				// sans Bluetooth, ou Bluetooth éteint, la recherche ne finira pas : le fil en attente est réveillé
				if (adaptateur == null || !adaptateur.startDiscovery()) {
					// notifyAll needs the monitor on devices, which the waiting thread has
					// released inside wait().
					synchronized (recherche.devices) {
						recherche.devices.notifyAll();
					}
				}
			}
		};
		new Thread() {
			public void run() {
				// la recherche ne commence qu'une fois ce fil en attente : sa fin ne peut pas être manquée
				synchronized (recherche.devices) {
					runOnUiThread(start);
					try {
						recherche.devices.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				// After waking, the receiver is unregistered, the number of devices found is
				// shown, for example "2 appareil(s) trouvé(s)", and the menu comes back.
				runOnUiThread(new Runnable() {
					public void run() {
						unregisterReceiver(recherche);
						Toast.makeText(TarotActivity.this, translations.get("bluetooth.trouves", recherche.devices.size()), Toast.LENGTH_LONG).show();
						showMenu();
					}
				});
			}
		}.start();
	}
}
