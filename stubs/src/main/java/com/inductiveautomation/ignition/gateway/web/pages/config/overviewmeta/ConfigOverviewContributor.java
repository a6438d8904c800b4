package com.inductiveautomation.ignition.gateway.web.pages.config.overviewmeta;

/**
 * Stand-in for the platform's ConfigOverviewContributor; here it only fills signatures.
 */
public interface ConfigOverviewContributor {
}
