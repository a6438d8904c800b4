/*
 * Gateway module entry point. setup keeps the context and builds the lifecycle factory, and
 * startup and shutdown start and stop that factory. Client RPC calls reach an RPC object that
 * calls back into saveSVGImage, which stores SVG bytes in the gateway image manager. The other
 * overrides return empty or fixed values. setup must run before startup, shutdown or saveSVGImage,
 * because each of them uses a field that setup sets.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.ignition.common.licensing.LicenseState;
import com.inductiveautomation.ignition.common.project.resource.adapter.ResourceTypeAdapterRegistry;
import com.inductiveautomation.ignition.gateway.clientcomm.ClientReqSession;
import com.inductiveautomation.ignition.gateway.dataroutes.RouteGroup;
import com.inductiveautomation.ignition.gateway.images.ImageFormat;
import com.inductiveautomation.ignition.gateway.images.ImageManager;
import com.inductiveautomation.ignition.gateway.model.AbstractGatewayModuleHook;
import com.inductiveautomation.ignition.gateway.model.GatewayContext;
import com.inductiveautomation.ignition.gateway.web.models.ConfigCategory;
import com.inductiveautomation.ignition.gateway.web.models.IConfigTab;
import com.inductiveautomation.ignition.gateway.web.pages.config.overviewmeta.ConfigOverviewContributor;
import com.inductiveautomation.ignition.gateway.web.pages.status.overviewmeta.OverviewContributor;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VisionWindow2SVGConverterGatewayHook extends AbstractGatewayModuleHook {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private GatewayContext gatewayContext;
    /**
     * Created in setup. startup and shutdown would throw a NullPointerException if called before
     * it.
     */
    private SVGConverterLifecycleFactory factory;
    private VisionWindow2SVGConverterGatewayHook VisionWindow2SVGConverterGatewayHook;

    @Override
    public void setup(GatewayContext context) {
        this.gatewayContext = context;
        this.factory = new SVGConverterLifecycleFactory(context);
    }

    @Override
    public void startup(LicenseState activationState) {
        factory.startup();
        logger.info("VisionWindow2SVG Gateway Module started.");
    }

    @Override
    public void shutdown() {
        factory.shutdown();
        logger.info("VisionWindow2SVG Gateway Module stopped.");
    }

    /**
     * Stores the image through the gateway's ImageManager, using the context captured in setup.
     * Any exception from the lookup or the insert is rethrown wrapped in a RuntimeException, so
     * callers only ever see an unchecked type.
     */
    public void saveSVGImage(String imageName, String imageDesc, ImageFormat imageFormat, String imageDir,
                             byte[] svgBytes, int width, int height, int size) {
        try {
            ImageManager imageManager = gatewayContext.getImageManager();
            imageManager.insertImage(imageName, imageDesc, imageFormat, imageDir, svgBytes, width, height, size);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public Object getRPCHandler(ClientReqSession session, String projectName) {
        // A new RPC object is returned on each call, whatever the session and project name. Each
        // object forwards its saves back to this hook.
        return new VisionWindow2SVGGatewayRPCImpl(this);
    }

    @Override
    public List<? extends IConfigTab> getConfigPanels() {
        return null;
    }

    @Override
    public List<ConfigCategory> getConfigCategories() {
        return null;
    }

    @Override
    public Optional<String> getMountedResourceFolder() {
        return Optional.empty();
    }

    @Override
    public void mountRouteHandlers(RouteGroup routes) {

    }

    @Override
    public Optional<String> getMountPathAlias() {
        return Optional.empty();
    }

    @Override
    public boolean isMakerEditionCompatible() {
        // Reports the module as usable on Maker Edition and, in the next method, as free.
        return true;
    }

    @Override
    public boolean isFreeModule() {
        return true;
    }

    @Override
    public Optional<OverviewContributor> getStatusOverviewContributor() {
        return Optional.empty();
    }

    @Override
    public Optional<ConfigOverviewContributor> getConfigOverviewContributor() {
        return Optional.empty();
    }

    @Override
    public void initializeResourceTypeAdapterRegistry(ResourceTypeAdapterRegistry registry) {

    }

    @Override
    public void onMountedResourceRequest(String resourcePath, HttpServletResponse response) {

    }
}
