package com.inductiveautomation.ignition.gateway.images;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the platform's image store: keeps each image as the file
 * {@code <images folder>/<dir>/<name>}.
 */
public class ImageManager {
    private final Path folder;

    public ImageManager(Path folder) {
        this.folder = folder;
    }

    public void insertImage(String name, String description, ImageFormat format, String dir, byte[] data,
                            int width, int height, int size) throws IOException {
        // Drops description, format and size, unlike Ignition's image store.
        Path file = folder.resolve(dir).resolve(name);
        Files.createDirectories(file.getParent());
        Files.write(file, data);
    }
}
