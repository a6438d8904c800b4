/*
 * Wraps a text payload stored in a project resource as the file svgconverter.xml, encoded as
 * UTF-8. fromResource reads that file's bytes and decodes them, while toResource returns a builder
 * callback that encodes the content under the same file name, so the two round-trip. Equality and
 * hashing depend only on the content string.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ProjectResourceBuilder;
import com.inductiveautomation.ignition.common.project.resource.ResourceType;
import com.inductiveautomation.ignition.common.util.LoggerEx;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public final class SVGConverterResource {

    /**
     * Built from the same module id and type name as SVGConverterResourceType.RESOURCE_TYPE.
     */
    public static final ResourceType RESOURCE_TYPE = new ResourceType(Constants.MODULE_ID, "svgconverter");
    private static final String RESOURCE_FILE = "svgconverter.xml";
    private static final LoggerEx logger = LoggerEx.newBuilder().build(SVGConverterResource.class);

    private final String content;

    public SVGConverterResource(@NotNull String content) {
        this.content = Objects.requireNonNull(content);
    }

    public String getContent() {
        return content;
    }

    public static SVGConverterResource fromResource(ProjectResource resource) {
        // Throws NullPointerException when the resource has no svgconverter.xml data instead of
        // producing an empty payload.
        String content = new String(Objects.requireNonNull(resource.getData(RESOURCE_FILE)), StandardCharsets.UTF_8);
        return new SVGConverterResource(content);
    }

    public static Consumer<ProjectResourceBuilder> toResource(@NotNull SVGConverterResource resource) {
        // Nothing is written until the returned consumer is applied to a builder.
        return builder -> builder.putData(RESOURCE_FILE, resource.getContent().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SVGConverterResource that = (SVGConverterResource) o;
        return content.equals(that.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content);
    }

    @Override
    public String toString() {
        return String.format("SVGConverterResource{content='%s'}", content);
    }
}
