/*
 * Holds one test case as mutable properties. The exception list starts empty and addException
 * appends to it; getExceptions returns that same list, not a copy.
 */
package com.cyravik.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * One test case of a requirement: its name, status, log name, summary and exception messages.
 */
public class TestCase {

    private String testCaseName, status, logPath;
    /**
     * Stays null until setSummary is called.
     */
    private Summary summary;
    private List<String> exceptions = new ArrayList<>();

    public String getTestCaseName() {
        return testCaseName;
    }

    public void setTestCaseName(String testCaseName) {
        this.testCaseName = testCaseName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public List<String> getExceptions() {
        return exceptions;
    }

    /**
     * Keeps messages in call order, and duplicates are kept.
     */
    public void addException(String exception) {
        this.exceptions.add(exception);
    }

}
