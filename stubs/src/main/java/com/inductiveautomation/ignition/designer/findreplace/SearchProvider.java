package com.inductiveautomation.ignition.designer.findreplace;

import com.inductiveautomation.ignition.common.gui.progress.TaskProgressListener;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the platform's Find/Replace provider: hands the searchable objects of one kind.
 */
public interface SearchProvider {
    String getName();

    String getId();

    List<Object> getCategories();

    boolean hasSelectableObjects();

    void selectObjects(SelectedObjectsHandler handler);

    Iterator<SearchObject> retrieveSearchableObjects(Collection<Object> categories, List<Object> selected, TaskProgressListener progress);

    interface SelectedObjectsHandler {
    }
}
