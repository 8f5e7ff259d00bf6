/*
 * Turns a raw terminal text snapshot into a ScreenModel holding fixed-width lines, a title, typed
 * fields (labels, hints, inputs, buttons) and a separate list of function keys. parse first
 * normalizes line breaks and pads or cuts every line to the column width. It then guesses a screen
 * kind and walks the rows once, sending each row through an ordered cascade: title capture,
 * skipping decorations and duplicates, tables, menu items, colon pairs, prompts and underscore
 * inputs. After the walk, a cursor-based fallback can add an input. stripInputsOnEnterPrompt then
 * turns empty inputs into hints when a press-Enter line is present, and looksLikeForm judges a
 * finished model separately.
 */
package com.quarazo.telnet.client.components.terminal

import unnamed.ScreenKind
import unnamed.ScreenPatterns
import unnamed.TextHelper

/**
 * columns is the exact width every line is padded or cut to, so string indices in a line are
 * screen columns; rows caps how many lines are scanned and bounds the cursor fallback.
 */
class TerminalScreenParser(val columns: Int, val rows: Int) {

    companion object {
        /**
         * Matches function-key legends such as "F3=Exit F12=Cancel": group 1 is the key number and
         * group 2 is its text up to the next whitespace.
         */
        val FUNCTION_KEY_PATTERN = Regex("F(\\d+)=(\\S+)")
        /**
         * A whole line made of a label followed by an ASCII or full-width colon and nothing else
         * but spaces; the label group is lazy, so trailing spaces before the colon are left out.
         */
        val LABEL_COLON_PATTERN = Regex("^(.+?)\\s*[:：]\\s*$")
        /**
         * Two or more underscores mark an input area, and the run length is used as the input
         * width.
         */
        val UNDERSCORE_RUN_PATTERN = Regex("_{2,}")
        val BRACKET_OPTIONS_PATTERN = Regex("\\[([YN/\\w]+)\\]")
        /**
         * Accepts the bracketed, parenthesized and colon-terminated Y/N forms, a "?" followed by
         * Y/N at the end, or a line that is only Y/N, with optional spaces around the slash.
         */
        val YES_NO_PROMPT_PATTERN = Regex(
            "(?:" +
            "\\[[Yy]\\s*/\\s*[Nn]\\]" +
            "|\\([Yy]\\s*/\\s*[Nn]\\)" +
            "|[Yy]\\s*/\\s*[Nn]\\s*[:：]" +
            "|[?？]\\s*[Yy]\\s*/\\s*[Nn]\\s*[:：]?$" +
            "|^[Yy]\\s*/\\s*[Nn]\\s*$" +
            ")"
        )
        /**
         * A key of one to four ASCII or full-width letters or digits, then one of the ASCII or CJK
         * delimiters, then the item text, e.g. "1. Inquiry" or "Ａ）照会".
         */
        val MENU_ITEM_PATTERN =
            Regex("^[\\s]*([0-9０-９A-Za-zＡ-Ｚａ-ｚ]{1,4})\\s*[.)．。）、]\\s*(.+)$")
        val SEPARATOR_PATTERN = Regex("^[\\s]*[=\\-]{5,}[\\s]*$")
        /**
         * A line wrapped in at least four '=' on each side, with optional inner text that neither
         * starts nor ends with '='.
         */
        val BANNER_PATTERN =
            Regex("^[\\s]*[=]{4,}(?:[^=].*[^=])?[=]{4,}[\\s]*$")
        /**
         * Matches known terminal type names as whole words, or a size such as "80 x 24".
         */
        val TERMINAL_TYPE_PATTERN =
            Regex("(?i)\\b(VT100|VT220|VT320|ANSI|XTERM|TN3270|TN5250|3270|5250)\\b|\\d+\\s*x\\s*\\d+")
        private val ANSI_COLOR_PATTERN = Regex("\\x1B\\[[0-9;]*m")

        /**
         * Returns true for exactly one input. With two or three inputs it requires no buttons, a
         * separate row for each input, and a row span no wider than the input count plus 3. For
         * example, inputs on rows 4, 6 and 10 span 6 ≤ 6 and pass, while rows 4, 6 and 11 span 7
         * and fail. Four or more inputs always fail.
         */
        fun looksLikeForm(model: ScreenModel): Boolean {
            val inputFields = model.fields.filter { it.type == ScreenField.FieldType.INPUT }
            if (inputFields.isEmpty()) return false
            if (inputFields.size != 1) {
                if (inputFields.size > 3) return false
                if (model.fields.any { it.type == ScreenField.FieldType.BUTTON }) return false
                val rows = inputFields.map { it.row }.toSet()
                if (rows.size != inputFields.size) return false
                val maxRow = rows.maxOrNull() ?: 0
                val minRow = rows.minOrNull() ?: 0
                if (maxRow - minRow > inputFields.size + 3) return false
            }
            return true
        }

        /**
         * Only the first line that matches a press-Enter phrase decides the outcome. If every
         * input on the screen has zero length and a blank value, all of them become HINT labels.
         * Otherwise the list is returned as it is. If no line matches, the list is also returned
         * unchanged.
         */
        fun stripInputsOnEnterPrompt(
            lines: ArrayList<String>,
            fields: ArrayList<ScreenField>
        ): List<ScreenField> {
            if (lines.isEmpty()) return fields
            for (line in lines) {
                val text = TextHelper.collapseSpaces(line)
                // Each phrase is checked against the space-collapsed text or against the text with
                // all whitespace removed, so "Press  Enter" still matches.
                val compact = text.replace(Regex("\\s+"), "")
                val isEnterPrompt = listOf(
                    text to "按回车", compact to "按回车", text to "按 Enter",
                    compact to "按Enter", text to "Press Enter", compact to "PressEnter",
                    text to "Press Return", compact to "PressReturn",
                    text to "Enterキー", text to "Returnキー",
                    text to "엔터", text to "Enter를",
                    text to "계속", compact to "继续"
                ).any { it.first.contains(it.second, ignoreCase = true) }
                if (!isEnterPrompt) continue

                val inputFields = fields.filter { it.type == ScreenField.FieldType.INPUT }
                if (inputFields.isEmpty()) return fields
                // A single input with an underscore width or a typed value keeps every input
                // active, even when the Enter prompt is present.
                if (inputFields.any { it.length > 0 || !it.value.isBlank() }) return fields
                val result = ArrayList<ScreenField>(fields.size)
                for (i in fields.indices) {
                    val field = fields[i]
                    if (field.type == ScreenField.FieldType.INPUT) {
                        result.add(
                            field.copy(
                                type = ScreenField.FieldType.LABEL,
                                style = ScreenField.ScreenStyle.HINT
                            )
                        )
                    } else {
                        result.add(field)
                    }
                }
                return result
            }
            return fields
        }
    }

