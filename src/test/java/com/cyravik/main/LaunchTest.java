/*
 * Runs Launch.main end to end from command-line options and checks its printed messages and the
 * files it writes. Each test builds a zip of results/ and logs/ entries in a JUnit temporary
 * folder, sometimes adds a YAML checklist, and then reads the generated index.html. Before each
 * test, System.out and System.err are both pointed at one buffer, and they are restored
 * afterwards. Tests that call main more than once reset the buffer between calls, so each check
 * sees only the latest run.
 */
package com.cyravik.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class LaunchTest {

    @TempDir
    Path dir;

    /**
     * Collects the output of both streams, so a warning and an error can be searched in one
     * string.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Captured when the test instance is created, before captureOutput replaces the streams, so
     * restoreOutput can put them back.
     */
    private final PrintStream stdout = System.out, stderr = System.err;

    @BeforeEach
    void captureOutput() {
        PrintStream capture = new PrintStream(output, true);
        System.setOut(capture);
        System.setErr(capture);
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
        System.setErr(stderr);
    }

    /** Writes a zip of the given entries into the temporary folder and returns its path. */
    static String zip(Path dir, Map<String, String> entries) throws IOException {
        // Always the same name, so a second call overwrites the earlier zip; rejectsBadInput
        // relies on this to rebuild the archive after adding entries.
        File file = dir.resolve("results.zip").toFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(entry.getKey()));
                out.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        return file.getPath();
    }

    /**
     * Builds a one-example result whose duration of 3725.4 seconds should be shown as 01:02:05,
     * because 3725 = 1·3600 + 2·60 + 5 and the fraction is dropped. jira_link is added only when
     * jira is non-null. The description and exception are inserted without escaping, so they must
     * not contain quotes.
     */
    static String result(String description, long failures, String exception, String jira) {
        return "{\"examples\":[{\"full_description\":\"" + description + "\",\"exception\":{\"message\":\"" + exception
                + "\"}}],\"summary\":{\"duration\":3725.4,\"example_count\":1,\"failure_count\":" + failures
                + ",\"pending_count\":0" + (jira == null ? "" : ",\"jira_link\":\"https://issues.example/browse/" + jira + "\"") + "}}";
    }

    private String report() throws IOException {
        return FileUtils.readFileToString(dir.resolve("out/index.html").toFile(), StandardCharsets.UTF_8);
    }

    @Test
    void generatesReport() throws IOException {
        // A TreeMap writes the entries in sorted key order, so audio.json comes before boot.json
        // in the zip.
        Map<String, String> entries = new TreeMap<>();
        entries.put("results/boot.json", result("R2: Boot#Cold start", 0, "", null));
        entries.put("results/audio.json", result("R10: Audio#Playback", 1, "expected <1> got 2", "FW-42"));
        entries.put("logs/boot.log", "boot log");
        entries.put("logs/audio.log", "audio log");
        File yaml = dir.resolve("run.yaml").toFile();
        // core_indices [1, 3] is expected to appear in the report as "1, 3".
        FileUtils.writeStringToFile(yaml, "project_name: Falcon\ncore_indices: [1, 3]\nfirmware_version: 3.1.4\n",
                StandardCharsets.UTF_8);
        String out = dir.resolve("out").toString();

        Launch.main(new String[]{"-z", zip(dir, entries), "-y", yaml.getPath(), "-d", out});

        assertTrue(output.toString().contains("Success: Report has been generated into " + out));
        String html = report();
        assertTrue(html.contains("Falcon") && html.contains("1, 3") && html.contains("3.1.4"));
        // The results file for R10 comes first in the zip and "R10" sorts before "R2" as text, yet
        // R2 must appear first, so requirements are ordered by their number.
        assertTrue(html.indexOf("R2: Boot") < html.indexOf("R10: Audio"));
        // The angle brackets in the exception message must appear as HTML entities, not as markup.
        assertTrue(html.contains("01:02:05") && html.contains("expected &lt;1&gt; got 2"));
        assertTrue(html.contains("<a href=\"https://issues.example/browse/FW-42\">FW-42</a>"));
        // The log link is relative to the output folder, and the log file itself must be copied
        // there.
        assertTrue(html.contains("href=\"logs/audio.log\"") && new File(out, "logs/audio.log").isFile());
        assertTrue(new File(out, "assets/style.css").isFile());
        // The unpacked data folder and the zip must not be left in the output folder.
        assertFalse(new File(out, "data").exists() || new File(out, "results.zip").exists());
    }

    @Test
    void printsHelp() {
        Launch.main(new String[]{"-h"});

        assertTrue(output.toString().contains("usage: reportgen.jar"));
    }

    @Test
    void writesReportWithoutChecklist() throws IOException {
        Map<String, String> entries = new TreeMap<>();
        entries.put("results/boot.json", result("R2: Boot#Cold start", 0, "", null));
        entries.put("logs/boot.log", "boot log");
        String zip = zip(dir, entries), out = dir.resolve("out").toString();

        Launch.main(new String[]{"-z", zip, "-y", dir.resolve("none.yaml").toString(), "-d", out});
        // A missing destination is created with a warning instead of failing.
        assertTrue(output.toString().contains("Warning: Destination path is not exists. created the path"));
        assertTrue(output.toString().contains("Warning: YAML file is not exists"));
        // A missing YAML file still produces a report, but without the checklist section.
        assertTrue(report().contains("Cold start") && !report().contains("checklist"));

        output.reset();
        // Leaving out -y entirely gives the same warning as a path that does not exist.
        Launch.main(new String[]{"-z", zip, "-d", out});
        assertTrue(output.toString().contains("Warning: YAML file is not exists"));
        assertTrue(output.toString().contains("Success: Report has been generated into " + out));
        assertFalse(new File(out, "data").exists());
    }

    @Test
    void rejectsBadInput() throws IOException {
        Map<String, String> entries = new TreeMap<>();
        entries.put("results/boot.json", result("R2: Boot#Cold start", 0, "", null));
        String zip = zip(dir, entries), out = dir.resolve("out").toString();

        Launch.main(new String[]{"-z", zip, "-d", out});
        // A zip with only results/ is rejected before any report is written.
        assertTrue(output.toString().contains("Error: Invalid zip file uploaded. Zip should contain [results, logs]"));
        assertFalse(new File(out, "index.html").exists());

        output.reset();
        Launch.main(new String[]{"-z", dir.resolve("none.zip").toString(), "-d", out});
        // A zip path that does not exist must produce output that starts with the error prefix.
        assertTrue(output.toString().startsWith("Error: "));

        entries.put("logs/boot.log", "boot log");
        output.reset();
        // The zip is now valid, so the only failure left is the missing -d option.
        Launch.main(new String[]{"-z", zip(dir, entries)});
        assertTrue(output.toString().contains("Error: provide destination path"));

        entries.put("results/audio.json", "not json");
        output.reset();
        Launch.main(new String[]{"-z", zip(dir, entries), "-d", out});
        // One unreadable JSON file stops the whole run, so neither the success message nor
        // index.html appears.
        assertTrue(output.toString().contains("Error: Result files could not be read from results"));
        assertFalse(output.toString().contains("Success") || new File(out, "index.html").exists());

        output.reset();
        Launch.main(new String[]{"-x"});
        // An unknown option prints the parser's reason followed by the usage text.
        assertTrue(output.toString().contains("Parsing failed.  Reason: Unrecognized option: -x"));
        assertTrue(output.toString().contains("usage: reportgen.jar"));
    }
}
