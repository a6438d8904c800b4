package com.inductiveautomation.ignition.common.util;

/**
 * Stand-in for the platform's LoggerEx: a logger named after the class that its builder is given.
 */
public class LoggerEx {
    private final String name;

    private LoggerEx(String name) {
        this.name = name;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public LoggerEx build(Class<?> cls) {
            return new LoggerEx(cls.getName());
        }
    }
}
