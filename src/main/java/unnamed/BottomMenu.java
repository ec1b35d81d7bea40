/*
 * Builds a bottom sheet dialog from a menu resource. The setters only record options and return
 * the same object, so calls can be chained. createDialog then inflates the menu and turns each
 * visible item into a tappable text row. Tapping a row closes the sheet and then hands the item to
 * the listener. Nothing is built until createDialog, so a setter called afterwards affects only
 * the next dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A menu resource shown as a list in a bottom sheet. */
public class BottomMenu {
    private final Context context;
    private final int theme;
    private int mode;
    /**
     * Menu resource id. It must be set before createDialog, because the default 0 names no
     * resource to inflate.
     */
    private int menu;
    /**
     * 0 means the list keeps its default background; the same rule holds for itemBackground.
     */
    private int background;
    private int itemBackground;
    private MenuItemListener listener;

    public BottomMenu(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /** 0 shows the items as a list, the only mode there is. */
    public BottomMenu setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomMenu setMenu(int menu) {
        this.menu = menu;
        return this;
    }

    public BottomMenu setBackground(int background) {
        this.background = background;
        return this;
    }

    public BottomMenu setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
        return this;
    }

    public BottomMenu setItemClickListener(MenuItemListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * MenuBuilder belongs to AppCompat's restricted API, which is why the lint check is
     * suppressed.
     */
    @SuppressLint("RestrictedApi")
    public Dialog createDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(context, theme);
        // A MenuBuilder is a concrete Menu that MenuInflater can fill without an activity's
        // options menu.
        MenuBuilder items = new MenuBuilder(context);
        new MenuInflater(context).inflate(menu, items);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (background != 0) list.setBackgroundResource(background);
        // One padding value serves all four sides of a row and also the gap between its icon and
        // its title.
        int padding = UrlValidator.dpToPx(16);
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            // Items hidden in the resource get no row at all.
            if (!item.isVisible()) continue;
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            // The item's icon, which may be null, sits to the left of the title.
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding);
            if (itemBackground != 0) row.setBackgroundResource(itemBackground);
            row.setOnClickListener(v -> {
                // The sheet is dismissed before the listener runs; with no listener set, a tap
                // only closes the sheet.
                dialog.dismiss();
                if (listener != null) listener.onItemClick(item);
            });
            list.addView(row);
        }
        dialog.setContentView(list);
        return dialog;
    }
}
