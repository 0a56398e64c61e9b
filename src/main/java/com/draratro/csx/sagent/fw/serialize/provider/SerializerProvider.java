/*
 * Locates a provider for a spec and lets it build serializers. forSpec first takes the most
 * recently registered provider from the shared registry. On a miss it walks the ServiceLoader
 * providers, registering each, and returns the first that supports the spec; failing that, it
 * creates the json.m class reflectively as the default. newSerializer checks the spec against
 * getSupportedSpecs before calling the subclass's createSerializer.
 */
package com.draratro.csx.sagent.fw.serialize.provider;

import com.draratro.csx.sagent.fw.serialize.SerializationSpec;
import com.draratro.csx.sagent.fw.serialize.SerializeException;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * Provider of {@link Serializer Serializer}.
 * <p>
 * Implementations are looked up with {@link ServiceLoader}, so they need to be
 * declared in a service provider configuration file.
 * </p>
 *
 * @see com.draratro.csx.sagent.fw.serialize.Serializers
 */
public abstract class SerializerProvider {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SerializerProvider.class);

    private static final ProviderRegistry REGISTRY = new ProviderRegistry();

    public static SerializerProvider forSpec(SerializationSpec spec) {
        SerializerProvider providerChecked;
        {
            List<SerializerProvider> providers = REGISTRY.providersBySpec.get(spec);
            // Index 0 holds the most recently registered provider for the spec.
            providerChecked = providers == null ? null : providers.get(0);
        }

        // Looks up all service-loaded providers if none is registered for the spec.
        if (providerChecked == null) {
            Iterator<SerializerProvider> allServiceLoaded = ServiceLoader.load(
                    SerializerProvider.class).iterator();
            while (allServiceLoaded.hasNext()) {
                SerializerProvider next = allServiceLoaded.next();
                REGISTRY.register(next);
                // Returns as soon as one provider matches, so providers later in the iteration are
                // not registered by this call.
                if (next.getSupportedSpecs().contains(spec)) {
                    return next;
                }
            }

            // Falls back on the default provider if no loaded provider supports the spec.
            providerChecked = createDefaultProvider();

            // Example: when json.m is absent or does not list the spec, the exception carries
            // every spec currently in the registry.
            if (providerChecked == null || //
                    !providerChecked.getSupportedSpecs().contains(spec)) {
                throw new UnsupportedSpecException(spec, Collections
                        .unmodifiableSet(REGISTRY.providersBySpec.keySet()));
            }
        }

        return providerChecked;
    }

    private static SerializerProvider createDefaultProvider() {
        SerializerProvider providerChecked;
        try {
            // Loaded by name, so this default is used only when that class is on the classpath.
            String callCheckClassName = "com.draratro.csx.sagent.fw.serialize.json.m";
            Class<?> callCheckClass = Class.forName(callCheckClassName);
            // newInstance needs an accessible no-argument constructor; failures become
            // SerializeException, while a missing class yields null.
            providerChecked = (SerializerProvider) callCheckClass.newInstance();
            REGISTRY.register(providerChecked);
        } catch (ClassNotFoundException e) {
            providerChecked = null;
        } catch (InstantiationException e) {
            throw new SerializeException("Provider com.draratro.csx.sagent.fw.serialize.json.m could not be instantiated", e);
        } catch (IllegalAccessException e) {
            throw new SerializeException("Provider com.draratro.csx.sagent.fw.serialize.json.m could not be instantiated", e);
        }
        return providerChecked;
    }

    public final Serializer newSerializer(SerializationSpec spec) {
        if (!getSupportedSpecs().contains(spec)) {
            // The UnsupportedSpecException is wrapped, so callers see an IllegalArgumentException
            // for a spec this provider does not list.
            throw new IllegalArgumentException(new UnsupportedSpecException(spec, getSupportedSpecs()));
        }

        return createSerializer(spec);
    }

    public abstract Set<SerializationSpec> getSupportedSpecs();

    /**
     * Creates the instance of serializer for this provider.
     *
     * @param spec the serialization spec for creating a serializer
     * @return new serializer for the given spec.
     */
    protected abstract Serializer createSerializer(SerializationSpec spec);
}
