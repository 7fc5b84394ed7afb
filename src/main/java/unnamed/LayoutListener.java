/*
 * Callback receiving a layout pass's changed flag and its four bounds.
 */
package unnamed;

public interface LayoutListener {

	void onLayout(boolean changed, int left, int top, int right, int bottom);
}
