package com.inductiveautomation.ignition.gateway.project;

import com.inductiveautomation.ignition.common.project.RuntimeProject;

import java.util.List;

/**
 * Stand-in for the platform's project manager: the projects the gateway runs.
 */
public class ProjectManager {
    private final List<RuntimeProject> projects;

    public ProjectManager(List<RuntimeProject> projects) {
        this.projects = projects;
    }

    public List<RuntimeProject> getProjects() {
        return projects;
    }
}
