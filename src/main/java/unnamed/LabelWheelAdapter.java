/*
 * Serves a fixed array of labels by position; an index outside the array throws.
 */
package unnamed;

public class LabelWheelAdapter {

	private final String[] labels;

	public LabelWheelAdapter(String[] labels) {
		this.labels = labels;
	}

	public int getItemsCount() {
		return labels.length;
	}

	public String getItem(int index) {
		return labels[index];
	}
}
