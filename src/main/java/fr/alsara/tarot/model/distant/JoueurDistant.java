package fr.alsara.tarot.model.distant;

import unnamed.BusyListener;
import unnamed.Player;

/**
 * Un joueur qui joue depuis un autre appareil.
 */
public class JoueurDistant extends Player {

	private BusyListener busyListener;

	public JoueurDistant(String name) {
		super(name);
	}

	public void setBusyListener(BusyListener busyListener) {
		this.busyListener = busyListener;
	}

	/**
	 * Appelé par la liaison avec l'appareil du joueur quand il se met à réfléchir ou qu'il a fini.
	 */
	public void setBusy(boolean busy) {
		if (busyListener != null) {
			busyListener.setBusy(busy);
		}
	}
}
