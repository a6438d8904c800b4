/*
 * Folder node for a tabbed resource workspace that behaves as its superclass does in all respects
 * but the right-click menu, because initPopupMenu is overridden with an empty body.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.designer.model.DesignerContext;
import com.inductiveautomation.ignition.designer.navtree.model.AbstractNavTreeNode;
import com.inductiveautomation.ignition.designer.tabbedworkspace.ResourceFolderNode;
import com.inductiveautomation.ignition.designer.tabbedworkspace.TabbedResourceWorkspace;

import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

public class CustomResourceFolderNode extends ResourceFolderNode {

    public CustomResourceFolderNode(DesignerContext context, TabbedResourceWorkspace workspace) {
        super(context, workspace);
    }

    /**
     * Takes an existing folder resource for the node to represent; the two-argument form passes
     * none to the superclass.
     */
    public CustomResourceFolderNode(DesignerContext context, TabbedResourceWorkspace workspace, ProjectResource folderResource) {
        super(context, workspace, folderResource);
    }

    @Override
    protected void initPopupMenu(JPopupMenu menu, TreePath[] paths, List<AbstractNavTreeNode> selection, int concreteNodes) {
        // Left empty so the folder node adds no popup menu entries
    }
}
