package com.inductiveautomation.ignition.client.gateway_interface;

import com.inductiveautomation.ignition.gateway.clientcomm.ClientReqSession;
import com.inductiveautomation.ignition.gateway.model.AbstractGatewayModuleHook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Stand-in for the platform's module RPC: a proxy that calls, in this process, the same method
 * on the handler that the gateway hook registered for the module returns.
 */
public final class ModuleRPCFactory {
    private static final Map<String, Supplier<Object>> handlers = new ConcurrentHashMap<>();

    private ModuleRPCFactory() { }

    /**
     * Called by the host: serves the module's RPC from that gateway hook for the named project.
     */
    public static void register(String moduleId, String projectName, AbstractGatewayModuleHook hook) {
        handlers.put(moduleId, () -> hook.getRPCHandler(new ClientReqSession(), projectName));
    }

    public static <T> T create(String moduleId, Class<T> rpcInterface) {
        return rpcInterface.cast(Proxy.newProxyInstance(rpcInterface.getClassLoader(), new Class<?>[] {rpcInterface},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(handlers.get(moduleId).get(), args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }
}
