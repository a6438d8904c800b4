package com.inductiveautomation.ignition.common.project.resource;

/**
 * Stand-in for the platform's ResourceType: a module id and a type id, equal by both.
 */
public record ResourceType(String moduleId, String typeId) {

    @Override
    public String toString() {
        return moduleId + "/" + typeId;
    }
}
