/*
 * An HTTPS socket factory for the Apache client that checks server certificates with a trust
 * manager built from a bundled core server root certificate and allows only TLS 1.2. The
 * constructor builds a TLS SSLContext from that trust manager. createSocket wraps each connection
 * with the context, performs the handshake at once and then checks the host name with the base
 * class verifier.
 */
package com.draratro.csx.sagent.client.service.lib.net;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TlsSocketFactory extends SSLSocketFactory {
    private final javax.net.ssl.SSLSocketFactory socketFactory;
    final String certFileName = "core-server-root-base64.cer";
    final String certAlias = "CORE_SERVER_ROOT_ALIAS";
    final String certType = "X.509";
    /**
     * A plain trust store of the default type, as SecureSslContextFactory uses for the same
     * certificate ("AndroidKeyStore" is not needed to hold a trusted certificate).
     */
    final String keyStoreProvider = KeyStore.getDefaultType();

    TlsSocketFactory(NetworkHelper networkHelper)
            throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        // The base class is used only for its host name verifier; sockets come from the context
        // built below.
        super((KeyStore) null);

        Preconditions.checkNotNull(networkHelper);
        SSLContext ctx = SSLContext.getInstance("TLS");
        // The certificate file, the alias, the X.509 type and the store type come from the fields
        // above. No key managers are given, so no client certificate is presented.
        final TrustManagerFactory tmf =networkHelper.loadTrustManagerFactory(certFileName, certAlias, certType, keyStoreProvider);        ctx.init(null, tmf.getTrustManagers(), null);
        socketFactory = ctx.getSocketFactory();
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        final SSLSocket socket1 = (SSLSocket) socketFactory.createSocket(socket, host, port, autoClose);
        socket1.setEnabledProtocols(new String[]{"TLSv1.2"});
        socket1.startHandshake();
        getHostnameVerifier().verify(host, socket1);
        return socket1;
    }
}
