package com.inductiveautomation.factorypmi.application;

import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ResourcePath;
import com.inductiveautomation.ignition.common.project.resource.ResourceType;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.swing.JComponent;

/**
 * Stand-in for the platform's Vision app: opens the project's window resources, each a
 * {@code window.xml} entry that java.beans.XMLEncoder wrote from the window's root container.
 */
public class FPMIApp {
    private static final ResourceType WINDOWS = new ResourceType("com.inductiveautomation.vision", "windows");
    private static FPMIApp instance;
    private final RuntimeProject project;
    private final Map<String, FPMIWindow> openWindows = new HashMap<>();

    /**
     * Becomes the app that getInstance returns.
     */
    public FPMIApp(RuntimeProject project) {
        this.project = project;
        instance = this;
    }

    public static FPMIApp getInstance() {
        return instance;
    }

    /**
     * Returns null when the project has no window at that path.
     */
    public FPMIWindow openWindow(String path) {
        Optional<ProjectResource> resource = project.getResource(new ResourcePath(WINDOWS, path));
        if (resource.isEmpty()) {
            return null;
        }
        try (XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(resource.get().getData("window.xml")))) {
            FPMIWindow window = new FPMIWindow(path, (JComponent) decoder.readObject());
            openWindows.put(path, window);
            return window;
        }
    }

    public FPMIWindow getWindow(String path) {
        return openWindows.get(path);
    }
}
