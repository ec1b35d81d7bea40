/*
 * Receives either a confirmation or a cancellation from a browser dialog.
 */
package unnamed;

/** The answer to a yes-or-no question the browser asks. */
public interface ConfirmCallback {
    void onConfirm();

    void cancel();
}
