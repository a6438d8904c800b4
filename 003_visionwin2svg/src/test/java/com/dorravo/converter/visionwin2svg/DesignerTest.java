/*
 * Builds a Demo project on disk with three Vision windows and two converter resources, registers
 * the Vision designer stub and starts the designer hook. It then reaches the workspace, its
 * check-box tree and its summary text area by walking the Swing containers. The tests drive the
 * tree with mouse events and press the refresh button. They also double-click a nav node to open
 * an editor and call the search provider's objects. Each result is checked in both the Swing state
 * and the files under Demo. startDesigner runs before every test with a fresh folder and sets the
 * fields the helpers rely on.
 */
package com.dorravo.converter.visionwin2svg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inductiveautomation.factorypmi.designer.model.VisionDesignerImpl;
import com.inductiveautomation.ignition.common.BundleUtil;
import com.inductiveautomation.ignition.common.licensing.LicenseState;
import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.common.project.resource.ResourcePath;
import com.inductiveautomation.ignition.common.project.resource.ResourceType;
import com.inductiveautomation.ignition.designer.findreplace.SearchObject;
import com.inductiveautomation.ignition.designer.model.DesignerContext;
import com.inductiveautomation.ignition.designer.navtree.model.AbstractNavTreeNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the designer hook over a project as the designer joins it, then drives the workspace, its
 * panel and its search provider.
 */
class DesignerTest {
    /**
     * Module id and type id folders for converter resources; the resource path and data file
     * follow, e.g. Layout gives .../svgconverter/Layout/svgconverter.xml.
     */
    private static final String CONVERTERS = "com.dorravo.converter.visionwin2svg/svgconverter/";

    @TempDir
    Path folder;

    private DesignerContext context;
    private SVGConverterWorkspace workspace;
    private JTree tree;
    private JTextArea summary;

    @BeforeEach
    void startDesigner() throws Exception {
        for (String window : List.of("Main/Overview", "Main/Detail", "Pumps/Pump1")) {
            write("com.inductiveautomation.vision/windows/" + window + "/window.xml", "<java/>");
        }
        write(CONVERTERS + "Layout/svgconverter.xml", "<scale>1</scale>");
        write(CONVERTERS + "Settings/svgconverter.xml", "<folder>SVG</folder>");
        context = new DesignerContext(new RuntimeProject(folder.resolve("Demo")));
        // Vision is registered before the hook starts, in the same order Host uses; this stub's
        // constructor also makes the FPMIApp for the project.
        context.registerModule("com.inductiveautomation.vision", new VisionDesignerImpl(context));
        new VisionWindow2SVGConverterDesignerHook().startup(context, new LicenseState());
        // The converter hook's workspace is taken as the first registered one.
        workspace = (SVGConverterWorkspace) context.getResourceWorkspaces().get(0);
        // The first JTree and the first JTextArea found depth-first inside the workspace are taken
        // as the window tree and the summary.
        tree = all(workspace, JTree.class).get(0);
        summary = all(workspace, JTextArea.class).get(0);
    }

    @Test
    void startupRegistersTheWorkspaceWithItsPanelAndTheSearchProvider() {
        assertInstanceOf(SVGConverterPanel.class, workspace.getComponentAt(0));
        assertEquals("SVG Converter", workspace.getRootNode().toString());
        assertEquals("SVG Converter Resource", BundleUtil.get().getString(workspace.getDescriptor().getNounKey()));
        assertInstanceOf(SVGConverterSearchProvider.class, context.getSearchProviders().get(0));
    }

    @Test
    void treeListsTheProjectWindowsUnderTheirFolders() {
        // Paths appear in TreePath.toString form with every row expanded, from the Select All root
        // through the Windows folder down to each window.
        assertEquals(List.of("[Select All]", "[Select All, Windows]", "[Select All, Windows, Main]",
                "[Select All, Windows, Main, Detail]", "[Select All, Windows, Main, Overview]",
                "[Select All, Windows, Pumps]", "[Select All, Windows, Pumps, Pump1]"), rows());
    }

    @Test
    void checkingAFolderListsItsWindowsAndUncheckingOneClearsItsAncestors() {
        // Checking the root checks every window; the summary then lists window paths, one per
        // line.
        click("Select All");
        assertEquals("Main/Detail\nMain/Overview\nPumps/Pump1", summary.getText());

        // Unchecking one window drops only that window from the summary, while Select All, Windows
        // and Main all lose their checks.
        click("Overview");
        assertEquals("Main/Detail\nPumps/Pump1", summary.getText());
        for (String ancestor : List.of("Select All", "Windows", "Main")) {
            assertFalse(node(ancestor).isSelected(), ancestor);
        }
    }

