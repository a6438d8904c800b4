/*
 * Lets users tick CheckBoxNode entries in a JTree by swapping in one shared JCheckBox as the
 * editing component and copying its state back to the node at the inherited lastPath. A mouse
 * press over a CheckBoxNode starts editing. The checkbox's action listener, getCellEditorValue and
 * stopCellEditing each write the checkbox state into that node and clear its ancestors. The
 * listener and stopCellEditing then have the panel rebuild its summary and tell the tree model the
 * node changed, so the row repaints.
 */
package com.dorravo.converter.visionwin2svg;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class CheckBoxNodeEditor extends DefaultTreeCellEditor {
    /**
     * One checkbox serves every edit, so its text and state are reloaded from the node each time
     * editing starts.
     */
    private JCheckBox checkBox;

    /**
     * May be null, in which case the summary refresh is skipped.
     */
    private SVGConverterPanel svgConverterPanel;

    public CheckBoxNodeEditor(JTree tree, DefaultTreeCellRenderer renderer, SVGConverterPanel svgConverterPanel) {
        super(tree, renderer);
        
        this.svgConverterPanel = svgConverterPanel;

        checkBox = new JCheckBox();
        
        // Runs on each click, so the node is updated at once rather than only when editing stops.
        checkBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Action performed:" + e);
                System.out.println("Last path: " + lastPath);
                System.out.println("Checkbox Selected: " + checkBox.isSelected());
                if (lastPath != null) {
                    CheckBoxNode node = (CheckBoxNode) lastPath.getLastPathComponent();
                    System.out.println("Node: " + node);
                    System.out.println("Node selected before: " + node.isSelected());
                    node.setSelected(checkBox.isSelected());
                    System.out.println("Node selected after: " + node.isSelected());

                    // Here only an uncheck clears the ancestors. A ticked folder whose child was
                    // just cleared must no longer show as ticked, while ticking a child leaves its
                    // parents as they were.
                    if(!node.isSelected()) {
                        System.out.println("Node is false");
                        updateNodeParent(node);
                    }

                    // Refreshes the summary first, then has the model fire a change for the node
                    // so its row is redrawn with the new state.
                    updateSummaryPanel();
                    ((DefaultTreeModel) tree.getModel()).nodeChanged(node);
                }
            }
        });
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
        System.out.println("In getTreeCellEditorComponent");
        // The base editor is still called so it can set up its own state; its component is
        // returned only for values that are not CheckBoxNodes.
        Component editor = super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
        System.out.println("Component: " + value);
        System.out.println("Checkbox selected before: " + checkBox.isSelected());
        if (value instanceof CheckBoxNode) {
            CheckBoxNode node = (CheckBoxNode) value;
            System.out.println("Node selected: " + node.isSelected());
            checkBox.setText(node.getUserObject().toString());
            checkBox.setSelected(node.isSelected());
            System.out.println("Checkbox selected after: " + checkBox.isSelected());
            return checkBox;
        }
        return editor;
    }

    public Object getCellEditorValue() {
        System.out.println("In getCellEditorValue");
        System.out.println("Last path: " + lastPath);
        System.out.println("Checkbox Selected: " + checkBox.isSelected());
        if (lastPath != null) {
            CheckBoxNode node = (CheckBoxNode) lastPath.getLastPathComponent();
            System.out.println("Node selected before: " + node.isSelected());
            node.setSelected(checkBox.isSelected());

            // Unlike the action listener, this clears the ancestors whatever the new value is, so
            // ticking a child also unticks its parents.
            updateNodeParent(node);

            System.out.println("Node selected after: " + node.isSelected());
        }
        return checkBox.isSelected();
    }

    /**
     * Only a mouse event over a row whose node is a CheckBoxNode starts editing; key events, other
     * event types and clicks on empty space return false.
     */
    public boolean isCellEditable(EventObject event) {
        System.out.println("In isCellEditable");
        if (event instanceof MouseEvent) {
            MouseEvent mouseEvent = (MouseEvent) event;
            TreePath path = tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
            if (path != null) {
                Object node = path.getLastPathComponent();
                if (node instanceof CheckBoxNode) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Commits the same way as getCellEditorValue, refreshes the summary and the row, then lets the
     * base class end the editing session.
     */
    public boolean stopCellEditing() {
        System.out.println("In stopCellEditing");
        System.out.println("Last path: " + lastPath);
        System.out.println("Checkbox Selected: " + checkBox.isSelected());
        if (lastPath != null) {
            CheckBoxNode node = (CheckBoxNode) lastPath.getLastPathComponent();
            System.out.println("Node selected before: " + node.isSelected());
            node.setSelected(checkBox.isSelected());
            updateNodeParent(node);
            System.out.println("Node selected after: " + node.isSelected());
            updateSummaryPanel();
            ((DefaultTreeModel) tree.getModel()).nodeChanged(node);
        }
        return super.stopCellEditing();
    }

    private void updateSummaryPanel() {
        if (svgConverterPanel != null) {
            svgConverterPanel.updateSelectedWindowsSummary();
        }
    }

    /**
     * Walks up through getParent, unticking each ancestor, and stops after the root, whose parent
     * is null. Every parent must be a CheckBoxNode or the cast throws.
     */
    private void updateNodeParent(CheckBoxNode node) {
        System.out.println(node.getParent());
        CheckBoxNode parent = (CheckBoxNode)node.getParent();
        if (parent != null) {
            parent.setSelected(false);
    
            // Recursively update the parents up the hierarchy
            updateNodeParent(parent);
        }
    }
}
