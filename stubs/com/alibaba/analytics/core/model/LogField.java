/** Stand-in for the UT analytics library's LogField: the names of a log record's fields, as its maps key them. */
package com.alibaba.analytics.core.model;

public enum LogField {
    PAGE, EVENTID, ARG1, ARG2, ARG3, ARGS
}
