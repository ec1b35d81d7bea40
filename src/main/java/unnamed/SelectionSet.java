package unnamed;

import java.util.LinkedHashSet;

/** The items selected in a list, in the order they were chosen. */
public class SelectionSet<T> extends LinkedHashSet<T> {
}
