package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import retrofit2.Response;

/**
 * The screens' shared view model: the device list, the device being edited or opened, its
 * function keys and operations, save results, and the activation state.
 */
public final class MainViewModel extends AndroidViewModel {

    public final Context context;

    public final HostDeviceDao deviceSource;

    /** All devices, as the home list shows them (ActivationTask kind 1). */
    public final MutableLiveData<List<HostDeviceEntity>> devices = new MutableLiveData<>();

    /** The one device loaded by loadDevice. */
    public final MutableLiveData<HostDeviceEntity> deviceData = new MutableLiveData<>();

    /** The function-key rows of the device set by setDeviceId. */
    public final MutableLiveData<List> deviceFns = new MutableLiveData<>();

    /** The operation rows of the device given to loadOperations. */
    public final MutableLiveData<List> operations = new MutableLiveData<>();

    /** Outcome of a save (insert or update) of the editing screens. */
    public final MutableLiveData<Object> saveResult = new MutableLiveData<>();

    /** The session tabs of the web session screen. */
    public final MutableLiveData<List> sessions = new MutableLiveData<>();

    /** True while an activation request runs; activating carries the same to observers. */
    public boolean isActivating;
    public final MutableLiveData<Boolean> activating = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> activated = new MutableLiveData<>();
    public final MutableLiveData<String> activationError = new MutableLiveData<>();

    public long deviceId = -1L;

    public MainViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
        this.deviceSource = DatabaseFactory.getDatabase(application).hostDeviceDaoDao();
    }

    /** Reloads the device list into devices. */
    public final void refresh() {
        launchIo(new ActivationTask(this, null, 1));
    }

    /** Loads one device into deviceData. */
    public final void loadDevice(long id) {
        launchIo((scope, continuation) -> {
            deviceData.postValue(deviceSource.getById((int) id));
            return Unit.INSTANCE;
        });
    }

    public final void setDeviceId(long id) {
        this.deviceId = id;
    }

    final void launchIo(kotlin.jvm.functions.Function2 block) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
    }

    /** True once the activation server has confirmed this device (stored by ActivationStatusCheck). */
    public static boolean isActivated() {
        return SPUtils.getInstance().getBoolean("activation_status", false);
    }

    /** The device's ANDROID_ID, the identifier the activation server knows it by. */
    public static String deviceIdentifier() {
        Context context = AppHolder.getApplication();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** A readable message for a failed request: network failures get the network message. */
    public static String describeError(MainViewModel owner, Exception e) {
        Context context = owner.context;
        if (e instanceof IOException) {
            return context.getString(R.string.unknown_network_error);
        }
        String message = e.getMessage();
        return message == null || message.trim().isEmpty() ? context.getString(R.string.unknown_error) : message;
    }

    public static String describeHttpError(MainViewModel owner, Response response) {
        return owner.context.getString(R.string.server_error_status) + " (" + response.code() + ")";
    }

    /** Posted by ActivationStatusCheck: 1 activated, 2 not active, 3 unknown device, 4 query failed. */
    public final MutableLiveData<Integer> activationStateLiveData = new MutableLiveData<>();

    /** The server's signature of an active device: the activation signature, else the first other one sent. */
    public final String extractSignature(com.quarazo.telnet.client.components.api.DeviceInfo.Data data) {
        String[] candidates = {data.getActivationSignature(), data.getSignatureBase64(), data.getSignature(),
                data.getLicenseSignature()};
        for (String candidate : candidates) {
            if (candidate != null && !candidate.trim().isEmpty()) {
                return candidate;
            }
        }
        return "";
    }

    /** The function-key rows' DAO (FunctionKeySaveJob). */
    public final HostDeviceFnDao functionKeyDao = DatabaseFactory.getDatabase(getApplication()).hostDeviceFnDaoDao();

    /** Loads the operation rows of a device into operations. */
    public final void loadOperations(int deviceId) {
        launchIo((scope, continuation) -> {
            operations.postValue(DatabaseFactory.getDatabase(context).hostDeviceOperateDao().getByDeviceId(deviceId));
            return Unit.INSTANCE;
        });
    }
}
