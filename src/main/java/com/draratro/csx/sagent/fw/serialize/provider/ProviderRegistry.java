/*
 * Holds every SerializerProvider seen so far and, for each spec, the providers that support it;
 * SerializerProvider.forSpec reads providersBySpec directly and takes the first entry. register is
 * synchronized so registrations do not interleave, while the concurrent map and copy-on-write
 * lists let lookups read without locking.
 */
package com.draratro.csx.sagent.fw.serialize.provider;

import com.draratro.csx.sagent.fw.serialize.SerializationSpec;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provider registry.
 *
 * @see #providersBySpec
 */
final class ProviderRegistry {
    /**
     * Providers per spec, most recently registered first. Filled by
     * {@link #register}.
     */
    final ConcurrentMap<SerializationSpec, List<SerializerProvider>> providersBySpec = new ConcurrentHashMap<SerializationSpec, List<SerializerProvider>>();

    /**
     * All providers registered, in registration order.
     */
    private final Set<SerializerProvider> registeredProviders = Collections
            .synchronizedSet(new LinkedHashSet<SerializerProvider>());

    /**
     * Accepts a {@link SerializerProvider SerializerProvider}.
     *
     * @return {@code false} if given provider is already registered
     */
    final synchronized boolean register(SerializerProvider provider) {
        // The set's add returns false for a provider already present, so a repeated registration
        // leaves the lists unchanged.
        final boolean newProvider = registeredProviders.add(provider);
        if (newProvider) {
            // A SerializationSpec may be associated with plurality of providers
            for (SerializationSpec supportedSpec : provider.getSupportedSpecs()) {
                // Example: registering A and then B, both supporting JSON_1, leaves the list as
                // [B, A], so forSpec picks B.
                List<SerializerProvider> providers = providersBySpec.get(supportedSpec);
                if (providers == null) {
                    providers = new CopyOnWriteArrayList<SerializerProvider>();
                    providersBySpec.put(supportedSpec, providers);
                }

                // The most recently registered provider takes precedence.
                providers.add(0, provider);
            }
        }
        return newProvider;
    }
}
