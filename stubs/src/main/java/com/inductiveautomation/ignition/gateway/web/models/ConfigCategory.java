package com.inductiveautomation.ignition.gateway.web.models;

/**
 * Stand-in for the platform's ConfigCategory; here it only fills signatures.
 */
public class ConfigCategory {
}
