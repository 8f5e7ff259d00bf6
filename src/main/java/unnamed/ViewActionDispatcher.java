/*
 * Routes a view click to one of several screen actions, picked by the integer actionId fixed at
 * construction, with target holding the object that action works on: an activity, an EditText or a
 * TextView. onClick casts target to the type its case expects, so id and target must be paired to
 * match or the cast throws ClassCastException; ids without a case of their own fall to the
 * default, which expects a SettingsLockActivity. Saves, deletes and the activation job run as
 * coroutines on the view model's scope with Dispatchers.IO, while UI changes happen directly in
 * onClick. A still-null binding or mainViewModel ends the click with Kotlin's
 * uninitialized-property exception naming that field.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.adapter.core.RVHolder;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;
import com.quarazo.telnet.client.ui.about.AboutActivity;
import com.quarazo.telnet.client.ui.bluetooth.BluetoothPairingActivity;
import com.quarazo.telnet.client.ui.fn.EditDeviceFnActivity;
import com.quarazo.telnet.client.ui.operate.EditDeviceOperateActivity;
import com.quarazo.telnet.client.ui.operate.OperationManagerActivity;
import com.quarazo.telnet.client.ui.settings.DomainWhitelistActivity;
import com.quarazo.telnet.client.ui.settings.SettingsLockActivity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.talrelix.ConsoleActivity;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds no state beyond the actionId and target pair, and both are final, so an instance performs
 * the same action on the same object every time it is clicked.
 */
