package com.inductiveautomation.ignition.common.project.resource.adapter;

/**
 * Stand-in for the platform's ResourceTypeAdapterRegistry; here it only fills signatures.
 */
public class ResourceTypeAdapterRegistry {
}
