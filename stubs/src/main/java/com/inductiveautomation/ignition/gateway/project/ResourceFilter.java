package com.inductiveautomation.ignition.gateway.project;

import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ResourceType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the platform's ResourceFilter: accepts the resources of the types it was given.
 */
public class ResourceFilter {
    private final Set<ResourceType> types;

    private ResourceFilter(Set<ResourceType> types) {
        this.types = types;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean accepts(ProjectResource resource) {
        return types.contains(resource.getResourceType());
    }

    public static class Builder {
        private final Set<ResourceType> types = new HashSet<>();

        public Builder addResourceTypes(Collection<ResourceType> resourceTypes) {
            types.addAll(resourceTypes);
            return this;
        }

        public ResourceFilter build() {
            return new ResourceFilter(Set.copyOf(types));
        }
    }
}
