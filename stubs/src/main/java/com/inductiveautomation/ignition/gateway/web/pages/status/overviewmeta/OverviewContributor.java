package com.inductiveautomation.ignition.gateway.web.pages.status.overviewmeta;

/**
 * Stand-in for the platform's OverviewContributor; here it only fills signatures.
 */
public interface OverviewContributor {
}
