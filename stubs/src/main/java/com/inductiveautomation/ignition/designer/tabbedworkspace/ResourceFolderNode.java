package com.inductiveautomation.ignition.designer.tabbedworkspace;

import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.designer.model.DesignerContext;
import com.inductiveautomation.ignition.designer.navtree.model.AbstractNavTreeNode;

import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

/**
 * Stand-in for the platform's resource folder in the project browser: lists the project's
 * resources of the workspace's type (below the folder resource, when one is given); a
 * double-click on one opens it in the workspace.
 */
public class ResourceFolderNode extends AbstractNavTreeNode {
    private final TabbedResourceWorkspace workspace;

    public ResourceFolderNode(DesignerContext context, TabbedResourceWorkspace workspace) {
        this(context, workspace, null);
    }

    public ResourceFolderNode(DesignerContext context, TabbedResourceWorkspace workspace, ProjectResource folderResource) {
        super(folderResource == null ? workspace.getDescriptor().getRootFolderText() : folderResource.getResourceName());
        this.workspace = workspace;
        String prefix = folderResource == null ? "" : folderResource.getFolderPath() + "/";
        for (ProjectResource resource : context.getProject().getResourcesOfType(workspace.getDescriptor().getResourceType())) {
            if (resource.getFolderPath().startsWith(prefix)) {
                add(new AbstractNavTreeNode(resource.getFolderPath().substring(prefix.length())) {
                    @Override
                    public void onDoubleClick() {
                        workspace.open(resource.getResourcePath());
                    }
                });
            }
        }
    }

    @Override
    protected void initPopupMenu(JPopupMenu menu, TreePath[] paths, List<AbstractNavTreeNode> selection, int concreteNodes) {
        workspace.addNewResourceActions(this, menu);
    }
}
