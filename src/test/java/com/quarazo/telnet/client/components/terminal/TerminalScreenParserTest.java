/*
 * Builds test screens from row strings and runs each through a new 80x24 TerminalScreenParser with
 * a given cursor, then checks the resulting ScreenModel: its title, its fields, its function keys,
 * its cursor and the looksLikeForm verdict. The describe helper turns a field list into one string
 * in order, so each assertion pins down every field's type, position, label, value and length at
 * once. No parser or model is shared between cases.
 */
package com.quarazo.telnet.client.components.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TerminalScreenParser on 80x24 pages made for the test. */
@RunWith(RobolectricTestRunner.class)
public class TerminalScreenParserTest {

    /**
     * Rows are given top to bottom and are numbered from 0 in the model, so the third string is
     * row 2. The cursor arguments come row first, then column.
     */
    private static ScreenModel parse(int cursorY, int cursorX, String... rows) {
        // The parser gets one string with CRLF between the rows, as a terminal stream carries
        // them.
        return new TerminalScreenParser(80, 24).parse(cursorY, cursorX, String.join("\r\n", rows));
    }

    private static String describe(List<ScreenField> fields) {
        List<String> out = new ArrayList<>();
        for (ScreenField f : fields) {
            // The format is TYPE row:col 'label'='value'/length, for example INPUT 2:0 'User
            // ID'=''/8 for the login page's first input.
            out.add(f.getType() + " " + f.getRow() + ":" + f.getCol() + " '" + f.getLabel() + "'='" + f.getValue() + "'/" + f.getLength());
        }
        return String.join("; ", out);
    }

    @Test
    public void loginPageGivesTitleInputsAndFunctionKeys() {
        ScreenModel model = parse(2, 10,
                "      WAREHOUSE SYSTEM", "", "User ID : ________", "Password: ________", "", "F1=Help  F3=Exit");
        // The leading blanks of the first row are not part of the title.
        assertEquals("WAREHOUSE SYSTEM", model.getTitle());
        // Each underscore run becomes an input whose length is the run's width, 8 here. Its label
        // is the text before the colon, with trailing blanks dropped.
        assertEquals("INPUT 2:0 'User ID'=''/8; INPUT 3:0 'Password'=''/8", describe(model.getFields()));
        // Each pair splits at the equals sign into label and value. F3 sits at column 9 because
        // 'F1=Help' is seven characters, followed by two blanks.
        assertEquals("FUNCTION_KEY 5:0 'F1'='Help'/0; FUNCTION_KEY 5:9 'F3'='Exit'/0", describe(model.getFunctionKeys()));
        assertEquals(2, model.getCursorRow());
        assertEquals(10, model.getCursorCol());
        assertTrue(TerminalScreenParser.Companion.looksLikeForm(model));
    }

    @Test
    public void menuEntriesBecomeButtonsBesideTheChoiceInput() {
        ScreenModel model = parse(5, 8,
                "==== MAIN MENU ====", "1. Receiving", "2. Shipping", "3. Inventory", "", "Select: ");
        assertEquals("MAIN MENU", model.getTitle());
        // Numbered entries become buttons in row order. 'Select: ' with the cursor at column 8
        // becomes an input labelled without its colon, with length 0 because no underscores follow
        // it.
        assertEquals("BUTTON 1:0 '1. Receiving'=''/0; BUTTON 2:0 '2. Shipping'=''/0; BUTTON 3:0 '3. Inventory'=''/0; "
                + "INPUT 5:0 'Select'=''/0", describe(model.getFields()));
        assertTrue(model.getHasButtons());
        // The choice input beside the buttons keeps the page from being menu-only.
        assertFalse(model.isMenuOnly());
    }

