package unnamed;

import java.io.File;
import java.io.FileFilter;

/** The app's log files in the log folder (LogWriteUtils: <day>.log); kind 3 is the only one used. */
public final class LogFileFilter implements FileFilter {
    public final int kind;

    public LogFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".log");
    }
}
