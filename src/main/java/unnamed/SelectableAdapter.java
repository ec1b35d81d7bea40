package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's adapter, under the name the vault's grid uses. */
public abstract class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
