package com.inductiveautomation.ignition.common.project.resource;

/**
 * Stand-in for the platform's ProjectResourceId: a resource path within a named project.
 */
public record ProjectResourceId(String projectName, ResourcePath resourcePath) {
}
