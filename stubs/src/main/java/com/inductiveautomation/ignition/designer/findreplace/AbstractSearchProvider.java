package com.inductiveautomation.ignition.designer.findreplace;

/**
 * Stand-in for the platform's base search provider.
 */
public abstract class AbstractSearchProvider implements SearchProvider {

    protected abstract String getSelectableObjectBaseKey();
}
