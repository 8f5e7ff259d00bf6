/*
 * Packs many unrelated single-argument callbacks into one Function1, where the integer kind chosen
 * at construction decides how invoke treats the captured object and the argument. Some branches
 * update an activity's views and adapter from loaded data, some copy bytes into an output stream,
 * and some adapt SQLite connection and open-helper callbacks. Kind 6 refreshes the host list: it
 * sorts it, reconciles per-host status with stored snapshots, launches background checks and may
 * auto-launch one host. Kinds 0, 11, 12, 13, 14 and the default branch return a computed value,
 * and the others return Unit.INSTANCE. Exceptions from any branch leave invoke unchanged through
 * rethrow, checked ones included.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;
import com.quarazo.telnet.client.ui.config.QrConfigActivity;
import com.quarazo.telnet.client.ui.fn.FnManagerActivity;
import com.quarazo.telnet.client.ui.home.MainActivity;
import com.quarazo.telnet.client.ui.operate.EditDeviceOperateActivity;
import com.quarazo.telnet.client.ui.operate.OperationManagerActivity;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;
import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Collection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.talrelix.util.NetworkLogUploader;
import org.talrelix.util.ScanIntentExtractor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 按 kind 分派的统一单参数回调。
 */
public final class MultiActionFunction implements Function1 {
    /**
     * Selects the branch of invoke; any value without its own case reaches the default branch,
     * which casts both captured and arg to String.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type, such as an activity, a file, a byte array, a map, a
     * bundle, a holder or a factory; if kind and type disagree, invoke fails with
     * ClassCastException.
     */
    public final Object captured;

    /**
     * Always builds kind 7 and keeps only callback, which receives null whenever invoke runs.
     */
    public MultiActionFunction(Function1 callback, Object tag) {
        this.kind = 7;
        this.captured = callback;
    }

    /**
     * Nothing here ties kind to the type of captured; only the casts inside invoke check that
     * pairing.
     */
    public MultiActionFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (kind) {
                case 0:
                    // The comparison is by reference, so only the captured collection itself
                    // prints as the placeholder. An equal but distinct collection goes through
                    // String.valueOf, and null prints "null". This keeps a collection that
                    // contains itself from being rendered inside itself.
                    return (arg == (Collection) captured) ? "(this Collection)" : String.valueOf(arg);
                case 1: {
                    // Copies the name and data of the loaded operation into the edit form's two
                    // inputs.
                    EditDeviceOperateActivity activity = (EditDeviceOperateActivity) captured;
                    HostDeviceOperateEntity operate = (HostDeviceOperateEntity) arg;
                    EditOperateBinding binding = activity.binding;
                    if (binding == null) {
                        // The Kotlin helper always throws while binding is unassigned, so the
                        // throw null after it is never reached and only satisfies the compiler;
                        // the same pattern guards every binding read below.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((AppCompatEditText) binding.nameInput).setText(operate.getName());
                    EditOperateBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.dataInput.setText(operate.getData());
                    return Unit.INSTANCE;
                }
                case 2: {
                    // Streams the captured file into the supplied stream and closes only the input
                    // side, leaving the output open for the caller.
                    File file = (File) captured;
                    OutputStream to = (OutputStream) arg;
                    // getClass() acts as a null check, throwing NullPointerException before the
                    // file is opened when no stream is given.
                    to.getClass();
                    FileInputStream fileInputStream = new FileInputStream(file);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, 8192);
                    try {
                        // Copies in 8192-byte chunks through an 8192-byte buffer until end of
                        // file.
                        ByteStreamsKt.copyTo(bufferedInputStream, to, 8192);
                    } catch (Throwable error) {
                        try {
                            // Rethrowing inside try lets closeFinally close the input and attach
                            // any close failure to the original error as suppressed, so the copy
                            // error is the one that propagates.
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(bufferedInputStream, error);
                        }
                    }
                    // Reached only on success; the error path has already closed the stream, so it
                    // is never closed twice.
                    bufferedInputStream.close();
                    return Unit.INSTANCE;
                }
                case 3: {
                    // Writes the whole captured array in one call; an empty array writes nothing.
                    byte[] bytes = (byte[]) captured;
                    OutputStream to2 = (OutputStream) arg;
                    to2.getClass();
                    to2.write(bytes);
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Replaces the activity's list with the loaded data, swaps which of the two
                    // views is visible, then feeds the adapter.
                    FnManagerActivity activity = (FnManagerActivity) captured;
                    List data = (List) arg;
                    ArrayList adapterList = activity.items;
                    DeviceListAdapter fnAdapter = activity.adapter;
                    
                    // Clearing before addAll makes the activity list an exact copy of data rather
                    // than an append to the previous load.
                    adapterList.clear();
                    data.getClass();
                    adapterList.addAll(data);
                    
                    FnManagerBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The first view is hidden and the RecyclerView shown on every call, even when
                    // data is empty.
                    binding.firstView.setVisibility(View.GONE);
                    
                    FnManagerBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) binding2.secondView).setVisibility(View.VISIBLE);
                    
