package com.inductiveautomation.ignition.designer.model;

import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.designer.findreplace.SearchProvider;
import com.inductiveautomation.ignition.designer.tabbedworkspace.TabbedResourceWorkspace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's DesignerContext: the open project, the designer's modules by id,
 * and the workspaces and search providers that modules register.
 */
public class DesignerContext {
    private final RuntimeProject project;
    private final Map<String, Object> modules = new HashMap<>();
    private final List<TabbedResourceWorkspace> workspaces = new ArrayList<>();
    private final List<SearchProvider> searchProviders = new ArrayList<>();

    public DesignerContext(RuntimeProject project) {
        this.project = project;
    }

    public RuntimeProject getProject() {
        return project;
    }

    public Object getModule(String moduleId) {
        return modules.get(moduleId);
    }

    public void registerModule(String moduleId, Object module) {
        modules.put(moduleId, module);
    }

    public void registerResourceWorkspace(TabbedResourceWorkspace workspace) {
        workspaces.add(workspace);
    }

    public List<TabbedResourceWorkspace> getResourceWorkspaces() {
        return workspaces;
    }

    public void registerSearchProvider(SearchProvider provider) {
        searchProviders.add(provider);
    }

    public List<SearchProvider> getSearchProviders() {
        return searchProviders;
    }
}
