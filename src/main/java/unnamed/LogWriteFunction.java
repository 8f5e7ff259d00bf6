/*
 * A Kotlin function that takes a String and returns it masked by LogWriteUtils.maskSensitiveText,
 * using the three regexes captured at construction. Non-String input fails at the cast with a
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

import org.talrelix.util.LogWriteUtils;

public final class LogWriteFunction implements Function1<Object, Object> {
    public final Regex primary;
    public final Regex secondary;
    public final Regex tertiary;

    public LogWriteFunction(Regex logSink, Regex logSink2, Regex logSink3) {
        this.primary = logSink;
        this.secondary = logSink2;
        this.tertiary = logSink3;
    }

    @Override
    public final Object invoke(Object obj) {
        Regex logSink = this.primary;
        Regex logSink2 = this.secondary;
        Regex logSink3 = this.tertiary;
        String str = (String) obj;
        return LogWriteUtils.Companion.maskSensitiveText(logSink, logSink2, logSink3, str);
    }
}
