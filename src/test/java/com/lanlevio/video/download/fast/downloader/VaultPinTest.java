/*
 * Tests the vault's PIN lock, reached from the home's bottom navigation. openVault builds the
 * vault screen from the intent that navigation records. pin waits for the lock's keypad fragment,
 * which sits in the host as a child tagged "pin". type turns a string of keys into keypad presses.
 * setUp chains these to set a PIN and a recovery e-mail, and VaultFilesTest uses it too. The tests
 * read the stored PIN and e-mail from PrefsManager under the keys prefsPinPassword and
 * prefsPrimaryEmailId, and they cover setup, checking, reset and going back.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.click;
import static com.lanlevio.video.download.fast.downloader.Screens.dialogView;
import static com.lanlevio.video.download.fast.downloader.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.video.download.fast.downloader.vault.activity.PinFragment;
import com.lanlevio.video.download.fast.downloader.vault.activity.ResetPassActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.VaultActivity;
import com.lanlevio.video.download.fast.downloader.vault.fragment.VaultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.PrefsManager;

/** The vault's PIN lock, from the bottom navigation's vault. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class VaultPinTest {

    static VaultActivity openVault() throws Exception {
        StartActivity home = Screens.start();
        // Selecting the vault tab only records the intent; the vault screen is built from it next.
        home.bottomNavigationView.setSelectedItemId(R.id.navigation_vault);
        Intent vault = shadowOf(home).getNextStartedActivity();
        VaultActivity activity = Robolectric.buildActivity(VaultActivity.class, vault).setup().get();
        Screens.settle();
        return activity;
    }

    static VaultFragment vault(VaultActivity activity) {
        // The vault fragment is the one held in the vault container.
        return (VaultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vault_container);
    }

    static PinFragment pin(Fragment host) throws Exception {
        // The keypad fragment is added asynchronously, so the test waits for its tag before
        // looking it up.
        await(() -> host.getChildFragmentManager().findFragmentByTag("pin") != null);
        PinFragment pin = (PinFragment) host.getChildFragmentManager().findFragmentByTag("pin");
        Screens.settle();
        return pin;
    }

    /** Presses the keypad's keys: digits, and "d" for done. */
    static void type(PinFragment pin, String keys) throws Exception {
        RecyclerView keypad = pin.getView().findViewById(R.id.key_pad_pin_set);
        for (char key : keys.toCharArray()) {
            // Keys 1 to 9 are positions 0 to 8, 0 is position 10 and done is 11; position 9 is
            // never pressed. For example "1234d" presses 0, 1, 2, 3 and 11.
            int index = key == 'd' ? 11 : key == '0' ? 10 : key - '1';
            keypad.findViewHolderForAdapterPosition(index).itemView.performClick();
        }
        Screens.settle();
    }

    static String shown(View view) {
        // Reads every text in the window, not only in the given view.
        return Screens.texts(view.getRootView()).toString();
    }

    /** Sets the PIN from the setup panel, giving this recovery e-mail. */
    static VaultActivity setUp(String pin, String email) throws Exception {
        VaultActivity activity = openVault();
        VaultFragment vault = vault(activity);
        // The start button leaves the setup panel and shows the keypad.
        vault.getView().findViewById(R.id.start).performClick();
        PinFragment setup = pin(vault);
        // The PIN is entered, then entered again to confirm, each time followed by done.
        type(setup, pin + "d" + pin + "d");
        // Confirming opens the dialog that asks for the recovery e-mail.
        View dialog = dialogView();
        ((EditText) dialog.findViewById(R.id.input)).setText(email);
        click(dialog, "Save");
        Screens.settle();
        return activity;
    }

    @Test
    public void aPinIsSetTooShortAndMismatchedFirstThenWithAnEmail() throws Exception {
        VaultActivity activity = openVault();
        VaultFragment vault = vault(activity);
        assertEquals(View.VISIBLE, vault.getView().findViewById(R.id.setup).getVisibility());
        vault.getView().findViewById(R.id.start).performClick();
        PinFragment pin = pin(vault);
        // Two digits are rejected with a warning.
        type(pin, "12d");
        assertTrue(await(() -> shown(pin.getView()).contains("At least 4 digits")));
        type(pin, "1234d");
        assertNotNull(find(pin.getView(), "Enter the PIN again"));
        // A different second entry is refused with a toast.
        type(pin, "9999d");
        assertEquals("The PINs differ", ShadowToast.getTextOfLatestToast());
        // The confirm step stays open after a mismatch, so one more matching entry saves the PIN.
        type(pin, "1234d");
        assertEquals("1234", PrefsManager.getInstance().get("prefsPinPassword", ""));

        View dialog = dialogView();
        ((EditText) dialog.findViewById(R.id.input)).setText("not an address");
        // An invalid address is not stored, and the same dialog stays open for another try.
        click(dialog, "Save");
        assertEquals("", PrefsManager.getInstance().get("prefsPrimaryEmailId", ""));
        ((EditText) dialog.findViewById(R.id.input)).setText("me@example.com");
        click(dialog, "Save");
        assertEquals("me@example.com", PrefsManager.getInstance().get("prefsPrimaryEmailId", ""));
        // Saving a valid e-mail ends setup on the empty vault.
        assertTrue(await(() -> find(vault.getView(), "The vault is empty") != null));
    }

    @Test
    public void leavingRightAfterATooShortPinIsSafe() throws Exception {
        VaultFragment vault = vault(openVault());
        vault.getView().findViewById(R.id.start).performClick();
        PinFragment pin = pin(vault);
        type(pin, "12d");
        // The keypad is removed at once, while its warning is still shown.
        vault.getChildFragmentManager().beginTransaction().remove(pin).commitNow();
        // The warning colour is still taken off the screen two seconds later.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void theRightPinOpensTheVaultAndAWrongOneSaysSo() throws Exception {
        // Finishing this first screen means the next openVault starts locked and asks for the PIN.
        setUp("2468", "me@example.com").finish();
        VaultActivity activity = openVault();
        VaultFragment vault = vault(activity);
        PinFragment check = pin(vault);
        // No done key is pressed: the check screen judges the digits as they are typed.
        type(check, "13579");
        assertTrue(await(() -> shown(check.getView()).contains("Wrong PIN")));
        type(check, "2468");
        assertTrue(await(() -> vault.getView().findViewById(R.id.add_fab).getVisibility() == View.VISIBLE));
        // Once the vault is open, its frame is hidden and the add button is shown.
        assertEquals(View.GONE, vault.getView().findViewById(R.id.vault_frame).getVisibility());
    }

    @Test
    public void resetChecksTheEmailThenSetsANewPinThatUnlocks() throws Exception {
        setUp("1357", "me@example.com").finish();
        VaultActivity activity = openVault();
        PinFragment check = pin(vault(activity));
        // On the check screen the done button starts the reset screen.
        check.getView().findViewById(R.id.pin_done_button).performClick();
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResetPassActivity.class.getName(), reset.getComponent().getClassName());

        ResetPassActivity resetting = Robolectric.buildActivity(ResetPassActivity.class, reset).setup().get();
        ((EditText) resetting.findViewById(R.id.reset_email)).setText("someone@example.com");
        resetting.findViewById(R.id.reset_button).performClick();
        // An e-mail other than the stored one is refused with a toast.
        assertEquals("That is not the recovery e-mail", ShadowToast.getTextOfLatestToast());
        ((EditText) resetting.findViewById(R.id.reset_email)).setText("me@example.com");
        resetting.findViewById(R.id.reset_button).performClick();
        Screens.settle();
        // A matching e-mail brings up a new keypad in the reset frame.
        PinFragment newPin = (PinFragment) resetting.getSupportFragmentManager().findFragmentById(R.id.reset_frame);
        // The new PIN is entered twice, each time followed by done.
        type(newPin, "8642d8642d");
        assertTrue(await(resetting::isFinishing));
        // The reset screen finishes and the new PIN replaces the old one.
        assertEquals("8642", PrefsManager.getInstance().get("prefsPinPassword", ""));
    }

    @Test
    public void backWhileConfirmingAsksAndDiscardingStartsOver() throws Exception {
        VaultActivity activity = openVault();
        VaultFragment vault = vault(activity);
        vault.getView().findViewById(R.id.start).performClick();
        PinFragment pin = pin(vault);
        type(pin, "1111d");
        // Back is sent straight to the keypad's view while the PIN is being confirmed.
        pin.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        click(dialogView(), "Discard");
        Screens.settle();
        PinFragment again = pin(vault);
        // Discarding replaces the keypad with a new one that starts again at the first entry.
        assertTrue(again != pin);
        assertNotNull(find(again.getView(), "Enter the PIN"));
    }
}
