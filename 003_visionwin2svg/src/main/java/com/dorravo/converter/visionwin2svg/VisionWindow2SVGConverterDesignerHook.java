/*
 * Starts the converter in the Designer. startup keeps the context and builds the workspace, then
 * registers it. Next it adds the "svgconverter" resource bundle. Last it registers a search
 * provider that shares that same workspace, so find/replace hits open tabs in it. shutdown does no
 * cleanup.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.BundleUtil;
import com.inductiveautomation.ignition.common.licensing.LicenseState;
import com.inductiveautomation.ignition.designer.findreplace.SearchProvider;
import com.inductiveautomation.ignition.designer.model.AbstractDesignerModuleHook;
import com.inductiveautomation.ignition.designer.model.DesignerContext;

import java.util.Objects;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VisionWindow2SVGConverterDesignerHook extends AbstractDesignerModuleHook {
    /**
     * Also used as the search provider id.
     */
    public static final String MODULE_ID = "com.dorravo.converter.visionwin2svg";
    /**
     * Loaded when the class initializes. requireNonNull makes that initialization fail if
     * /svg_icon_16.png is absent from the classpath.
     */
    public static final Icon RESOURCE_ICON = new ImageIcon(Objects.requireNonNull(VisionWindow2SVGConverterDesignerHook.class.getResource("/svg_icon_16.png")));
    private static final Logger logger = LoggerFactory.getLogger(VisionWindow2SVGConverterDesignerHook.class);
    private VisionWindow2SVGConverterDesignerModule converterModule;
    private SVGConverterPanel svgConverterPanel;
    private DesignerContext context;

    public VisionWindow2SVGConverterDesignerHook() {
    }

    public void startup(DesignerContext context, LicenseState activationState) throws Exception {
        this.context = context;
        SVGConverterWorkspace workspace = new SVGConverterWorkspace(context);
        context.registerResourceWorkspace(workspace);
        // Adds the properties bundle named "designer" beside this class under the "svgconverter"
        // prefix, which resolves the workspace's noun key.
        BundleUtil.get().addBundle("svgconverter",VisionWindow2SVGConverterDesignerHook.class, "designer");
        // Built with the workspace created above so that locating a search hit opens the matching
        // editor tab.
        SearchProvider searchProvider = new SVGConverterSearchProvider(context, workspace);
        context.registerSearchProvider(searchProvider);
    }

    public void shutdown() {
    }

}
