/*
 * Drives a numeric PIN screen that either unlocks the vault by matching the stored PIN, or sets a
 * new PIN in two rounds: an entry and then a confirmation. Keypad presses arrive through
 * onKeyClick, which appends to pinBuffer via appendDigit. showPin mirrors that buffer into the
 * masked field and, in verify mode, compares it with the saved PIN after every key. In set mode
 * the first valid entry is kept in firstPin and confirming flips to true; a matching second entry
 * goes to storePin, which writes preferences and may ask for a recovery email before notifying
 * pinChangeListener. The host must assign pinChangeListener, or the outcome callbacks are only
 * logged or dropped.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.vault.fragment.VaultFragment;
import com.lanlevio.video.download.fast.downloader.vault.view.AutoFitRecyclerView;
import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

import org.rm3l.maoni.R;

import unnamed.TextHelper;
import timber.log.Timber;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;
import androidx.core.content.ContextCompat;
import unnamed.PinKeypadAdapter;
import androidx.appcompat.app.AlertDialog;
import unnamed.BaseFragment;
import android.text.method.PasswordTransformationMethod;
import unnamed.PatternDefaults;
import unnamed.PrefsManager;

/**
 * Acts as its own listener for keypad keys, backspace clicks and long clicks, touches on the PIN
 * field and text changes, so one instance handles all input for its view.
 */
public class PinFragment extends BaseFragment implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener,TextWatcher, PinKeypadAdapter.OnKeyClickListener
{
    /**
     * The bound view fields below are filled by PinFragment_ViewBinding when ButterKnife.bind runs
     * in onCreateView, and nulled again on unbind, so they are null before binding and after
     * unbinding.
     */
    @BindView(R.id.container)
    public CoordinatorLayout activitySetPin;
    @BindView(R.id.pin_backspace_button)
    public ImageView backspace;
    @BindView(R.id.pin_done_button)
    public ImageView forgetPassword;
    @BindView(R.id.textViewMessageSetPin)
    public TextView textMessage;
    @BindView(R.id.pin_text)
    public EditText editPin;
    @BindView(R.id.pin_fingerprint_button)
    public ImageView launcherIcon;
    @BindView(R.id.key_pad_pin_set)
    public AutoFitRecyclerView recyclerView;
    /**
     * Receives onUnlocked, onPinSet or onDiscard; nothing here assigns it, so the host must set
     * it, and every call site checks it for null.
     */
    public PinChangeListener pinChangeListener;
    // 101 verifies the saved PIN; any other type sets a new one
    public int lockType;
    /**
     * Digits typed so far; showPin copies it into editPin, appendDigit caps it at 16, and it is
     * emptied after each rejected attempt or accepted round.
     */
    public String pinBuffer = "";
    /**
     * First-round entry in set mode; the confirmation entry must equal it exactly.
     */
    public String firstPin = "";
    /**
     * False during the first entry and true while waiting for the confirmation; it makes the back
     * key show a discard dialog, and storePin resets it.
     */
    public boolean confirming = false;
    /**
     * Timber tag made from both class names.
     */
    public String logTag = VaultFragment.class.getSimpleName() + PinFragment.class.getSimpleName();
    public View rootView;
    /**
     * Passed to the keypad adapter; true only in verify mode when the fingerprint lock preference
     * is on.
     */
    public boolean fingerprintAvailable = false;

