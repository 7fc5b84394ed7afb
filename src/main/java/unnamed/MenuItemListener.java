/*
 * Callback receiving the index of the menu item that was chosen.
 */
package unnamed;

public interface MenuItemListener {

	void onItemSelected(int item);
}
