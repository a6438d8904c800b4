package com.inductiveautomation.ignition.gateway.model;

import com.inductiveautomation.ignition.gateway.images.ImageManager;
import com.inductiveautomation.ignition.gateway.project.ProjectManager;

/**
 * Stand-in for the platform's GatewayContext: the gateway's project manager and image store.
 */
public class GatewayContext {
    private final ProjectManager projectManager;
    private final ImageManager imageManager;

    /**
     * Here GatewayContext is a class built from only these two services, while the platform's
     * GatewayContext is an interface that the gateway implements.
     */
    public GatewayContext(ProjectManager projectManager, ImageManager imageManager) {
        this.projectManager = projectManager;
        this.imageManager = imageManager;
    }

    public ProjectManager getProjectManager() {
        return projectManager;
    }

    public ImageManager getImageManager() {
        return imageManager;
    }
}
