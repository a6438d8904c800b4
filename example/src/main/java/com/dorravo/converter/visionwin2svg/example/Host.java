/*
 * Joins the module into a single-process host. The constructor sets up and starts the gateway hook
 * over a project folder and serves the module's RPC from it for that project. It then builds a
 * designer context with Vision registered and starts the designer hook. showWindow puts each
 * registered workspace's root node under a browser tree named after the project and each workspace
 * into a tab. Double-clicks and popup triggers on the browser go to the nav-tree node under the
 * mouse. The File menu saves every workspace, Edit runs findReplace over all search providers, and
 * closing the frame shuts down both hooks.
 */
package com.dorravo.converter.visionwin2svg.example;

import com.dorravo.converter.visionwin2svg.VisionWindow2SVGConverterDesignerHook;
import com.dorravo.converter.visionwin2svg.VisionWindow2SVGConverterGatewayHook;
import com.dorravo.converter.visionwin2svg.VisionWindow2SVGConverterModule;
import com.inductiveautomation.factorypmi.designer.model.VisionDesignerImpl;
import com.inductiveautomation.ignition.client.gateway_interface.ModuleRPCFactory;
import com.inductiveautomation.ignition.common.licensing.LicenseState;
import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.designer.findreplace.SearchObject;
import com.inductiveautomation.ignition.designer.findreplace.SearchProvider;
import com.inductiveautomation.ignition.designer.model.DesignerContext;
import com.inductiveautomation.ignition.designer.navtree.model.AbstractNavTreeNode;
import com.inductiveautomation.ignition.designer.tabbedworkspace.TabbedResourceWorkspace;
import com.inductiveautomation.ignition.gateway.images.ImageManager;
import com.inductiveautomation.ignition.gateway.model.GatewayContext;
import com.inductiveautomation.ignition.gateway.project.ProjectManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Plays the host program: runs the module's gateway and designer hooks over a project folder,
 * then shows a designer window with the project browser and the registered workspaces.
 */
public class Host {
    private final VisionWindow2SVGConverterGatewayHook gatewayHook = new VisionWindow2SVGConverterGatewayHook();
    private final VisionWindow2SVGConverterDesignerHook designerHook = new VisionWindow2SVGConverterDesignerHook();
    private final DesignerContext designer;

    public Host(Path projectFolder, Path imagesFolder) throws Exception {
        RuntimeProject project = new RuntimeProject(projectFolder);
        // The gateway hook is set up and started before anything can reach it through RPC.
        gatewayHook.setup(new GatewayContext(new ProjectManager(List.of(project)), new ImageManager(imagesFolder)));
        gatewayHook.startup(new LicenseState());
        // Registered before the designer hook starts, so RPC calls made through the module id
        // reach this hook's handler for the project's name.
        ModuleRPCFactory.register(VisionWindow2SVGConverterModule.MODULE_ID, project.getName(), gatewayHook);
        designer = new DesignerContext(project);
        // Vision is registered before the designer hook starts, as in DesignerTest.
        designer.registerModule("com.inductiveautomation.vision", new VisionDesignerImpl(designer));
        designerHook.startup(designer, new LicenseState());
    }

    public DesignerContext getDesigner() {
        return designer;
    }

    /**
     * Stops the hooks in the reverse order of startup.
     */
    public void shutdown() {
        designerHook.shutdown();
        gatewayHook.shutdown();
    }

    /**
     * Arguments: the project folder (default: the sample project) and the images folder (default:
     * images in the working folder).
     */
    public static void main(String[] args) throws Exception {
        // Missing arguments fall back to relative paths resolved against the working folder; with
        // no arguments the project is example/SampleProject, so its name is SampleProject.
        Host host = new Host(Path.of(args.length > 0 ? args[0] : "example/SampleProject"), Path.of(args.length > 1 ? args[1] : "images"));
        // The hooks have already started on the calling thread; only the window is built on the
        // event dispatch thread.
        SwingUtilities.invokeLater(host::showWindow);
    }