    /**
     * Stores lockType in the arguments bundle so it survives fragment re-creation; onCreateView
     * reads it back, and without the key lockType stays 0, which is set mode.
     */
    public static PinFragment newInstance(int lockType) {
        PinFragment fragment = new PinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lockType", lockType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Refuses a 17th digit with a toast; e.g. with 16 digits buffered the new digit is dropped and
     * the buffer is unchanged.
     */
    public void appendDigit(String digit) {
        if (pinBuffer.length() < 16) {
            pinBuffer += digit;
            showPin(pinBuffer);
        }else {
            Toast.makeText(getActivity(),"Maximum 16 digit pin allowed.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * In verify mode this runs after every digit and every backspace, so unlocking happens as soon
     * as the typed text equals the stored PIN, with no confirm key.
     */
    public final void showPin(String pin) {
       try {
           editPin.setText(pin);
           if (lockType == 101) {
               // The stored PIN is read under prefsPinPassword and defaults to empty.
               if (editPin.getText().toString().equals(PrefsManager.getInstance().get("prefsPinPassword", ""))) {
                   // Waits 200 ms so the shake plays before the listener is told.
                   activitySetPin.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                           activitySetPin.startAnimation(shake);
                           if (pinChangeListener != null) {
                               pinChangeListener.onUnlocked();
                           }
                       }
                   }, 200);

               } else if(editPin.getText().toString().length() > (PrefsManager.getInstance().get("prefsPinPassword","").length())) {
               Snackbar snackbarObj = Snackbar.make(activitySetPin, 2131821043, Snackbar.LENGTH_SHORT);
               snackbarObj.getView().setBackgroundColor(ContextCompat.getColor(getContext(), 2131099716));
               View sbView = snackbarObj.getView();
               TextView tv = sbView.findViewById(R.id.snackbar_text);
               // Centered text alignment needs API 17; older versions fall back to horizontal
               // gravity, and the other snackbars repeat this pattern.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                   tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
               } else {
                   tv.setGravity(Gravity.CENTER_HORIZONTAL);
               }
               // Moves the snackbar to the bottom edge by rewriting the layout gravity of its
               // view.
               CoordinatorLayout.LayoutParams params =
                       (CoordinatorLayout.LayoutParams)sbView.getLayoutParams();
               params.gravity = Gravity.BOTTOM;
               sbView.setLayoutParams(params);
               // The action opens ResetPassActivity, first cancelling any running fingerprint scan
               // when the fingerprint lock preference is on (default true here).
               snackbarObj.setAction(2131821050, new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       if (PrefsManager.getInstance().get("prefsFingerPrintLock", true)) {
                           Reprint.cancel();
                       }
                       Intent resetPinIntent = new Intent(getActivity(), ResetPassActivity.class);
                       startActivity(resetPinIntent);
                   }
               });
               snackbarObj.setDuration(Snackbar.LENGTH_SHORT);
               snackbarObj.show();
               // Clears both the buffer and the field so the next attempt starts empty.
               pinBuffer = "";
               editPin.setText("");
           }
       }
        }catch (StringIndexOutOfBoundsException e){
           // An index error during the update also resets the entry.
           pinBuffer = "";
           editPin.setText("");
        }
    }

    // Keys 0-8 enter digits 1-9, key 10 enters 0 and key 11 confirms
    @Override
    public void onKeyClick(int index) {
        // Index 9 matches none of the branches, so that key does nothing here; e.g. index 4
        // appends "5".
        if (index < 9) {
            appendDigit("" + (index + 1));
        } else if (index == 10) {
            appendDigit("0");
        } else if (index == 11) {
            Timber.tag(logTag).d("onClick: done " + confirming);
            // Key 11 only acts in set mode; in verify mode showPin already checks each digit.
            if (lockType != 101) {
                if (!confirming) {
                    // Reads the field rather than pinBuffer; both hold the same text because
                    // showPin writes the buffer into the field.
                    firstPin = editPin.getText().toString();
                    // Fewer than 4 digits is rejected: the background and a top snackbar flag the
                    // error, the entry is cleared, and confirming stays false so the first round
                    // is retried.
                    if (TextUtils.isEmpty(firstPin) || firstPin.length() < 4) {
                        activitySetPin.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099716));
                        Snackbar snackbarObj = Snackbar.make(activitySetPin, 2131821049, Snackbar.LENGTH_SHORT);
                        snackbarObj.getView().setBackgroundColor(ContextCompat.getColor(getContext(), 2131099716));
                        View sbView = snackbarObj.getView();
                        TextView tv = sbView.findViewById(R.id.snackbar_text);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        } else {
                            tv.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        CoordinatorLayout.LayoutParams params =
                                (CoordinatorLayout.LayoutParams)sbView.getLayoutParams();
                        params.gravity = Gravity.TOP;
                        sbView.setLayoutParams(params);
                        snackbarObj.show();
                        pinBuffer = "";
                        editPin.setText("");

                        // Restores the normal background after 2 s; the null check covers the view
                        // having been unbound by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(activitySetPin!= null)
                                    activitySetPin.setBackgroundColor(activitySetPin.getContext().getResources().getColor(2131099702));
                            }
                        }, 2000);
                    } else {
                        // Accepted first entry: switch to the confirmation round, clear the field,
                        // change the prompt and shake the screen.
                        confirming = true;
                        pinBuffer = "";
                        editPin.setText("");
                        textMessage.setText(2131821042);
                        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                        activitySetPin.startAnimation(shake);
                    }
                } else {
                    String confirmPin = editPin.getText().toString();
                    // The confirmation must equal firstPin exactly; e.g. 1234 then 1243 clears the
                    // field, shows a toast and keeps confirming true, so only the second entry is
                    // retried.
                    if (!TextUtils.isEmpty(confirmPin) && confirmPin.equals(firstPin)) {
                        // Offers fingerprint unlock only when there is fingerprint hardware and at
                        // least one fingerprint is enrolled.
                        Reprint.initialize(getActivity().getApplicationContext());
                        boolean isFingerPrint = Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered();
                        Timber.tag(logTag).d("onClick: isFingerPrint present " + isFingerPrint);
                        if (isFingerPrint) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2131886339);
                            builder.setTitle(2131821031);
                            builder.setMessage(2131821032);
                            // Either button saves the choice in prefsFingerPrintLock before
                            // storing the PIN, so the PIN is stored whichever button is pressed.
                            builder.setPositiveButton(2131820695, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PrefsManager.getInstance().put("prefsFingerPrintLock",true);
                                    dialog.cancel();
                                    storePin(confirmPin);
                                }
                            });
                            builder.setNegativeButton(2131820988, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PrefsManager.getInstance().put("prefsFingerPrintLock",false);
                                    dialog.cancel();
                                    storePin(confirmPin);
                                }
                            });
                            builder.show();
                        } else {
                            // No usable fingerprint: the PIN is stored directly and the
                            // fingerprint preference is left as it was.
                            storePin(confirmPin);
                        }
                    } else {
                        pinBuffer = "";
                        editPin.setText("");
                        Toast.makeText(getActivity(), getContext().getString(2131821047), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The done button is made visible and clickable only in verify mode, where it opens the
        // reset screen after cancelling any fingerprint scan.
        if (id == R.id.pin_done_button) {
            if (PrefsManager.getInstance().get("prefsFingerPrintLock", true)) {
                Reprint.cancel();
            }
            Intent resetPinIntent = new Intent(getActivity(), ResetPassActivity.class);
            startActivity(resetPinIntent);
        } else if (id == R.id.pin_backspace_button) {
            // Backspace removes one digit in both rounds.
            if (!confirming) {
                deleteLastDigit();
            } else {
                deleteLastDigit();
            }
        }
    }

    /**
     * Order matters: lockType must be read before the mode checks and before the adapter is built,
     * and binding must come before any use of the view fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("lockType")) {
            lockType = bundle.getInt("lockType");
        }
        rootView = inflater.inflate(2131492948, container, false);
        // Binds the annotated fields; every later line depends on them.
        ButterKnife.bind(this, rootView);
        editPin.setTransformationMethod(new PasswordTransformationMethod());
        editPin.setOnTouchListener(this);
        backspace.setOnLongClickListener(this);
        editPin.addTextChangedListener(this);
        editPin.setCursorVisible(false);
        initPinParams();
        // In verify mode the reset button is shown, and if the fingerprint lock preference is on
        // (default false here) a fingerprint scan starts that unlocks just as a correct PIN does.
        if (lockType == 101) {
            forgetPassword.setVisibility(View.VISIBLE);
            forgetPassword.setOnClickListener(this);
            if (PrefsManager.getInstance().get("prefsFingerPrintLock", false)) {
                Reprint.initialize(DownloadApp.getAppContext());
                fingerprintAvailable = true;
                Reprint.authenticate(new AuthenticationListener() {
                    @Override
                    public void onSuccess(int moduleTag) {
                        activitySetPin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                                activitySetPin.startAnimation(shake);
                                if (pinChangeListener != null) {
                                    pinChangeListener.onUnlocked();
                                }
                            }
                        }, 200);
                    }
                    @Override
                    public void onFailure(AuthenticationFailureReason authenticationFailureReason, boolean fatal, CharSequence errorMessage, int moduleTag, int errorCode) {}
                });
            } else {
                fingerprintAvailable = false;
            }
        } else {
            fingerprintAvailable = false;
        }
        // A three-column grid of keys; the adapter gets a weak reference to the activity, this
        // fragment as its key listener, fingerprintAvailable and lockType.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        PinKeypadAdapter adapter = new PinKeypadAdapter(new WeakReference<>(getActivity()), this, fingerprintAvailable, lockType);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * A long press on backspace clears the whole entry; returning true consumes the event, so no
     * click follows.
     */
    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        if (id == R.id.pin_backspace_button) {
            if (editPin.getText().toString().length() > 0) {
                editPin.setText("");
                pinBuffer = "";
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The root view must be focusable and focused to receive key events, which is how the back
        // key is caught here.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener(){
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ){
                // Acts on key release only, so one press is handled once.
                if(event.getAction() == KeyEvent.ACTION_UP)
                    if( keyCode == KeyEvent.KEYCODE_BACK ) {
                        // Only while confirming does back show a dialog: one button just closes
                        // it, the other closes it and reports onDiscard. Otherwise returning false
                        // leaves back to the activity.
                        if (confirming) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                                    2131886339);
                            builder.setTitle(2131821041);
                            builder.setMessage(2131821039);
                            builder.setPositiveButton(2131821040, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            builder.setNegativeButton(2131820704, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    if (pinChangeListener != null)
                                        pinChangeListener.onDiscard();
                                }
                            });
                            builder.show();
                            return true;
                        }else {
                            return false;
                        }
                    }
                return false;
            }
        } );
    }

    /**
     * Keeps the caret at the end after every text change.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editPin.setSelection(editPin.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    // Keeps the soft keyboard hidden; digits come from the keypad
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.pin_text) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // Returning true consumes the touch, so the field does not handle it itself.
            return true;
        }
        return false;
    }

    /**
     * Asks for a recovery email after a new PIN is stored; every path out ends in onPinSet, after
     * 200 ms when an address is saved and after 2 s when skipped.
     */
    public final void showEmailDialog() {
        final AlertDialog.Builder emailAlertDialogBuilder = new AlertDialog.Builder(getActivity(), 2131886346);
        View viewInflated = LayoutInflater.from(getActivity()).inflate(2131492938, null);
        final EditText emailInput = viewInflated.findViewById(R.id.input);
        emailInput.setText("");
        emailInput.setHint(2131820697);
        emailAlertDialogBuilder.setView(viewInflated);
        emailAlertDialogBuilder.setTitle(getString(2131820696));
        emailAlertDialogBuilder.setCancelable(true);
        emailAlertDialogBuilder.setPositiveButton(2131820960, null);
        emailAlertDialogBuilder.setNegativeButton(getString(2131820609), null);
        final AlertDialog dialog = emailAlertDialogBuilder.create();
        // The button listeners are replaced in onShow because a listener given to the builder
        // closes the dialog on any click; this way an invalid address keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String emailId = emailInput.getText().toString();
                        // Only a string matching the platform email pattern is saved, under
                        // prefsPrimaryEmailId.
                        if (Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                            PrefsManager.getInstance().put("prefsPrimaryEmailId", emailId);
                            Snackbar.make(activitySetPin, 2131820926, Snackbar.LENGTH_SHORT).show();
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
                            dialog.cancel();
                            activitySetPin.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                                    activitySetPin.startAnimation(shake);
                                    if (pinChangeListener != null) {
                                        pinChangeListener.onPinSet();
                                    } else {
                                        Timber.tag(logTag).d("run: pinChangeListener was null");
                                    }
                                }
                            }, 200);

                        } else {
                            // Invalid address: an error snackbar is anchored to the input and the
                            // dialog stays open for another try.
                            Snackbar snackbarObj = Snackbar.make(emailInput, 2131820811, Snackbar.LENGTH_SHORT);
                            snackbarObj.getView().setBackgroundColor(ContextCompat.getColor(getContext(), 2131099716));
                            View sbView = snackbarObj.getView();
                            TextView tv = sbView.findViewById(R.id.snackbar_text);
                            tv.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099716));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            } else {
                                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            FrameLayout.LayoutParams params =
                                    (FrameLayout.LayoutParams) sbView.getLayoutParams();
                            params.gravity = Gravity.TOP;
                            sbView.setLayoutParams(params);
                            snackbarObj.show();
                        }
                    }
                });
                // Skip: shows a notice, closes the dialog and finishes setup without an email
                // after 2 s.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                   @Override
                  public void onClick(View view) {
                   Snackbar snackbarObj = Snackbar.make(activitySetPin, 2131820698, Snackbar.LENGTH_SHORT);
                   snackbarObj.getView().setBackgroundColor(ContextCompat.getColor(getContext(), 2131099716));
                  View sbView = snackbarObj.getView();
                TextView tv = sbView.findViewById(R.id.snackbar_text);
                 tv.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099716));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            } else {
                                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            CoordinatorLayout.LayoutParams params =
                                    (CoordinatorLayout.LayoutParams)sbView.getLayoutParams();
                            params.gravity = Gravity.BOTTOM;
                            sbView.setLayoutParams(params);
                            snackbarObj.show();
                            dialog.cancel();
                      activitySetPin.postDelayed(new Runnable() {
                       @Override
                             public void run() {
                             if (getActivity() != null) {
                             Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                             activitySetPin.startAnimation(shake);
                         }
                       if (pinChangeListener != null) {
                      pinChangeListener.onPinSet();
                       } else {
                       Timber.tag(logTag).d("run: pinChangeListener was null");
                                }
                          }
                         }, 2000);
                        }
                         });
            }
        });
        // If the activity is finishing, the dialog is not shown and setup completes after 200 ms
        // as if no email were wanted.
        if (!getActivity().isFinishing()) {
            dialog.show();
        } else {
            activitySetPin.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                        activitySetPin.startAnimation(shake);
                    }
                    if (pinChangeListener != null) {
                        pinChangeListener.onPinSet();
                    } else {
                        Timber.tag(logTag).d("run: pinChangeListener was null");
                    }
                }
            }, 200);
        }
    }

    /**
     * Resets the entry and wires the backspace and field listeners; onCreateView calls it after
     * binding.
     */
    public final void initPinParams() {
        backspace.setClickable(true);
        backspace.setOnClickListener(this);
        backspace.setOnLongClickListener(this);
        editPin.addTextChangedListener(this);
        editPin.setOnTouchListener(this);
        editPin.setTransformationMethod(new PasswordTransformationMethod());
        editPin.setCursorVisible(false);
        pinBuffer = "";
        PrefsManager.getInstance().get("prefsPinPassword", "").length();
        Timber.tag(logTag).d("initPinParams: complete");
    }

    /**
     * Does nothing on an empty buffer; otherwise it drops one character and re-runs showPin, which
     * in verify mode repeats the match check.
     */
    public final void deleteLastDigit() {
        if (pinBuffer.length() > 0) {
            pinBuffer = TextHelper.removeLastChar(pinBuffer);
            showPin(pinBuffer);
        }
    }

    /**
     * Marks the PIN lock active and the pattern lock off, saves the PIN, writes
     * PatternDefaults.SHA1 under the pattern key, then shows a success snackbar.
     */
    public final void storePin(String pin) {
        PrefsManager.getInstance().put("prefsIsLockedModified", true);
        PrefsManager.getInstance().put("prefsIsPinLocked", true);
        PrefsManager.getInstance().put("prefsIsPatternLocked", false);
        PrefsManager.getInstance().put("prefsPinPassword", pin);
        PrefsManager.getInstance().put("pref_key_pattern_sha1", PatternDefaults.SHA1);
        Snackbar snackbarObj = Snackbar.make(activitySetPin, 2131821048, Snackbar.LENGTH_SHORT);
        snackbarObj.getView().setBackgroundColor(ContextCompat.getColor(getContext(), 2131099711));
        View sbView = snackbarObj.getView();
        TextView tv = sbView.findViewById(R.id.snackbar_text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams)sbView.getLayoutParams();
        params.gravity = Gravity.TOP;
        sbView.setLayoutParams(params);
        snackbarObj.show();
        // Ends the set flow, so back no longer prompts.
        confirming = false;
        // An empty stored email leads to the email prompt, which calls onPinSet itself; otherwise
        // onPinSet follows after 200 ms.
        if(PrefsManager.getInstance().get("prefsPrimaryEmailId","").equals("")) {
            showEmailDialog();
        }else {
            activitySetPin.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                    activitySetPin.startAnimation(shake);
                    if (pinChangeListener != null) {
                        pinChangeListener.onPinSet();
                    } else {
                        Timber.tag(logTag).d("run: pinChangeListener was null");
                    }
                }
            }, 200);
        }
    }
    /**
     * Outcome callbacks: onUnlocked after a matching PIN or fingerprint, onPinSet once a new PIN
     * is stored, and onDiscard when the user abandons confirmation through back.
     */
    public interface PinChangeListener {
        void onDiscard();
        void onPinSet();
        void onUnlocked();
    }
}
