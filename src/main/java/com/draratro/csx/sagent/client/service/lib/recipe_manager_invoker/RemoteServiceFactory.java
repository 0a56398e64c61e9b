package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.client.service.lib.net.HttpMessageDispatcher;
import com.draratro.csx.sagent.client.service.lib.net.HttpPostClient;
import com.draratro.csx.sagent.client.service.lib.net.ServerUrlBuilder;
import com.draratro.csx.sagent.fw.messaging.service.SAgentService;
import com.draratro.csx.sagent.fw.messaging.service.ServiceProxyFactory;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

/**
 * Makes proxies of the remote services (recipe, feedback, logging) whose calls are sent to the
 * recipe server over HTTP. All proxies of one factory share its HTTP client.
 */
public final class RemoteServiceFactory {
    /**
     * The HTTP client; abort() cancels the requests in flight.
     */
    final HttpPostClient netFactory;

    private final HttpMessageDispatcher dispatcher;

    private final ServiceProxyFactory proxyFactory = new ServiceProxyFactory();

    public RemoteServiceFactory(int serviceMode, NetworkHelper networkHelper, ServerUrlBuilder urlBuilder) {
        netFactory = new HttpPostClient(networkHelper);
        dispatcher = new HttpMessageDispatcher(serviceMode, netFactory, urlBuilder);
        proxyFactory.setMessageAgent(dispatcher);
    }

    public <S extends SAgentService> S getService(Class<S> serviceType) {
        return proxyFactory.getService2(serviceType);
    }

    /**
     * Sets the service mode, which turns the transfer logging of the next requests on or off.
     */
    public void setLastPostTime(int mode) {
        dispatcher.loggingEnabled = mode;
    }
}