    /**
     * Fields are built in row order, and later steps depend on earlier ones: the title filter, the
     * yes/no check, the cursor-row rewrite and the fallback all look at what has been added so
     * far.
     */
    fun parse(cursorY: Int, cursorX: Int, terminalData: String): ScreenModel {
        // "\r\n" is replaced before lone '\r', so a CRLF pair yields one line break and not two.
        val normalizedText = terminalData.replace("\r\n", "\n").replace('\r', '\n')
        val rawLines = normalizedText.split('\n')
        val lines = ArrayList<String>(rawLines.size)
        for (line in rawLines) {
            // Lines past rows are still padded and kept here, and they reach both the model and
            // the Enter-prompt check, but the row walk ignores them.
            lines.add(line.padEnd(columns).take(columns))
        }

        val fields = ArrayList<ScreenField>()
        val functionKeys = ArrayList<ScreenField>()

        val allTexts = lines.map { TextHelper.collapseSpaces(it) }
        val detectionTexts = allTexts.map { it.trim() }.filter { it.isNotEmpty() }

        // Order matters: a screen with two login-prompt lines and a "____" in its first ten
        // non-empty lines counts as LOGIN even if it also has menu items. In this method the
        // result only gates the cursor fallback.
        val screenType = if (detectionTexts.isEmpty()) {
            ScreenKind.TEXT
        } else if (detectionTexts.count { ScreenPatterns.LOGIN_PROMPT.containsMatchIn(it) } >= 2 &&
            detectionTexts.take(10).any { it.contains("____") }) {
            ScreenKind.LOGIN
        } else if (detectionTexts.count { ScreenPatterns.MENU_ITEM.matches(it) } >= 2) {
            ScreenKind.MENU
        } else if (detectionTexts.any { ScreenPatterns.CONTINUE_PROMPT.containsMatchIn(it) }) {
            ScreenKind.RESULT_CONTINUE
        } else if (detectionTexts.count { ScreenPatterns.LOGIN_PROMPT.containsMatchIn(it) } > 0) {
            ScreenKind.INPUT
        } else {
            ScreenKind.TEXT
        }

        var title = ""
        // Starting at -10 keeps every real row from counting as a continuation until a menu item
        // sets this value.
        var lastLabelOnlyRow = -10
        var y = 0

        two@ while (y < lines.size) {
            val rawLine = lines[y]
            // y moves ahead before any check, so each continue goes to the next row, and the table
            // branch can jump y past the rows it consumed.
            val loopRow = y++

            if (loopRow >= rows) break@two
            val trimmed = rawLine.trim()
            if (trimmed.isEmpty()) continue@two

            // Only the first eight rows can supply a title, and only a line longer than four
            // characters with no colon that is not a menu item, a separator, or made only of
            // digits or only of asterisks.
            if (title.isEmpty() && loopRow < 8 &&
                TextHelper.indexOfColon(0, trimmed) < 0 &&
                !MENU_ITEM_PATTERN.matches(trimmed) &&
                !SEPARATOR_PATTERN.matches(trimmed) &&
                trimmed.length > 4 &&
                !Regex("^\\d+$").matches(trimmed) &&
                !Regex("^\\*+$").matches(trimmed)
            ) {
                // Leading and trailing '=' runs are removed first, so "==== MAIN MENU ===="
                // becomes " MAIN MENU " before collapsing. If the result looks like a heading, the
                // unstripped line is used, unless it looks like a heading too, and then the title
                // stays empty.
                title = TextHelper.collapseSpaces(trimmed.replace(Regex("^=+"), "").replace(Regex("=+$"), "")).let { candidate ->
                    if (TextHelper.looksLikeHeading(candidate)) "" else candidate
                }
                if (title.isEmpty() && !TextHelper.looksLikeHeading(trimmed.trim())) {
                    title = trimmed.trim()
                }
            }

            val collapsed = TextHelper.collapseSpaces(trimmed)
            // Drops banners and rule lines, and lines that mention a terminal type or size without
            // an underscore run. It also drops any line whose normalized key (two or more
            // characters) contains, or is contained in, the title's key. So the row whose stripped
            // text just became the title is dropped, and so is a later "MENU" under the title
            // "MAIN MENU".
            val isDecorativeOrDuplicate = collapsed.isEmpty() || trimmed.let {
                BANNER_PATTERN.matches(it) ||
                Regex("^[=\\-*#]{3,}$").matches(it) ||
                TextHelper.normalizeKey(
                    TextHelper.collapseSpaces(trimmed.replace(Regex("^=+"), "").replace(Regex("=+$"), ""))
                ).let { rawTitle ->
                    val currentTitle = TextHelper.normalizeKey(title)
                    (currentTitle.isNotEmpty() &&
                     (rawTitle.length >= 2) &&
                     (currentTitle.contains(rawTitle) || rawTitle.contains(currentTitle))) ||
                    (TERMINAL_TYPE_PATTERN.containsMatchIn(collapsed) &&
                     !UNDERSCORE_RUN_PATTERN.containsMatchIn(collapsed))
                }
            }

            if (isDecorativeOrDuplicate) continue

            // Table header followed by a separator line: header columns, then data rows until a blank or separator line
            val handled = if (y < lines.size &&
                SEPARATOR_PATTERN.matches(lines[y].trim()) &&
                TextHelper.indexOfColon(0, trimmed) < 0 &&
                !UNDERSCORE_RUN_PATTERN.containsMatchIn(trimmed)) {
                // Headers are split on runs of two or more spaces. With fewer than two headers the
                // row is still treated as handled and adds nothing.
                val headers = trimmed.split(Regex("\\s{2,}")).filter { it.isNotBlank() }
                if (headers.size >= 2) {
                    for (header in headers) {
                        fields.add(ScreenField(loopRow, maxOf(0, TextHelper.indexOfText(rawLine, header)), TextHelper.collapseSpaces(header), type = ScreenField.FieldType.LABEL))
                    }
                    // Data starts two rows down, past the separator, and stops at a blank line, a
                    // separator, the last line or the row cap.
                    var dataRow = loopRow + 2
                    while (dataRow < lines.size && dataRow < rows) {
                        val dataLine = lines[dataRow].trim()
                        if (dataLine.isEmpty() || SEPARATOR_PATTERN.matches(dataLine)) break
                        val values = dataLine.split(Regex("\\s{2,}")).filter { it.isNotBlank() }
                        for ((ci, value) in values.withIndex()) {
                            // Extra values past the header count get a generated name from the
                            // prefix plus the 1-based index, so the third value with two headers
                            // is named 列3.
                            val columnName = if (ci < headers.size) headers[ci] else "列${ci + 1}"
                            fields.add(ScreenField(dataRow, maxOf(0, TextHelper.indexOfText(lines[dataRow], value)), TextHelper.collapseSpaces(columnName), TextHelper.collapseSpaces(value), type = ScreenField.FieldType.LABEL))
                        }
                        dataRow++
                    }
                    y = dataRow
                }
                true
            } else false
            if (handled) continue@two

            val labelPart: String
            val valuePart: String

            val normalizedLabel = TextHelper.collapseSpaces(trimmed)
            // The pattern is anchored, so this needs the whole collapsed line to be a menu item.
            // The full text becomes a BUTTON, positioned at the first occurrence of its key in the
            // line.
            if (MENU_ITEM_PATTERN.containsMatchIn(normalizedLabel)) {
                labelPart = normalizedLabel
                valuePart = ""
                val menuMatch = MENU_ITEM_PATTERN.find(normalizedLabel)
                fields.add(ScreenField(loopRow, maxOf(0, TextHelper.indexOfText(rawLine, menuMatch!!.groupValues[1])), labelPart, type = ScreenField.FieldType.BUTTON))
                lastLabelOnlyRow = loopRow
                continue@two
            }

            val colonIndex = TextHelper.indexOfColon(0, trimmed)
            // Lines containing "F1=" or "F2=" skip colon parsing and go to the branch that
            // collects function keys.
            if (colonIndex > 0 && !trimmed.contains("F1=") && !trimmed.contains("F2=")) {
                val colonPositions = (0 until trimmed.length).filter { trimmed[it] == ':' || trimmed[it] == '：' }
                // For "User: bob   Term: 01", the colons are at 4 and 16. The first value ends
                // where the last wide gap starts in " bob   Term", giving "bob". The second key
                // starts after that gap, giving "Term". The pairs are therefore (User, bob) and
                // (Term, 01).
                val kvPairs = if (colonPositions.size >= 2) {
                    val pairs = ArrayList<Pair<String, String>>()
                    for ((ci, cp) in colonPositions.withIndex()) {
                        val lStart = if (ci == 0) 0 else colonPositions[ci - 1] + 1
                        val afterColon = if (ci == 0) 0 else {
                            val seg = trimmed.substring(lStart, cp)
                            val lastGap = Regex("\\s{2,}").findAll(seg).lastOrNull()
                            if (lastGap != null) lStart + lastGap.range.last + 1 else lStart
                        }
                        val k = trimmed.substring(afterColon, cp).trim()
                        val vStart = cp + 1
                        val vEnd = if (ci + 1 < colonPositions.size) {
                            val nextCp = colonPositions[ci + 1]
                            val seg = trimmed.substring(vStart, nextCp)
                            val lastGap = Regex("\\s{2,}").findAll(seg).lastOrNull()
                            if (lastGap != null) vStart + lastGap.range.first else nextCp
                        } else trimmed.length
                        val v = trimmed.substring(vStart, vEnd).trim()
                        // Keys longer than 30 characters, or empty keys, are dropped. If fewer
                        // than two pairs remain, the line falls back to single-colon handling on
                        // its first colon.
                        if (k.length in 1..30) pairs.add(Pair(k, v))
                    }
                    pairs
                } else emptyList()
                if (kvPairs.size > 1) {
                    for ((kk, vv) in kvPairs) {
                        fields.add(ScreenField(loopRow, maxOf(0, TextHelper.indexOfText(rawLine, kk)), kk, vv, type = if (TextHelper.isUnderscoreOnly(vv)) ScreenField.FieldType.INPUT else ScreenField.FieldType.LABEL))
                    }
                    continue@two
                }
                labelPart = trimmed.substring(0, colonIndex).trim()
                valuePart = trimmed.substring(colonIndex + 1).trim()
                if (labelPart.isNotEmpty()) {
                    val cleanLabel = TextHelper.collapseSpaces(ANSI_COLOR_PATTERN.replace(labelPart, ""))
                    val cleanValue = TextHelper.collapseSpaces(ANSI_COLOR_PATTERN.replace(valuePart, ""))
                    if (cleanValue.trim().let { it.length >= 3 && it.all { c -> c == '=' || c == '-' || c == '*' || c == '#' } }) {
                        // Skip decorative values such as "===="
                        continue@two
                    }
                    // The length test uses the raw label, so a label such as "A" or "注" with a
                    // value over 15 characters turns the whole line into one hint.
                    if (labelPart.length <= 2 && cleanValue.length > 15) {
                        // Short label with a long value: render the whole line as a hint label.
                        fields.add(ScreenField(loopRow, maxOf(0, TextHelper.indexOfText(rawLine, labelPart)), TextHelper.collapseSpaces("$cleanLabel: $cleanValue"), "", 0, type = ScreenField.FieldType.LABEL, style = ScreenField.ScreenStyle.HINT))
                        continue@two
                    }
                    // For "Date: From ____ days", this adds a hint "From", an input labelled
                    // "Date" at the underscores, and a hint "days".
                    val uMatch = UNDERSCORE_RUN_PATTERN.find(cleanValue)
                    if (uMatch != null && !TextHelper.isUnderscoreOnly(cleanValue)) {
                        // 前缀作为提示标签，下划线处为输入框，后缀残留也作为提示标签
                        val prefix = cleanValue.substring(0, uMatch.range.first).trim()
                        if (prefix.isNotEmpty()) {
                            fields.add(ScreenField(loopRow, maxOf(0, TextHelper.indexOfText(rawLine, prefix)), cleanLabel, TextHelper.collapseSpaces(prefix), 0, type = ScreenField.FieldType.LABEL, style = ScreenField.ScreenStyle.HINT))
                        }
                        fields.add(ScreenField(loopRow, maxOf(0, TextHelper.indexOfText(rawLine, uMatch.value)), cleanLabel, "", type = ScreenField.FieldType.INPUT))
                        val suffix = cleanValue.substring(uMatch.range.last + 1).trim()
                        if (suffix.isNotEmpty()) {
                            fields.add(ScreenField(loopRow, maxOf(0, TextHelper.indexOfText(rawLine, suffix)), TextHelper.collapseSpaces(suffix), TextHelper.collapseSpaces(suffix), 0, type = ScreenField.FieldType.LABEL, style = ScreenField.ScreenStyle.HINT))
                        }
                        continue@two
                    }
                    val fieldValue = cleanValue
                    // The width comes from the first underscore run, so "Password: ________" gives
                    // an input of length 8. If no run of two or more underscores is found, the
                    // width is 0.
                    if (TextHelper.isUnderscoreOnly(fieldValue)) {
                        val uMatch = UNDERSCORE_RUN_PATTERN.find(fieldValue)
                        val len = uMatch?.value?.length ?: 0
                        fields.add(ScreenField(loopRow, maxOf(0, TextHelper.indexOfText(rawLine, labelPart)), cleanLabel, "", len, type = ScreenField.FieldType.INPUT))
                    } else {
                        fields.add(ScreenField(loopRow, maxOf(0, TextHelper.indexOfText(rawLine, labelPart)), cleanLabel, cleanValue, 0, type = ScreenField.FieldType.LABEL))
                    }
                }
            } else {
                // Only the first yes/no prompt becomes an input. Once any input exists, later
                // prompt lines fall through to the checks below.
                if (YES_NO_PROMPT_PATTERN.containsMatchIn(trimmed) && fields.none { it.type == ScreenField.FieldType.INPUT }) {
                    fields.add(ScreenField(loopRow, 0, TextHelper.collapseSpaces(trimmed), "", 0, type = ScreenField.FieldType.INPUT, style = ScreenField.ScreenStyle.HINT))
                    continue@two
                }
                // Function keys go to their own list and not to fields, and the line keeps being
                // processed afterwards.
                for (fm in FUNCTION_KEY_PATTERN.findAll(rawLine)) {
                    val fNum = fm.groupValues[1].toIntOrNull() ?: continue
                    functionKeys.add(ScreenField(loopRow, fm.range.first, "F$fNum", fm.groupValues[2], 0, type = ScreenField.FieldType.FUNCTION_KEY))
                }

                val isEqualsLine = BANNER_PATTERN.matches(trimmed) || trimmed.all { it == '=' }
                val isTitleWithEquals = title.isNotEmpty() && trimmed.replace(Regex("^=+"), "").replace(Regex("=+$"), "").trim() == title
                val isCommandPrompt = trimmed.matches(Regex("^[>\$#%]\\s*$"))
                // A line right after a menu item (or an earlier continuation line) continues it
                val isContinuation = loopRow == lastLabelOnlyRow + 1 && trimmed.length > 1
                // On the cursor row, a prompt character followed by text moves the most recent
                // input to this row and gives it the typed text. If there is no input yet, a new
                // one is added, labelled with the prompt character.
                if (cursorY == loopRow && cursorX >= 0) {
                    // 光标行：提取提示符后的内容，如 "> xxx"
                    val arrowMatch = Regex("^\\s*([>\$#%])\\s+(.+)$").matchEntire(TextHelper.collapseSpaces(trimmed))
                    if (arrowMatch != null) {
                        val existingInputIdx = fields.indexOfLast { it.type == ScreenField.FieldType.INPUT }
                        if (existingInputIdx >= 0) {
                            fields[existingInputIdx] = fields[existingInputIdx].copy(row = loopRow, col = arrowMatch.range.first, value = arrowMatch.groupValues[2])
                        } else {
                            fields.add(ScreenField(loopRow, arrowMatch.range.first, arrowMatch.groupValues[1], arrowMatch.groupValues[2], 0, type = ScreenField.FieldType.INPUT))
                        }
                        continue@two
                    }
                }
                // Plain lines become hints only if they have no colon and no underscore run, are
                // longer than four characters or continue a menu item, and are not the title, a
                // menu item, a separator, an '=' line, an F1 legend or a bare prompt.
                if (TextHelper.indexOfColon(0, trimmed) < 0 &&
                    !UNDERSCORE_RUN_PATTERN.containsMatchIn(trimmed) &&
                    (trimmed.length > 4 || isContinuation) &&
                    trimmed != title &&
                    !isTitleWithEquals &&
                    !MENU_ITEM_PATTERN.matches(TextHelper.collapseSpaces(trimmed)) &&
                    !SEPARATOR_PATTERN.matches(trimmed) &&
                    !isEqualsLine &&
                    !trimmed.contains("F1=") &&
                    !isCommandPrompt) {
                    fields.add(ScreenField(loopRow, 0, TextHelper.collapseSpaces(trimmed), "", 0, type = ScreenField.FieldType.LABEL, style = ScreenField.ScreenStyle.HINT))
                    // Chaining the row forward lets several wrapped lines under a menu item all
                    // count as continuations.
                    if (isContinuation) lastLabelOnlyRow = loopRow
                } else {
                    val labelMatch = LABEL_COLON_PATTERN.find(trimmed)
                    if (labelMatch != null) {
                        labelPart = labelMatch.groupValues[1].trim()
                        val labelRangeIdx = TextHelper.indexOfText(rawLine, labelPart)
                        val colonRangeStart = TextHelper.indexOfColon(labelRangeIdx, rawLine)
                        if (colonRangeStart >= 0) {
                            val afterColon = rawLine.substring(colonRangeStart + 1)
                            if (TextHelper.isUnderscoreOnly(afterColon)) {
                                val uMatch = UNDERSCORE_RUN_PATTERN.find(afterColon)
                                // The width falls back to 20 when no underscore run follows the
                                // colon.
                                val len = uMatch?.value?.length ?: 20
                                fields.add(ScreenField(loopRow, labelRangeIdx, TextHelper.collapseSpaces(labelPart), "", len, type = ScreenField.FieldType.INPUT))
                            } else {
                                fields.add(ScreenField(loopRow, labelRangeIdx, TextHelper.collapseSpaces(labelPart), TextHelper.collapseSpaces(afterColon), 0, type = ScreenField.FieldType.LABEL))
                            }
                        }
                    } else {
                        // "Confirm [Y/N]" yields an input labelled "Confirm" with value "[Y/N]"
                        // and length 5. A bracket at the very start of the line adds nothing.
                        val bracketMatch = BRACKET_OPTIONS_PATTERN.find(rawLine)
                        if (bracketMatch != null) {
                            val label = rawLine.substring(0, bracketMatch.range.first).trim()
                            if (label.isNotEmpty()) {
                                fields.add(ScreenField(loopRow, bracketMatch.range.first, TextHelper.collapseSpaces(label), bracketMatch.value, bracketMatch.value.length, type = ScreenField.FieldType.INPUT))
                            }
                        }
                        // Each label runs from the line start to its own underscore run, so in
                        // "Qty __ Price ___" the second input is labelled "Qty __ Price".
                        for (um in UNDERSCORE_RUN_PATTERN.findAll(rawLine)) {
                            val label = rawLine.substring(0, um.range.first).trim()
                            if (label.isNotEmpty() && !label.contains(":") && !LABEL_COLON_PATTERN.matches(label)) {
                                fields.add(ScreenField(loopRow, um.range.first, TextHelper.collapseSpaces(label), "", um.value.length, type = ScreenField.FieldType.INPUT))
                            }
                        }
                    }
                }
            }
        }

        // Cursor fallback: if no INPUT/BUTTON found, treat text at/before cursor as input
        if (screenType != ScreenKind.RESULT_CONTINUE &&
            fields.none { it.type == ScreenField.FieldType.INPUT } &&
            fields.none { it.type == ScreenField.FieldType.BUTTON } &&
            cursorY >= 0 && cursorY < rows) {
            val cursorLine = lines.getOrNull(cursorY) ?: ""
            // cursorX is clamped to 0..line length, and a cursorY past the last line gives an
            // empty line and no label.
            val cur = if (cursorX > cursorLine.length) cursorLine.length else maxOf(0, cursorX)
            val beforeCursor = cursorLine.substring(0, cur)
            // Detect "prompt + content": ">" or other prompt followed by text
            val promptMatch = Regex("^\\s*([>\$#%])\\s*(.*)$").matchEntire(beforeCursor)
            if (promptMatch != null) {
                fields.add(ScreenField(cursorY, promptMatch.range.first, promptMatch.groupValues[1], promptMatch.groupValues[2], 0, type = ScreenField.FieldType.INPUT))
            } else {
                val colonRange = TextHelper.indexOfColon(0, beforeCursor)
                val labelText: String
                if (colonRange >= 0) {
                    labelText = TextHelper.normalize(beforeCursor.substring(0, colonRange))
                } else {
                    val trimmed = beforeCursor.trimEnd()
                    val lastDelim = trimmed.indexOfLast { it == ' ' || it == '>' || it == '/' || it == '|' }
                    // For "Enter choice " with the cursor at 13, the last space is at 5, and 13 -
                    // 5 = 8 is under 30, so the label is built from "choice ". When there is no
                    // close delimiter, the last 20 characters are used.
                    labelText = if (lastDelim >= 0 && beforeCursor.length - lastDelim < 30) {
                        TextHelper.normalize(beforeCursor.substring(lastDelim + 1))
                    } else {
                        TextHelper.normalize(beforeCursor.substring(beforeCursor.length - minOf(20, beforeCursor.length)))
                    }
                }
                if (labelText.isNotEmpty()) {
                    fields.add(ScreenField(cursorY, cursorX, labelText, "", 0, type = ScreenField.FieldType.INPUT))
                }
            }
        }

        // The Enter-prompt check runs after the fallback, so a cursor input with a blank value can
        // still become a hint here.
        val finalFields = stripInputsOnEnterPrompt(lines, fields)
        return ScreenModel(lines, finalFields, title, functionKeys, columns, rows, cursorY, cursorX)
    }
}