    @Test
    void refreshReadsNewWindowsAndKeepsTheChecks() {
        click("Pump1");
        // Adds Pumps/Pump2 to the project after startup, so only a refresh can bring it into the
        // tree.
        context.getProject().createOrModify(new ResourcePath(new ResourceType("com.inductiveautomation.vision", "windows"), "Pumps/Pump2"),
                builder -> builder.putData("window.xml", new byte[0]));

        // The button is found by its label.
        all(workspace, AbstractButton.class).stream().filter(b -> "Refresh Windows".equals(b.getText())).findFirst().orElseThrow().doClick();

        assertTrue(rows().contains("[Select All, Windows, Pumps, Pump2]"));
        // The check on Pump1 survives the rebuild, and the new Pump2 starts unchecked, so the
        // summary still holds only Pump1.
        assertTrue(node("Pump1").isSelected());
        assertEquals("Pumps/Pump1", summary.getText());
    }

    @Test
    void editedConverterResourceIsSavedIntoTheProject() throws Exception {
        ((AbstractNavTreeNode) workspace.getRootNode().getChildAt(1)).onDoubleClick();
        // Child 1 of the root is the Settings resource, after Layout; the double-click opens its
        // editor as the selected tab.
        JTextArea content = all((Container) workspace.getSelectedComponent(), JTextArea.class).get(0);
        assertEquals("<folder>SVG</folder>", content.getText());

        content.setText("<folder>Größe</folder>");
        // saveAll writes the edited text to svgconverter.xml; Files.readString decodes UTF-8, so
        // the ö and ß must come back unchanged.
        workspace.saveAll();

        assertEquals("<folder>Größe</folder>", Files.readString(folder.resolve("Demo/" + CONVERTERS + "Settings/svgconverter.xml")));
    }

    @Test
    void searchObjectsCarryEachResourceWriteBackAndLocate() throws Exception {
        List<SearchObject> objects = new ArrayList<>();
        // No categories and no filter are given, and the progress callback ignores the
        // indeterminate flag.
        context.getSearchProviders().get(0).retrieveSearchableObjects(null, List.of(), indeterminate -> { }).forEachRemaining(objects::add);
        // There is one object per converter resource, in project order (Layout, then Settings),
        // and each value is the resource's full text.
        assertEquals(List.of("<scale>1</scale>", "<folder>SVG</folder>"), objects.stream().map(SearchObject::getValue).collect(Collectors.toList()));

        // setValue alone writes to disk, without saveAll.
        objects.get(1).setValue("<folder>PNG</folder>");
        assertEquals("<folder>PNG</folder>", Files.readString(folder.resolve("Demo/" + CONVERTERS + "Settings/svgconverter.xml")));

        // locate opens the Layout resource's editor as the selected tab.
        objects.get(0).locate();
        SVGConverterResourceEditor editor = (SVGConverterResourceEditor) workspace.getSelectedComponent();
        assertEquals("<scale>1</scale>", all(editor, JTextArea.class).get(0).getText());
    }

    private void write(String file, String text) throws Exception {
        Path path = folder.resolve("Demo").resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
    }

    private List<String> rows() {
        // Expanding a row adds its children as rows after it, and the bound is read again on each
        // pass, so nested folders get expanded too.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        return IntStream.range(0, tree.getRowCount()).mapToObj(i -> tree.getPathForRow(i).toString()).collect(Collectors.toList());
    }

    private CheckBoxNode node(String label) {
        // Expands everything first, so nodes inside collapsed folders also have rows; the first
        // row whose label matches wins.
        rows();
        return (CheckBoxNode) IntStream.range(0, tree.getRowCount()).mapToObj(i -> tree.getPathForRow(i).getLastPathComponent())
                .filter(n -> n.toString().equals(label)).findFirst().orElseThrow();
    }

    /**
     * Presses and releases the mouse on the node's box, as a user clicks it.
     */
    private void click(String label) {
        // The press lands 6 pixels in from the row's left edge, at half its height, with button 1
        // and a click count of 1; only press and release are sent.
        Rectangle bounds = tree.getPathBounds(new TreePath(node(label).getPath()));
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
            tree.dispatchEvent(new MouseEvent(tree, id, System.currentTimeMillis(), 0, bounds.x + 6, bounds.y + bounds.height / 2, 1, false, MouseEvent.BUTTON1));
        }
    }

    /**
     * Depth-first in component order, each parent before its descendants; the container passed in
     * is not itself tested.
     */
    private static <T extends Component> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }
}
