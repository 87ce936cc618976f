/*
 * Runs two tool checks under Robolectric: CodeEdit.copyFile rewriting a small generated class into
 * the csae directory, and com.cmcc.Utils.Test.test logging a bit string as JSON, read back through
 * ShadowLog.
 */
package com.cmcc.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void codeEditCopiesAClassIntoCsaeEdited() throws Exception {
        File in = File.createTempFile("Sample", ".java");
        File outDir = new File("csae");
        // The directory is relative to the working directory; mkdir returns false if csae already
        // exists, which fails the test here.
        assertTrue(outDir.mkdir());
        try {
            Files.write(in.toPath(), Arrays.asList(
                    "/*", " * From ASN.1 module", " */", "package x;", "import java.util.List;",
                    "import org.asnlab.Runtime;", "public class Sample {", "    int a;",
                    "    public void per_encode() {", "    }", "}"), StandardCharsets.UTF_8);
            CodeEdit.copyFile(in);
            List<String> out = Files.readAllLines(new File(outDir, in.getName()).toPath(), StandardCharsets.UTF_8);
            // Expected rewrite: the header comment line is replaced, the org.asnlab import becomes
            // two wildcard imports, and the per_encode method shrinks to one empty line.
            assertEquals(Arrays.asList(
                    "/*", "*Created by CMRI", " */", "package x;", "import java.util.List;",
                    "import cmri.annotation.*;", "import csae.*;", "public class Sample {", "    int a;", "", "}"), out);
        } finally {
            // The file goes before the directory because File.delete can't remove a directory that
            // still holds a file.
            new File(outDir, in.getName()).delete();
            outDir.delete();
            in.delete();
        }
    }

    @Test
    public void testLogsTheBitStringAsJson() {
        // Fully qualified because the imported org.junit.Test annotation already takes the simple
        // name Test.
        com.cmcc.Utils.Test.test();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("wk");
        // Reads the newest entry with tag wk; with none logged, get(-1) throws.
        String json = logs.get(logs.size() - 1).msg;
        assertTrue(json, json.contains("\"bytes\":[255,15]"));
        assertTrue(json, json.contains("\"unusedBits\":4"));
    }
}
