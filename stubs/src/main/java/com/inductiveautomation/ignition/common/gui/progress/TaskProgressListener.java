package com.inductiveautomation.ignition.common.gui.progress;

/**
 * Stand-in for the platform's TaskProgressListener: told how a long task is progressing.
 */
public interface TaskProgressListener {
    void setIndeterminate(boolean indeterminate);
}
