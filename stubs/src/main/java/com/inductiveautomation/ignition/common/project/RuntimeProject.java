/*
 * Reads every file under the folder once, at construction; a file is grouped into a resource by
 * its directory when that directory lies at least three levels deep. createOrModify writes the
 * resource's entries to disk and replaces the kept copy.
 */
package com.inductiveautomation.ignition.common.project;

import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ProjectResourceBuilder;
import com.inductiveautomation.ignition.common.project.resource.ResourcePath;
import com.inductiveautomation.ignition.common.project.resource.ResourceType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the platform's RuntimeProject, kept in a folder named after the project:
 * {@code <folder>/<module id>/<type id>/<resource path>/<data files>}. Every directory that holds
 * a file is one resource, and its files are the resource's data entries.
 */
public class RuntimeProject {
    private final Path folder;
    private final Map<ResourcePath, ProjectResource> resources = new LinkedHashMap<>();

    public RuntimeProject(Path folder) throws IOException {
        this.folder = folder;
        Map<ResourcePath, Map<String, byte[]>> found = new LinkedHashMap<>();
        try (Stream<Path> files = Files.walk(folder)) {
            for (Path file : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                Path dir = folder.relativize(file.getParent());
                if (dir.getNameCount() > 2) {
                    ResourceType type = new ResourceType(dir.getName(0).toString(), dir.getName(1).toString());
                    String path = dir.subpath(2, dir.getNameCount()).toString().replace('\\', '/');
                    found.computeIfAbsent(new ResourcePath(type, path), p -> new HashMap<>())
                            .put(file.getFileName().toString(), Files.readAllBytes(file));
                }
            }
        }
        found.forEach((path, data) -> resources.put(path, new ProjectResource(path, data)));
    }

    public String getName() {
        return folder.getFileName().toString();
    }

    public List<ProjectResource> getResources() {
        return new ArrayList<>(resources.values());
    }

    public List<ProjectResource> getResourcesOfType(ResourceType type) {
        return resources.values().stream().filter(r -> r.getResourceType().equals(type)).collect(Collectors.toList());
    }

    public Optional<ProjectResource> getResource(ResourcePath path) {
        return Optional.ofNullable(resources.get(path));
    }

    /**
     * Applies the changes to the resource (a new one when absent), writes its entries into its
     * directory and keeps the result.
     */
    public void createOrModify(ResourcePath path, Consumer<ProjectResourceBuilder> changes) {
        ProjectResourceBuilder builder = new ProjectResourceBuilder(path, getResource(path).map(ProjectResource::getData).orElse(Map.of()));
        changes.accept(builder);
        ProjectResource resource = builder.build();
        Path dir = folder.resolve(path.type().moduleId()).resolve(path.type().typeId()).resolve(path.path());
        try {
            Files.createDirectories(dir);
            for (Map.Entry<String, byte[]> entry : resource.getData().entrySet()) {
                Files.write(dir.resolve(entry.getKey()), entry.getValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        resources.put(path, resource);
    }
}
