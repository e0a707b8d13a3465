/*
 * Holds the run metadata as plain mutable fields with getters and setters. Each string field stays
 * null until its setter is called, while the core list starts empty and only grows, because its
 * setter appends instead of replacing.
 */
package com.cyravik.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The run's metadata read from the YAML file and shown at the top of the report.
 */
public class Checklist {

    private String projectName, codecInfo, fwName, fwVersion, target, startTime, endTime;
    /**
     * Initialised here so getDspCores never returns null when no core is set; the getter hands
     * back this same list, so changes made through it show up here.
     */
    private List<Integer> dspCores = new ArrayList<>();

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCodecInfo() {
        return codecInfo;
    }

    public void setCodecInfo(String codecInfo) {
        this.codecInfo = codecInfo;
    }

    public List<Integer> getDspCores() {
        return dspCores;
    }

    /**
     * Adds one core index; it is called once per entry of core_indices.
     */
    public void setDspCores(int dspCore) {
        // Appends without any check, so a repeated index is kept twice, and nothing here clears
        // the list.
        this.dspCores.add(dspCore);
    }

    public String getFwName() {
        return fwName;
    }

    public void setFwName(String fwName) {
        this.fwName = fwName;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
