/*
 * Keeps the selected ids in a sorted set, so duplicates collapse and iteration runs in ascending
 * order.
 */
package unnamed;

import java.util.Collection;
import java.util.TreeSet;

/** Which rows of a list are selected, by id, in ascending order. */
public class SelectionTracker {
    private final TreeSet<Long> selected = new TreeSet<>();

    public boolean isSelected(long id) {
        return selected.contains(id);
    }

    public void setSelected(long id, boolean isSelected) {
        if (isSelected) {
            selected.add(id);
        } else {
            selected.remove(id);
        }
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public Collection<Long> getSelectedIds() {
        // Returns the live set, not a copy, so changes made through it change the selection.
        return selected;
    }

    public void clearSelection() {
        selected.clear();
    }

    /** Selects the ids 0 to count - 1. */
    public void selectAll(int count) {
        // Treats ids as list positions: selectAll(3) adds 0, 1 and 2 on top of whatever is already
        // selected.
        for (long id = 0; id < count; id++) {
            selected.add(id);
        }
    }
}
