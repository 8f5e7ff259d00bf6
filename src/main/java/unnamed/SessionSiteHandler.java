/*
 * Acts as a Function1 callback bound to a SessionContainerActivity, with its behaviour chosen by
 * mode. Mode 0 takes a tab count and shows or hides the activity's tab layout. Any other mode
 * takes a HostDeviceEntity, builds a SessionTab with a normalized web address, appends it to the
 * pager adapter unless a tab with the same device id already exists, then selects that tab and
 * sets the window's system UI visibility. A null entity shows a toast and finishes the activity.
 * Appending calls the adapter's onItemAdded, itself a SessionSiteHandler, with the new item count.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.session.SessionContainerActivity;
import com.google.android.material.tabs.TabLayout;

import java.net.URI;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SessionSiteHandler implements Function1 {
    public final int mode;
    public final SessionContainerActivity activity;

    public SessionSiteHandler(SessionContainerActivity sessionContainerActivity, int mode) {
        this.mode = mode;
        this.activity = sessionContainerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        SessionContainerActivity sessionContainerActivity = this.activity;
        switch (mode) {
            case 0: {
                int intValue = ((Integer) obj).intValue();
                SessionContainerBinding activityBinding2 = sessionContainerActivity.binding;
                if (activityBinding2 != null) {
                    // The tab strip is hidden when there are zero or one tabs and shown otherwise.
                    activityBinding2.tabLayout.setVisibility(intValue <= 1 ? 8 : 0);
                    return unit;
                }
                // A null binding means the Kotlin lateinit property was never set, so this throws
                // UninitializedPropertyAccessException and the throw null after it is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                HostDeviceEntity hostDeviceEntity = (HostDeviceEntity) obj;
                int unsetValue = SessionContainerActivity.UNSET_VALUE;
                if (hostDeviceEntity != null) {
                    String address = StringsKt.trim((CharSequence) hostDeviceEntity.getAddress()).toString();
                    boolean blank = StringsKt.isBlank(address);
                    int tabIndex = -1;
                    if (!blank) {
                        boolean hasScheme = StringsKt.startsWith(address, "http://", true) || StringsKt.startsWith(address, "https://", true);
                        String scheme = (hostDeviceEntity.getPort() == 443 || hostDeviceEntity.getPort() == 8443) ? "https" : "http";
                        if (!hasScheme) {
                            address = scheme + "://" + address;
                        }
                        Object normalized = address;
                        Object parsed;
                        // A parse failure is caught and turned into a null uri, so the address
                        // keeps its prefixed form with no port added.
                        try {
                            parsed = new URI(address);
                        } catch (Throwable th) {
                            parsed = new Failure(th);
                        }
                        if (parsed instanceof Failure) {
                            parsed = null;
                        }
                        URI uri = (URI) parsed;
                        // Put the configured port into the address when the address itself names none.
                        if (uri != null && hostDeviceEntity.getPort() > 0 && hostDeviceEntity.getPort() != 80 && hostDeviceEntity.getPort() != 443 && uri.getPort() == -1) {
                            String host = uri.getHost();
                            // With no usable host the address is left unchanged.
                            if (host != null && !StringsKt.isBlank(host)) {
                                Object withPort;
                                try {
                                    withPort = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), hostDeviceEntity.getPort(), uri.getPath(), uri.getQuery(), uri.getFragment()).toString();
                                } catch (Throwable th) {
                                    withPort = new Failure(th);
                                }
                                if (!(withPort instanceof Failure)) {
                                    normalized = withPort;
                                }
                                // If rebuilding the URI fails, normalized still holds the prefixed
                                // address, so that form is kept.
                                address = (String) normalized;
                            }
                        }
                    }
                    // A blank address skips normalization and is used as trimmed. Each int flag
                    // counts as true only when it equals 1.
                    SessionTab sessionTab = new SessionTab(hostDeviceEntity.getId(), hostDeviceEntity.getName(), address, hostDeviceEntity.getUsername(), hostDeviceEntity.getPasswordDecrypted(sessionContainerActivity), hostDeviceEntity.getSslCertificateAlias(), hostDeviceEntity.getSiteScannerEnabled() == 1, hostDeviceEntity.getAllowHttpWeb() == 1, hostDeviceEntity.getDomainWhitelistEnabled() == 1, hostDeviceEntity.getDomainWhitelist(), hostDeviceEntity.getInputSoundEnabled() == 1, hostDeviceEntity.getAlarmSoundEnabled() == 1, hostDeviceEntity.getWebTextZoom(), hostDeviceEntity.getWebClearCacheOnConnect() == 1, hostDeviceEntity.getWebClearCookiesOnConnect() == 1, hostDeviceEntity.getWebUserAgent(), hostDeviceEntity.getWebMultiWindowEnabled() == 1, hostDeviceEntity.getWebNetworkPromptEnabled() == 1, hostDeviceEntity.getWebUseWideViewport() == 1, hostDeviceEntity.getWebLoadOverviewMode() == 1, hostDeviceEntity.getWebScanMode(), hostDeviceEntity.getWebScanSuffix(), hostDeviceEntity.getWebScanTargetMode(), hostDeviceEntity.getWebScanTargetSelector(), hostDeviceEntity.getSessionImmersiveMode() == 1);
                    SessionPagerAdapter sessionPagerAdapter = sessionContainerActivity.pagerAdapter;
                    if (sessionPagerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                        throw null;
                    }
                    // A linear search by deviceId; position advances together with index, so
                    // tabIndex gets the list index of the first match.
                    ArrayList arrayList = sessionPagerAdapter.items;
                    int size = arrayList.size();
                    int index = 0;
                    int position = 0;
                    while (index < size) {
                        Object item = arrayList.get(index);
                        index++;
                        if (((SessionTab) item).deviceId == sessionTab.deviceId) {
                            tabIndex = position;
                            break;
                        }
                        position++;
                    }
                    // With no match, the tab is appended, the adapter is told of the insert at the
                    // last index, and that index is selected.
                    if (tabIndex < 0) {
                        arrayList.add(sessionTab);
                        sessionPagerAdapter.notifyItemInserted(arrayList.size() - 1);
                        SessionSiteHandler sessionSiteHandler = sessionPagerAdapter.onItemAdded;
                        if (sessionSiteHandler != null) {
                            sessionSiteHandler.invoke(Integer.valueOf(arrayList.size()));
                        }
                        tabIndex = arrayList.size() - 1;
                    }
                    SessionContainerBinding activityBinding2 = sessionContainerActivity.binding;
                    if (activityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Selects either the existing tab for this device or the newly appended one.
                    activityBinding2.viewPager.setCurrentItem(tabIndex);
                    sessionContainerActivity.getWindow().getDecorView().setSystemUiVisibility(sessionTab.immersiveMode ? 5894 : 8192);
                    return unit;
                }
                // A missing site shows a short toast and closes the activity.
                ToastUtils.showShort(sessionContainerActivity.getString(R.string.site_not_exist), new Object[0]);
                sessionContainerActivity.finish();
                return unit;
            }
        }
    }
}