    @Test
    public void cursorMakesAnInputExceptOnContinuePages() {
        // A continue page keeps its text and offers no input at the cursor.
        ScreenModel done = parse(1, 23, "Order 4711 saved", "Press Enter to continue");
        assertEquals("Order 4711 saved", done.getTitle());
        // The cursor at 1:23 sits just past 'Press Enter to continue' (23 characters), yet it
        // produces no input. The row stays a plain label, and the first row becomes the title.
        assertEquals("LABEL 1:0 'Press Enter to continue'=''/0", describe(done.getFields()));
        // A plain text page: the word before the cursor labels an input at the cursor.
        ScreenModel text = parse(1, 14, "Order 4711 saved", "Next order ID ");
        // 'Next order ID ' is 14 characters, so the cursor at column 14 sits right after it. The
        // input there is labelled with the last word, 'ID', and the whole row also remains a
        // label.
        assertEquals("LABEL 1:0 'Next order ID'=''/0; INPUT 1:14 'ID'=''/0", describe(text.getFields()));
        // A prompt that ends in a colon labels the input with the text before the colon.
        ScreenModel prompt = parse(1, 17, "PUTAWAY", "Putaway location:");
        // 'Putaway location:' is 17 characters, so the cursor lands right after the colon. Unlike
        // the case above, no separate label row is reported.
        assertEquals("INPUT 1:17 'Putaway location'=''/0", describe(prompt.getFields()));
        // A continue page is not a form, while a text page that gained a cursor input is.
        assertFalse(TerminalScreenParser.Companion.looksLikeForm(done));
        assertTrue(TerminalScreenParser.Companion.looksLikeForm(text));
    }

    @Test
    public void promptOnTheCursorRowTakesOverTheLastInput() {
        ScreenModel model = parse(2, 6, "Goods receipt", "   Item: ____", "> 4711");
        // The cursor at column 6 ends the '> 4711' row. Instead of a new input, the Item input is
        // reported on that row at column 0 with 4711 as its value; its length of 4 matches both
        // the underscore run and the value.
        assertEquals("INPUT 2:0 'Item'='4711'/4", describe(model.getFields()));
        // Four inputs are never a form.
        ScreenModel many = parse(0, 0, "A1: ____", "B2: ____", "C3: ____", "D4: ____");
        // Each row yields its own input, so the looksLikeForm refusal below is not caused by
        // missing fields.
        assertEquals(4, many.getFields().size());
        assertFalse(TerminalScreenParser.Companion.looksLikeForm(many));
    }

    @Test
    public void tableRowsAndPairsAreReadOnceAtTheirColumns() {
        ScreenModel table = parse(0, 0, "STOCK LIST", "Item    Qty", "-----------", "A100    5", "B200    7");
        // The header 'Item    Qty' gives labels at columns 0 and 8. The dash row adds nothing, and
        // each data row reports its cells under the header labels at the same columns and at its
        // own row.
        assertEquals("LABEL 1:0 'Item'=''/0; LABEL 1:8 'Qty'=''/0; LABEL 3:0 'Item'='A100'/0; LABEL 3:8 'Qty'='5'/0; "
                + "LABEL 4:0 'Item'='B200'/0; LABEL 4:8 'Qty'='7'/0", describe(table.getFields()));
        ScreenModel pairs = parse(0, 0, "姓名: 张三  年龄: 30", "Date: from ____ to");
        // Columns count each character once: 姓名, colon, blank, 张三 and two blanks give 2+1+1+2+2 =
        // 8. In the second row, 'from' at column 6 becomes the value of Date, the underscores at
        // column 11 become an input also labelled Date, and the trailing 'to' at 16 is both label
        // and value.
        assertEquals("LABEL 0:0 '姓名'='张三'/0; LABEL 0:8 '年龄'='30'/0; "
                + "LABEL 1:6 'Date'='from'/0; INPUT 1:11 'Date'=''/0; LABEL 1:16 'to'='to'/0", describe(pairs.getFields()));
    }

    @Test
    public void farApartInputsAreNoFormAndAnUnknownCursorIsIgnored() {
        ScreenModel apart = parse(0, 0, "A1: ____", "", "", "", "", "", "", "", "", "", "B2: ____");
        // The inputs on rows 0 and 10 are too far apart for looksLikeForm.
        assertFalse(TerminalScreenParser.Companion.looksLikeForm(apart));
        ScreenModel text = parse(1, -1, "Order 4711 saved", "Next order ID ");
        // A cursor column of -1 adds no input, so the same page that gained 'ID' at column 14 now
        // keeps only its row label.
        assertEquals("LABEL 1:0 'Next order ID'=''/0", describe(text.getFields()));
    }
}