    private void showWindow() {
        JFrame frame = new JFrame("Designer - " + designer.getProject().getName());
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(designer.getProject().getName());
        JTabbedPane workspaces = new JTabbedPane();
        // Added before the tabs, so selecting the first tab as it is added also calls
        // onActivation. The cast holds because only workspaces are added as tabs.
        workspaces.addChangeListener(e -> ((TabbedResourceWorkspace) workspaces.getSelectedComponent()).onActivation());
        for (TabbedResourceWorkspace workspace : designer.getResourceWorkspaces()) {
            // Workspace roots become children of a plain project node, which nodeAt turns into
            // null.
            root.add(workspace.getRootNode());
            workspaces.addTab(workspace.getDescriptor().getRootFolderText(), workspace);
        }
        JTree browser = new JTree(root);
        browser.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Popup triggers are checked on both press and release because platforms differ on
                // which event is the trigger.
                showPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                AbstractNavTreeNode node = nodeAt(e);
                // Only double-clicks reach the node; single clicks do nothing here.
                if (node != null && e.getClickCount() == 2) {
                    node.onDoubleClick();
                }
            }

            private void showPopup(MouseEvent e) {
                AbstractNavTreeNode node = nodeAt(e);
                if (node != null && e.isPopupTrigger()) {
                    // The clicked path is passed as the whole selection and the node as the only
                    // selected node; an empty menu is not shown.
                    JPopupMenu menu = node.getPopupMenu(new TreePath[] {browser.getPathForLocation(e.getX(), e.getY())}, List.of(node));
                    if (menu.getComponentCount() > 0) {
                        menu.show(browser, e.getX(), e.getY());
                    }
                }
            }

            private AbstractNavTreeNode nodeAt(MouseEvent e) {
                TreePath path = browser.getPathForLocation(e.getX(), e.getY());
                // Null when the point is off every row or on a node that is not a nav-tree node,
                // such as the project root.
                return path != null && path.getLastPathComponent() instanceof AbstractNavTreeNode ? (AbstractNavTreeNode) path.getLastPathComponent() : null;
            }
        });

        JMenuItem save = new JMenuItem("Save");
        // Saves every workspace, not just the one in the visible tab.
        save.addActionListener(e -> designer.getResourceWorkspaces().forEach(TabbedResourceWorkspace::saveAll));
        JMenuItem findReplace = new JMenuItem("Find/Replace");
        findReplace.addActionListener(e -> findReplace(frame));
        JMenu file = new JMenu("File");
        file.add(save);
        JMenu edit = new JMenu("Edit");
        edit.add(findReplace);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(file);
        menuBar.add(edit);

        frame.setJMenuBar(menuBar);
        frame.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(browser), workspaces));
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // With EXIT_ON_CLOSE, Swing calls this listener before exiting, so the hooks shut
                // down first.
                shutdown();
            }
        });
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1100, 700);
        frame.setVisible(true);
    }

    /**
     * Runs every search provider: replaces the text in each mutable match when a replacement is
     * given, and locates the first match.
     */
    private void findReplace(JFrame frame) {
        String find = JOptionPane.showInputDialog(frame, "Find:");
        // Cancel or an empty search ends here without searching.
        if (find == null || find.isEmpty()) {
            return;
        }
        // Null (Cancel) means find only; an empty replacement deletes every occurrence.
        String replacement = JOptionPane.showInputDialog(frame, "Replace with (Cancel to find only):");
        List<String> matches = new ArrayList<>();
        SearchObject first = null;
        for (SearchProvider provider : designer.getSearchProviders()) {
            // All of the provider's categories are searched, with no filter, and progress is
            // ignored.
            Iterator<SearchObject> objects = provider.retrieveSearchableObjects(provider.getCategories(), List.of(), indeterminate -> { });
            while (objects.hasNext()) {
                SearchObject object = objects.next();
                // A case-sensitive substring test on the value before any replacement;
                // String.replace then changes every occurrence.
                if (object.getValue().contains(find)) {
                    if (replacement != null && object.isMutable()) {
                        object.setValue(object.getValue().replace(find, replacement));
                    }
                    // A match is listed even when it is read-only and so left unchanged.
                    matches.add(provider.getName() + ": " + object.getLocation());
                    // Keeps the earliest match across providers, in provider order; it is located
                    // once, after the loop.
                    first = first == null ? object : first;
                }
            }
        }
        if (first != null) {
            first.locate();
        }
        JOptionPane.showMessageDialog(frame, matches.isEmpty() ? "Not found." : String.join("\n", matches));
    }
}
