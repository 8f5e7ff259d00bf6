package com.quarazo.telnet.client.components.terminal;

import unnamed.LogSink;

public abstract class TerminalTextDecoder {

    public static final LogSink secondPass = new LogSink("");

    public static final LogSink firstPass = new LogSink("");

    public static final LogSink thirdPass = new LogSink("");

    // Applies the three replacement passes in turn.
    public static String decode(String text) {
        return thirdPass.replace(secondPass.replace(firstPass.replace(text, ""), ""), "");
    }
}
