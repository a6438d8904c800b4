/*
 * Runs the whole chain through a Host over the relative SampleProject folder and a temporary
 * images folder. Tests set check flags on tree nodes or type into the panel's fields, press its
 * convert buttons, and then inspect the files under images. Every click is expected to throw
 * HeadlessException, so the tests assume a headless run, and files already stored by then are
 * checked. A direct call to the designer module shows that an unknown window fails instead of
 * being stored.
 */
package com.dorravo.converter.visionwin2svg.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorravo.converter.visionwin2svg.CheckBoxNode;
import com.dorravo.converter.visionwin2svg.VisionWindow2SVGConverterDesignerModule;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Converts the sample project's windows through the panel's buttons, the designer module, the
 * RPC and the gateway hook, joined as the host joins them.
 */
class ConvertTest {
    @TempDir
    Path images;

    private Host host;

    private Container panel() throws Exception {
        // The relative path resolves against the working folder; the project name SampleProject
        // becomes the first folder under images.
        host = new Host(Path.of("SampleProject"), images);
        // The first component of the first workspace is the converter panel.
        return (Container) host.getDesigner().getResourceWorkspaces().get(0).getComponentAt(0);
    }

    @Test
    void autoConvertStoresEachCheckedWindowAtItsFolderPath() throws Exception {
        Container panel = panel();
        // The root's first child is the Windows folder; the first window under each of its first
        // two folders is checked by setting the flag directly, without mouse events.
        CheckBoxNode windows = (CheckBoxNode) ((CheckBoxNode) all(panel, JTree.class).get(0).getModel().getRoot()).getChildAt(0);
        ((CheckBoxNode) windows.getChildAt(0).getChildAt(0)).setSelected(true);
        ((CheckBoxNode) windows.getChildAt(1).getChildAt(0)).setSelected(true);

        assertThrows(HeadlessException.class, button(panel, "Auto Convert and Save Selected")::doClick);

        // Stored at images/<project>/<folder>/windows/<window path>.svg; e.g. Main/Detail with
        // folder SVG gives SampleProject/SVG/windows/Main/Detail.svg.
        String detail = Files.readString(images.resolve("SampleProject/SVG/windows/Main/Detail.svg"));
        assertTrue(detail.contains("width=\"320\"") && detail.contains("height=\"240\""), detail);
        assertTrue(detail.contains("Line 1 Detail") && detail.contains("Speed: 120 rpm"), detail);
        String pump = Files.readString(images.resolve("SampleProject/SVG/windows/Pumps/Pump.svg"));
        assertTrue(pump.contains("width=\"300\"") && pump.contains("Flow: 42 l/min"), pump);
        // One file per checked window, and nothing else.
        assertEquals(2, stored().size());
    }

    @Test
    void autoConvertWithNothingCheckedAndManualConvertOfAnUnknownWindowStoreNothingAndFail() throws Exception {
        Container panel = panel();
        // With nothing checked, the click still throws and stores nothing.
        assertThrows(HeadlessException.class, button(panel, "Auto Convert and Save Selected")::doClick);
        List<JTextField> fields = all(panel, JTextField.class);
        // Fields in order: window path, file name, then target folder.
        fields.get(0).setText("Main/Missing");
        fields.get(1).setText("Missing.svg");
        fields.get(2).setText("SampleProject/SVG");
        assertThrows(HeadlessException.class, button(panel, "Manual Convert and Save")::doClick);
        assertTrue(stored().isEmpty());
        VisionWindow2SVGConverterDesignerModule module = new VisionWindow2SVGConverterDesignerModule(host.getDesigner());
        // Calling the module directly for an unknown window fails with a RuntimeException rather
        // than storing a file.
        assertThrows(RuntimeException.class, () -> module.convertAndSave("Main/Missing", "Missing.svg", "", "SampleProject/SVG"));
    }

    private List<Path> stored() throws Exception {
        // Only regular files count, so empty directories left by a failed store do not;
        // try-with-resources closes the walk.
        try (var files = Files.walk(images)) {
            return files.filter(Files::isRegularFile).collect(java.util.stream.Collectors.toList());
        }
    }

    private static AbstractButton button(Container panel, String text) {
        return all(panel, AbstractButton.class).stream().filter(b -> Objects.equals(b.getText(), text)).findFirst().orElseThrow();
    }

    /**
     * Depth-first in component order, each parent before its descendants; the tests use it to find
     * buttons, fields and the tree.
     */
    static <T extends Component> List<T> all(Container container, Class<T> type) {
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
