/*
 * Activity for PIN recovery. The reset button compares the typed e-mail, trimmed and ignoring
 * case, with the one saved under prefsPrimaryEmailId. Only on a match does it hide the form and
 * open PinFragment in reset_frame to set a new PIN. It implements the injector interface so that
 * fragment can be injected.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanlevio.video.download.fast.downloader.R;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import unnamed.HasSupportFragmentInjector;
import unnamed.PrefsManager;

/**
 * Resets a forgotten PIN: the user gives the recovery e-mail stored with the PIN, then sets a
 * new PIN.
 */
public class ResetPassActivity extends AppCompatActivity implements HasSupportFragmentInjector {
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        EditText email = findViewById(R.id.reset_email);
        findViewById(R.id.reset_button).setOnClickListener(v -> {
            String stored = PrefsManager.getInstance().getString("prefsPrimaryEmailId", "");
            // An empty stored address never matches, so with none saved the form cannot be passed.
            // Trimming and equalsIgnoreCase let stray spaces and case differences through.
            if (!stored.isEmpty() && stored.equalsIgnoreCase(email.getText().toString().trim())) {
                findViewById(R.id.reset_form).setVisibility(View.GONE);
                showNewPin();
            } else {
                Toast.makeText(this, R.string.reset_email_mismatch, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showNewPin() {
        PinFragment pin = PinFragment.newInstance(102);
        // Discarding builds a fresh PinFragment in the same frame, so the user stays on PIN entry
        // until a PIN is set. Setting one closes the activity, and an unlock is ignored.
        pin.pinChangeListener = new PinFragment.PinChangeListener() {
            @Override
            public void onDiscard() {
                showNewPin();
            }

            @Override
            public void onPinSet() {
                finish();
            }

            @Override
            public void onUnlocked() {
            }
        };
        // replace, not add, so repeated calls to showNewPin leave only one PinFragment in the
        // frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.reset_frame, pin).commit();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
