/*
 * Declares a single gateway call receiving SVG bytes with name, directory and dimensions.
 */
package com.dorravo.converter.visionwin2svg;

public interface VisionWindow2SVGGatewayRPC {
    void saveSVGImage(String imageName, String imageDesc, final String imageDir, final byte[] svgBytes, int width, int height, int size);
}
