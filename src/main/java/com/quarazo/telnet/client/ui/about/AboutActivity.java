/*
 * Shows the About screen: registration ID, device info, app version, activation status and an
 * activation button. onCreate gets the activity's MainViewModel, inflates the layout, checks that
 * every required view is present and collects them in a MainBinding. It then wires the button to a
 * ViewActionDispatcher and attaches four StatusCallback observers to the view model's LiveData.
 * onResume refills the device and version fields, shows a querying status, hides the button and
 * launches an ActivationStatusCheck on the IO dispatcher. updateStatusViews sets the status text
 * and button visibility from the activation flag and a state code.
 */
package com.quarazo.telnet.client.ui.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.ActivationStatusCheck;
import unnamed.BaseActivity;
import unnamed.MainViewModel;
import unnamed.StatusCallback;
import unnamed.ViewActionDispatcher;

public final class AboutActivity extends BaseActivity {

    /**
     * Assigned in onCreate; each read is null-checked because using it before then throws an
     * uninitialized-property exception naming "binding".
     */
    public MainBinding binding;

    /**
     * Obtained in onCreate under the default ViewModelProvider key, so the instance outlives
     * configuration changes of this activity.
     */
    public MainViewModel mainViewModel;


    @Override
    public final String getScreenTitle() {
        String string = getString(R.string.action_about);
        return string;
    }

