/*
 * Builds a fixed grid of twelve TextView keys for PIN entry and forwards each tap to the listener
 * as that key's adapter position. The keys are created in code rather than inflated. Their labels
 * depend on whether a fingerprint can be used and on the lock type. The activity is held weakly
 * and is read only to look up the done label.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.video.download.fast.downloader.R;

import java.lang.ref.WeakReference;

/**
 * The PIN keypad: 1 to 9, then the fingerprint key (blank without a fingerprint), 0, and done
 * (only while a PIN is being set). A key reports its index, 0 to 11.
 */
public class PinKeypadAdapter extends RecyclerView.Adapter<PinKeypadAdapter.Key> {
    /** The lock type of the PIN check, which needs no done key. */
    private static final int CHECK = 101;

    public interface OnKeyClickListener {
        void onKeyClick(int index);
    }

    private final WeakReference<Activity> activity;
    private final OnKeyClickListener listener;
    private final boolean fingerprintAvailable;
    private final int lockType;

    public PinKeypadAdapter(WeakReference<Activity> activity, OnKeyClickListener listener,
            boolean fingerprintAvailable, int lockType) {
        this.activity = activity;
        this.listener = listener;
        this.fingerprintAvailable = fingerprintAvailable;
        this.lockType = lockType;
    }

    @Override
    public Key onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every key is a centred 28sp TextView at least 64dp tall that fills the width of its
        // cell.
        TextView key = new TextView(parent.getContext());
        key.setGravity(Gravity.CENTER);
        key.setTextSize(28);
        key.setMinHeight(UrlValidator.dpToPx(64));
        key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Key(key);
    }

    @Override
    public void onBindViewHolder(Key holder, int position) {
        TextView key = (TextView) holder.itemView;
        // Position 4 shows "5" and reports 4, while position 10 shows "0" and reports 10, so the
        // listener receives the index, not the digit.
        if (position < 9) {
            key.setText(String.valueOf(position + 1));
        } else if (position == 10) {
            key.setText("0");
        } else if (position == 9) {
            key.setText(fingerprintAvailable ? "\u261D" : "");
        } else {
            // The done label stays blank during a PIN check, or when the activity has already been
            // garbage-collected.
            key.setText(lockType == CHECK || activity.get() == null ? "" : activity.get().getString(R.string.done));
        }
        // Blank keys still receive clicks. While a holder's position is pending,
        // getAdapterPosition returns RecyclerView.NO_POSITION, and that value is passed to the
        // listener unchanged.
        key.setOnClickListener(v -> listener.onKeyClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return 12;
    }

    static class Key extends RecyclerView.ViewHolder {
        Key(View view) {
            super(view);
        }
    }
}
