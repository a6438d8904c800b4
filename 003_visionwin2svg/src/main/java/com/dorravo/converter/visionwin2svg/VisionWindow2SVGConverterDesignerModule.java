/*
 * Converts a Vision window into an SVG document and hands it to the gateway for storage.
 * convertAndSave runs four steps in order. First it opens the window and sizes its root container.
 * Then it paints that container into an ARGB raster, which checks the size and supplies the canvas
 * dimensions. Next it repaints the container onto a Batik SVGGraphics2D over a filled background.
 * Last it sends the UTF-8 bytes through the gateway RPC proxy built in the constructor.
 */
package com.dorravo.converter.visionwin2svg;

import com.inductiveautomation.factorypmi.application.FPMIApp;
import com.inductiveautomation.factorypmi.application.FPMIWindow;
import com.inductiveautomation.ignition.client.gateway_interface.ModuleRPCFactory;
import com.inductiveautomation.ignition.designer.model.DesignerContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JComponent;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class VisionWindow2SVGConverterDesignerModule {
    private final DesignerContext designerContext;
    private final VisionWindow2SVGGatewayRPC rpc;

    public VisionWindow2SVGConverterDesignerModule(DesignerContext designerContext) {
        this.designerContext = designerContext;
        // The RPC proxy is bound to the same id string as MODULE_ID, so calls go to this module's
        // gateway side.
        this.rpc = ModuleRPCFactory.create("com.dorravo.converter.visionwin2svg", VisionWindow2SVGGatewayRPC.class);
    }

    public DesignerContext getDesignerContext() {
        return designerContext;
    }

    /**
     * Pipeline: open the window, paint its root container, serialize to SVG, then store it through
     * the gateway. Failures are printed and rethrown unchecked, so callers can report them.
     */
    public void convertAndSave(String windowPath, String imageName, String imageDesc, String imageDir) {
        try {
            JComponent rootContainer = getRootContainerFromWindow(windowPath);
            // getRootContainerFromWindow returns null when the window is missing or lookup throws,
            // and that null is turned into an exception here.
            if (rootContainer == null) {
                System.out.println("Window or root container not found.");
                throw new IllegalStateException("Window or root container not found: " + windowPath);
            }

            BufferedImage bufferedImage = renderSwingComponentToImage(rootContainer);
            String svgContent = convertImageToSVG(bufferedImage, rootContainer);
            saveSVGToInternalDB(svgContent, imageName, imageDesc, imageDir);

        }catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    private JComponent getRootContainerFromWindow(String windowPath) {
        try {
            FPMIApp app = FPMIApp.getInstance();
            app.openWindow(windowPath);
            System.out.println("Window:" +app.getWindow(windowPath));
            FPMIWindow window = app.getWindow(windowPath);
            if (window != null) {
                System.out.println("Window found: " + windowPath);
                JComponent rootContainer = window.getRootContainer();
                try {
                    System.out.println("Width"+window.getWidth()+", "+"Height: "+window.getHeight());
                    // Size the root container to the window so it can be painted off-screen
                    rootContainer.setSize(new Dimension(window.getWidth(), window.getHeight()));
                    // Lays out child components at the new size, so painting reflects the window's
                    // dimensions.
                    rootContainer.validate();
                    return rootContainer;
                } catch (Exception e) {
                    e.printStackTrace();
                    // If sizing fails, the container is still returned. A zero size is then
                    // rejected by renderSwingComponentToImage.
                    return rootContainer;
                }
            } else {
                System.out.println("Window not found: " + windowPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private BufferedImage renderSwingComponentToImage(JComponent component) {
        int width = component.getWidth();
        int height = component.getHeight();

        // For example, an unsized container with width 0 and height 600 throws here, before any
        // image is allocated.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Width (" + width + ") and height (" + height + ") cannot be <= 0");
        }

        // ARGB keeps areas the component does not paint transparent.
        BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bufferedImage.createGraphics();

        // The raster's pixels are not read later. convertImageToSVG uses only its width and
        // height.
        component.paint(g2d);
        g2d.dispose();

        return bufferedImage;
    }


    private String convertImageToSVG(BufferedImage bufferedImage, JComponent component) {
        System.out.println("In convertImageToSVG");
        DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();
        Document document = domImpl.createDocument(null, "svg", null);

        SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
        // The SVG canvas matches the raster, so an 800 by 600 window yields an 800 by 600 SVG.
        svgGenerator.setSVGCanvasSize(new Dimension(bufferedImage.getWidth(), bufferedImage.getHeight()));

        // Filling the whole canvas with the container's background first puts that color behind
        // everything paint draws next.
        Color backgroundColor = component.getBackground();
        svgGenerator.setColor(backgroundColor);
        svgGenerator.fillRect(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());

        try {
            component.paint(svgGenerator);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error occurred while converting main component to SVG: " + e.getMessage());
            throw new RuntimeException(e);
        }


        StringWriter writer = new StringWriter();
        try {
            // The second argument asks Batik to write styling as CSS style attributes.
            svgGenerator.stream(writer, true);
        } catch (Exception e) {
            // A streaming failure is only printed, and whatever text was already written is
            // returned.
            e.printStackTrace();
        }

        return writer.toString();
    }

    private void saveSVGToInternalDB(String svgContent, String imageName, String imageDesc, String imageDir) {
        byte[] svgBytes = svgContent.getBytes(StandardCharsets.UTF_8);
        // Width and height are sent as 0, and size is the UTF-8 byte count, for example 12345 for
        // a 12345-byte document.
        int width = 0;
        int height = 0;
        int size = svgBytes.length;
        try {
            rpc.saveSVGImage(imageName, imageDesc, imageDir, svgBytes, width, height, size);
        } catch (Exception e) {
            // Wrapped unchecked so the failure reaches convertAndSave's handler, where it is
            // printed and rethrown.
            throw new RuntimeException(e);
        }
        // Reached only when the RPC call returns without throwing.
        System.out.println("SVG image saved successfully in internal database.");
    }

}
