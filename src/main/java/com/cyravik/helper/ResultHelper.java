/*
 * Builds report data from test-result JSON files and an optional YAML run description.
 * getResultData reads each file in the results folder, turns its summary and examples into a
 * TestCase through getTestCaseDetails, adds to run-wide status totals, and groups test cases into
 * Requirement objects keyed by the first number in a requirement string. After every added test
 * case, setRequirementCount bumps that requirement's counters and setRequirementStatus re-derives
 * its status. getChecklist separately copies selected top-level YAML keys into a Checklist. Both
 * public methods return null when their input is missing or cannot be read.
 */
package com.cyravik.helper;

import com.cyravik.pojo.Checklist;
import com.cyravik.pojo.Requirement;
import com.cyravik.pojo.Result;
import com.cyravik.pojo.Summary;
import com.cyravik.pojo.TestCase;
import com.cyravik.util.ProcessUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class ResultHelper {

    /**
     * This function is used to read the all json file inside the results folder and generate the pass/fail report
     *
     * @param path
     * @return
     */
    public Result getResultData(String path) {
        // One parser instance is reused for every file in the folder.
        JSONParser parser = new JSONParser();
        int passed_count = 0, failed_count = 0, skipped_count = 0, blocked_count = 0;
        Result result = new Result();

        try {
            File resultFolder = new File(path);
            // A missing path or a plain file yields null, which the caller treats as unreadable
            // results.
            if(!resultFolder.isDirectory()) {
                return null;
            }
            File[] listOfFiles = resultFolder.listFiles();
            // The TreeMap keeps requirements sorted by numeric id, so requirement 2 comes before
            // requirement 10 whatever order the files are listed in.
            Map<Integer, Requirement> requirementData = new TreeMap<>();
            // File.listFiles guarantees no order, so the order of test cases within a requirement
            // follows whatever order the file system returns.
            for (File file : listOfFiles) {
                String fileName = file.getName();
                //parsing the result json file
                JSONObject jsonObject;
                // Each file must hold one JSON object; a malformed file raises ParseException,
                // which ends the whole method with null rather than skipping that file.
                try (FileReader reader = new FileReader(file)) {
                    jsonObject = (JSONObject) parser.parse(reader);
                }
                //getting examples from json object
                JSONArray exampleJson = (JSONArray) jsonObject.get("examples");
                String reqStr,testStr;
                // Files with at least one example take their names from the first example's
                // description; files with none go to the stress branch below.
                if (exampleJson.size() > 0) {
                    JSONObject firstExample = (JSONObject) exampleJson.get(0);
                    //description holds the requirement and test name separated by '#'
                    String full_description = (String) firstExample.get("full_description");
                    // For example "R3: Audio path#Playback" gives reqStr "R3: Audio path" and
                    // testStr "Playback"; text after a second '#' is dropped.
                    String descArr[] = full_description.split("#");
                    if(descArr.length > 1 ) {
                        reqStr = descArr[0];
                        testStr = descArr[1];
                    } else {
                        // A description without '#' skips the file entirely, so it adds to no
                        // totals and no requirement.
                        continue;
                    }
                    TestCase testcase = getTestCaseDetails(testStr, jsonObject, exampleJson);
                    testcase.setLogPath(ProcessUtil.getFileName(fileName, true));

                    // Statuses outside the four listed fall to default and are not counted in the
                    // totals.
                    switch (testcase.getStatus()) {

                        case "failed":
                            failed_count += 1;
                            break;
                        case "passed":
                            passed_count += 1;
                            break;
                        case "skipped":
                            skipped_count += 1;
                            break;
                        case "blocked":
                            blocked_count += 1;
                            break;
                        default:
                            break;
                    }

                    // The key is the first run of digits, so "R3: x" and "R03: y" both map to 3
                    // and share one Requirement, named by whichever string arrived first.
                    int req_id = getRequirementId(reqStr);
                    Requirement req;
                    if (requirementData.containsKey(req_id)) {
                        req = requirementData.get(req_id);
                    } else {
                        req = new Requirement(reqStr);
                    }
                    setRequirementCount(testcase.getStatus(), req);
                    req.addTestCases(testcase);

                    // Recomputed after every addition so the stored requirement always reflects
                    // all test cases seen so far.
                    setRequirementStatus(req);

                    // Required for a newly created requirement; for an existing one it stores the
                    // same object again.
                    requirementData.put(req_id, req);
                } else {
                    int fileReqId = getRequirementId(fileName);
                    // The id is read back from this string below, so it equals fileReqId. For
                    // example, "stress_5.json" joins requirement 5.
                    reqStr = "R" + fileReqId + ": Stress: Firmware should not crash for long runs ";
                    testStr = ProcessUtil.getFileName(fileName, true);
                    TestCase testcase = getTestCaseDetails(testStr, jsonObject, exampleJson);
                    testcase.setLogPath(ProcessUtil.getFileName(fileName, true));

                    // Only the skipped outcome reaches the run-wide totals here, while the
                    // requirement counters below record every status.
                    if (testcase.getStatus().equals("skipped")) {
                        skipped_count += 1;
                    }

                    int req_id = getRequirementId(reqStr);
                    Requirement req;
                    if (requirementData.containsKey(req_id)) {
                        req = requirementData.get(req_id);
                    } else {
                        req = new Requirement(reqStr);
                    }
                    setRequirementCount(testcase.getStatus(), req);
                    req.addTestCases(testcase);

                    setRequirementStatus(req);

                    requirementData.put(req_id, req);
                }
            }
            result.setBlockedCount(blocked_count);
            result.setFailedCount(failed_count);
            result.setPassedCount(passed_count);
            result.setSkippedCount(skipped_count);
            result.setRequirementData(requirementData);

        } catch (IOException | ParseException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Builds the test case with its summary, status and exception messages
     *
     * @param testName
     * @param jsonObject
     * @param exampleJson
     * @return
     */
    private TestCase getTestCaseDetails(String testName, JSONObject jsonObject, JSONArray exampleJson) {
        // The casts rely on json-simple producing Double for decimal numbers and Long for integers
        // in the summary object.
        JSONObject summaryJson = (JSONObject) jsonObject.get("summary");
        TestCase testcase = new TestCase();
        Summary summary = new Summary();
        Double duration = (Double) summaryJson.get("duration");
        Long example_count = (Long) summaryJson.get("example_count");
        Long failure_count = (Long) summaryJson.get("failure_count");
        Long pending_count = (Long) summaryJson.get("pending_count");
        summary.setDuration(duration);
        summary.setDurationText(ProcessUtil.parseTime(duration));
        summary.setExample_count(example_count);
        summary.setFailure_count(failure_count);
        summary.setPending_count(pending_count);

        // The ticket id is whatever follows the fixed URL prefix in the link, so the link must
        // contain that prefix for index 1 to exist.
        if (summaryJson.containsKey("jira_link")) {
            String jira_link = (String) summaryJson.get("jira_link");
            summary.setJiraTicket(jira_link);
            summary.setJiraId(jira_link.split("https://issues.example/browse/")[1]);
        }

        // Precedence: any failure gives failed; otherwise every example pending, with at least
        // one, gives skipped; otherwise zero examples gives skipped with a note; else passed. For
        // example 4 examples with 4 pending is skipped, with 1 pending is passed.
        if (failure_count > 0L) {
            for (int i = 0; i < exampleJson.size(); i++) {
                JSONObject example = (JSONObject) exampleJson.get(i);
                //collect the exception message of each example
                JSONObject exception = (JSONObject) example.get("exception");
                if (exception != null) {
                    testcase.addException((String) exception.get("message"));
                }
            }
            testcase.setStatus("failed");

        } else if (Objects.equals(example_count, pending_count) && example_count != 0) {
            for (int i = 0; i < exampleJson.size(); i++) {
                JSONObject example = (JSONObject) exampleJson.get(i);
                //collect the exception message of each example
                JSONObject exception = (JSONObject) example.get("exception");
                if (exception != null) {
                    testcase.addException((String) exception.get("message"));
                }
            }
            testcase.setStatus("skipped");
        } else if (example_count == 0) {
            testcase.setStatus("skipped");
            testcase.addException("Not Applicable for the current Test configuration");
        } else {
            testcase.setStatus("passed");
        }
        testcase.setTestCaseName(testName);
        testcase.setSummary(summary);
        return testcase;
    }

    /**
     * Extracts the first number in the key as the requirement id
     *
     * @param key
     * @return
     */
    private int getRequirementId(String key) {
        // The key must contain at least one digit, otherwise group() throws IllegalStateException.
        // For example "stress_5.json" gives 5 and "R12a3" gives 12.
        Matcher matcher = Pattern.compile("\\d+").matcher(key);
        matcher.find();
        return Integer.valueOf(matcher.group());
    }

    /**
     * Increments the requirement counter matching the test status
     *
     * @param status
     * @param req
     */
    private void setRequirementCount(final String status, Requirement req) {
        // Any other status leaves every counter unchanged.
        switch (status) {
            case "failed":
                req.setFailedCount(req.getFailedCount() + 1);
                break;
            case "passed":
                req.setPassedCount(req.getPassedCount() + 1);
                break;
            case "skipped":
                req.setSkippedCount(req.getSkippedCount() + 1);
                break;
            case "blocked":
                req.setBlockedCount(req.getBlockedCount() + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Derives the overall requirement status from its counters
     *
     * @param req
     */
    private void setRequirementStatus(Requirement req) {
        // One failed test case marks the whole requirement failed; blocked or skipped apply only
        // when that counter equals getTotalCount; any other mix counts as passed, so 2 passed and
        // 1 skipped gives passed.
        if (req.getFailedCount() > 0) {
            req.setStatus("failed");
        } else if (req.getTotalCount() == req.getBlockedCount()) {
            req.setStatus("blocked");
        } else if (req.getTotalCount() == req.getSkippedCount()) {
            req.setStatus("skipped");
        } else {
            req.setStatus("passed");
        }
    }

    /**
     * Reads the run description YAML into a Checklist; a null or nonexistent path prints a warning
     * and returns null.
     */
    public Checklist getChecklist(final String yamlFile) {
        Map<String, Object> yamlData = null;
        Checklist checklist = new Checklist();

        File file = yamlFile == null ? null : new File(yamlFile);
        if (file != null && file.exists()) {
            try {
                try (InputStream input = FileUtils.openInputStream(file)) {
                    // SafeConstructor builds only standard YAML types such as maps, lists and
                    // scalars, so a mapping at the top level loads as a Map.
                    yamlData = new Yaml(new SafeConstructor(new LoaderOptions())).load(input);
                }

                // Each key is optional and simply left unset when absent; String.valueOf turns
                // non-string values such as numbers into their text form.
                if (yamlData.containsKey("project_name")) {
                    checklist.setProjectName(String.valueOf(yamlData.get("project_name")));
                }

                if (yamlData.containsKey("WISCE_DeviceName")) {
                    checklist.setCodecInfo(String.valueOf(yamlData.get("WISCE_DeviceName")));
                }

                if (yamlData.containsKey("core_indices")) {
                    // Each element is unboxed to int, so core_indices must be a list of integers;
                    // setDspCores is called once per element in list order.
                    ArrayList<Integer> coreList = (ArrayList<Integer>) yamlData.get("core_indices");
                    for (int core : coreList) {
                        checklist.setDspCores(core);
                    }
                }

                if (yamlData.containsKey("firmware_name")) {
                    checklist.setFwName(String.valueOf(yamlData.get("firmware_name")));
                }

                if (yamlData.containsKey("firmware_version")) {
                    checklist.setFwVersion(String.valueOf(yamlData.get("firmware_version")));
                }

                if (yamlData.containsKey("target")) {
                    checklist.setTarget(String.valueOf(yamlData.get("target")));
                }

                if (yamlData.containsKey("start_time")) {
                    checklist.setStartTime(String.valueOf(yamlData.get("start_time")));
                }

                if (yamlData.containsKey("end_time")) {
                    checklist.setEndTime(String.valueOf(yamlData.get("end_time")));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            System.out.println("Warning: YAML file is not exists");
            return null;
        }
        return checklist;
    }

}
