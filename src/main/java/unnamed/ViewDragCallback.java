/*
 * Abstract callback for view dragging and font loading, bundled with unrelated static helpers. The
 * helpers cover a salted SHA-256 app password kept through SPUtils, permission and app-op checks,
 * copying resources and streams to files, colour and PorterDuff conversions, saved-state restore,
 * and coroutine glue. Only the password helpers share state: savePassword writes the keys
 * settings_password_salt and settings_password_hash, which checkPassword and hasPassword read.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.SavedStateHandle;
import androidx.room.PooledConnection;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.resources.MaterialAttributes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.Segment;

public abstract class ViewDragCallback {

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract boolean tryCaptureView(View child, int pointerId);


    public abstract void onEdgeTouched(int edgeFlags);


    public void onViewCaptured(View capturedChild, int activePointerId) {
    }



    public abstract int clampViewPositionVertical(View child, int top);


    public abstract int clampViewPositionHorizontal(View child, int left);


    public int getViewDragRange(View child) {
        return 0;
    }


    public int getTouchSlop() {
        return 0;
    }

    /**
     * Posts onFontFailed to the main looper, so the failure callback runs on the UI thread
     * whatever thread calls this; px is passed on as the reason.
     */
    public void postToMainThread(int px) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(() -> onFontFailed(px));
    }

    public void onFontFailed(int reason) {
    }

    public abstract void onFontLoaded(Typeface typeface);

    /**
     * Codes 3, 5, 9, 14, 15 and 16 map to SRC_OVER, SRC_IN, SRC_ATOP, MULTIPLY, SCREEN and ADD;
     * any other code returns defaultMode unchanged.
     */
    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultMode) {
        switch (mode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    public static int resolveColor(Context context, TypedValue tv) {
        // A non-zero resourceId means the value points at a colour resource, which is loaded;
        // otherwise the raw data value is used as the colour.
        return tv.resourceId != 0 ? context.getColor(tv.resourceId) : tv.data;
    }

    /**
     * Reuses the stored salt if there is one; otherwise it creates and saves a new salt. It then
     * stores sha256Hex(password + salt), so a changed password keeps the first salt.
     */
    public static void savePassword(String password) {
        String salt = SPUtils.getInstance().getString("settings_password_salt", "");
        if (salt.length() == 0) {
            // 16 random bytes, stored as lowercase hex
            SecureRandom random = new SecureRandom();
            byte[] saltBytes = new byte[16];
            random.nextBytes(saltBytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : saltBytes) {
                // %02x on a Byte treats it as unsigned, so -1 prints as ff; 16 bytes give a
                // 32-character salt.
                builder.append(String.format("%02x", b));
            }
            salt = builder.toString();

            SPUtils.getInstance().put("settings_password_salt", salt);
        }
        final String passwordHash = sha256Hex(password.concat(salt));
        SPUtils.getInstance().put("settings_password_hash", passwordHash);
    }

    /**
     * Hashes the UTF-8 bytes of str and returns 64 lowercase hex characters, two for each of the
     * 32 digest bytes.
     */
    public static String sha256Hex(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hashBytes) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required MessageDigest algorithm in Java, so this path is not expected;
            // the throw keyword satisfies the compiler's return check.
            throw sneakyThrow(e);
        }
    }

    /**
     * When a hash is stored, input + salt is hashed and compared with the stored hash; the order
     * must match savePassword, or a correct password fails.
     */
    public static boolean checkPassword(String input) {
        if (hasPassword()) {
            final String salt = SPUtils.getInstance().getString("settings_password_salt", "");
            final String hash = SPUtils.getInstance().getString("settings_password_hash", "");
            final String inputHash = sha256Hex(input + salt);
            return hash.equals(inputHash);
        }

        // Fallback when no password is set: unsalted hash of a built-in password
        String builtInPasswordHash = "bbcb264fef25f80a38a1492074f71d8cd058024e03c48d64aaa824971cf0ab30";
        final String inputHash = sha256Hex(input);
        // Compares the two hex strings byte by byte with MessageDigest.isEqual.
        if (MessageDigest.isEqual(inputHash.getBytes(StandardCharsets.UTF_8),
                builtInPasswordHash.getBytes(StandardCharsets.UTF_8))) {
            return true;
        }

        return false;
    }

    /**
     * A password counts as set only when the stored hash is non-empty; checkPassword uses this to
     * choose between the salted check and the fallback.
     */
    public static boolean hasPassword() {
        return SPUtils.getInstance().getString("settings_password_hash", "").length() > 0;
    }

    // Nothing calls this; ActionCoroutine 6 (the wait repeated when interrupted) is left out so
    // the password helpers above do not depend on that file.
    public static final Object runBlocking(final Function2 block) throws InterruptedException {
        // Clears this thread's interrupt flag first, so a stale interrupt doesn't make runBlocking
        // throw InterruptedException at once.
        Thread.interrupted();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    public static CompletableDeferred createEmpty() {
        // Creates a deferred with no parent job, so completing or cancelling it touches no other
        // job.
        return CompletableDeferredKt.CompletableDeferred((Job) null);
    }

    public static final void checkParallelism(int p) {
        if (p < 1) {
            String message = "Expected positive parallelism level, but got " + p;
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Checks in two stages. The runtime permission must be granted to this pid and uid, or
     * PERMISSION_DENIED is returned. Then, if the permission has an app op, that op must be
     * MODE_ALLOWED, or -2 is returned. A permission with no app op passes on the runtime grant
     * alone.
     */
    public static int checkOpPermission(Context context, String permission) {
        final int pid = android.os.Process.myPid();
        final int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int permissionResult = context.checkPermission(permission, pid, uid);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            return PackageManager.PERMISSION_DENIED;
        }
        final String op = AppOpsManager.permissionToOp(permission);
        if (op != null) {
            // With no package name on the context, the first package registered for this uid is
            // used; if there are none, access is denied.
            if (packageName == null) {
                String[] packages = context.getPackageManager().getPackagesForUid(uid);
                if (packages == null || packages.length <= 0) {
                    return PackageManager.PERMISSION_DENIED;
                }
                packageName = packages[0];
            }
            AppOpsManager appOpsManager = null;
            int callingPackage = 0;
            // Since uid is myUid, this branch runs exactly when packageName still equals the
            // context's package; after the uid fallback it doesn't, and the proxy path below runs.
            if (android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName)) {
                // Below API 29 the op is noted by proxy. From API 29 it is checked for the calling
                // uid and, if allowed, again for this uid under the context's op package, so both
                // checks must allow it.
                if (Build.VERSION.SDK_INT < 29) {
                    callingPackage = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                } else {
                    appOpsManager = (AppOpsManager)context.getSystemService(AppOpsManager.class);
                    int callingUid = Binder.getCallingUid();

                    // A missing AppOpsManager counts as MODE_IGNORED, which ends in -2.
                    if (appOpsManager == null) {
                        callingPackage = AppOpsManager.MODE_IGNORED;
                    } else {
                        callingPackage = appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                    }
                    if (callingPackage == AppOpsManager.MODE_ALLOWED) {
                        String callingPackageName = context.getOpPackageName();
                        int packageNameByCallingIsAllowed = AppOpsManager.MODE_IGNORED;

                        if (appOpsManager != null) {
                            packageNameByCallingIsAllowed = appOpsManager.checkOpNoThrow(op, uid, callingPackageName);
                        }
                        callingPackage = packageNameByCallingIsAllowed;
                    }
                }
            } else {
                appOpsManager = (AppOpsManager)context.getSystemService(AppOpsManager.class);
                int proxiedPackage = appOpsManager.noteProxyOpNoThrow(op, packageName);
                callingPackage = proxiedPackage;
            }

            if (callingPackage != AppOpsManager.MODE_ALLOWED) {
                // Denied by the app op
                return -2;
            }
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Bounds are inclusive: clamp(12, 0, 10) is 10, clamp(-1, 0, 10) is 0 and clamp(5, 0, 10) is
     * 5.
     */
    public static int clamp(int value, int minValue, int maxValue) {
        if (value < minValue) return minValue;
        else if (value > maxValue) return maxValue;
        else return value;
    }

    /**
     * Returns copyStreamToFile's result and closes the resource stream afterwards, ignoring
     * failures on close.
     */
    public static boolean copyRawResource(File file, Resources res, int resId) {
        InputStream inputStream = null;
        try {
            inputStream = res.openRawResource(resId);
            return copyStreamToFile(file, inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    public static boolean copyStreamToFile(File file, InputStream in) {
        FileOutputStream out = null;
        // Temporarily allows disk writes on this thread under StrictMode; finally restores the
        // previous policy on every path.
        StrictMode.ThreadPolicy tempPolicy = StrictMode.allowThreadDiskWrites();
        try {
            out = new FileOutputStream(file, false);
            // Copies in 1024-byte chunks until read returns -1; the input stream is not closed
            // here, so the caller owns it.
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            // IO failures are logged and return false; the partly written file is left in place.
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {
                }
            }
            StrictMode.setThreadPolicy(tempPolicy);
        }
    }

    /**
     * Prefers savedState and falls back to persistentState; with neither, it returns an empty
     * handle. Otherwise each top-level key is copied, in order, into the handle's map.
     */
    public static SavedStateHandle restoreState(Bundle savedState, Bundle persistentState) {
        if (savedState == null) savedState = persistentState;
        if (savedState == null) {
            SavedStateHandle empty = new SavedStateHandle();
            new LinkedHashMap<>();
            return empty;
        }

        // Sets the class loader before size() or get(), because those calls unparcel the bundle,
        // which needs a loader that can find the stored classes.
        savedState.setClassLoader(SavedStateHandle.class.getClassLoader());
        int size = savedState.size();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>(size);
        for (String key : savedState.keySet()) {
            map.put(key, savedState.get(key));
        }
        LinkedHashMap<String, Object> finalMap = map;
        SavedStateHandle newState = new SavedStateHandle(finalMap);
        new LinkedHashMap<>();
        return newState;
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Scales dp by the display density; for example, 16 dp at density 2.0 gives 32.0f.
     */
    public static float dpToPixels(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * If usePrepared suspends, its marker is returned so the caller's coroutine suspends;
     * otherwise it returns Unit and drops the step's Boolean result.
     */
    public static final Object awaitFontResult(PooledConnection provider, String signature, Continuation continuation2) {
        Object coroutineSM;

        // Steps the prepared statement once (CaseDispatcher 13).
        coroutineSM = provider.usePrepared(signature, statement -> Boolean.valueOf(statement.step()), continuation2);
        if (coroutineSM == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return coroutineSM;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns null when MaterialAttributes.resolve finds nothing for attrRes; otherwise it
     * resolves the colour as resolveColor does.
     */
    public static Integer resolveColorAttr(Context context, int attrRes) {
        TypedValue tv = MaterialAttributes.resolve(context, attrRes);
        return tv != null ? resolveColor(context, tv) : null;
    }

    public static final Segment castSegment(Object value) {
        // Anything but a segment is the CLOSED marker.
        if (value instanceof Segment)
            return (Segment)value;
        throw new IllegalStateException("Does not contain segment");
    }

    /**
     * Tries up to 100 names, .font<pid>-<tid>-<i>, in the cache dir and returns the first file
     * createNewFile actually created. An existing file or an IOException moves on to the next
     * index. It returns null with no cache dir or after 100 misses. Putting the pid and tid in the
     * name keeps threads and processes apart.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                boolean created = file.createNewFile();
                if (created) {
                    return file;
                }
            } catch (IOException e) {
                continue;
            }
        }
        return null;
    }

    /**
     * Maps a single-bit flag to its bit position, from 1 → 0 up to 512 → 9; 0, combined bits such
     * as 3, and bits above 512 throw.
     */
    public static int flagToIndex(int flag) {
        switch (flag) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + flag);
        }
    }

    /**
     * Converts the RGB channels, ignoring alpha, to CIE XYZ and calls the colour light when Y/100
     * is over 0.5; only the exact value 0 is rejected as transparent. For example, white gives Y =
     * 100 and is light, while pure red gives Y ≈ 21.26 and is dark.
     */
    public static boolean isLightColor(int color) {
        if (color == Color.TRANSPARENT) {
            return false;
        }
        ThreadLocal<double[]> tempResult = new ThreadLocal<>();
        double[] mTempResult = tempResult.get();
        if (mTempResult == null) {
            mTempResult = new double[3];
            tempResult.set(mTempResult);
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        if (mTempResult.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        final double sr = r / 255.0;
        final double sg = g / 255.0;
        final double sb = b / 255.0;

        // sRGB to linear RGB, then to CIE XYZ
        final double r0 = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
        final double g0 = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
        final double b0 = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);

        // Each row applies the sRGB-to-XYZ matrix scaled to 0–100; only row 1, Y, decides the
        // result.
        mTempResult[0] = 100 * (r0 * 0.4124 + g0 * 0.3576 + b0 * 0.1805);
        mTempResult[1] = 100 * (r0 * 0.2126 + g0 * 0.7152 + b0 * 0.0722);
        mTempResult[2] = 100 * (r0 * 0.0193 + g0 * 0.1192 + b0 * 0.9505);


        // Light when the luminance (Y) is above half
        boolean mIsLight = false;
        if (mTempResult[1] / 100 > 0.5) {
            mIsLight = true;
        }
        return mIsLight;
    }

    /**
     * Maps the whole file behind uri read-only. try-with-resources closes the descriptor and
     * stream, and a FileChannel mapping stays valid after its channel is closed. It returns null
     * when there is no descriptor or when any IOException occurs.
     */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                final FileChannel channel = inputStream.getChannel();
                final long size = channel.size();
                final MappedByteBuffer mapByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                return mapByteBuffer;
            }
        } catch (IOException exception) {

            return null;
        }

    }

    /**
     * Scales the foreground alpha by the factor and composites the result over background; for
     * example, alpha 200 at 0.5 becomes 100. A factor that pushes alpha past 255 makes
     * setAlphaComponent throw.
     */
    public static int compositeColor(int foreground, final float foregroundAlphaPercent, final int background) {
        int modifiedFgAlpha = Math.round(Color.alpha(foreground) * foregroundAlphaPercent);

        int modifiedFg = ColorUtils.setAlphaComponent(foreground, modifiedFgAlpha);

        return ColorUtils.compositeColors(modifiedFg, background);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so callers need no throws clause;
        // returning RuntimeException lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
