/*
 * Holds the module identifier, with the same value as Constants.MODULE_ID.
 */
package com.dorravo.converter.visionwin2svg;

public class VisionWindow2SVGConverterModule {
    public static final String MODULE_ID = "com.dorravo.converter.visionwin2svg";
}
