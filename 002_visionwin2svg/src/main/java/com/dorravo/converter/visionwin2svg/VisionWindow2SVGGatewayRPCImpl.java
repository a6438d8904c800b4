/*
 * Serves the client-facing RPC interface by forwarding each save to the gateway hook with the
 * format fixed to SVG. Callers therefore pass only the name, description, folder, bytes and sizes.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.gateway.images.ImageFormat;

public class VisionWindow2SVGGatewayRPCImpl implements VisionWindow2SVGGatewayRPC {
    private final VisionWindow2SVGConverterGatewayHook gatewayHook;

    public VisionWindow2SVGGatewayRPCImpl(VisionWindow2SVGConverterGatewayHook gatewayHook) {
        this.gatewayHook = gatewayHook;
    }

    @Override
    public void saveSVGImage(String imageName, String imageDesc, String imageDir, byte[] svgBytes, int width, int height, int size) {
        gatewayHook.saveSVGImage(imageName, imageDesc, ImageFormat.SVG, imageDir, svgBytes, width, height, size);
    }
}
