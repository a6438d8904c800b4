package com.inductiveautomation.ignition.common.project.resource;

/**
 * Stand-in for the platform's ResourcePath: a resource type and the slash-separated path below
 * it, equal by both.
 */
public record ResourcePath(ResourceType type, String path) {

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public String toString() {
        return type + "/" + path;
    }
}
