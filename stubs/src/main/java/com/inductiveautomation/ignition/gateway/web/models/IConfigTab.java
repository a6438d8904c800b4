package com.inductiveautomation.ignition.gateway.web.models;

/**
 * Stand-in for the platform's IConfigTab; here it only fills signatures.
 */
public interface IConfigTab {
}
