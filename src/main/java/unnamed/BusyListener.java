/*
 * Callback told when a player starts or stops being busy.
 */
package unnamed;

public interface BusyListener {

	void setBusy(boolean busy);
}
