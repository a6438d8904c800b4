package com.dorravo.converter.visionwin2svg;

public interface VisionWindow2SVGGatewayRPC {
    /**
     * Declared on the gateway RPC interface, so its signature must match what the gateway
     * implements.
     */
    void saveSVGImage(String filename, String outputsource, final String resourcePath, final byte[] content, int width, int height, int round);
}
