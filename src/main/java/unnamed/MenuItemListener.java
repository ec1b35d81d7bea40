/*
 * Callback that a BottomMenu invokes with the MenuItem the user picked.
 */
package unnamed;

import android.view.MenuItem;

/** A choice made in a BottomMenu. */
public interface MenuItemListener {
    void onItemClick(MenuItem item);
}
