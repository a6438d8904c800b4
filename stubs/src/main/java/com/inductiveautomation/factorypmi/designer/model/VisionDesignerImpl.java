package com.inductiveautomation.factorypmi.designer.model;

import com.inductiveautomation.factorypmi.application.FPMIApp;
import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.designer.model.DesignerContext;

/**
 * Stand-in for the platform's Vision designer module, which the host registers in the designer
 * under "com.inductiveautomation.vision".
 */
public class VisionDesignerImpl {
    private final DesignerContext context;

    public VisionDesignerImpl(DesignerContext context) {
        this.context = context;
        // The Vision app of this designer, which FPMIApp.getInstance returns from now on.
        new FPMIApp(context.getProject());
    }

    public DesignerContext getDesignerContext() {
        return context;
    }

    public RuntimeProject getProject() {
        return context.getProject();
    }
}
