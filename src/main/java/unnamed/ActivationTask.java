/*
 * Runs one of two coroutine bodies against a shared MainViewModel: registering this device with
 * the activation server, or reloading the stored device list. The coroutine machinery calls create
 * to get a fresh instance for a continuation, and invoke chains create straight into
 * invokeSuspend. Activation gathers device identifiers, sends them with a blocking Retrofit call
 * and reports progress, success or error through the view model's LiveData fields, clearing the
 * busy state in finally. The reload branch copies every stored device into a new list and posts
 * it.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.api.ActivateDeviceApi;
import com.quarazo.telnet.client.components.api.ActivateReq;
import com.quarazo.telnet.client.components.api.BaseObject2;
import com.quarazo.telnet.client.components.api.RetrofitClient;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

public final class ActivationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 = activate this device, otherwise reload the device list
    public final int kind;
    public final MainViewModel owner;

    /**
     * The arity 2 passed to the superclass matches the two arguments invoke takes: the scope and
     * the continuation.
     */
    public ActivationTask(MainViewModel handle, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = handle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any kind other than 0 yields a kind 1 copy, so a task built with kind 5 already runs the
        // reload branch and keeps doing so after create. The receiver object passed in is not
        // kept.
        switch (this.kind) {
            case 0:
                return new ActivationTask(this.owner, continuation, 0);
            default:
                return new ActivationTask(this.owner, continuation, 1);
        }
    }

    /**
     * Returns Unit rather than the suspended marker because invokeSuspend never suspends; the
     * fresh copy from create runs to completion before this returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ActivationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value handed to this step carries a failure, before any work
                // starts.
                ResultKt.throwOnFailure(obj);
                try {
                    // The flag and the posted value are both set before the network call and both
                    // cleared in finally, so observers see busy true for the whole attempt,
                    // whatever its outcome.
                    this.owner.isActivating = true;
                    Boolean isTrue = Boolean.TRUE;
                    this.owner.activating.postValue(isTrue);
                    ActivateDeviceApi api = (ActivateDeviceApi) RetrofitClient.getActivateClient().getValue();
                    String androidId = DeviceUtils.getAndroidID();
                    String message = "";
                    // A null or blank Android ID falls back to a fixed placeholder so the request
                    // never carries an empty identifier; the model below gets the same treatment.
                    if (androidId == null) {
                        androidId = "";
                    }
                    if (StringsKt.isBlank(androidId)) {
                        androidId = "unknown-android-id";
                    }
                    String model = DeviceUtils.getModel();
                    if (model == null) {
                        model = "";
                    }
                    String deviceModel = StringsKt.isBlank(model) ? "unknown-model" : model;
                    ActivateReq req = new ActivateReq();
                    req.setDeviceModel(deviceModel);
                    req.setDeviceName(MainViewModel.getDeviceName());
                    req.setDeviceIdentifying(androidId);
                    req.setSysType("DL_TE");
                    req.toString();
                    // execute() blocks the current thread until the server answers or the call
                    // fails.
                    Response response = api.activation(req).execute();
                    // A non-2xx HTTP status becomes an exception whose message comes from
                    // describeHttpError, so it reaches the same catch as every other failure.
                    if (!response.raw().isSuccessful()) {
                        String error = MainViewModel.describeHttpError(this.owner, response);
                        throw new RuntimeException(error);
                    }
                    BaseObject2 body = (BaseObject2) response.body();
                    // A 2xx reply with no body, or one whose success flag is false, also becomes
                    // an exception; a missing or blank server message is replaced by a localized
                    // rejection text.
                    if (body == null) {
                        Context context = this.owner.context;
                        String error = context.getString(R.string.activation_server_empty);
                        throw new RuntimeException(error);
                    }
                    if (!body.getSuccess()) {
                        String serverMessage = body.getMessage();
                        if (serverMessage != null) {
                            message = serverMessage;
                        }
                        if (StringsKt.isBlank(message)) {
                            Context context = this.owner.context;
                            message = context.getString(R.string.activation_rejected);
                        }
                        throw new RuntimeException(message);
                    }
                    // Reached only when every check passes; activated is never posted false here.
                    this.owner.activated.postValue(isTrue);
                } catch (Exception e) {
                    MainViewModel holder = this.owner;
                    holder.activationError.postValue(MainViewModel.describeError(holder, e));
                } finally {
                    this.owner.isActivating = false;
                    this.owner.activating.postValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // A new list is posted each time, so observers get a distinct object even when the
                // stored collection is empty.
                ArrayList arrayList = new ArrayList();
                MainViewModel holder = this.owner;
                Collection hostsFromDb = holder.deviceSource.getAll();
                if (!hostsFromDb.isEmpty()) {
                    arrayList.addAll(hostsFromDb);
                }
                holder.devices.postValue(arrayList);
                return Unit.INSTANCE;
            }
        }
    }
}
