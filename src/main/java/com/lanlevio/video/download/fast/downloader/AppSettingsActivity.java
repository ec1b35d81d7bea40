/*
 * Builds a scrolling list of switches, drop-downs and one text field, each bound to a key of the
 * shared BrowserPreferences store. Every control starts from the value BrowserPreferences reports
 * now and writes its new value back as soon as the user changes it, so there is no save step and
 * leaving the screen loses nothing. toggle and choice both append to the list field, so the list
 * must be created before they are called. onCreate puts the list into a ScrollView only after
 * every control has been added.
 */
package com.lanlevio.video.download.fast.downloader;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import dagger.android.AndroidInjection;

import java.util.concurrent.Executor;

import unnamed.AlbumDao;
import unnamed.BrowserPreferences;
import unnamed.UrlValidator;

/** The browser's settings: what the web views apply to every page they load. */
public class AppSettingsActivity extends AppCompatActivity {
    public AlbumDao repository;
    public Executor executor;
    private SharedPreferences preferences;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are already set when restored
        // fragments are created during super.onCreate.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings);
        // Every control reads and writes this store; current, below, gives the starting values
        // through its getters.
        preferences = BrowserPreferences.getInstance().preferences;
        BrowserPreferences current = BrowserPreferences.getInstance();
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels for this screen's density and used on all four sides.
        int padding = UrlValidator.dpToPx(16);
        list.setPadding(padding, padding, padding, padding);

        toggle(R.string.setting_ad_block, BrowserPreferences.AD_BLOCK, current.isAdBlockEnabled());
        // Rendering modes are stored counting from 0, so the stored number equals the position in
        // the list.
        choice(R.string.setting_rendering_mode, R.array.rendering_modes, BrowserPreferences.RENDERING_MODE, current.getRenderingMode(), 0);
        toggle(R.string.setting_location, BrowserPreferences.LOCATION, current.isLocationEnabled());
        // The user agent choice is stored one above its position: with first 1, a stored 1 selects
        // the first option.
        choice(R.string.setting_user_agent, R.array.user_agents, BrowserPreferences.USER_AGENT, current.getUserAgentChoice(), 1);
        EditText custom = new EditText(this);
        custom.setId(R.id.custom_user_agent);
        custom.setHint(R.string.setting_custom_user_agent);
        // Starts from the saved custom agent, or empty text when none was saved.
        custom.setText(preferences.getString(BrowserPreferences.CUSTOM_USER_AGENT, ""));
        custom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the whole text after every edit, so each keystroke is stored and nothing
                // waits for the field to lose focus.
                preferences.edit().putString(BrowserPreferences.CUSTOM_USER_AGENT, s.toString()).apply();
            }
        });
        list.addView(custom);
        toggle(R.string.setting_save_passwords, BrowserPreferences.SAVE_PASSWORDS, current.isSavePasswordsEnabled());
        toggle(R.string.setting_text_reflow, BrowserPreferences.TEXT_REFLOW, current.isTextReflowEnabled());
        toggle(R.string.setting_block_images, BrowserPreferences.BLOCK_IMAGES, current.isBlockImagesEnabled());
        toggle(R.string.setting_popups, BrowserPreferences.POPUPS, current.isPopupsEnabled());
        toggle(R.string.setting_wide_viewport, BrowserPreferences.WIDE_VIEWPORT, current.isWideViewportEnabled());
        toggle(R.string.setting_overview_mode, BrowserPreferences.OVERVIEW_MODE, current.isOverviewModeEnabled());
        // Text sizes also count from 1, like the user agents.
        choice(R.string.setting_text_size, R.array.text_sizes, BrowserPreferences.TEXT_SIZE, current.getTextSize(), 1);
        toggle(R.string.setting_third_party_cookies, BrowserPreferences.BLOCK_THIRD_PARTY_COOKIES, current.isBlockThirdPartyCookiesEnabled());

        // The controls can be taller than the screen, so the list scrolls.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /**
     * Adds a switch for a boolean key; the switch carries its key as its tag and writes every
     * change with apply, which updates the in-memory preferences at once and the file in the
     * background.
     */
    private void toggle(int label, String key, boolean value) {
        SwitchCompat toggle = new SwitchCompat(this);
        toggle.setText(label);
        toggle.setTag(key);
        toggle.setChecked(value);
        toggle.setOnCheckedChangeListener((view, checked) -> preferences.edit().putBoolean(key, checked).apply());
        list.addView(toggle);
    }

    /** A setting stored as a number: the choice's position plus the first value. */
    private void choice(int label, int options, String key, int value, int first) {
        TextView title = new TextView(this);
        title.setText(label);
        list.addView(title);
        Spinner spinner = new Spinner(this);
        // The drop-down carries its preference key as its tag, as the switches do.
        spinner.setTag(key);
        spinner.setAdapter(ArrayAdapter.createFromResource(this, options, android.R.layout.simple_spinner_dropdown_item));
        // Converts the stored number back into a position: a stored 3 with first 1 selects
        // position 2.
        spinner.setSelection(value - first);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The reverse of the conversion above: position 2 with first 1 is stored as 3.
                preferences.edit().putInt(key, position + first).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        list.addView(spinner);
    }
}
