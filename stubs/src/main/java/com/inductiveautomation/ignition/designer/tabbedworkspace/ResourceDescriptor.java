package com.inductiveautomation.ignition.designer.tabbedworkspace;

import com.inductiveautomation.ignition.common.project.resource.ResourceType;

import javax.swing.Icon;

/**
 * Stand-in for the platform's ResourceDescriptor: what a workspace shows for its resource type.
 */
public class ResourceDescriptor {
    private ResourceType resourceType;
    private String nounKey;
    private Icon icon;
    private String rootFolderText;
    private Icon rootIcon;

    public static Builder builder() {
        return new Builder();
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public String getNounKey() {
        return nounKey;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getRootFolderText() {
        return rootFolderText;
    }

    public Icon getRootIcon() {
        return rootIcon;
    }

    public static class Builder {
        private final ResourceDescriptor descriptor = new ResourceDescriptor();

        public Builder resourceType(ResourceType resourceType) {
            descriptor.resourceType = resourceType;
            return this;
        }

        public Builder nounKey(String nounKey) {
            descriptor.nounKey = nounKey;
            return this;
        }

        public Builder icon(Icon icon) {
            descriptor.icon = icon;
            return this;
        }

        public Builder rootFolderText(String rootFolderText) {
            descriptor.rootFolderText = rootFolderText;
            return this;
        }

        public Builder rootIcon(Icon rootIcon) {
            descriptor.rootIcon = rootIcon;
            return this;
        }

        public ResourceDescriptor build() {
            return descriptor;
        }
    }
}
