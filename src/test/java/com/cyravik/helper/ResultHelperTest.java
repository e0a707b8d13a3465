/*
 * Checks how ResultHelper turns a folder of JSON result files into per-requirement data. Each test
 * writes files into a JUnit temporary folder and runs getResultData on it. It then reads the
 * Requirement under the number found in the description ("R4") or, for the stress file, in the
 * file name ("stress_7").
 */
package com.cyravik.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cyravik.pojo.Requirement;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ResultHelperTest {

    @TempDir
    Path dir;

    private void write(String name, String json) throws IOException {
        FileUtils.writeStringToFile(new File(dir.toFile(), name), json, StandardCharsets.UTF_8);
    }

    @Test
    void requirementTotalIsSumOfCountsAndStatusFollowsThem() throws IOException {
        // This shared summary has one example, no failures and one pending, so each file adds one
        // skipped case.
        String pending = "\"summary\":{\"duration\":1.0,\"example_count\":1,\"failure_count\":0,\"pending_count\":1}}";
        write("a.json", "{\"examples\":[{\"full_description\":\"R4: Mic#A\"}]," + pending);
        write("b.json", "{\"examples\":[{\"full_description\":\"R4: Mic#B\"}]," + pending);

        Requirement req = new ResultHelper().getResultData(dir.toString()).getRequirementData().get(4);

        // Two files with pending_count 1 give 2 skipped, and the total is the sum of the counts,
        // 2. With no failures the status becomes "skipped".
        assertEquals(2, req.getSkippedCount());
        assertEquals(2, req.getTotalCount());
        assertEquals("skipped", req.getStatus());
    }

    @Test
    void failedStressRunIsFailed() throws IOException {
        // The examples list is empty, yet a test case is still expected at index 0, and
        // failure_count 1 makes both the case and the requirement failed.
        write("stress_7.json", "{\"examples\":[],\"summary\":{\"duration\":9.0,\"example_count\":3,\"failure_count\":1,\"pending_count\":0}}");

        Requirement req = new ResultHelper().getResultData(dir.toString()).getRequirementData().get(7);

        assertEquals("failed", req.getTestCases().get(0).getStatus());
        assertEquals("failed", req.getStatus());
    }
}