    /**
     * Activation wins over state; otherwise state 1 shows the remaining uses with the button
     * visible, and any other state shows the pending line plus the remaining uses with the button
     * hidden. For example, with no activation and user_count never stored, state 1 shows
     * remaining_uses formatted with 30, and state 0 shows the pending text, a newline, then the
     * same line.
     */
    public final void updateStatusViews(int state) {
        MainBinding mainBinding = this.binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainBinding.deviceIdText.setText(getString(R.string.registration_id, DeviceUtils.getAndroidID()));
        MainBinding mainBinding2 = this.binding;
        if (mainBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = mainBinding2.deviceInfoText;
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            throw null;
        }
        // Device info joins MainViewModel.deviceIdentifier() and the model name with a hyphen
        // before it is formatted into the device_info string.
        textView.setText(getString(R.string.device_info, MainViewModel.deviceIdentifier() + "-" + DeviceUtils.getModel()));
        MainBinding mainBinding3 = this.binding;
        if (mainBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainBinding3.versionText.setText(getString(R.string.app_version, getAppVersionName(this)));
        MainViewModel mainViewModel2 = this.mainViewModel;
        if (mainViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            throw null;
        }
        // Checked before state, so an activated device always shows the active text with the
        // button hidden, whatever state was passed.
        if (MainViewModel.isActivated()) {
            MainBinding mainBinding4 = this.binding;
            if (mainBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainBinding4.statusText.setText(getString(R.string.activation_status_active));
            MainBinding mainBinding5 = this.binding;
            if (mainBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainBinding5.activateButton.setVisibility(View.GONE);
        } else if (state == 1) {
            MainBinding mainBinding6 = this.binding;
            if (mainBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView2 = (TextView) mainBinding6.statusText;
            MainViewModel mainViewModel3 = this.mainViewModel;
            if (mainViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                throw null;
            }
            // Remaining uses come from the default SPUtils preferences under "user_count", which
            // defaults to 30 when no value has been stored.
            textView2.setText(getString(R.string.remaining_uses, Integer.valueOf(SPUtils.getInstance().getInt("user_count", 30))));
            MainBinding mainBinding7 = this.binding;
            if (mainBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainBinding7.activateButton.setVisibility(View.VISIBLE);
        } else {
            MainBinding mainBinding8 = this.binding;
            if (mainBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Object statusText = mainBinding8.statusText;
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.activation_status_pending));
            sb.append('\n');
            MainViewModel mainViewModel4 = this.mainViewModel;
            if (mainViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                throw null;
            }
            sb.append(getString(R.string.remaining_uses, Integer.valueOf(SPUtils.getInstance().getInt("user_count", 30))));
            ((TextView) statusText).setText(sb.toString());
            MainBinding mainBinding9 = this.binding;
            if (mainBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // In the pending case the button is hidden, unlike the state 1 case above.
            mainBinding9.activateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is built the way ViewModelProvider.get(Class) builds its default key, so this
        // lookup returns the same instance as any default-key lookup of MainViewModel on this
        // activity.
        ViewModelProvider activityBinding2 = new ViewModelProvider(this);
        KClass kClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        // Only local or anonymous classes have no qualified name; that case ends in the
        // IllegalArgumentException at the bottom.
        if (qualifiedName != null) {
            this.mainViewModel = (MainViewModel) activityBinding2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), MainViewModel.class);
            // Inflated with no parent; id always holds the view being looked up, so the exception
            // at the end names the first view that is missing.
            View rootView = getLayoutInflater().inflate(R.layout.activity_about, null, false);
            int id = R.id.btn_activation;
            MaterialButton btnActivation = (MaterialButton) rootView.findViewById(id);
            if (btnActivation != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
                if (toolbar != null) {
                    id = R.id.tv_activation_device;
                    TextView tvActivationDevice = (TextView) rootView.findViewById(id);
                    if (tvActivationDevice != null) {
                        id = R.id.tv_activation_info;
                        TextView tvActivationInfo = (TextView) rootView.findViewById(id);
                        if (tvActivationInfo != null) {
                            id = R.id.tv_activation_status;
                            TextView tvActivationStatus = (TextView) rootView.findViewById(id);
                            if (tvActivationStatus != null) {
                                id = R.id.tv_version;
                                TextView tvVersion = (TextView) rootView.findViewById(id);
                                if (tvVersion != null) {
                                    // The cast assumes the root of activity_about is a
                                    // LinearLayout; another root type would throw
                                    // ClassCastException.
                                    LinearLayout root = (LinearLayout) rootView;
                                    this.binding = new MainBinding(root, btnActivation, toolbar, tvActivationDevice, tvActivationInfo, tvActivationStatus, tvVersion);
                                    // The content view is set only after all views are found, so a
                                    // broken layout fails before anything is shown.
                                    setContentView(root);
                                    MainBinding mainBinding = this.binding;
                                    if (mainBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LinearLayout root2 = (LinearLayout) mainBinding.root;
                                    // Insets handling and toolbar setup come from BaseActivity and
                                    // must run after setContentView, once the views are attached.
                                    BaseActivity.applyInsetsListener(root2);
                                    MainBinding mainBinding2 = this.binding;
                                    if (mainBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    MaterialToolbar materialToolbar = (MaterialToolbar) mainBinding2.toolbar;
                                    setupToolbar(materialToolbar);
                                    MainBinding mainBinding3 = this.binding;
                                    if (mainBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Clicks on the activation button are handled by a
                                    // ViewActionDispatcher created with code 0 and this activity.
                                    mainBinding3.activateButton.setOnClickListener(new ViewActionDispatcher(0, this));
                                    MainViewModel mainViewModel = this.mainViewModel;
                                    if (mainViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                        throw null;
                                    }
                                    // Each LiveData gets its own StatusCallback, indexed 0 to 3
                                    // for activated, activationError, activationStateLiveData and
                                    // activating; observing with this activity as owner stops
                                    // delivery once it is destroyed.
                                    mainViewModel.activated.observe(this, new StatusCallback(this, 0)::invoke);
                                    MainViewModel mainViewModel2 = this.mainViewModel;
                                    if (mainViewModel2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                        throw null;
                                    }
                                    mainViewModel2.activationError.observe(this, new StatusCallback(this, 1)::invoke);
                                    MainViewModel mainViewModel3 = this.mainViewModel;
                                    if (mainViewModel3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                        throw null;
                                    }
                                    mainViewModel3.activationStateLiveData.observe(this, new StatusCallback(this, 2)::invoke);
                                    MainViewModel mainViewModel4 = this.mainViewModel;
                                    if (mainViewModel4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                        throw null;
                                    }
                                    mainViewModel4.activating.observe(this, new StatusCallback(this, 3)::invoke);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any required view is missing; the message names that view's resource.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainBinding mainBinding = this.binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // onResume repeats the device, model and version fields, so they are refreshed each time
        // the screen returns to the foreground.
        mainBinding.deviceIdText.setText(getString(R.string.registration_id, DeviceUtils.getAndroidID()));
        MainBinding mainBinding2 = this.binding;
        if (mainBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = mainBinding2.deviceInfoText;
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            throw null;
        }
        textView.setText(getString(R.string.device_info, MainViewModel.deviceIdentifier() + "-" + DeviceUtils.getModel()));
        MainBinding mainBinding3 = this.binding;
        if (mainBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainBinding3.versionText.setText(getString(R.string.app_version, getAppVersionName(this)));
        MainBinding mainBinding4 = this.binding;
        if (mainBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Status shows a querying placeholder, with the button hidden, while the activation check
        // started below runs.
        mainBinding4.statusText.setText(getString(R.string.activation_querying));
        MainBinding mainBinding5 = this.binding;
        if (mainBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainBinding5.activateButton.setVisibility(View.GONE);
        MainViewModel mainViewModel2 = this.mainViewModel;
        if (mainViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            throw null;
        }
        // viewModelScope cancels the check when the view model is cleared, not when the activity
        // pauses, so a check can finish after the screen is left.
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(mainViewModel2);
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // The check runs on the IO dispatcher, off the main thread; every onResume launches a new
        // one, so returning to the screen repeats it.
        BuildersKt.launch(viewModelScope, ioDispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> new ActivationStatusCheck(mainViewModel2).invoke(continuation));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation just closes this activity; returning true marks the event as handled.
        finish();
        return true;
    }

    public static String getAppVersionName(AboutActivity activity) {
        String versionName;
        try {
            // The versionName declared in the manifest; it falls back to "" when the package
            // lookup fails or no version name is set.
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        if (versionName == null) {
            return "";
        }
        return versionName;
    }
}