public final class ViewActionDispatcher implements View.OnClickListener {
    /**
     * Selects the case in onClick; 0 to 4, 6, 7, 9 and 10 have cases, and any other value shows
     * the clear-password dialog.
     */
    public final int actionId;
    /**
     * The object the action works on; its runtime type must match what the chosen case casts it
     * to. Cases 2 and 10 accept null and then do nothing.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a mismatched pair only fails when the view is
     * clicked.
     */
    public ViewActionDispatcher(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    /**
     * Reads both fields once into locals and dispatches on the id; every case ends by returning or
     * throwing, so no case falls through into the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.actionId;
        Object obj = this.target;
        switch (action) {
            case 0:
                // About screen: starts the activation job only when mainViewModel.isActivating is
                // false, so clicks during a running activation are dropped. This handler only
                // reads the flag and never sets it.
                AboutActivity aboutActivity = (AboutActivity) obj;
                MainViewModel mainViewModel = aboutActivity.mainViewModel;
                if (mainViewModel == null) {
                    // The Kotlin helper always throws, so the throw null after it is never
                    // reached; it only lets Java see that the branch ends. The same pair recurs
                    // below for every null binding or mainViewModel.
                    Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                    throw null;
                } else if (!mainViewModel.isActivating) {
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(mainViewModel);
                    // MainViewModelJob is built with a null second argument and 0 as its last;
                    // launch starts it at once on the IO dispatcher and onClick returns without
                    // waiting for it.
                    BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MainViewModelJob(mainViewModel, null, 0));
                    return;
                } else {
                    return;
                }
            case 1:
                // Bluetooth screen: the same button starts or stops a scan. While scanning is true
                // a click only calls stopDiscovery; otherwise it checks the adapter, reloads
                // bonded devices and starts discovery.
                BluetoothPairingActivity bluetoothPairingActivity = (BluetoothPairingActivity) obj;
                LinkedHashMap linkedHashMap = bluetoothPairingActivity.discoveredDevices;
                if (bluetoothPairingActivity.scanning) {
                    bluetoothPairingActivity.stopDiscovery();
                    return;
                }
                BluetoothAdapter bluetoothAdapter = bluetoothPairingActivity.bluetoothAdapter;
                // A null adapter or one that is switched off ends the click with a toast; the
                // device map and the button text stay as they were.
                if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                    ToastUtils.showShort(bluetoothPairingActivity.getString(R.string.bt_not_enabled), new Object[0]);
                    return;
                }
                // Emptied before reloading so entries from an earlier scan do not survive. The map
                // is keyed by address, so a repeated address replaces the value but keeps its
                // first position, and new keys are appended, so bonded devices stay ahead of
                // devices put in later.
                linkedHashMap.clear();
                // getBondedDevices can throw SecurityException without Bluetooth permission; that
                // failure is only logged, and the scan below is still attempted.
                try {
                    BluetoothAdapter bluetoothAdapter2 = bluetoothPairingActivity.bluetoothAdapter;
                    if (bluetoothAdapter2 != null) {
                        Set<BluetoothDevice> bondedDevices = bluetoothAdapter2.getBondedDevices();
                        if (bondedDevices != null) {
                            for (BluetoothDevice bluetoothDevice : bondedDevices) {
                                String name = bluetoothDevice.getName();
                                // getName may return null; the item then shows the unknown_device
                                // string instead.
                                if (name == null) {
                                    name = bluetoothPairingActivity.getString(R.string.unknown_device);
                                }
                                String address = bluetoothDevice.getAddress();
                                DeviceItem deviceItem = new DeviceItem(name, address, true, bluetoothDevice);
                                linkedHashMap.put(bluetoothDevice.getAddress(), deviceItem);
                            }
                            // The list is redrawn only when a bonded set came back; with a null
                            // set the map is cleared but refreshList is not called here.
                            bluetoothPairingActivity.refreshList();
                        }
                    }
                } catch (SecurityException e2) {
                    Log.w("BluetoothPairingActivity", "Load bonded devices failed: " + e2.getMessage());
                }
                // Set before startDiscovery so that the next click takes the stop branch at the
                // top; the permission failure path below resets it to false.
                bluetoothPairingActivity.scanning = true;
                BluetoothPairingBinding editDeviceFnBinding = bluetoothPairingActivity.binding;
                if (editDeviceFnBinding != null) {
                    ((MaterialButton) editDeviceFnBinding.secondaryView).setText(bluetoothPairingActivity.getString(R.string.stop_scan));
                    BluetoothPairingBinding editDeviceFnBinding2 = bluetoothPairingActivity.binding;
                    if (editDeviceFnBinding2 != null) {
                        // Button text and status line change before discovery begins, so a failed
                        // start shows as a switch back to the idle texts.
                        editDeviceFnBinding2.statusView.setText(bluetoothPairingActivity.getString(R.string.scanning_devices));
                        try {
                            BluetoothAdapter bluetoothAdapter3 = bluetoothPairingActivity.bluetoothAdapter;
                            // bluetoothAdapter was checked non-null above and is read again here;
                            // startDiscovery may throw SecurityException when scan permission is
                            // missing, which the catch below handles.
                            bluetoothAdapter3.startDiscovery();
                            // Posts stopDiscovery on the activity handler to run 30000 ms, that
                            // is 30 seconds, after discovery starts.
                            bluetoothPairingActivity.handler.postDelayed(bluetoothPairingActivity::stopDiscovery, 30000L);
                            return;
                        } catch (SecurityException e3) {
                            Log.e("BluetoothPairingActivity", "Bluetooth scan permission denied: " + e3.getMessage());
                            ToastUtils.showShort(bluetoothPairingActivity.getString(R.string.bt_no_permission), new Object[0]);
                            bluetoothPairingActivity.scanning = false;
                            BluetoothPairingBinding editDeviceFnBinding3 = bluetoothPairingActivity.binding;
                            if (editDeviceFnBinding3 != null) {
                                ((MaterialButton) editDeviceFnBinding3.secondaryView).setText(bluetoothPairingActivity.getString(R.string.scan_devices));
                                BluetoothPairingBinding editDeviceFnBinding4 = bluetoothPairingActivity.binding;
                                if (editDeviceFnBinding4 != null) {
                                    editDeviceFnBinding4.statusView.setText(bluetoothPairingActivity.getString(R.string.bt_permission_insufficient));
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached when any of the binding reads above is null, which can happen after the
                // device map was already cleared and reloaded.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                // Clear-text action: target is the EditText to empty, and a null target makes the
                // click a no-op.
                EditText clearableTextController = (EditText) obj;
                EditText inputField = clearableTextController;
                if (inputField != null) {
                    Editable editable = inputField.getText();
                    // view is the clicked control, not the field: when the control itself holds
                    // focus, focus is handed to the field before its text is cleared.
                    if (view.hasFocus()) {
                        clearableTextController.requestFocus();
                    }
                    // getText may return null; clear() empties the Editable in place rather than
                    // assigning a new string.
                    if (editable != null) {
                        editable.clear();
                    }
                }
                return;
            case 3:
                // Console screen: hands both the activity and the clicked view to
                // ConsoleActivity.onViewClick, which does all the work for this id.
                ConsoleActivity.onViewClick((ConsoleActivity) obj, view);
                return;
            case 4:
                // Domain whitelist: adds the typed domain to the stored list after trimming and
                // lower-casing, unless it is empty or already present.
                DomainWhitelistActivity domainWhitelistActivity = (DomainWhitelistActivity) obj;
                DomainWhitelistBinding qrConfigBinding = domainWhitelistActivity.binding;
                if (qrConfigBinding != null) {
                    String strTrim = StringsKt.trim((CharSequence) qrConfigBinding.domainInput.getText().toString()).toString();
                    // Input made only of spaces trims to empty and is rejected here, before the
                    // store is read.
                    if (strTrim.length() == 0) {
                        ToastUtils.showShort(domainWhitelistActivity.getString(R.string.domain_input_required), new Object[0]);
                        return;
                    }
                    // The loaded list is copied into a new ArrayList, and the copy is what gets
                    // changed and saved.
                    List<String> listLoad = DomainWhitelistStore.load();
                    ArrayList arrayList = new ArrayList(listLoad);
                    // Lower-casing uses Locale.ROOT so the stored form does not depend on the
                    // device language. Example: input "  Example.COM " becomes "example.com"; if
                    // the stored list already holds "example.com" the duplicate toast shows and
                    // nothing is saved. contains compares exactly, so duplicates are only caught
                    // against entries stored in this lowercase form.
                    String strLowerCase = StringsKt.trim((CharSequence) strTrim).toString().toLowerCase(Locale.ROOT);
                    if (strLowerCase.length() == 0 || arrayList.contains(strLowerCase)) {
                        ToastUtils.showShort(domainWhitelistActivity.getString(R.string.domain_exists_or_invalid), new Object[0]);
                        return;
                    }
                    // Appended at the end and the whole list written back through save, so entries
                    // keep the order they were added in.
                    arrayList.add(strLowerCase);
                    DomainWhitelistStore.save(arrayList);
                    DomainWhitelistBinding qrConfigBinding2 = domainWhitelistActivity.binding;
                    if (qrConfigBinding2 != null) {
                        // After saving, the input is emptied, the shown list reloaded through
                        // refreshDomains, and a confirmation toast shown.
                        Editable text = qrConfigBinding2.domainInput.getText();
                        if (text != null) {
                            text.clear();
                        }
                        domainWhitelistActivity.refreshDomains();
                        ToastUtils.showShort(domainWhitelistActivity.getString(R.string.domain_added), new Object[0]);
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            /* Nothing creates kind 5, and the first commit holds no ConsoleController.
            case 5:
                ((ConsoleController) obj).refresh();
                return;
            */
            case 6:
                // Function-key editor: validates the mapping data, then inserts, updates or
                // deletes the key's row through FunctionKeySaveJob on the IO dispatcher. loaded
                // guards the whole path: once a valid save has started, later clicks fall to the
                // final return and do nothing, and this handler never sets it back to false.
                EditDeviceFnActivity editDeviceFnActivity = (EditDeviceFnActivity) obj;
                if (!editDeviceFnActivity.loaded) {
                    EditDeviceFnBinding editDeviceFnBinding5 = editDeviceFnActivity.binding;
                    if (editDeviceFnBinding5 != null) {
                        String string = String.valueOf(editDeviceFnBinding5.dataInput.getText());
                        // mappingMode decides what counts as valid data; invalid text goes to the
                        // error branch below with loaded still false, so the user can correct it
                        // and retry.
                        if (editDeviceFnActivity.mappingMode.isValid(string)) {
                            // Set before any save is launched so a quick second click cannot start
                            // a second job.
                            editDeviceFnActivity.loaded = true;
                            EditDeviceFnBinding editDeviceFnBinding6 = editDeviceFnActivity.binding;
                            if (editDeviceFnBinding6 != null) {
                                editDeviceFnBinding6.statusView.setEnabled(false);
                                // Only the normalized form of the data is stored, while the
                                // description below is only trimmed.
                                String strNormalize = editDeviceFnActivity.mappingMode.normalize(string);
                                EditDeviceFnBinding editDeviceFnBinding7 = editDeviceFnActivity.binding;
                                if (editDeviceFnBinding7 != null) {
                                    String strTrim2 = StringsKt.trim(String.valueOf(((AppCompatEditText) editDeviceFnBinding7.secondaryView).getText())).toString();
                                    Objects.toString(editDeviceFnActivity.mappingMode);
                                    // The same FnSaveCallback, created with 1 as its second
                                    // argument, is handed to whichever insert, update or delete
                                    // job runs.
                                    FnSaveCallback fnSaveCallback = new FnSaveCallback(editDeviceFnActivity, 1);
                                    // A null device means the key has no stored row yet, so the
                                    // choice is between inserting and simply closing.
                                    HostDeviceFnEntity hostDeviceFnEntity2 = editDeviceFnActivity.device;
                                    if (hostDeviceFnEntity2 == null) {
                                        // A new row is created only if data or description has
                                        // text; with both empty there is nothing to keep and the
                                        // screen finishes below without touching the database.
                                        if (strNormalize.length() > 0 || strTrim2.length() > 0) {
                                            HostDeviceFnEntity hostDeviceFnEntity = new HostDeviceFnEntity();
                                            hostDeviceFnEntity.setName(editDeviceFnActivity.deviceFnName);
                                            hostDeviceFnEntity.setDeviceId(editDeviceFnActivity.deviceId);
                                            String str = editDeviceFnActivity.deviceFnName;
                                            // -1 stays as the key for any name the switch does not
                                            // list.
                                            int key = -1;
                                            // Dispatches on String.hashCode and then confirms with
                                            // equals, since different strings can share a hash.
                                            // Example: for "F10" the hash is 70*961 + 49*31 + 48 =
                                            // 67270 + 1519 + 48 = 68837, which selects that case,
                                            // and equals("F10") then sets key to 140.
                                            switch (str.hashCode()) {
                                                case 70:
                                                    if (str.equals("F")) {
                                                        key = 34;
                                                    }
                                                    break;
                                                case 2715:
                                                    if (str.equals("UP")) {
                                                        key = 19;
                                                    }
                                                    break;
                                                case 68949:
                                                    if (str.equals("ESC")) {
                                                        key = 111;
                                                    }
                                                    break;
                                                case 2079339:
                                                    if (str.equals("CTRL")) {
                                                        key = 113;
                                                    }
                                                    break;
                                                case 2104482:
                                                    if (str.equals("DOWN")) {
                                                        key = 20;
                                                    }
                                                    break;
                                                case 2332679:
                                                    if (str.equals("LEFT")) {
                                                        key = 21;
                                                    }
                                                    break;
                                                case 77974012:
                                                    if (str.equals("RIGHT")) {
                                                        key = 22;
                                                    }
                                                    break;
                                                // "F1" hashes to 70*31 + 49 = 2219, while the
                                                // one-character "F" hashes to its char value 70, so
                                                // it cannot land on any two-character case.
                                                case 2219:
                                                    if (str.equals("F1")) {
                                                        key = 131;
                                                    }
                                                    break;
                                                case 2220:
                                                    if (str.equals("F2")) {
                                                        key = 132;
                                                    }
                                                    break;
                                                case 2221:
                                                    if (str.equals("F3")) {
                                                        key = 133;
                                                    }
                                                    break;
                                                case 2222:
                                                    if (str.equals("F4")) {
                                                        key = 134;
                                                    }
                                                    break;
                                                case 2223:
                                                    if (str.equals("F5")) {
                                                        key = 135;
                                                    }
                                                    break;
                                                case 2224:
                                                    if (str.equals("F6")) {
                                                        key = 136;
                                                    }
                                                    break;
                                                case 2225:
                                                    if (str.equals("F7")) {
                                                        key = 137;
                                                    }
                                                    break;
                                                case 2226:
                                                    if (str.equals("F8")) {
                                                        key = 138;
                                                    }
                                                    break;
                                                case 2227:
                                                    if (str.equals("F9")) {
                                                        key = 139;
                                                    }
                                                    break;
                                                case 68837:
                                                    if (str.equals("F10")) {
                                                        key = 140;
                                                    }
                                                    break;
                                                case 68838:
                                                    if (str.equals("F11")) {
                                                        key = 141;
                                                    }
                                                    break;
                                                case 68839:
                                                    if (str.equals("F12")) {
                                                        key = 142;
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            // Key, normalized data and trimmed description
                                            // complete the entity; name and deviceId were copied
                                            // from the activity above.
                                            hostDeviceFnEntity.setKey(key);
                                            hostDeviceFnEntity.setData(strNormalize);
                                            hostDeviceFnEntity.setDescribe(strTrim2);
                                            MainViewModel mainViewModel2 = editDeviceFnActivity.mainViewModel;
                                            if (mainViewModel2 != null) {
                                                CoroutineScope viewModelScope2 = ViewModelKt.getViewModelScope(mainViewModel2);
                                                // Runs FunctionKeySaveJob.insert inside the
                                                // coroutine on the IO dispatcher with the new entity
                                                // and fnSaveCallback; the click returns at once.
                                                BuildersKt.launch(viewModelScope2, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                                        (fnScope, fnContinuation) -> new FunctionKeySaveJob(mainViewModel2, hostDeviceFnEntity, fnSaveCallback).insert(fnContinuation));
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                            throw null;
                                        }
                                        // No existing row and nothing entered, so the editor
                                        // closes with no database call.
                                        editDeviceFnActivity.finish();
                                        return;
                                    }
                                    // The existing row is changed in place on the entity the
                                    // activity holds, before the choice below between delete and
                                    // update.
                                    hostDeviceFnEntity2.setData(strNormalize);
                                    hostDeviceFnEntity2.setDescribe(strTrim2);
                                    // When both fields are now empty, FunctionKeySaveJob deletes the
                                    // row. Otherwise it updates it.
                                    if (hostDeviceFnEntity2.getData().length() == 0 && hostDeviceFnEntity2.getDescribe().length() == 0) {
                                        MainViewModel mainViewModel3 = editDeviceFnActivity.mainViewModel;
                                        if (mainViewModel3 != null) {
                                            CoroutineScope viewModelScope3 = ViewModelKt.getViewModelScope(mainViewModel3);
                                            BuildersKt.launch(viewModelScope3, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                                    (fnScope, fnContinuation) -> new FunctionKeySaveJob(mainViewModel3, hostDeviceFnEntity2, fnSaveCallback).delete(fnContinuation));
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                        throw null;
                                    }
                                    MainViewModel mainViewModel4 = editDeviceFnActivity.mainViewModel;
                                    if (mainViewModel4 != null) {
                                        CoroutineScope viewModelScope4 = ViewModelKt.getViewModelScope(mainViewModel4);
                                        BuildersKt.launch(viewModelScope4, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                                (fnScope, fnContinuation) -> new FunctionKeySaveJob(mainViewModel4, hostDeviceFnEntity2, fnSaveCallback).update(fnContinuation));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Invalid data: the error text goes on the data field, which then takes
                        // focus, and nothing is saved.
                        EditDeviceFnBinding editDeviceFnBinding8 = editDeviceFnActivity.binding;
                        if (editDeviceFnBinding8 != null) {
                            editDeviceFnBinding8.dataInput.setError(editDeviceFnActivity.getString(R.string.fn_mapping_hex_error));
                            EditDeviceFnBinding editDeviceFnBinding9 = editDeviceFnActivity.binding;
                            if (editDeviceFnBinding9 != null) {
                                editDeviceFnBinding9.dataInput.requestFocus();
                                return;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // loaded is already true, so this click is ignored.
                return;
            case 7:
                // Operation editor: builds a fresh entity from the name and data fields and the
                // activity's deviceId, then launches a save chosen by type and closes the screen.
                EditDeviceOperateActivity editDeviceOperateActivity = (EditDeviceOperateActivity) obj;
                HostDeviceOperateEntity hostDeviceOperateEntity = new HostDeviceOperateEntity();
                EditOperateBinding editOperateBinding = editDeviceOperateActivity.binding;
                if (editOperateBinding != null) {
                    // String.valueOf turns the field's Editable into a String; name and data are
                    // stored as typed, without trimming.
                    hostDeviceOperateEntity.setName(String.valueOf(((AppCompatEditText) editOperateBinding.nameInput).getText()));
                    EditOperateBinding editOperateBinding2 = editDeviceOperateActivity.binding;
                    if (editOperateBinding2 != null) {
                        hostDeviceOperateEntity.setData(String.valueOf(editOperateBinding2.dataInput.getText()));
                        hostDeviceOperateEntity.setDeviceId(editDeviceOperateActivity.deviceId);
                        // "add" and "copy" both launch OperationSaveJob with 0 as its last
                        // argument; the new entity's id is left as created, not taken from the
                        // activity.
                        if (Intrinsics.areEqual(editDeviceOperateActivity.type, "add") || Intrinsics.areEqual(editDeviceOperateActivity.type, "copy")) {
                            MainViewModel mainViewModel5 = editDeviceOperateActivity.mainViewModel;
                            if (mainViewModel5 != null) {
                                CoroutineScope viewModelScope5 = ViewModelKt.getViewModelScope(mainViewModel5);
                                BuildersKt.launch(viewModelScope5, Dispatchers.getIO(), CoroutineStart.DEFAULT, new OperationSaveJob(mainViewModel5, hostDeviceOperateEntity, null, 0));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                throw null;
                            }
                        }
                        // "edit" gets deviceOperationId as the entity id and 2 as the job's last
                        // argument. A type matching none of the three launches nothing, yet the
                        // screen still closes below.
                        if (Intrinsics.areEqual(editDeviceOperateActivity.type, "edit")) {
                            hostDeviceOperateEntity.setId(editDeviceOperateActivity.deviceOperationId);
                            MainViewModel mainViewModel6 = editDeviceOperateActivity.mainViewModel;
                            if (mainViewModel6 != null) {
                                CoroutineScope viewModelScope6 = ViewModelKt.getViewModelScope(mainViewModel6);
                                BuildersKt.launch(viewModelScope6, Dispatchers.getIO(), CoroutineStart.DEFAULT, new OperationSaveJob(mainViewModel6, hostDeviceOperateEntity, null, 2));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                throw null;
                            }
                        }
                        // finish runs right after launch returns, without waiting for the job to
                        // complete.
                        editDeviceOperateActivity.finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            /* Nothing creates kind 8, and the first commit holds no KeyboardLayoutController.
            case 8:
                KeyboardLayoutController keyboardLayoutController = (KeyboardLayoutController) obj;
                // A shiftState of 0 means the keys show lower case. Any other value is treated as
                // upper case and resets to lower.
                int mode = keyboardLayoutController.shiftState;
                KeyboardBinding keyboardBinding = keyboardLayoutController.binding;
                // From lower case, all 26 letter keys get capitals and the state becomes 1.
                if (mode == 0) {
                    if (keyboardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    keyboardBinding.keyQ.setText("Q");
                    if (keyboardBinding != null) {
                        keyboardBinding.keyW.setText("W");
                        if (keyboardBinding != null) {
                            keyboardBinding.keyE.setText("E");
                            if (keyboardBinding != null) {
                                keyboardBinding.keyR.setText("R");
                                if (keyboardBinding != null) {
                                    keyboardBinding.keyT.setText("T");
                                    if (keyboardBinding != null) {
                                        keyboardBinding.keyY.setText("Y");
                                        if (keyboardBinding != null) {
                                            keyboardBinding.keyU.setText("U");
                                            if (keyboardBinding != null) {
                                                keyboardBinding.keyI.setText("I");
                                                if (keyboardBinding != null) {
                                                    keyboardBinding.keyO.setText("O");
                                                    if (keyboardBinding != null) {
                                                        keyboardBinding.keyP.setText("P");
                                                        if (keyboardBinding != null) {
                                                            keyboardBinding.keyA.setText("A");
                                                            if (keyboardBinding != null) {
                                                                keyboardBinding.keyS.setText("S");
                                                                if (keyboardBinding != null) {
                                                                    keyboardBinding.keyD.setText("D");
                                                                    if (keyboardBinding != null) {
                                                                        keyboardBinding.keyF.setText("F");
                                                                        if (keyboardBinding != null) {
                                                                            keyboardBinding.keyG.setText("G");
                                                                            if (keyboardBinding != null) {
                                                                                keyboardBinding.keyH.setText("H");
                                                                                if (keyboardBinding != null) {
                                                                                    keyboardBinding.keyJ.setText("J");
                                                                                    if (keyboardBinding != null) {
                                                                                        keyboardBinding.keyK.setText("K");
                                                                                        if (keyboardBinding != null) {
                                                                                            keyboardBinding.keyL.setText("L");
                                                                                            if (keyboardBinding != null) {
                                                                                                keyboardBinding.keyZ.setText("Z");
                                                                                                if (keyboardBinding != null) {
                                                                                                    keyboardBinding.keyX.setText("X");
                                                                                                    if (keyboardBinding != null) {
                                                                                                        keyboardBinding.keyC.setText("C");
                                                                                                        if (keyboardBinding != null) {
                                                                                                            keyboardBinding.keyV.setText("V");
                                                                                                            if (keyboardBinding != null) {
                                                                                                                keyboardBinding.keyB.setText("B");
                                                                                                                if (keyboardBinding != null) {
                                                                                                                    keyboardBinding.keyN.setText("N");
                                                                                                                    if (keyboardBinding != null) {
                                                                                                                        keyboardBinding.keyM.setText("M");
                                                                                                                        keyboardLayoutController.shiftState = 1;
                                                                                                                        return;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // From any non-zero state, the letters go back to lower case and the state becomes
                // 0, so two clicks return to where they started.
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyQ.setText("q");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyW.setText("w");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyE.setText("e");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyR.setText("r");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyT.setText("t");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyY.setText("y");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyU.setText("u");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyI.setText("i");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyO.setText("o");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyP.setText("p");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyA.setText("a");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyS.setText("s");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyD.setText("d");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyF.setText("f");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyG.setText("g");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyH.setText("h");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyJ.setText("j");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyK.setText("k");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyL.setText("l");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyZ.setText("z");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyX.setText("x");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyC.setText("c");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyV.setText("v");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyB.setText("b");
                if (keyboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                keyboardBinding.keyN.setText("n");
                if (keyboardBinding != null) {
                    keyboardBinding.keyM.setText("m");
                    keyboardLayoutController.shiftState = 0;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            */
            case 9:
                // Operation list: opens EditDeviceOperateActivity in add mode for the current
                // device; deviceOperationId is passed as -1, and the "add" branch above does not
                // set the entity id from it.
                OperationManagerActivity operationManagerActivity = (OperationManagerActivity) obj;
                Intent intent = new Intent(operationManagerActivity, EditDeviceOperateActivity.class);
                intent.putExtra("deviceId", operationManagerActivity.deviceId);
                intent.putExtra("deviceOperationId", -1);
                intent.putExtra("type", "add");
                operationManagerActivity.startActivity(intent);
                return;
            case 10:
                // Password visibility toggle: target is the TextView whose masking flips, and a
                // null target does nothing.
                TextView passwordToggleController = (TextView) obj;
                TextView textView = passwordToggleController;
                if (textView != null) {
                    // The cursor position is read before swapping the transformation method and
                    // put back afterwards, so the cursor stays at the same offset.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleController;
                    // z is true when the text is currently masked; masked text is then shown plain
                    // by removing the method, and plain text is masked with the shared
                    // PasswordTransformationMethod instance.
                    boolean z = textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod);
                    TextView textView3 = passwordToggleController;
                    if (z) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and that case skips
                    // restoring. The cast here needs target to be an EditText, not just a
                    // TextView.
                    if (selectionEnd >= 0) {
                        ((EditText) passwordToggleController).setSelection(selectionEnd);
                    }
                    return;
                }
                return;
            /* Nothing creates kind 11: RVHolder clicks go to its own listeners.
            case 11:
                RVHolder.dispatchItemClick((RVHolder) obj, view);
                return;
            */
            default:
                // Any id without its own case ends here, and target must then be a
                // SettingsLockActivity. The click only asks for confirmation: the positive button
                // hands off to SettingsLockClickListener created with 1, and the negative button
                // has no listener, so it only closes the dialog.
                SettingsLockActivity settingsLockActivity = (SettingsLockActivity) obj;
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(settingsLockActivity);
                String title = settingsLockActivity.getString(R.string.clear_password_title);
                alertBuilder.setTitle(title);
                alertBuilder.setMessage(settingsLockActivity.getString(R.string.clear_password_message));
                alertBuilder.setPositiveButton(settingsLockActivity.getString(R.string.confirm), new SettingsLockClickListener(settingsLockActivity, 1));
                alertBuilder.setNegativeButton(settingsLockActivity.getString(R.string.cancel), null);
                // show builds and displays the dialog in one call; onClick returns while the
                // dialog is still open, so any clearing happens later from the button listener.
                alertBuilder.show();
                return;
        }
    }
}
