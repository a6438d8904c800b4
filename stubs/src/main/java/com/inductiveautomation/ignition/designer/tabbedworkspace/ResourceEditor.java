package com.inductiveautomation.ignition.designer.tabbedworkspace;

import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ProjectResourceBuilder;
import com.inductiveautomation.ignition.common.project.resource.ResourcePath;

import javax.swing.JPanel;

/**
 * Stand-in for the platform's ResourceEditor: a tab that loads one resource with deserialize and
 * init, and saves getObjectForSave through serializeResource into the project.
 */
public abstract class ResourceEditor<T> extends JPanel {
    private final TabbedResourceWorkspace workspace;
    private final ResourcePath resourcePath;

    protected ResourceEditor(TabbedResourceWorkspace workspace, ResourcePath resourcePath) {
        this.workspace = workspace;
        this.resourcePath = resourcePath;
    }

    protected abstract void init(T resource);

    protected abstract T getObjectForSave();

    protected abstract void serializeResource(ProjectResourceBuilder builder, T object);

    protected abstract T deserialize(ProjectResource resource);

    void load() {
        init(deserialize(project().getResource(resourcePath).orElseThrow()));
    }

    void save() {
        project().createOrModify(resourcePath, builder -> serializeResource(builder, getObjectForSave()));
    }

    private RuntimeProject project() {
        return workspace.getContext().getProject();
    }
}
