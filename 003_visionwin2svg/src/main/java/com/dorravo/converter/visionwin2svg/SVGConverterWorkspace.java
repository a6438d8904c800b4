/*
 * Provides the tabbed Designer workspace for SVG converter resources. DESCRIPTOR ties the
 * workspace to the converter resource type, its icon and a localized noun, and each resource path
 * gets its own editor tab. The home tab holds an SVGConverterPanel backed by a new converter
 * module. onActivation refreshes that panel's window tree, so it depends on createWorkspaceHomeTab
 * having stored the panel first.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.project.resource.ResourcePath;
import com.inductiveautomation.ignition.designer.model.DesignerContext;
import com.inductiveautomation.ignition.designer.navtree.model.AbstractNavTreeNode;
import com.inductiveautomation.ignition.designer.tabbedworkspace.ResourceDescriptor;
import com.inductiveautomation.ignition.designer.tabbedworkspace.ResourceEditor;
import com.inductiveautomation.ignition.designer.tabbedworkspace.ResourceFolderNode;
import com.inductiveautomation.ignition.designer.tabbedworkspace.TabbedResourceWorkspace;

import java.util.Optional;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class SVGConverterWorkspace extends TabbedResourceWorkspace {

    /**
     * The noun key is looked up in the "svgconverter" bundle that the hook adds at startup.
     */
    public static final ResourceDescriptor DESCRIPTOR = ResourceDescriptor.builder()
            .resourceType(SVGConverterResourceType.RESOURCE_TYPE)
            .nounKey("svgconverter.resource.noun")
            .icon(VisionWindow2SVGConverterDesignerHook.RESOURCE_ICON)
            .rootFolderText("SVG Converter")
            .rootIcon(VisionWindow2SVGConverterDesignerHook.RESOURCE_ICON)
            .build();

    private static final String WORKSPACE_KEY = "svgconverter-workspace-key";
    private DesignerContext context;
    private SVGConverterPanel svgConverterPanel;

    public SVGConverterWorkspace(DesignerContext context) {
        super(context, DESCRIPTOR);
        this.context = context;
    }

    /**
     * Called per resource path, so every opened converter resource gets its own editor bound to
     * this workspace.
     */
    protected ResourceEditor<SVGConverterResource> newResourceEditor(ResourcePath resourcePath) {
        return new SVGConverterResourceEditor(this, resourcePath);
    }

    /**
     * Left empty, so folder context menus get no create-new entries from this workspace.
     */
    public void addNewResourceActions(ResourceFolderNode resourceFolderNode, JPopupMenu jPopupMenu) {
    }

    protected AbstractNavTreeNode createRootNavTreeNode() {
        return new CustomResourceFolderNode(this.context, this);
    }

    public String getKey() {
        return WORKSPACE_KEY;
    }

    /**
     * Each call builds a new converter module, and with it a new RPC proxy, and keeps the panel in
     * svgConverterPanel for onActivation.
     */
    protected Optional<JComponent> createWorkspaceHomeTab() {
        VisionWindow2SVGConverterDesignerModule module = new VisionWindow2SVGConverterDesignerModule(this.getContext());
        svgConverterPanel = new SVGConverterPanel(module, this.getContext());
        return Optional.of(svgConverterPanel);
    }

    public void onActivation() {
        // Reloads the list of windows each time the workspace is shown, so windows added since the
        // last visit appear.
        svgConverterPanel.reloadWindowsTree();
    }
}
