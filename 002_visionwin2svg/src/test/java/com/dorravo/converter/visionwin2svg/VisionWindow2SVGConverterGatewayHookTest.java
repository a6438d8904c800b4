/*
 * Tests the gateway hook against a temporary Demo project folder with an images folder beside it.
 * Each call to setup builds a new context from whatever files exist at that moment, so the tests
 * can write files, set up and start the hook, then add more files and set up again. The startup
 * test shows that a Vision window.xml sitting beside the converter resources does not disturb
 * startup. The RPC test forces the image store to fail and expects the RuntimeException to carry
 * the IOException as its cause.
 */
package com.dorravo.converter.visionwin2svg;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.inductiveautomation.ignition.common.licensing.LicenseState;
import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.gateway.images.ImageManager;
import com.inductiveautomation.ignition.gateway.model.GatewayContext;
import com.inductiveautomation.ignition.gateway.project.ProjectManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VisionWindow2SVGConverterGatewayHookTest {
    @TempDir
    Path folder;

    private final VisionWindow2SVGConverterGatewayHook hook = new VisionWindow2SVGConverterGatewayHook();

    /**
     * Reads the Demo folder anew on each call, so files written after one setup are seen only
     * after the next setup.
     */
    private void setup() throws IOException {
        RuntimeProject project = new RuntimeProject(Files.createDirectories(folder.resolve("Demo")));
        hook.setup(new GatewayContext(new ProjectManager(List.of(project)), new ImageManager(folder.resolve("images"))));
    }

    private void write(String file, String text) throws IOException {
        Path path = folder.resolve("Demo").resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
    }

    @Test
    void startupParsesOnlyTheProjectsConverterResources() throws Exception {
        write("com.dorravo.converter.visionwin2svg/svgconverter/Settings/svgconverter.xml", "<svgconverter/>");
        write("com.inductiveautomation.vision/windows/Main/Overview/window.xml", "<java/>");
        setup();
        hook.startup(new LicenseState());
        hook.shutdown();

        // Written after the first run and seen by the next setup; a converter resource whose only
        // file is not svgconverter.xml makes startup throw.
        write("com.dorravo.converter.visionwin2svg/svgconverter/Broken/other.xml", "<svgconverter/>");
        setup();
        assertThrows(NullPointerException.class, () -> hook.startup(new LicenseState()));
    }

    @Test
    void rpcHandlerRethrowsAStoreFailureWrapped() throws Exception {
        setup();
        Files.createDirectories(folder.resolve("images"));
        // A plain file named Demo under images takes the place where the target folder Demo/SVG
        // needs a directory, so the folder cannot be created and the save fails.
        Files.writeString(folder.resolve("images/Demo"), "a file where the folder goes");
        // The session argument is null; the project name selects the Demo project.
        VisionWindow2SVGGatewayRPC rpc = (VisionWindow2SVGGatewayRPC) hook.getRPCHandler(null, "Demo");

        RuntimeException e = assertThrows(RuntimeException.class, () -> rpc.saveSVGImage("A.svg", "", "Demo/SVG", new byte[] {1}, 0, 0, 1));
        assertInstanceOf(IOException.class, e.getCause());
    }
}