                    fnAdapter.getClass();
                    adapterList.getClass();
                    // The adapter's own list is refilled from the activity list, so both hold the
                    // same elements in the same order.
                    ArrayList listData = fnAdapter.items;
                    listData.clear();
                    listData.addAll(adapterList);
                    
                    // Eighteen fixed key names, six named keys then F1 to F12, go to setData after
                    // the item list has been filled.
                    String[] constList = {"ESC","CTRL","UP","DOWN","LEFT","RIGHT","F1","F2","F3","F4","F5","F6","F7","F8","F9","F10","F11","F12"};
                    ArrayList fnList = new ArrayList(Arrays.asList(constList));
                    fnAdapter.setData(fnList);
                    return Unit.INSTANCE;
                }
                case 5: {
                    // The callback argument is only null-checked, and the screen is redrawn each
                    // time this fires.
                    FormScreenActivity activity = (FormScreenActivity) captured;
                    androidx.activity.OnBackPressedCallback args = (androidx.activity.OnBackPressedCallback) arg;
                    args.getClass();
                    activity.refreshScreen();
                    return Unit.INSTANCE;
                }
                case 6: {
                    MainActivity activity = (MainActivity) captured;
                    // Null check only; the incoming list is never modified.
                    List list = (List) arg;
                    list.getClass();
                    SPUtils inst = SPUtils.getInstance();
                    // Builds a comparator chain from the inside out. The first two take the shared
                    // SPUtils instance, each later comparator wraps the previous one, and cmpD is
                    // the outermost, applied by the sort.
                    HostDeviceComparator cmpA = new HostDeviceComparator(0, inst);
                    SiteLastUsedComparator cmpB = new SiteLastUsedComparator(cmpA, inst);
                    HostDeviceComparator cmpC = new HostDeviceComparator(1, cmpB);
                    HostDeviceComparator cmpD = new HostDeviceComparator(2, cmpC);
                    // sortedWith returns a new sorted list and leaves the argument in its original
                    // order; the adapter and every loop below use this sorted copy.
                    List sorted = CollectionsKt.sortedWith(list, cmpD);
                    HostDeviceAdapter adapter = activity.adapter;
                    adapter.setData(sorted);
                    
                    if (list.isEmpty()) {
                        MainBinding mBinding = activity.binding;
                        // With no hosts only the empty view shows, and status reconciliation and
                        // auto-launch are skipped entirely.
                        if (mBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        mBinding.emptyView.setVisibility(View.VISIBLE);
                        
                        MainBinding mBinding2 = activity.binding;
                        if (mBinding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        mBinding2.rcvData.setVisibility(View.GONE);
                        
                        MainBinding mBinding3 = activity.binding;
                        if (mBinding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        mBinding3.fabAdd.setVisibility(View.GONE);
                    } else {
                        MainBinding mBinding4 = activity.binding;
                        if (mBinding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        mBinding4.emptyView.setVisibility(View.GONE);
                        
                        MainBinding mBinding5 = activity.binding;
                        if (mBinding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        mBinding5.rcvData.setVisibility(View.VISIBLE);
                        
                        MainBinding mBinding6 = activity.binding;
                        if (mBinding6 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        mBinding6.fabAdd.setVisibility(View.VISIBLE);
                        
                        // The status map and the in-flight id set belong to the activity and
                        // persist across calls, so each refresh starts from the previous statuses.
                        LinkedHashMap statusMap = activity.pendingMap;
                        Set checkingIds = activity.pendingSet;
                        if (!sorted.isEmpty()) {
                            ArrayList idList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                            Iterator it = sorted.iterator();
                            while (it.hasNext()) {
                                idList.add(Integer.valueOf(((HostDeviceEntity) it.next()).getId()));
                            }
                            // Keeping only keys present in the current list drops the statuses of
                            // hosts no longer listed. For example, map keys 1, 2 and 5 with
                            // current ids 1 and 2 leave only 1 and 2.
                            Set siteIds = CollectionsKt.toSet(idList);
                            statusMap.keySet().retainAll(siteIds);
                            // API 37 及以上检查本地网络权限
                            if (Build.VERSION.SDK_INT >= 37) {
                                // Any result other than 0, the granted value, means the permission
                                // is missing.
                                int localNetworkPermission = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_LOCAL_NETWORK");
                                if (localNetworkPermission != 0) {
                                    // 没有权限，为所有站点设置状态并显示提示
                                    for (HostDeviceEntity site : (List<HostDeviceEntity>) sorted) {
                                        // Without the permission no check is launched. Instead,
                                        // each host gets an UNKNOWN status carrying the permission
                                        // message, replacing any status already held in memory.
                                        HostCheckResult checkResult = HostStatusHelper.resolveCheck(site);
                                        // A missing check result yields an empty key instead of
                                        // null, so the later equals calls never receive null.
                                        String snapshotKey = checkResult != null ? checkResult.snapshotKey() : null;
                                        if (snapshotKey == null) snapshotKey = "";
                                        
                                        HostStatus status = new HostStatus(
                                            StatusKind.UNKNOWN,
                                            Objects.requireNonNull(activity.getString(R.string.status_local_network_permission_required)),
                                            -1L,
                                            snapshotKey,
                                            System.currentTimeMillis()
                                        );
                                        statusMap.put(site.getId(), status);
                                    }
                                    // 更新 adapter 显示权限提示
                                    Map uiStatus = MapsKt.toMap(statusMap);
                                    adapter.getClass();
                                    // toMap hands the adapter a separate copy, so later puts into
                                    // statusMap do not reach it until the next assignment.
                                    adapter.statusMap = uiStatus;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // 权限已授予，检查是否已有缓存，如果没有则加载历史缓存（键未变化才复用）
                                    for (HostDeviceEntity site : (List<HostDeviceEntity>) sorted) {
                                        HostCheckResult checkResult = HostStatusHelper.resolveCheck(site);
                                        String snapshotKey = checkResult != null ? checkResult.snapshotKey() : null;
                                        if (snapshotKey == null) snapshotKey = "";
                                        
                                        // 如果内存中没有状态，才从历史记录加载（避免覆盖正在检查的状态）
                                        if (!statusMap.containsKey(site.getId())) {
                                            // Stored statuses fill only hosts with no in-memory
                                            // entry, and only when the stored key is non-blank and
                                            // equals the current key. A host whose key changed
                                            // keeps no entry and is checked below.
                                            HostStatus stored = HostStatusHelper.loadStoredStatus(activity, site.getId());
                                            if (stored != null) {
                                                String storedKey = stored.snapshotKey;
                                                HostStatus keyUnchanged = (StringsKt.isBlank(storedKey) || !storedKey.equals(snapshotKey)) ? null : stored;
                                                if (keyUnchanged != null) {
                                                    statusMap.put(site.getId(), keyUnchanged);
                                                }
                                            }
                                        }
                                    }
                                    // One adapter refresh after the loading loop shows all reused
                                    // statuses at once.
                                    Map uiStatus = MapsKt.toMap(statusMap);
                                    adapter.getClass();
                                    adapter.statusMap = uiStatus;
                                    adapter.notifyDataSetChanged();
                                    
                                    // 只检查需要检查的站点（避免重复检查已有状态的站点）
                                    for (HostDeviceEntity site : (List<HostDeviceEntity>) sorted) {
                                        HostCheckResult checkResult = HostStatusHelper.resolveCheck(site);
                                        String snapshotKey = checkResult != null ? checkResult.snapshotKey() : null;
                                        if (snapshotKey == null) snapshotKey = "";
                                        
                                        // A host is skipped only when its status has the current
                                        // non-blank key and is under 30000 ms old. For example,
                                        // one updated 20 s ago is skipped, one updated 45 s ago is
                                        // rechecked, and so is any host without an entry.
                                        HostStatus cached = (HostStatus) statusMap.get(site.getId());
                                        if (cached != null) {
                                            String cachedKey = cached.snapshotKey;
                                            boolean keyUnchanged = !StringsKt.isBlank(cachedKey) && cachedKey.equals(snapshotKey);
                                            if (keyUnchanged) {
                                                boolean notExpired = System.currentTimeMillis() - cached.updatedAt < 30000L;
                                                if (notExpired) {
                                                    continue;
                                                }
                                            }
                                        }
                                        // The in-flight set keeps a later refresh from launching a
                                        // second check for the same host; the id is added before
                                        // the launch.
                                        if (!checkingIds.contains(site.getId())) {
                                            checkingIds.add(site.getId());
                                            // The CHECKING status is stored and published before
                                            // launching, so the row shows progress at once; each
                                            // launch republishes a fresh copy of the whole map.
                                            HostStatus checking = new HostStatus(StatusKind.CHECKING, 
                                                Objects.requireNonNull(activity.getString(R.string.status_checking)), -1L, snapshotKey, System.currentTimeMillis());
                                            statusMap.put(site.getId(), checking);
                                            
                                            Map checkingUi = MapsKt.toMap(statusMap);
                                            adapter.statusMap = checkingUi;
                                            adapter.notifyDataSetChanged();
                                            
                                            // Because the check is tied to the activity's
                                            // lifecycle scope, it is cancelled when that lifecycle
                                            // is destroyed.
                                            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                                            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                                            // The check runs on the IO dispatcher in the
                                            // activity's lifecycle scope.
                                            BuildersKt.launch(scope, ioDispatcher, CoroutineStart.DEFAULT, new HostStatusCheckTask(activity, site, null));
                                        }
                                    }
                                }
                            } else {
                                // API 37 之前：直接加载历史记录
                                for (HostDeviceEntity site : (List<HostDeviceEntity>) sorted) {
                                    // Below API 37 no permission is consulted; the load, publish
                                    // and check steps match the granted branch above.
                                    HostCheckResult checkResult = HostStatusHelper.resolveCheck(site);
                                    String snapshotKey = checkResult != null ? checkResult.snapshotKey() : null;
                                    if (snapshotKey == null) snapshotKey = "";
                                    
                                    // 如果内存中没有状态，才从历史记录加载（避免覆盖正在检查的状态）
                                    if (!statusMap.containsKey(site.getId())) {
                                        HostStatus stored = HostStatusHelper.loadStoredStatus(activity, site.getId());
                                        if (stored != null) {
                                            String storedKey = stored.snapshotKey;
                                            HostStatus keyUnchanged = (StringsKt.isBlank(storedKey) || !storedKey.equals(snapshotKey)) ? null : stored;
                                            if (keyUnchanged != null) {
                                                statusMap.put(site.getId(), keyUnchanged);
                                            }
                                        }
                                    }
                                }
                                Map uiStatus = MapsKt.toMap(statusMap);
                                adapter.getClass();
                                adapter.statusMap = uiStatus;
                                adapter.notifyDataSetChanged();
                                
                                // 只检查需要检查的站点（避免重复检查已有状态的站点）
                                for (HostDeviceEntity site : (List<HostDeviceEntity>) sorted) {
                                    HostCheckResult checkResult = HostStatusHelper.resolveCheck(site);
                                    String snapshotKey = checkResult != null ? checkResult.snapshotKey() : null;
                                    if (snapshotKey == null) snapshotKey = "";
                                    
                                    // Same freshness window and in-flight guard as the granted
                                    // branch: a fresh status with the current key skips the host.
                                    HostStatus cached = (HostStatus) statusMap.get(site.getId());
                                    if (cached != null) {
                                        String cachedKey = cached.snapshotKey;
                                        boolean keyUnchanged = !StringsKt.isBlank(cachedKey) && cachedKey.equals(snapshotKey);
                                        if (keyUnchanged) {
                                            boolean notExpired = System.currentTimeMillis() - cached.updatedAt < 30000L;
                                            if (notExpired) {
                                                continue;
                                            }
                                        }
                                    }
                                    if (!checkingIds.contains(site.getId())) {
                                        checkingIds.add(site.getId());
                                        HostStatus checking = new HostStatus(StatusKind.CHECKING, 
                                            Objects.requireNonNull(activity.getString(R.string.status_checking)), -1L, snapshotKey, System.currentTimeMillis());
                                        statusMap.put(site.getId(), checking);
                                        
                                        Map checkingUi = MapsKt.toMap(statusMap);
                                        adapter.statusMap = checkingUi;
                                        adapter.notifyDataSetChanged();
                                        
                                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                                        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                                        BuildersKt.launch(scope, ioDispatcher, CoroutineStart.DEFAULT, new HostStatusCheckTask(activity, site, null));
                                    }
                                }
                            }
                        }
                        
                        // The flag is set before searching, so the startup scan runs at most once
                        // while the flag stays true, even when no host qualifies.
                        boolean autoLaunched = activity.connectFromIntent;
                        if (!autoLaunched) {
                            activity.connectFromIntent = true;
                            Iterator it2 = sorted.iterator();
                            HostDeviceEntity target = null;
                            while (it2.hasNext()) {
                                Object next = it2.next();
                                // Only the first host in sorted order with launchOnStartup equal
                                // to 1 is chosen; any later ones are ignored.
                                if (((HostDeviceEntity) next).getLaunchOnStartup() == 1) {
                                    target = (HostDeviceEntity) next;
                                    break;
                                }
                            }
                            
                            HostDeviceEntity autoLaunchItem = target;
                            if (autoLaunchItem != null) {
                                // Posting to the root view queues the launch on the view's message
                                // queue, so it runs after this callback returns.
                                MainBinding mBinding7 = activity.binding;
                                if (mBinding7 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                                ((CoordinatorLayout) mBinding7.root).post(new RunnableDispatcher(activity, 14, autoLaunchItem));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    // Whatever error arrives, the callback always receives null; the error itself
                    // is not passed on.
                    Function1 callback = (Function1) captured;
                    Throwable error = (Throwable) arg;
                    callback.invoke(null);
                    return Unit.INSTANCE;
                }
                case 8: {
                    OperationManagerActivity activity = (OperationManagerActivity) captured;
                    List opList = (List) arg;
                    int unsetValue = OperationManagerActivity.UNSET_VALUE;
                    
                    // For an empty list only the views toggle; setData is called only with a
                    // non-empty list, so the adapter keeps whatever it held before.
                    if (opList.isEmpty()) {
                        OperationManagerBinding binding = activity.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((LinearLayout) binding.thirdView).setVisibility(View.VISIBLE);
                        OperationManagerBinding binding2 = activity.binding;
                        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((RecyclerView) binding2.fourthView).setVisibility(View.GONE);
                    } else {
                        OperationManagerBinding binding3 = activity.binding;
                        if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((LinearLayout) binding3.thirdView).setVisibility(View.GONE);
                        OperationManagerBinding binding4 = activity.binding;
                        if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((RecyclerView) binding4.fourthView).setVisibility(View.VISIBLE);
                        activity.adapter.setData(opList);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    QrConfigActivity activity = (QrConfigActivity) captured;
                    HostDeviceEntity item = (HostDeviceEntity) arg;
                    int defaultValue = QrConfigActivity.defaultValue;
                    // A null item means the site does not exist, so a short toast is shown and no
                    // coroutine starts.
                    if (item == null) {
                        ToastUtils.showShort(activity.getString(R.string.site_not_exist), new Object[0]);
                    } else {
                        androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
                        // Work for the found site runs on the IO dispatcher in the activity's
                        // lifecycle scope, and 3 is passed to ActionCoroutine as is.
                        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine(item, activity, null, 3));
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    Ref.ObjectRef holder = (Ref.ObjectRef) captured;
                    androidx.sqlite.SQLiteConnection conn = (androidx.sqlite.SQLiteConnection) arg;
                    conn.getClass();
                    // Storing the connection in the shared holder lets whoever created the holder
                    // read it after this callback returns.
                    holder.element = conn;
                    return Unit.INSTANCE;
                }
                case 11: {
                    SupportSQLiteOpenHelper.Factory factory = (SupportSQLiteOpenHelper.Factory) captured;
                    SupportSQLiteOpenHelper.Configuration connection = (SupportSQLiteOpenHelper.Configuration) arg;
                    connection.getClass();
                    // The open helper that the factory builds from the configuration becomes the
                    // callback's result.
                    return factory.create(connection);
                }
                case 12: {
                    Function0 action = (Function0) captured;
                    ((androidx.sqlite.SQLiteConnection) arg).getClass();
                    // The connection is only null-checked, and the captured action's result is
                    // returned as is.
                    return action.invoke();
                }
                case 13:
                    // Looks up the string key in the captured map; an absent key gives null.
                    return ((Map) captured).get((String) arg);
                case 14:
                    // Reads the key from the captured bundle; a missing key gives null.
                    return ((Bundle) captured).get((String) arg);
                /* Kind 15 is a copy of sqlite-framework internals (its library does this itself);
                   nothing builds it.
                case 15: {
                    MethodLookup infoLookup = (MethodLookup) captured;
                    // Null check on an otherwise unused argument.
                    arg.getClass();
                    return infoLookup.invoke();
                }
                */
                case 16: {
                    SettingsActivity activity = (SettingsActivity) captured;
                    NetworkLogUploader.UploadSummary summary = (NetworkLogUploader.UploadSummary) arg;
                    summary.getClass();
                    // runOnUiThread runs the follow-up at once when already on the UI thread, and
                    // otherwise posts it there.
                    activity.runOnUiThread(new RunnableDispatcher(activity, 18, summary));
                    return Unit.INSTANCE;
                }
                default: {
                    // Joins strings. A non-blank next is appended, so "ab" and "cd" give "abcd". A
                    // blank next replaces acc only when it is at least as long, so "ab" with three
                    // spaces gives the spaces, while "abc" with one space keeps "abc".
                    String acc = (String) captured;
                    String next = (String) arg;
                    next.getClass();
                    if (StringsKt.isBlank(next)) {
                        if (next.length() >= acc.length()) {
                            return next;
                        }
                        return acc;
                    }
                    return acc.concat(next);
                }
            }
        } catch (Throwable e) {
            // Function1.invoke declares no checked exceptions, so rethrow passes IOException from
            // the stream branches, and any other throwable, on without wrapping; the throw keyword
            // here is never reached.
            throw rethrow(e);
        }
    }
    
    // 不声明即重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to the type parameter is erased, so the original throwable is thrown as is; at
        // the call site T is inferred as RuntimeException, so no throws clause is needed.
        throw (T) t;
    }
}
