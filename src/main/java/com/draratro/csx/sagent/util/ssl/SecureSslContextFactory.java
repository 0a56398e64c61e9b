/*
 * Lazily builds one SSLContext that trusts only a certificate bundled in the app's assets, and
 * hands out TlsSocketFactory instances built on it. getInstance supplies the shared object and
 * initialize builds the context at most once. Both instance methods lock that same object, so a
 * factory is never created from a half-built context.
 */
package com.draratro.csx.sagent.util.ssl;

import android.content.Context;

import com.google.common.base.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Process-wide singleton holding one SSLContext. initialize() must succeed before createSocketFactory()
 * is called.
 */
public class SecureSslContextFactory {
    private static SecureSslContextFactory instance;
    private boolean initialized;
    private SSLContext sslContext;
    private final Logger mLogger = LoggerFactory.getLogger(SecureSslContextFactory.class);

    private SecureSslContextFactory() {
    }

    /**
     * The method is already synchronized on the class, so the inner block takes the same lock
     * again; the first caller creates the instance and later callers get that one.
     */
    public static synchronized SecureSslContextFactory getInstance() {
        SecureSslContextFactory secureSslContextFactory;
        synchronized (SecureSslContextFactory.class) {
            if (instance == null) {
                instance = new SecureSslContextFactory();
            }
            secureSslContextFactory = instance;
        }
        return secureSslContextFactory;
    }

    public final synchronized void initialize(Context context) {
        // initSslContext either returns true or throws, so the flag becomes true only on success,
        // and a failed call leaves it false for a later retry; once it is set, further calls do
        // nothing.
        if (!this.initialized) {
            this.initialized = initSslContext(context, "core-server-root-base64.cer", "X.509", KeyStore.getDefaultType(), "TLS");
        }
    }

    public final synchronized TlsSocketFactory createSocketFactory() {
        // Throws IllegalStateException with this message until initialize() has succeeded.
        Preconditions.checkState(this.initialized, "must initialize() before call this method.");
        return new TlsSocketFactory(this.sslContext);
    }

    /**
     * Builds a trust store holding just the asset certificate under a fixed alias, then
     * initializes sslContext with its trust managers, no key managers and the default random
     * source.
     */
    private boolean initSslContext(Context context, String certFileName, String certificateType, String keyStoreType, String protocol) {
        BufferedInputStream bufferedInputStream = null;
        try {
            try {
                bufferedInputStream = new BufferedInputStream(context.getAssets().open(certFileName));
                Certificate certificate = CertificateFactory.getInstance(certificateType).generateCertificate(bufferedInputStream);
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // An empty load is required before an entry can be added.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("CORE_SERVER_ROOT_ALIAS", certificate);
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                this.sslContext = SSLContext.getInstance(protocol);
                this.sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                closeQuietly(bufferedInputStream);
                return true;
            } catch (CertificateException e) {
                throw new RuntimeException(e);
            } catch (IOException e2) {
                throw new RuntimeException(e2);
            } catch (KeyManagementException e3) {
                throw new RuntimeException(e3);
            } catch (KeyStoreException e4) {
                throw new RuntimeException(e4);
            } catch (NoSuchAlgorithmException e5) {
                throw new RuntimeException(e5);
            }
        } catch (Throwable th) {
            closeQuietly(bufferedInputStream);
            throw th;
        }
    }

    /**
     * Close errors are ignored, since by then the certificate has been read or the method is
     * already failing.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
