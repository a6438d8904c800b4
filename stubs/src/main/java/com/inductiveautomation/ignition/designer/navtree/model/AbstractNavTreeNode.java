package com.inductiveautomation.ignition.designer.navtree.model;

import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Stand-in for the platform's project browser node: a labelled tree node with a right-click menu
 * and a double-click action.
 */
public abstract class AbstractNavTreeNode extends DefaultMutableTreeNode {

    protected AbstractNavTreeNode(String text) {
        super(text);
    }

    public JPopupMenu getPopupMenu(TreePath[] paths, List<AbstractNavTreeNode> selection) {
        JPopupMenu menu = new JPopupMenu();
        initPopupMenu(menu, paths, selection, selection.size());
        return menu;
    }

    protected void initPopupMenu(JPopupMenu menu, TreePath[] paths, List<AbstractNavTreeNode> selection, int concreteNodes) {
    }

    public void onDoubleClick() {
    }
}
