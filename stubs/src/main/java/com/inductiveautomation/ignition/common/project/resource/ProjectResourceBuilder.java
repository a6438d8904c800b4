package com.inductiveautomation.ignition.common.project.resource;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's ProjectResourceBuilder: collects the data entries of a resource.
 */
public class ProjectResourceBuilder {
    private final ResourcePath resourcePath;
    private final Map<String, byte[]> data;

    public ProjectResourceBuilder(ResourcePath resourcePath, Map<String, byte[]> data) {
        this.resourcePath = resourcePath;
        this.data = new HashMap<>(data);
    }

    public ProjectResourceBuilder putData(String name, byte[] bytes) {
        data.put(name, bytes);
        return this;
    }

    public ProjectResource build() {
        return new ProjectResource(resourcePath, data);
    }
}
