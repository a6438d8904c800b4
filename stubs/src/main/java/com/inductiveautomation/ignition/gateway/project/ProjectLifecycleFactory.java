package com.inductiveautomation.ignition.gateway.project;

import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ProjectResourceId;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the platform's ProjectLifecycleFactory: startup makes one lifecycle per project
 * that passes the project filter and starts it with that project's resources that pass the
 * resource filter; shutdown stops each with those resources' ids.
 */
public abstract class ProjectLifecycleFactory<T extends ProjectLifecycle> {
    private final ProjectManager projectManager;
    private final List<T> lifecycles = new ArrayList<>();

    protected ProjectLifecycleFactory(ProjectManager projectManager) {
        this.projectManager = projectManager;
    }

    public abstract T createProjectLifecycle(RuntimeProject project);

    protected abstract ResourceFilter getResourceFilter();

    public Predicate<RuntimeProject> getProjectFilter() {
        return project -> true;
    }

    /**
     * This stub only ever calls onStartup here and onShutdown in shutdown, never
     * onResourcesCreated, onResourcesModified or onResourcesDeleted, whereas the platform's
     * factory delivers those calls to each lifecycle as project resources change.
     */
    public void startup() {
        for (RuntimeProject project : projectManager.getProjects()) {
            if (getProjectFilter().test(project)) {
                T lifecycle = createProjectLifecycle(project);
                lifecycles.add(lifecycle);
                lifecycle.onStartup(filtered(project));
            }
        }
    }

    public void shutdown() {
        for (T lifecycle : lifecycles) {
            RuntimeProject project = lifecycle.getProject();
            lifecycle.onShutdown(filtered(project).stream()
                    .map(resource -> new ProjectResourceId(project.getName(), resource.getResourcePath()))
                    .collect(Collectors.toList()));
        }
        lifecycles.clear();
    }

    private List<ProjectResource> filtered(RuntimeProject project) {
        ResourceFilter filter = getResourceFilter();
        return project.getResources().stream().filter(filter::accepts).collect(Collectors.toList());
    }
}
