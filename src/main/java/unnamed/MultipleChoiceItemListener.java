/*
 * Callbacks for an index change and for an index being selected.
 */
package unnamed;

public interface MultipleChoiceItemListener {

	void onIndexChanged();

	void onItemSelected(int index);
}
