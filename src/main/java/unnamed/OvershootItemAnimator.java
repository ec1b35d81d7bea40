/*
 * Item animator that shrinks each newly added row to 80% and scales it back to full size over the
 * add duration, following the supplied interpolator; all other animations remain
 * DefaultItemAnimator's.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** Grows each new row into place along the given curve. */
public class OvershootItemAnimator extends DefaultItemAnimator {
    private final Interpolator interpolator;

    public OvershootItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        // Start and finish must be dispatched as a pair so RecyclerView knows when the holder is
        // free; the finish is sent from the animation's end action.
        dispatchAddStarting(holder);
        view.animate().scaleX(1f).scaleY(1f).setInterpolator(interpolator).setDuration(getAddDuration())
                .withEndAction(() -> dispatchAddFinished(holder)).start();
        // False tells RecyclerView that no runPendingAnimations pass is needed, since the
        // animation has already started.
        return false;
    }
}
