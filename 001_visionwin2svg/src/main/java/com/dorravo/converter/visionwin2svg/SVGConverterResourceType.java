/*
 * Declares the project resource type with the module id and the name "svgconverter".
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.project.resource.ResourceType;

public class SVGConverterResourceType {
    public static final ResourceType RESOURCE_TYPE = new ResourceType(Constants.MODULE_ID, "svgconverter");
}
