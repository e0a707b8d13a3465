/*
 * Holds summary figures for a run: a Double duration with a text form, Long example, failure and
 * pending counts, and two identifier strings. Every field is a boxed type that starts null, so a
 * getter returns null until its setter has run, and unboxing that null throws
 * NullPointerException. equals, hashCode and toString all use the duration, the three counts and
 * the link field. durationText and jiraId are left out of all three, so summaries that differ only
 * in those compare equal.
 */
package com.cyravik.pojo;

public class Summary {

    private Double duration;
    /**
     * The ticket getter and setter use the link field rather than a field named after them.
     */
    private String  durationText, jira_link, jiraId;
    /**
     * A count that was never set stays null, and equals treats null as different from 0.
     */
    private Long example_count, failure_count, pending_count;

    public Long getExample_count() {
        return example_count;
    }

    public void setExample_count(Long example_count) {
        this.example_count = example_count;
    }

    public Long getFailure_count() {
        return failure_count;
    }

    public void setFailure_count(Long failure_count) {
        this.failure_count = failure_count;
    }

    public Long getPending_count() {
        return pending_count;
    }

    public void setPending_count(Long pending_count) {
        this.pending_count = pending_count;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public String getDurationText() {
        return durationText;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public String getJiraTicket() {
        return jira_link;
    }

    public void setJiraTicket(String jira_link) {
        this.jira_link = jira_link;
    }

    public String getJiraId() {
        return jiraId;
    }

    public void setJiraId(String jiraId) {
        this.jiraId = jiraId;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((duration == null) ? 0 : duration.hashCode());
        result = prime * result + ((example_count == null) ? 0 : example_count.hashCode());
        result = prime * result + ((failure_count == null) ? 0 : failure_count.hashCode());
        result = prime * result + ((pending_count == null) ? 0 : pending_count.hashCode());
        result = prime * result + ((jira_link == null) ? 0 : jira_link.hashCode());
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
        Summary other = (Summary) obj;
        if (duration == null) {
            if (other.duration != null) {
                return false;
            }
        } else if (!duration.equals(other.duration)) {
            return false;
        }
        if (example_count == null) {
            if (other.example_count != null) {
                return false;
            }
        } else if (!example_count.equals(other.example_count)) {
            return false;
        }
        if (failure_count == null) {
            if (other.failure_count != null) {
                return false;
            }
        } else if (!failure_count.equals(other.failure_count)) {
            return false;
        }
        if (pending_count == null) {
            if (other.pending_count != null) {
                return false;
            }
        } else if (!pending_count.equals(other.pending_count)) {
            return false;
        }
        if (jira_link == null) {
            if (other.jira_link != null) {
                return false;
            }
        } else if (!jira_link.equals(other.jira_link)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Summary [duration=" + duration + ", example_count=" + example_count + ", failure_count=" + failure_count + ", pending_count="
                + pending_count + ", jira_link=" + jira_link + "]";
    }

}
