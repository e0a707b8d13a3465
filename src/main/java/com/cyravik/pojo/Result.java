/*
 * Holds overall test counts and a map of Requirement objects keyed by Integer. Unlike Requirement,
 * each count setter adds the new value to totalCount, not the change from the old value. So the
 * total is the sum of the counts only when each count is set once on a fresh object. equals and
 * hashCode cover the four counts and the map but leave out totalCount.
 */
package com.cyravik.pojo;

import java.util.Map;

public class Result {

    private int passedCount, skippedCount, blockedCount, failedCount, totalCount;
    /**
     * Null until setRequirementData is called; the given map is kept as the same reference.
     */
    private Map<Integer, Requirement> requirementData;

    public int getPassedCount() {
        return passedCount;
    }

    /**
     * Every count setter adds its value to totalCount. Passed 10, skipped 1, blocked 0
     * and failed 2 give a total of 13. Setting any count twice counts it twice.
     */
    public void setPassedCount(int passedCount) {
        this.passedCount = passedCount;
        totalCount += passedCount;
    }

    public int getSkippedCount() {
        return skippedCount;
    }

    public void setSkippedCount(int skippedCount) {
        this.skippedCount = skippedCount;
        totalCount += skippedCount;
    }

    public int getBlockedCount() {
        return blockedCount;
    }

    public void setBlockedCount(int blockedCount) {
        this.blockedCount = blockedCount;
        totalCount += blockedCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
        totalCount += failedCount;
    }

    public Map<Integer, Requirement> getRequirementData() {
        return requirementData;
    }

    public void setRequirementData(Map<Integer, Requirement> requirementData) {
        this.requirementData = requirementData;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + blockedCount;
        result = prime * result + failedCount;
        result = prime * result + passedCount;
        result = prime * result + ((requirementData == null) ? 0 : requirementData.hashCode());
        result = prime * result + skippedCount;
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
        Result other = (Result) obj;
        if (blockedCount != other.blockedCount) {
            return false;
        }
        if (failedCount != other.failedCount) {
            return false;
        }
        if (passedCount != other.passedCount) {
            return false;
        }
        if (requirementData == null) {
            if (other.requirementData != null) {
                return false;
            }
        } else if (!requirementData.equals(other.requirementData)) {
            return false;
        }
        if (skippedCount != other.skippedCount) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Results [passedCount=" + passedCount + ", skippedCount=" + skippedCount + ", blockedCount=" + blockedCount + ", failedCount="
                + failedCount + ", requirementData=" + requirementData + "]";
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Replaces the running total, and count setters called afterwards add to the new value.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
