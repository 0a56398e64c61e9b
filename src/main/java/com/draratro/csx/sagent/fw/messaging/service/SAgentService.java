package com.draratro.csx.sagent.fw.messaging.service;

/**
 * Marker for remote service interfaces that {@link ServiceProxyFactory} can proxy.
 */
public interface SAgentService {
}
