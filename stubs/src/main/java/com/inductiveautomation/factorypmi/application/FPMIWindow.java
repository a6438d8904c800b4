package com.inductiveautomation.factorypmi.application;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * Stand-in for the platform's Vision window: an internal frame around its root container, sized to
 * the container's stored size.
 */
public class FPMIWindow extends JInternalFrame {

    public FPMIWindow(String path, JComponent rootContainer) {
        super(path);
        setContentPane(rootContainer);
        setSize(rootContainer.getSize());
    }

    public JComponent getRootContainer() {
        return (JComponent) getContentPane();
    }
}
