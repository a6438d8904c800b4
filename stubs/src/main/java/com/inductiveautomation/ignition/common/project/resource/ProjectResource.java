package com.inductiveautomation.ignition.common.project.resource;

import java.util.Map;

/**
 * Stand-in for the platform's ProjectResource: a path and its data entries, by file name.
 */
public class ProjectResource {
    private final ResourcePath resourcePath;
    private final Map<String, byte[]> data;

    public ProjectResource(ResourcePath resourcePath, Map<String, byte[]> data) {
        this.resourcePath = resourcePath;
        this.data = Map.copyOf(data);
    }

    public ResourcePath getResourcePath() {
        return resourcePath;
    }

    public ResourceType getResourceType() {
        return resourcePath.type();
    }

    public String getResourceName() {
        return resourcePath.getName();
    }

    public String getFolderPath() {
        return resourcePath.path();
    }

    public Map<String, byte[]> getData() {
        return data;
    }

    /**
     * Returns null when the resource has no entry of that name.
     */
    public byte[] getData(String name) {
        return data.get(name);
    }
}
