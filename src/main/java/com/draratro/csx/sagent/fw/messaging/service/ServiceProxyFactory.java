/*
 * Builds dynamic proxies for service interfaces. Every method call on a proxy goes through
 * ServiceInvocationHandler to the configured MessageAgent, and setMessageAgent must be called
 * before getService2.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import com.draratro.csx.sagent.fw.util.Checks;
import com.draratro.csx.sagent.fw.messaging.MessageAgent;

import java.lang.reflect.Proxy;

public class ServiceProxyFactory {

    static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ServiceProxyFactory.class);

    /**
     * volatile, so an agent set on one thread is seen by getService2 on another.
     */
    private volatile MessageAgent messageAgent;

    public final void setMessageAgent(final MessageAgent agent) {
        // A null agent is rejected, so once set the field never returns to null.
        messageAgent = Checks.requireNonNull(agent, "agent");
    }

    @SuppressWarnings("unchecked")
    public final <S extends SAgentService> S getService2(final Class<S> serviceType) {
        // Read once into a local, so the null check and the new handler use the same agent; later
        // setMessageAgent calls do not affect existing proxies.
        final MessageAgent agent = messageAgent;
        if (agent == null) {
            throw new IllegalStateException("Set　MessageAgent　before call getService()");
        }

        Checks.requireNonNull(serviceType, "serviceType");
        // Proxy needs serviceType to be an interface visible from the thread's context class
        // loader, or it throws IllegalArgumentException.
        return serviceType.cast(Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                new Class<?>[] { serviceType }, new ServiceInvocationHandler(this, agent)));
    }
}
