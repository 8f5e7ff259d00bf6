package unnamed;

import java.io.File;
import java.util.Comparator;

/** Orders log files by name, which is their day (yyyy-MM-dd.log): oldest first; kind 5 is the only one used. */
public final class LogFileNormalizer implements Comparator<File> {
    public final int kind;

    public LogFileNormalizer(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(File a, File b) {
        return a.getName().compareTo(b.getName());
    }
}
