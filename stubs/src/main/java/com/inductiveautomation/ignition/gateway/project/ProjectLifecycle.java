package com.inductiveautomation.ignition.gateway.project;

import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ProjectResourceId;

import java.util.List;

/**
 * Stand-in for the platform's per-project lifecycle, driven by a ProjectLifecycleFactory.
 */
public abstract class ProjectLifecycle {
    private final RuntimeProject project;

    protected ProjectLifecycle(RuntimeProject project) {
        this.project = project;
    }

    public RuntimeProject getProject() {
        return project;
    }

    protected abstract void onStartup(List<ProjectResource> resources);

    protected abstract void onResourcesCreated(List<ProjectResource> resources);

    protected abstract void onShutdown(List<ProjectResourceId> resources);

    protected abstract void onResourcesModified(List<ProjectResource> resources);

    protected abstract void onResourcesDeleted(List<ProjectResourceId> resources);
}
