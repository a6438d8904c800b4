/*
 * Exposes each SVG converter resource in the open project to the Designer's find/replace as one
 * editable "content" text. retrieveSearchableObjects reads every resource of the converter type,
 * decodes it with SVGConverterResource.fromResource and wraps its content in a search object.
 * Locating a hit opens that resource in the workspace given at construction, the same one the hook
 * registers. Replacing text builds a new resource from the new value and writes it back at the
 * original path.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.gui.progress.TaskProgressListener;
import com.inductiveautomation.ignition.designer.findreplace.AbstractSearchProvider;
import com.inductiveautomation.ignition.designer.findreplace.DefaultSearchObject;
import com.inductiveautomation.ignition.designer.findreplace.SearchObject;
import com.inductiveautomation.ignition.designer.findreplace.SearchProvider;
import com.inductiveautomation.ignition.designer.model.DesignerContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class SVGConverterSearchProvider extends AbstractSearchProvider {
    private final DesignerContext context;
    private final SVGConverterWorkspace workspace;

    public SVGConverterSearchProvider(DesignerContext context, SVGConverterWorkspace workspace) {
        this.context = context;
        this.workspace = workspace;
    }

    public String getName() {
        return "SVG Converters";
    }

    public String getId(){ return VisionWindow2SVGConverterDesignerHook.MODULE_ID; }

    /**
     * No categories are offered, and retrieveSearchableObjects ignores the categories argument it
     * receives.
     */
    public List<Object> getCategories() { return null; }

    /**
     * Nothing can be picked as a search scope, so selectObjects does nothing and
     * getSelectableObjectBaseKey returns null.
     */
    public boolean hasSelectableObjects() {
        return false;
    }

    public void selectObjects(SearchProvider.SelectedObjectsHandler handler) {
    }

    protected String getSelectableObjectBaseKey() {
        return null;
    }

    public Iterator<SearchObject> retrieveSearchableObjects(Collection<Object> categories, List<Object> selected, TaskProgressListener progress) {
        // No total is reported, so progress shows as indeterminate. The stream's map is lazy, so
        // each resource is decoded only when the returned iterator reaches it.
        progress.setIndeterminate(true);
        return this.context.getProject().getResourcesOfType(SVGConverterResourceType.RESOURCE_TYPE)
                .stream()
                .map((resource) -> {
                   // The search value is the decoded content, while location and path come from
                   // the raw project resource.
                   SVGConverterResource svgConverterResource=SVGConverterResource.fromResource(resource);
                   return DefaultSearchObject.newBuilder()
                           .setPropertyName("content")
                           .setLocation(resource.getFolderPath())
                           .setMutable(true)
                           .setValue(svgConverterResource.getContent())
                           .onLocate(() -> this.workspace.open(resource. getResourcePath()))
                           .whenAltered((newValue) -> {
                               // The replacement text becomes the whole content of a fresh
                               // resource object. createOrModify stores it at the same resource
                               // path, so the edit replaces the stored resource instead of adding
                               // a new one.
                               SVGConverterResource updatedResource = new SVGConverterResource(newValue);
                               this.context.getProject()
                                       .createOrModify(resource.getResourcePath(), SVGConverterResource.toResource(updatedResource));
                           }).build();
                        }).iterator();
    }
}
