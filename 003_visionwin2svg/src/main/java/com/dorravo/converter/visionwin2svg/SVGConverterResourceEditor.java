/*
 * Edits an SVGConverterResource as plain text in a workspace tab. init loads the resource content
 * into a text area, and getObjectForSave wraps the current text in a new resource object. Saving
 * and loading pass through SVGConverterResource.toResource and fromResource.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.project.resource.ProjectResource;
import com.inductiveautomation.ignition.common.project.resource.ProjectResourceBuilder;
import com.inductiveautomation.ignition.common.project.resource.ResourcePath;
import com.inductiveautomation.ignition.designer.tabbedworkspace.ResourceEditor;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

public class SVGConverterResourceEditor extends ResourceEditor<SVGConverterResource> {
    private JTextArea contentArea;

    public SVGConverterResourceEditor(SVGConverterWorkspace workspace, ResourcePath path) {
        super(workspace, path);
    }

    @Override
    protected void init(SVGConverterResource resource) {
        // Clears earlier children so that running init again does not stack a second scroll pane.
        removeAll();
        setLayout(new MigLayout("ins 16, fill"));

        contentArea = new JTextArea(resource.getContent());
        add(new JScrollPane(contentArea), "push, grow");
    }

    @Override
    protected SVGConverterResource getObjectForSave() {
        // Relies on init having run first, since contentArea is only created there.
        return new SVGConverterResource(contentArea.getText());
    }

    @Override
    protected void serializeResource(ProjectResourceBuilder builder, SVGConverterResource object) {
        SVGConverterResource.toResource(object).accept(builder);
    }

    @Override
    protected SVGConverterResource deserialize(ProjectResource resource) {
        return SVGConverterResource.fromResource(resource);
    }
}
