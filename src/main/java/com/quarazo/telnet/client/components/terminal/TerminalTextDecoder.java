/*
 * Runs text through three shared regex replacements in the order firstPass, secondPass, thirdPass,
 * each pass working on the output of the one before.
 */
package com.quarazo.telnet.client.components.terminal;

import kotlin.text.Regex;

public abstract class TerminalTextDecoder {

    public static final Regex secondPass = new Regex("");

    public static final Regex firstPass = new Regex("");

    public static final Regex thirdPass = new Regex("");

    // Applies the three replacement passes in turn.
    public static String decode(String text) {
        return thirdPass.replace(secondPass.replace(firstPass.replace(text, ""), ""), "");
    }
}
