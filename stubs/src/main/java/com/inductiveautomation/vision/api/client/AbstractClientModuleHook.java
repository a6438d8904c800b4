package com.inductiveautomation.vision.api.client;

/**
 * Stand-in for the platform's AbstractClientModuleHook; here it only fills signatures.
 */
public abstract class AbstractClientModuleHook {
}
