/*
 * Vision client module hook that overrides nothing, relying on AbstractClientModuleHook defaults.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.vision.api.client.AbstractClientModuleHook;

public class VisionWindow2SVGConverterClientHook extends AbstractClientModuleHook {


    /**
     * Performs no setup of its own.
     */
    public VisionWindow2SVGConverterClientHook() {


    }

}
