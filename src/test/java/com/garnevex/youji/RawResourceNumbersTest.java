/*
 * Scans every Java source under src/main/java, except the R$ files, for literal resource numbers.
 * It then checks that each number resolves in the app's resources to the type its use needs. The
 * expected type comes from the call name just before the number, looked up in TYPE_OF_CALL. When
 * there is no such name, it comes from the id's type byte, looked up in TYPE_OF_BYTE. The final
 * count makes sure the scan found numbers at all.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code passes resource numbers raw (setContentView(2130903045), findRequiredView(source,
 * 2131558580, ...), getString(2131165235)): each must resolve in the apk to a resource of the type
 * that its call needs.
 */
@RunWith(RobolectricTestRunner.class)
public class RawResourceNumbersTest {

    /**
     * Maps a call or constructor name to the resource type its number argument must have. "case"
     * covers switch labels on view ids.
     */
    private static final Map<String, String> TYPE_OF_CALL = new HashMap<>();
    static {
        for (String c : new String[] { "setContentView", "inflate" }) TYPE_OF_CALL.put(c, "layout");
        for (String c : new String[] { "findRequiredView", "findOptionalView", "castView", "findViewById", "InjectView", "case" }) TYPE_OF_CALL.put(c, "id");
        for (String c : new String[] { "getString", "getText", "makeText", "setText", "showToast" }) TYPE_OF_CALL.put(c, "string");
        for (String c : new String[] { "getDimension", "getDimensionPixelSize", "getDimensionPixelOffset" }) TYPE_OF_CALL.put(c, "dimen");
        for (String c : new String[] { "setImageResource", "setBackgroundResource", "decodeResource", "getBitmap", "getDrawable", "ImageSpan",
                "setCompoundDrawablesWithIntrinsicBounds", "setRightIcon" }) TYPE_OF_CALL.put(c, "drawable");
        TYPE_OF_CALL.put("getColor", "color");
        TYPE_OF_CALL.put("Dialog", "style");
    }

    /**
     * Indexed by the id's type byte, bits 16 to 23. For example, 0x7f03xxxx gives index 3,
     * "layout". Index 0 is null because type bytes start at 1. The fallback is only right while
     * the apk assigns types in this order.
     */
    private static final String[] TYPE_OF_BYTE = { null, "attr", "drawable", "layout", "anim", "animator", "raw", "string", "dimen",
            "style", "array", "bool", "color", "id", "integer", "menu" };

    @Test
    public void everyRawNumberResolvesToTheTypeItsCallNeeds() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Pattern number = Pattern.compile("\\b(21[0-9]{8}|0x7f[0-9a-fA-F]{6})\\b");
        // Matches the last name followed by "(" with no parenthesis between it and the number, or
        // a trailing "case". If a closed call such as foo(bar(x), 2131… comes first, nothing
        // matches, so the type byte decides.
        Pattern call = Pattern.compile("(\\w+)\\s*\\([^()]*$|\\b(case)\\s+$");
        List<Path> files;
        try (Stream<Path> s = Files.walk(Paths.get("src/main/java"))) {
            // R$ files define the numbers rather than use them, so they are left out.
            files = s.filter(p -> p.toString().endsWith(".java") && !p.getFileName().toString().startsWith("R$")).collect(Collectors.toList());
        }
        int checked = 0;
        for (Path file : files) {
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            for (int n = 0; n < lines.size(); n++) {
                String line = lines.get(n);
                // Only lines that begin with a comment are skipped. Trailing comments and
                // block-comment lines without a leading * are still scanned.
                if (line.trim().startsWith("//") || line.trim().startsWith("*")) continue;
                Matcher m = number.matcher(line);
                while (m.find()) {
                    // Long.decode reads both the 0x hex form and the decimal form.
                    long v = Long.decode(m.group(1).startsWith("0x") ? m.group(1) : m.group(1));
                    // Keeps only package 0x7f ids with type bytes 01 to 0f. Anything else, such as
                    // 2100000000, is passed over without failing.
                    if (v < 0x7f010000L || v > 0x7f0fffffL) continue;
                    int id = (int) v;
                    // Only the text before the number on the same line is searched, so a call
                    // split over several lines yields no name.
                    Matcher c = call.matcher(line.substring(0, m.start()));
                    String name = c.find() ? (c.group(1) != null ? c.group(1) : c.group(2)) : null;
                    // For example, 2131558893 is 0x7f0d01ed. Its type byte 0x0d is index 13, "id",
                    // which is used when the call name is missing or not in the map.
                    String expected = name != null && TYPE_OF_CALL.containsKey(name) ? TYPE_OF_CALL.get(name) : TYPE_OF_BYTE[(id >> 16) & 0xff];
                    String where = file.getFileName() + ":" + (n + 1) + " " + m.group(1);
                    String actual;
                    try {
                        // getResourceTypeName throws NotFoundException for an unknown id. It is
                        // rethrown with the file, line and number.
                        actual = res.getResourceTypeName(id);
                    } catch (Resources.NotFoundException e) {
                        throw new AssertionError(where + " resolves to no resource");
                    }
                    assertEquals(where + " (" + name + ")", expected, actual);
                    checked++;
                }
            }
        }
        // Fewer than this means the scan or its patterns have stopped matching.
        assertTrue("raw numbers found: " + checked, checked > 400);
    }
}
