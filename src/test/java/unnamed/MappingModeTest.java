/*
 * Calls MappingMode directly to pin down which input each mode accepts, how it normalizes it, and
 * what its token and hex patterns match.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of the function-key mapping modes (EditDeviceFnActivity's save and its mode guess). */
public class MappingModeTest {

    @Test
    public void hexTakesWholeBytesAndIsStoredCompact() {
        assertTrue(MappingMode.HEX.isValid("1b 5b 41"));
        assertEquals("1B5B41", MappingMode.HEX.normalize(" 1b 5b\t41 "));
        // empty clears the mapping in any mode
        assertTrue(MappingMode.HEX.isValid(""));
        // "ABC" has an odd digit count, so it is not whole bytes. "1G" has a non-hex digit, and a
        // "0x" prefix is refused rather than stripped.
        assertFalse(MappingMode.HEX.isValid("ABC"));
        assertFalse(MappingMode.HEX.isValid("1G"));
        assertFalse(MappingMode.HEX.isValid("0x1B"));
    }

    @Test
    public void textAndSequenceTakeAnyInputTrimmed() {
        assertTrue(MappingMode.TEXT.isValid("1G {x"));
        assertTrue(MappingMode.SEQUENCE.isValid("{"));
        assertEquals("ls -l", MappingMode.TEXT.normalize("  ls -l "));
        // Only surrounding whitespace, including the trailing newline, is removed. Braces are
        // kept, so the tokens survive for sending.
        assertEquals("menu{ENTER}", MappingMode.SEQUENCE.normalize(" menu{ENTER}\n"));
    }

    @Test
    public void tokensAreTheBracedNamesTerminalSendSequenceExpands() {
        assertTrue(MappingMode.TOKEN_PATTERN.containsMatchIn("menu{ENTER}"));
        assertTrue(MappingMode.TOKEN_PATTERN.containsMatchIn("{field_exit}"));
        assertTrue(MappingMode.TOKEN_PATTERN.containsMatchIn("{ F1 }"));
        assertTrue(MappingMode.TOKEN_PATTERN.containsMatchIn("{HEX:1B 5B 41}{PAUSE:500}"));
        // An empty name, a digits-only name and an unclosed brace do not match. Spaces around the
        // name, lowercase names and colon arguments do.
        assertFalse(MappingMode.TOKEN_PATTERN.containsMatchIn("{}"));
        assertFalse(MappingMode.TOKEN_PATTERN.containsMatchIn("{1}"));
        assertFalse(MappingMode.TOKEN_PATTERN.containsMatchIn("a{b"));
        assertTrue(MappingMode.HEX_PATTERN.matches("1B5B41"));
        // HEX_PATTERN accepts only the stored uppercase form, so lowercase input has to go through
        // normalize first.
        assertFalse(MappingMode.HEX_PATTERN.matches("1b"));
    }
}
