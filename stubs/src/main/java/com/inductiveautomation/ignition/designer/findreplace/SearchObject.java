package com.inductiveautomation.ignition.designer.findreplace;

/**
 * Stand-in for the platform's SearchObject: one searchable value, which can be located and,
 * when mutable, replaced.
 */
public interface SearchObject {
    String getLocation();

    String getValue();

    boolean isMutable();

    void setValue(String value);

    void locate();
}
