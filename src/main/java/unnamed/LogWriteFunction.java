package unnamed;

import org.talrelix.util.LogWriteUtils;

public final class LogWriteFunction implements DatabaseAction {
    public final LogSink primary;
    public final LogSink secondary;
    public final LogSink tertiary;

    public LogWriteFunction(LogSink logSink, LogSink logSink2, LogSink logSink3) {
        this.primary = logSink;
        this.secondary = logSink2;
        this.tertiary = logSink3;
    }

    @Override
    public final Object invoke(Object obj) {
        LogSink logSink = this.primary;
        LogSink logSink2 = this.secondary;
        LogSink logSink3 = this.tertiary;
        // The argument must be a String, or this throws ClassCastException. Masking gets the three
        // sinks in constructor order.
        String str = (String) obj;
        return LogWriteUtils.Companion.maskSensitiveText(logSink, logSink2, logSink3, str);
    }
}
