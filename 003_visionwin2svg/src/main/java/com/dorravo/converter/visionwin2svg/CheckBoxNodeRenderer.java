/*
 * Draws each CheckBoxNode row of a JTree as a checkbox labelled with the node's user object and
 * ticked to match its state; other values keep the default label renderer. One JCheckBox is reused
 * for every row, so its text and state are set afresh on each call.
 */
package com.dorravo.converter.visionwin2svg;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CheckBoxNodeRenderer extends DefaultTreeCellRenderer {
    private JCheckBox checkBox = new JCheckBox();

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        System.out.println("In getTreeCellRendererComponent");
        Component renderer = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        System.out.println("Renderer: " + value);
        System.out.println("Checkbox selected before: " + checkBox.isSelected());
        if (value instanceof CheckBoxNode) {
            CheckBoxNode node = (CheckBoxNode) value;
            System.out.println("Node selected: " + node.isSelected());
            // The user object must be non-null, since toString is called on it.
            checkBox.setText(node.getUserObject().toString());
            checkBox.setSelected(node.isSelected());
            System.out.println("Checkbox selected after: " + checkBox.isSelected());
            return checkBox;
        }
        return renderer;
    }
}
