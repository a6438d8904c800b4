package com.inductiveautomation.ignition.gateway.images;

/**
 * Stand-in for the platform's ImageFormat: the formats the image store keeps.
 */
public enum ImageFormat {
    SVG
}
