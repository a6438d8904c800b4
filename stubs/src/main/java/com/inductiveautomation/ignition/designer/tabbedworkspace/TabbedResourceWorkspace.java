package com.inductiveautomation.ignition.designer.tabbedworkspace;

import com.inductiveautomation.ignition.common.BundleUtil;
import com.inductiveautomation.ignition.common.project.resource.ResourcePath;
import com.inductiveautomation.ignition.designer.model.DesignerContext;
import com.inductiveautomation.ignition.designer.navtree.model.AbstractNavTreeNode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * Stand-in for the platform's tabbed workspace: the home tab from createWorkspaceHomeTab, then one
 * editor tab per opened resource.
 */
public abstract class TabbedResourceWorkspace extends JTabbedPane {
    private final DesignerContext context;
    private final ResourceDescriptor descriptor;
    private final Map<ResourcePath, ResourceEditor<?>> editors = new LinkedHashMap<>();

    protected TabbedResourceWorkspace(DesignerContext context, ResourceDescriptor descriptor) {
        this.context = context;
        this.descriptor = descriptor;
        createWorkspaceHomeTab().ifPresent(home -> addTab(descriptor.getRootFolderText(), descriptor.getRootIcon(), home));
    }

    public DesignerContext getContext() {
        return context;
    }

    public ResourceDescriptor getDescriptor() {
        return descriptor;
    }

    public abstract String getKey();

    protected abstract ResourceEditor<?> newResourceEditor(ResourcePath resourcePath);

    public abstract void addNewResourceActions(ResourceFolderNode folderNode, JPopupMenu menu);

    protected abstract AbstractNavTreeNode createRootNavTreeNode();

    protected Optional<JComponent> createWorkspaceHomeTab() {
        return Optional.empty();
    }

    public void onActivation() {
    }

    /**
     * Called by the host to fill the project browser.
     */
    public AbstractNavTreeNode getRootNode() {
        return createRootNavTreeNode();
    }

    /**
     * Selects the resource's editor tab, making it when the resource is not open yet.
     */
    public void open(ResourcePath resourcePath) {
        ResourceEditor<?> editor = editors.get(resourcePath);
        if (editor == null) {
            editor = newResourceEditor(resourcePath);
            editor.load();
            editors.put(resourcePath, editor);
            addTab(resourcePath.getName(), descriptor.getIcon(), editor, BundleUtil.get().getString(descriptor.getNounKey()));
        }
        setSelectedComponent(editor);
    }

    /**
     * Called by the host's File > Save: saves every open editor.
     */
    public void saveAll() {
        editors.values().forEach(ResourceEditor::save);
    }
}
