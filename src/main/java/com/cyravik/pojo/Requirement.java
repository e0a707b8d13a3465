/*
 * Holds one requirement name, its test cases, a status string and per-status counts. The four
 * count setters keep totalCount equal to their sum by adding only the change from the old value.
 * setTotalCount writes the total directly, and later count setters add onto whatever it holds.
 * Equality and hashing use only the name and the test case list, so counts and status never affect
 * them.
 */
package com.cyravik.pojo;

import java.util.ArrayList;
import java.util.List;

public class Requirement {

    private String requirementName;
    /**
     * Starts as an empty list so addTestCases works on a new Requirement; after
     * setTestCases(null), addTestCases throws NullPointerException.
     */
    private List<TestCase> testCases = new ArrayList<>();
    /**
     * totalCount is kept up to date by the count setters, not computed when read.
     */
    private int passedCount, skippedCount, blockedCount, failedCount, totalCount;
    private String status;

    public Requirement() {
    }

    public Requirement(String requirementName) {
        this.requirementName = requirementName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TestCase> getTestCases() {
        return testCases;
    }

    public void setTestCases(List<TestCase> testCases) {
        this.testCases = testCases;
    }

    /**
     * Appends to whatever list is held; after setTestCases that is the caller's own list, which
     * therefore grows too.
     */
    public void addTestCases(TestCase testCase) {
        this.testCases.add(testCase);
    }

    public String getRequirementName() {
        return requirementName;
    }

    public void setRequirementName(String requirementName) {
        this.requirementName = requirementName;
    }

    public int getPassedCount() {
        return passedCount;
    }

    /**
     * Each count setter adds the change of its count to totalCount, so the total stays the sum of
     * the counts. setPassedCount(3) then setFailedCount(2) gives 5, and a later setPassedCount(4)
     * gives 6.
     */
    public void setPassedCount(int passedCount) {
        totalCount += passedCount - this.passedCount;
        this.passedCount = passedCount;
    }

    public int getSkippedCount() {
        return skippedCount;
    }

    public void setSkippedCount(int skippedCount) {
        totalCount += skippedCount - this.skippedCount;
        this.skippedCount = skippedCount;
    }

    public int getBlockedCount() {
        return blockedCount;
    }

    public void setBlockedCount(int blockedCount) {
        totalCount += blockedCount - this.blockedCount;
        this.blockedCount = blockedCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(int failedCount) {
        totalCount += failedCount - this.failedCount;
        this.failedCount = failedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Sets the total as given. Count setters called later add their change on top:
     * setTotalCount(10) and then setFailedCount(2), from a failed count of 0, gives 12.
     */
    public void setTotalCount(int totalCount) {
       this.totalCount = totalCount;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((requirementName == null) ? 0 : requirementName.hashCode());
        result = prime * result + ((testCases == null) ? 0 : testCases.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Requirement other = (Requirement) obj;
        if (requirementName == null) {
            if (other.requirementName != null) {
                return false;
            }
        } else if (!requirementName.equals(other.requirementName)) {
            return false;
        }
        if (testCases == null) {
            if (other.testCases != null) {
                return false;
            }
        } else if (!testCases.equals(other.testCases)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Requirement{" + "requirementName=" + requirementName + ", testCases=" + testCases + ", passedCount="
                + passedCount + ", skippedCount=" + skippedCount + ", blockedCount=" + blockedCount + ", failedCount="
                + failedCount + ", totalCount=" + totalCount + ", status=" + status + '}';
    }

}
