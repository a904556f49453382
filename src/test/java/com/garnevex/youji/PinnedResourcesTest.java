/*
 * Checks that every resource pinned in res/values/public.xml keeps one number in three places: the
 * R$<type>.java source under src/main/java, the R$<type> class loaded by reflection, and the
 * resources Robolectric loads for the app. Each public entry is matched by regex, and its hex id
 * is compared with each of these in turn. The count at the end makes sure the scan actually
 * matched entries.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code uses resource numbers raw (setContentView(2130903062), findRequiredView(source,
 * 2131558893, ...)): aapt must give each pinned resource of res/values/public.xml the number of the
 * decompiled R$ table, and the apk must resolve it.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void everyPinHoldsItsTableNumberInRAndTheApk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String pub = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), StandardCharsets.UTF_8);
        // Attributes must appear in the order type, name, id, with lowercase hex. An entry written
        // any other way is skipped rather than failed.
        Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(pub);
        int n = 0;
        while (m.find()) {
            String type = m.group(1), name = m.group(2);
            // The value is parsed as a long and then cast, so ids above 0x7fffffff would still
            // parse. For example, "7f030016" gives 2130903062.
            int id = (int) Long.parseLong(m.group(3), 16);
            Path table = Paths.get("src/main/java/com/garnevex/youji/R$" + type + ".java");
            // If a type has no R$ source file, only this comparison is skipped. The reflection
            // check and the resource check below still run.
            if (Files.exists(table)) {
                String src = new String(Files.readAllBytes(table), StandardCharsets.UTF_8);
                Matcher t = Pattern.compile("public static final int " + name + "\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(src);
                assertTrue(type + "/" + name + " in its table", t.find());
                // Long.decode reads either the hex or the decimal form of the constant. Masking
                // the id with 0xffffffffL keeps both sides non-negative longs.
                assertEquals(type + "/" + name + " as in its table", (long) Long.decode(t.group(1)), id & 0xffffffffL);
            }
            int generated = Class.forName("com.garnevex.youji.R$" + type).getField(name).getInt(null);
            assertEquals(type + "/" + name, id, generated);
            // The apk must map the number back to this exact package, type and name, not just to
            // some resource.
            assertEquals("com.garnevex.youji:" + type + "/" + name, context.getResources().getResourceName(id));
            n++;
        }
        // Fewer matches means the regex or the path has stopped finding entries.
        assertTrue(n > 300);
    }
}
