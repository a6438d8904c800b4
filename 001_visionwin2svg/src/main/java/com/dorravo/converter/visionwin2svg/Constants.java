/*
 * Holds the shared module identifier; the private constructor blocks instances.
 */
package com.dorravo.converter.visionwin2svg;

public final class Constants {

    private Constants() { }

    public static final String MODULE_ID = "com.dorravo.converter.visionwin2svg";

}
