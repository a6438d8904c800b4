/*
 * Shows the project's Vision windows as a checkbox tree, lists the ticked ones in a summary, and
 * hands windows to the converter module for SVG output. The tree has a "Select All" root, one
 * "Windows" node under it, then folder nodes and window leaves built from each resource path. A
 * node's full path, with the "Select All/Windows/" prefix removed, serves three roles: the
 * window's resource name, the key for keeping ticks across a refresh, and a summary line. Tick
 * state lives in the nodes themselves and is changed both by the cell editor and by
 * checkSelectedNodes.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.factorypmi.designer.model.VisionDesignerImpl;
import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ResourcePath;
import com.inductiveautomation.ignition.common.project.resource.ResourceType;
import com.inductiveautomation.ignition.designer.model.DesignerContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

public class SVGConverterPanel extends JPanel {

    private JTree windowsTree;
    private JTextArea selectedWindowsSummary;
    private JTextField manualWindowPathField;
    private JTextField manualImageNameField;
    private JTextField manualImagePathField;
    private JButton autoConvertButton;
    private JButton manualConvertButton;
    private JButton refreshButton;

    private CheckBoxNode tempRoot = null;

    private VisionWindow2SVGConverterDesignerModule converterModule;

    private final DesignerContext context;

    /**
     * The four calls run in this order because layout and listeners use the components
     * initComponents creates, and loadWindowsTree sets the model on windowsTree.
     */
    public SVGConverterPanel(VisionWindow2SVGConverterDesignerModule converterModule, DesignerContext context) {

        this.converterModule = converterModule;
        this.context = context;

        initComponents();
        layoutComponents();
        addListeners();
        loadWindowsTree();
    }

    private void initComponents() {
        windowsTree = new JTree();
        windowsTree.setCellRenderer(new CheckBoxNodeRenderer());
        // The editor gets a plain renderer plus a reference back to this panel, so each checkbox
        // edit can call updateSelectedWindowsSummary.
        windowsTree.setCellEditor(new CheckBoxNodeEditor(windowsTree, new DefaultTreeCellRenderer(), this));
        // Without this the tree never asks the editor to start editing, so clicks would not toggle
        // the checkboxes.
        windowsTree.setEditable(true);

        selectedWindowsSummary = new JTextArea(5, 20);
        selectedWindowsSummary.setEditable(false);

        manualWindowPathField = new JTextField(20);
        manualImageNameField = new JTextField(20);
        manualImagePathField = new JTextField(20);

        autoConvertButton = new JButton("Auto Convert and Save Selected");
        manualConvertButton = new JButton("Manual Convert and Save");
        refreshButton = new JButton("Refresh Windows");
    }

    private void layoutComponents() {
        Font font = new Font("Arial", Font.BOLD, 14);

        Color lineColour = Color.GRAY;
        Border lineBorder = BorderFactory.createLineBorder(lineColour, 2);

        setLayout(new BorderLayout());

        JPanel treePanel = new JPanel(new BorderLayout());
        treePanel.setBorder(BorderFactory.createTitledBorder("Select Windows"));
        treePanel.add(new JScrollPane(windowsTree), BorderLayout.CENTER);
        treePanel.add(refreshButton, BorderLayout.NORTH);

        JPanel summaryPanel = new JPanel(new BorderLayout());
        summaryPanel.setBorder(BorderFactory.createTitledBorder("Selected Windows Summary"));
        summaryPanel.add(new JScrollPane(selectedWindowsSummary), BorderLayout.CENTER);
        summaryPanel.add(autoConvertButton, BorderLayout.SOUTH);

        // One row, two columns: the tree and the summary sit side by side at equal width.
        JPanel autoPanel = new JPanel(new GridLayout(1, 2));
        TitledBorder border = BorderFactory.createTitledBorder(lineBorder, "Auto Conversion", TitledBorder.LEFT, TitledBorder.TOP, font, lineColour);
        autoPanel.setBorder(border);
        autoPanel.add(treePanel);
        autoPanel.add(summaryPanel);

        // Three label and field pairs, then an empty label so the button lands in the right-hand
        // column of the fourth row.
        JPanel manualPanel = new JPanel(new GridLayout(4, 2));
        border = BorderFactory.createTitledBorder(lineBorder, "Manual Conversion", TitledBorder.LEFT, TitledBorder.TOP, font, lineColour);
        manualPanel.setBorder(border);
        manualPanel.add(new JLabel("Window Path:"));
        manualPanel.add(manualWindowPathField);
        manualPanel.add(new JLabel("Image Name:"));
        manualPanel.add(manualImageNameField);
        manualPanel.add(new JLabel("Image Path:"));
        manualPanel.add(manualImagePathField);
        manualPanel.add(new JLabel());
        manualPanel.add(manualConvertButton);

        add(autoPanel, BorderLayout.CENTER);
        add(manualPanel, BorderLayout.SOUTH);
    }

    private void addListeners() {
        autoConvertButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                autoConvertAndSaveSelected();
            }
        });

        manualConvertButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Fields are trimmed but not checked, so empty fields reach the converter as empty
                // strings.
                String windowPath = manualWindowPathField.getText().trim();
                String imageName = manualImageNameField.getText().trim();
                String imagePath = manualImagePathField.getText().trim();
                manualConvertAndSave(windowPath, imageName, imagePath);
            }
        });

        refreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                reloadWindowsTree();
            }
        });
    }

    /**
     * Builds the initial tree. Any exception, such as a failed module lookup or cast, is only
     * printed, and the tree keeps whatever model it had.
     */
    private void loadWindowsTree() {
        try {

            VisionDesignerImpl visionDesigner = (VisionDesignerImpl) context.getModule("com.inductiveautomation.vision");

            ResourceType windowResourceType = new ResourceType("com.inductiveautomation.vision", "windows");

            List<ProjectResource> windows = visionDesigner.getDesignerContext().getProject().getResourcesOfType(windowResourceType);
        
            CheckBoxNode root = new CheckBoxNode("Select All", false);
        
            CheckBoxNode windowRoot = new CheckBoxNode("Windows", false);

            for (ProjectResource window : windows) {

                // For example, "com.inductiveautomation.vision/windows/Main/Overview" becomes
                // "Main/Overview".
                String windowPath = window.getResourcePath().toString().replace("com.inductiveautomation.vision/windows/", "");

                addTreeNodeFromPath(windowRoot, windowPath);
            }

            root.add(windowRoot);
            // Replacing the model discards all ticks; reloadWindowsTree is the path that carries
            // them over.
            windowsTree.setModel(new DefaultTreeModel(root));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Snapshots each node's tick by full path, rebuilds the tree exactly as loadWindowsTree does,
     * reapplies the ticks, then refreshes the summary. The current root must be a CheckBoxNode for
     * the first cast to succeed.
     */
    public void reloadWindowsTree() {
        try {

            // States are keyed by the node's full path, so two nodes with the same name in
            // different folders keep their own state.
            Map<String, Boolean> nodeStates = new HashMap<String, Boolean>();
            getCurrentNodeStates(nodeStates, (CheckBoxNode)windowsTree.getModel().getRoot());

            VisionDesignerImpl visionDesigner = (VisionDesignerImpl) context.getModule("com.inductiveautomation.vision");

            ResourceType windowResourceType = new ResourceType("com.inductiveautomation.vision", "windows");

            List<ProjectResource> windows = visionDesigner.getDesignerContext().getProject().getResourcesOfType(windowResourceType);
        
            CheckBoxNode root = new CheckBoxNode("Select All", false);
        
            CheckBoxNode windowRoot = new CheckBoxNode("Windows", false);

            for (ProjectResource window : windows) {

                String windowPath = window.getResourcePath().toString().replace("com.inductiveautomation.vision/windows/", "");

                addTreeNodeFromPath(windowRoot, windowPath);
            }

            root.add(windowRoot);

            windowsTree.setModel(new DefaultTreeModel(root));

            // Every node of the new tree starts unticked, so the saved states are applied here
            // after the model is set.
            reloadSelectedNodes((CheckBoxNode)windowsTree.getModel().getRoot(), nodeStates);

            // Besides redrawing the text, this pushes ticks down the tree. A new window inside a
            // ticked folder has no saved state, but it becomes ticked here because its parent is.
            updateSelectedWindowsSummary();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reapplies saved states by full path; nodes whose paths were not saved keep their default of
     * unchecked.
     */
    private void reloadSelectedNodes(CheckBoxNode node, Map<String, Boolean> nodeStates)
    {
        System.out.println("Node: " + node + ", isSelected: " + node.isSelected());

        Boolean nodeSelected = nodeStates.get(getFullPath(node));

        if(nodeSelected != null)
        {
            node.setSelected(nodeSelected.booleanValue());
        }
        
        for(int i=0;i<node.getChildCount();i++)
        {
            reloadSelectedNodes((CheckBoxNode)node.getChildAt(i), nodeStates);
        }

        System.out.println("Node Full Path: " + getFullPath(node));

    }

    /**
     * Pre-order walk that records every node, including the root ("Select All") and "Windows"
     * ("Select All/Windows"), whose paths keep their prefix because it needs a trailing slash to
     * match.
     */
    private void getCurrentNodeStates(Map<String, Boolean> nodeStates, CheckBoxNode node)
    {
        System.out.println("Node:" + node.toString());

        nodeStates.put(getFullPath(node), node.isSelected());
        
        for(int i=0;i<node.getChildCount();i++)
        {
            System.out.println("Child:" + node.getChildAt(i).toString());
            getCurrentNodeStates(nodeStates, (CheckBoxNode)node.getChildAt(i));
        }
    }

    /**
     * Descends one path segment at a time, reusing a child whose label equals the segment and
     * creating one otherwise. For example, "Main/Overview" and then "Main/Detail" share a single
     * "Main" folder node, and adding the same path twice adds nothing.
     */
    private void addTreeNodeFromPath(CheckBoxNode parent, String path) {
        String[] parts = path.split("/");
        
        CheckBoxNode current = parent;
        
        for (String part : parts) {
            
            CheckBoxNode existingNode = null;
            
            for (int i = 0; i < current.getChildCount(); i++) {
                
                CheckBoxNode child = (CheckBoxNode) current.getChildAt(i);
                
                // Child user objects must be non-null for this comparison.
                if (child.getUserObject().equals(part)) {
                    existingNode = child;
                    break;
                }
            }

            if (existingNode == null) {
                CheckBoxNode newNode = new CheckBoxNode(part, false);
                current.add(newNode);
                current = newNode;
            } else {
                current = existingNode;
            }
        }
    }


    /**
     * Builds a detached chain of unticked nodes. For example, "a/b/c" gives a→b→c, and the method
     * returns a.
     */
    private CheckBoxNode createTreeNodeFromPath(String path) {
        String[] parts = path.split("/");
        CheckBoxNode root = new CheckBoxNode(parts[0], false);
        CheckBoxNode current = root;
        for (int i = 1; i < parts.length; i++) {
            CheckBoxNode child = new CheckBoxNode(parts[i], false);
            current.add(child);
            current = child;
        }
        return root;
    }

    /**
     * Clears the text, then writes one line per ticked window leaf. Through checkSelectedNodes
     * this also ticks every descendant of a ticked node.
     */
    public void updateSelectedWindowsSummary() {
        List<String> selectedWindows = new ArrayList<>();
        selectedWindowsSummary.setText("");
        TreeModel model = windowsTree.getModel();
        CheckBoxNode root = (CheckBoxNode) model.getRoot();
        checkSelectedNodes(root, selectedWindows);
        selectedWindowsSummary.setText(String.join("\n", selectedWindows));
    }

    /**
     * Depth-first walk that lists ticked leaves and, as a side effect, ticks each child of a
     * ticked node before visiting it. For example, ticking "Main" lists both "Main/Overview" and
     * "Main/Detail" even if those leaves were unticked.
     */
    private void checkSelectedNodes(CheckBoxNode node, List<String> selectedWindows) {
        if (node.isSelected() && node.isLeaf()) {
            selectedWindows.add(getFullPath(node));
        }
        for(int i=0;i<node.getChildCount();i++)
        {
            // An unticked parent leaves its children as they are, so ticks only spread downward.
            if (node.isSelected()) {
                CheckBoxNode child = (CheckBoxNode) node.getChildAt(i);
                child.setSelected(true);
            }
            checkSelectedNodes((CheckBoxNode) node.getChildAt(i), selectedWindows);
        }
    }

    private String getFullPath(CheckBoxNode node) {
        TreeNode[] nodes = node.getPath();
        StringBuilder fullPath = new StringBuilder();
        for (TreeNode n : nodes) {
            if (fullPath.length() > 0) {
                fullPath.append("/");
            }
            fullPath.append(n.toString());
        }

        // Joins the labels from the root down and strips the first "Select All/Windows/". For
        // example, root→Windows→Main→Overview gives "Main/Overview".
        return fullPath.toString().replaceFirst("Select All/Windows/", "");
    }

    /**
     * Gathers the ticked leaves through the same cascading walk the summary uses, then looks up
     * each window by that path and converts it. An exception at any window stops the rest and
     * shows the error dialog; windows already converted stay saved.
     */
    private void autoConvertAndSaveSelected() {
        try {
            List<String> selectedWindows = new ArrayList<>();
            TreeModel model = windowsTree.getModel();
            CheckBoxNode root = (CheckBoxNode) model.getRoot();
            checkSelectedNodes(root, selectedWindows);

            System.out.println("Windows Select :" + selectedWindows);

            System.out.println("Summary: " + selectedWindowsSummary.getText());

            if (!selectedWindows.isEmpty()) {

                VisionDesignerImpl visionDesigner = (VisionDesignerImpl) context.getModule("com.inductiveautomation.vision");

                ResourceType windowResourceType = new ResourceType("com.inductiveautomation.vision", "windows");

                for(String windowName : selectedWindows)
                {
                    // The window's full path doubles as its resource name under the windows type.
                    ProjectResource window = visionDesigner.getProject().getResource(new ResourcePath(windowResourceType, windowName)).get();

                    // For example, "com.inductiveautomation.vision/windows/Main/Overview" becomes
                    // "Main/Overview".
                    String windowPath = window.getResourcePath().toString().replaceAll("com.inductiveautomation.vision/windows/", "");

                    String imageName = window.getResourceName() + ".svg";

                    // Removes the prefix and the trailing window name, leaving the folder part.
                    // For example, "windows/Main/Overview" becomes "windows/Main/".
                    String path = window.getResourcePath().toString().replaceAll("com.inductiveautomation.vision/", "").replaceAll(Pattern.quote(window.getResourceName()) + "$", "");

                    // With a project named "Plant" and the folder part "windows/Main/", this gives
                    // "Plant/SVG/windows/Main/".
                    String imagePath = visionDesigner.getDesignerContext().getProject().getName() + 
                                                                            "/SVG/" + path;

                    // The third argument is passed as an empty string here, as in the manual path.
                    converterModule.convertAndSave(windowPath, imageName, "", imagePath);
                }

                JOptionPane.showMessageDialog(this, "Auto conversion completed successfully.", "Success", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this, "No windows selected for auto conversion.", "Warning", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "An error occurred during auto conversion.", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Passes the typed values straight to the converter; success is reported whenever
     * convertAndSave returns without throwing.
     */
    private void manualConvertAndSave(String windowPath, String imageName, String imagePath) {
        try {

            converterModule.convertAndSave(windowPath, imageName, "", imagePath);

            JOptionPane.showMessageDialog(this, "Manual conversion completed successfully.", "Success", JOptionPane.INFORMATION_MESSAGE);
            
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "An error occurred during manual conversion.", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
