package com.dorravo.converter.visionwin2svg;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node with a check state. Its label is the user object, which toString returns, so the
 * panel keys states and builds paths from the label.
 */
public class CheckBoxNode extends DefaultMutableTreeNode {
    private boolean selected;

    /**
     * Changing this state never touches the parent's or the children's states.
     */
    public CheckBoxNode(Object label, boolean selected) {
        super(label);
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
