/*
 * Checks that converter text survives a round trip through a project folder: toResource output is
 * written to disk by createOrModify, and a second RuntimeProject over the same folder reads it
 * back for fromResource. A resource whose only entry has another name makes fromResource throw
 * NullPointerException.
 */
package com.dorravo.converter.visionwin2svg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.inductiveautomation.ignition.common.project.RuntimeProject;
import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ResourcePath;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SVGConverterResourceTest {
    @TempDir
    Path folder;

    @Test
    void contentWrittenIntoTheProjectReadsBackTheSame() throws Exception {
        ResourcePath path = new ResourcePath(SVGConverterResource.RESOURCE_TYPE, "Plant/Settings");
        SVGConverterResource resource = new SVGConverterResource("<svgconverter>Überdruck ≥ 5 bar, 温度</svgconverter>");

        new RuntimeProject(folder).createOrModify(path, SVGConverterResource.toResource(resource));

        // The fresh RuntimeProject rebuilds its resources from the files, so this compares against
        // what was stored on disk, including the umlaut, the ≥ sign and the CJK text, not against
        // an in-memory copy.
        assertEquals(resource, SVGConverterResource.fromResource(new RuntimeProject(folder).getResource(path).orElseThrow()));
    }

    @Test
    void resourceWithoutItsEntryFailsWithNullPointerException() {
        ProjectResource other = new ProjectResource(new ResourcePath(SVGConverterResource.RESOURCE_TYPE, "Other"), Map.of("other.xml", new byte[0]));

        assertThrows(NullPointerException.class, () -> SVGConverterResource.fromResource(other));
    }
}
