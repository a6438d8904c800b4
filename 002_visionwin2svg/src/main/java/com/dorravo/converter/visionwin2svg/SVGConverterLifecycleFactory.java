/*
 * Builds one SVGConverterLifecycle for each runtime project handled by the gateway's project
 * manager, and limits the resources it watches to the converter's single resource type. The
 * gateway hook creates it in setup and drives it through startup and shutdown.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.gateway.model.GatewayContext;
import com.inductiveautomation.ignition.gateway.project.ProjectLifecycleFactory;
import com.inductiveautomation.ignition.gateway.project.ResourceFilter;

import java.util.List;
import java.util.function.Predicate;

public class  SVGConverterLifecycleFactory extends ProjectLifecycleFactory<SVGConverterLifecycle> {
    private final GatewayContext context;

    public SVGConverterLifecycleFactory(GatewayContext context) {
        // Registers with the gateway's project manager through the superclass, so the context must
        // be non-null here.
        super(context.getProjectManager());
        this.context = context;
    }

    @Override
    public SVGConverterLifecycle createProjectLifecycle(RuntimeProject runtimeProject) {
        // Every lifecycle built here shares this factory's gateway context.
        return new SVGConverterLifecycle(runtimeProject, context);
    }

    @Override
    protected ResourceFilter getResourceFilter() {
        return ResourceFilter.newBuilder()
                .addResourceTypes(List.of(SVGConverterResource.RESOURCE_TYPE))
                .build();
    }

    @Override
    public Predicate<RuntimeProject> getProjectFilter() {
        return super.getProjectFilter();
    }
}
