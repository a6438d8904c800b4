package com.inductiveautomation.ignition.gateway.dataroutes;

/**
 * Stand-in for the platform's RouteGroup; here it only fills signatures.
 */
public class RouteGroup {
}
