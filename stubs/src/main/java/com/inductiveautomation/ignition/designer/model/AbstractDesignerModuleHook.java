package com.inductiveautomation.ignition.designer.model;

import com.inductiveautomation.ignition.common.licensing.LicenseState;

/**
 * Stand-in for the platform's designer module hook: what the designer calls on a module.
 */
public abstract class AbstractDesignerModuleHook {

    public void startup(DesignerContext context, LicenseState activationState) throws Exception {
    }

    public void shutdown() {
    }
}
