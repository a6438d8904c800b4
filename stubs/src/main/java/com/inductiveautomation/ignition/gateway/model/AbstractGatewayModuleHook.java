package com.inductiveautomation.ignition.gateway.model;

import com.inductiveautomation.ignition.common.licensing.LicenseState;
import com.inductiveautomation.ignition.common.project.resource.adapter.ResourceTypeAdapterRegistry;
import com.inductiveautomation.ignition.gateway.clientcomm.ClientReqSession;
import com.inductiveautomation.ignition.gateway.dataroutes.RouteGroup;
import com.inductiveautomation.ignition.gateway.web.models.ConfigCategory;
import com.inductiveautomation.ignition.gateway.web.models.IConfigTab;
import com.inductiveautomation.ignition.gateway.web.pages.config.overviewmeta.ConfigOverviewContributor;
import com.inductiveautomation.ignition.gateway.web.pages.status.overviewmeta.OverviewContributor;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the platform's gateway module hook: what the gateway calls on a module.
 */
public abstract class AbstractGatewayModuleHook {

    /**
     * Every method in this stub is abstract, so a subclass must implement them all, unlike the
     * SDK's AbstractGatewayModuleHook, which supplies defaults for the optional hooks such as
     * getRPCHandler, getMountedResourceFolder and isFreeModule.
     */
    public abstract void setup(GatewayContext context);

    public abstract void startup(LicenseState activationState);

    public abstract void shutdown();

    public abstract Object getRPCHandler(ClientReqSession session, String projectName);

    public abstract List<? extends IConfigTab> getConfigPanels();

    public abstract List<ConfigCategory> getConfigCategories();

    public abstract Optional<String> getMountedResourceFolder();

    public abstract void mountRouteHandlers(RouteGroup routes);

    public abstract Optional<String> getMountPathAlias();

    public abstract boolean isMakerEditionCompatible();

    public abstract boolean isFreeModule();

    public abstract Optional<OverviewContributor> getStatusOverviewContributor();

    public abstract Optional<ConfigOverviewContributor> getConfigOverviewContributor();

    public abstract void initializeResourceTypeAdapterRegistry(ResourceTypeAdapterRegistry registry);

    public abstract void onMountedResourceRequest(String resourcePath, HttpServletResponse response);
}
