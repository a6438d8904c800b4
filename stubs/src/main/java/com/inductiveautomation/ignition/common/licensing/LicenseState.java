package com.inductiveautomation.ignition.common.licensing;

/**
 * Stand-in for the platform's LicenseState; here it only fills signatures.
 */
public class LicenseState {
}
