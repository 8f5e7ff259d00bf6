/*
 * Writes uncaught-exception reports as text files in a "crash-reports" folder under the app's
 * files directory, and lists them back. writeCrashReport builds a report of time, version, process
 * id, thread, device and stack trace, writes it to a .tmp file synced to disk, then renames it to
 * its final .txt name, writing the final file directly if the rename fails. After each write it
 * prunes the crash_*.txt files down to MAX_REPORTS and deletes every .tmp file in the folder.
 * listCrashReports applies the same name filter to the same folder.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CrashReporter {
    private static final String DIRECTORY_NAME = "crash-reports";
    /**
     * The retention limit used after each write: reports beyond this count in the sorted listing
     * are deleted.
     */
    private static final int MAX_REPORTS = 10;
    public static final AtomicBoolean installed = new AtomicBoolean(false);

    public static final void writeCrashReport(Context context, String version, Thread thread, Throwable error) throws IOException {
        long now = System.currentTimeMillis();

        File reportsDirectory = new File(context.getFilesDir(), DIRECTORY_NAME);
        reportsDirectory.mkdirs();

        // The name joins a millisecond local timestamp with the process id, in the form
        // crash_<yyyyMMdd_HHmmss_SSS>_<pid>.txt. Two reports from the same process in the same
        // millisecond therefore get the same name.
        File report = new File(
                reportsDirectory,
                "crash_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(now))
                        + "_"
                        + Process.myPid()
                        + ".txt"
        );
        // Writing first to a sibling .tmp means an interrupted write leaves only a .tmp file,
        // which the cleanup at the end of a later call removes, rather than a truncated .txt
        // report.
        File temporaryReport = new File(reportsDirectory, report.getName() + ".tmp");

        // The pid lookup is wrapped so that a throw becomes a Kotlin Result failure, and processId
        // then falls back to -1 instead of the report being abandoned.
        Object pidResult;
        try {
            pidResult = Process.myPid();
        } catch (Throwable ex) {
            pidResult = ResultKt.createFailure(ex);
        }
        Integer fallbackPid = -1;
        int processId = ((Number) (pidResult instanceof Result.Failure ? fallbackPid : pidResult)).intValue();
        String device = Build.MANUFACTURER
                + "/"
                + Build.MODEL
                + " android="
                + Build.VERSION.RELEASE
                + " sdk="
                + Build.VERSION.SDK_INT;

        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        error.printStackTrace(printWriter);

        StringBuilder content = new StringBuilder("Sample Terminal uncaught exception\n");
        content.append("time=")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.US).format(new Date(now)))
                .append('\n');
        // concat throws NullPointerException if version is null, so callers must pass a non-null
        // string.
        content.append("version=".concat(version)).append('\n');
        content.append("processId=").append(processId).append('\n');
        // The thread name is limited to 160 characters and each stack line to 4096.
        content.append("thread=").append(StringsKt.take(thread.getName(), 160)).append('\n');
        content.append("device=").append(device).append('\n');
        content.append("exception=").append(error.getClass().getName());
        content.append("\nstacktrace:\n");

        // Each stack-trace line is cut to 4096 characters separately, so one huge message line
        // cannot crowd out the frames after it.
        Iterator<String> lines = StringsKt.lineSequence(stackTrace.toString()).iterator();
        while (lines.hasNext()) {
            content.append(StringsKt.take(lines.next(), 4096)).append('\n');
        }

        // The whole report is capped at 512 * 1024 = 524,288 characters, counted in chars before
        // UTF-8 encoding, so the file can exceed that many bytes.
        String savedContent = StringsKt.take(content.toString(), 512 * 1024);
        // The stream is opened outside the try, so a failure to create the .tmp file propagates to
        // the caller before anything is written or pruned.
        FileOutputStream output = new FileOutputStream(temporaryReport);
        Charset charset;
        try {
            charset = Charsets.UTF_8;
            output.write(savedContent.getBytes(charset));
            output.flush();
            // sync forces the bytes to the storage device before the rename, so the renamed file
            // holds the complete content.
            output.getFD().sync();
        } catch (Throwable ex) {
            // On a write failure, closeFinally closes the stream and attaches any close error as
            // suppressed, and the original exception is rethrown, skipping the rename and all
            // pruning.
            try {
                throw ex;
            } finally {
                CloseableKt.closeFinally(output, ex);
            }
        }
        output.close();
        // If the rename fails, the same content is written straight to the final name, without a
        // sync, and the .tmp file is then deleted.
        if (!temporaryReport.renameTo(report)) {
            FileOutputStream fallbackOutput = new FileOutputStream(report);
            try {
                fallbackOutput.write(savedContent.getBytes(charset));
            } catch (Throwable ex) {
                try {
                    throw ex;
                } finally {
                    CloseableKt.closeFinally(fallbackOutput, ex);
                }
            }
            fallbackOutput.close();
            temporaryReport.delete();
        }

        // Everything after the first MAX_REPORTS, newest first, is deleted. A failed
        // delete is ignored.
        File[] existingReports = reportsDirectory.listFiles((dir, name) -> name.startsWith("crash_") && name.endsWith(".txt"));
        // listFiles returns null when the folder cannot be read, and in that case pruning is
        // skipped entirely.
        List<File> reports = existingReports == null
                ? null
                : ArraysKt.sortedWith(existingReports, new SortComparator(4));
        if (reports != null) {
            // drop keeps everything after the first MAX_REPORTS entries of the sorted list; with
            // 13 reports, the last 3 in sort order are deleted.
            for (File oldReport : (List<File>) CollectionsKt.drop(reports, MAX_REPORTS)) {
                try {
                    oldReport.delete();
                } catch (Throwable ex) {
                    // Deletion failures are ignored.
                }
            }
        }

        // This removes every .tmp file in the folder, including ones left by earlier interrupted
        // writes, whatever their name prefix.
        File[] temporaryReports = reportsDirectory.listFiles((dir, name) -> name.endsWith(".tmp"));
        if (temporaryReports != null) {
            for (File temporary : temporaryReports) {
                try {
                    temporary.delete();
                } catch (Throwable ex) {
                    // Deletion failures are ignored.
                }
            }
        }
    }

    /**
     * Returns the crash_*.txt files ordered by SortComparator(3), or an empty list when the folder
     * is missing or unreadable and listFiles yields null.
     */
    public static List listCrashReports(Context context) {
        File[] reports = new File(context.getFilesDir(), DIRECTORY_NAME).listFiles(
                (dir, name) -> name.startsWith("crash_") && name.endsWith(".txt")
        );

        List files = reports == null
                ? null
                : ArraysKt.sortedWith(reports, new SortComparator(3));

        return files == null ? CollectionsKt.emptyList() : files;
    }
}
