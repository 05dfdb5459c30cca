package app.text;

import static app.text.StringSearchKt.*;
import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class StringSearchTest {
    @Test
    public void helpersSearchAndRewriteText() {
        String line = "name=Pip Window";
        assertTrue(contains(line, "Pip"));
        // Matching is case-sensitive unless an ignore-case flag is passed.
        assertFalse(contains(line, "pip"));
        assertTrue(startsWith(line, "name="));
        assertEquals(3, lastIndexOf("a-b-c", "-"));
        assertEquals("Pip Window", substringAfter(line, "="));
        // With no delimiter in the text, substringAfter returns the whole input.
        assertEquals(line, substringAfter(line, ":"));
        assertEquals("name=Pip_Window", replace(line, " ", "_"));
        assertEquals(StandardCharsets.UTF_8, TextCharsets.INSTANCE.getUTF_8());
    }

    @Test
    public void endsWith_caseAndLongSuffix() {
        assertTrue(endsWith("Window", "dow", false));
        assertFalse(endsWith("Window", "DOW", false));
        assertTrue(endsWith("Window", "DOW", true));
        // A suffix longer than the text never matches, in either case mode.
        assertFalse(endsWith("ow", "Window", true));
        assertFalse(endsWith("ow", "Window", false));
    }

    @Test
    public void indexOf_receiversCaseAndStart() {
        // The search starts at index 1, skipping the match at 0 and finding the one at 3.
        assertEquals(3, indexOf("abcabc", "abc", 1, false));
        assertEquals(-1, indexOf("xABc", "ab", 0, false));
        // A negative start counts as 0.
        assertEquals(1, indexOf("xABc", "ab", -4, true));
        StringBuilder text = new StringBuilder("xABcab");
        // A StringBuilder receiver follows the same rules.
        assertEquals(4, indexOf(text, "ab", 0, false));
        assertEquals(1, indexOf(text, "ab", -3, true));
        assertEquals(-1, indexOf(text, "abx", 0, true));
        // An empty pattern matches at the start index, even when that index equals the length, 6.
        assertEquals(6, indexOf(text, "", 6, false));
    }

    @Test
    public void isBlank_emptyAndSpaceChars() {
        assertTrue(isBlank(""));
        // Tab and no-break space count as blank, like a plain space.
        assertTrue(isBlank(" \t\u00A0"));
        assertFalse(isBlank(" a "));
    }

    @Test
    public void regionMatches_case() {
        // Compares 3 chars from offset 1 of the first string with offset 0 of the second.
        assertTrue(regionMatches("xPip", 1, false, "Pip", 0, 3));
        assertFalse(regionMatches("xPIP", 1, false, "Pip", 0, 3));
        assertTrue(regionMatches("xPIP", 1, true, "Pip", 0, 3));
    }

    @Test
    public void replace_noMatchSeveralAndEmptyPattern() {
        String text = "no match";
        // With no match, the same String instance comes back.
        assertSame(text, replace(text, "x", "y"));
        // Each X becomes YY: "XaXX" gives "YY" + "a" + "YYYY".
        assertEquals("YYaYYYY", replace("XaXX", "X", "YY"));
        // An empty pattern matches before every char and at the end: "ab" gives "-a-b-".
        assertEquals("-a-b-", replace("ab", "", "-"));
    }
}
