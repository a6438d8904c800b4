/*
 * Reacts to project resource events for one runtime project. At startup it passes each resource of
 * the converter's own type to SVGConverterResource.fromResource. The create, modify, delete and
 * shutdown callbacks take no action, so only resources present when the project starts reach that
 * call.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ProjectResourceId;
import com.inductiveautomation.ignition.gateway.model.GatewayContext;
import com.inductiveautomation.ignition.gateway.project.ProjectLifecycle;

import java.util.List;

public class SVGConverterLifecycle extends ProjectLifecycle {
    private final GatewayContext context;

    /**
     * The project goes to the ProjectLifecycle superclass, and the gateway context is kept
     * alongside it.
     */
    public SVGConverterLifecycle(RuntimeProject project, GatewayContext context) {
        super(project);
        this.context = context;
    }

    @Override
    protected void onStartup(List<ProjectResource> resources) {
        for (ProjectResource resource : resources) {
            // Resources whose type does not equal RESOURCE_TYPE are skipped.
            if (resource.getResourceType().equals(SVGConverterResource.RESOURCE_TYPE))
                SVGConverterResource.fromResource(resource);
        }
    }

    @Override
    protected void onResourcesCreated(List<ProjectResource> resources) {

    }

    @Override
    protected void onShutdown(List<ProjectResourceId> resources) {

    }

    @Override
    protected void onResourcesModified(List<ProjectResource> resources) {

    }

    @Override
    protected void onResourcesDeleted(List<ProjectResourceId> resources) {

    }
}
