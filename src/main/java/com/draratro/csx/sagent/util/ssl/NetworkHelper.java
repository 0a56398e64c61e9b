/*
 * Uses an Android Context taken from CommonBase to build a TrustManagerFactory that trusts one
 * certificate from the app's assets, and to report whether the device has a connected active
 * network. Both methods read through the same context, captured at construction.
 */
package com.draratro.csx.sagent.util.ssl;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.common.util.common.CommonBase;
import com.draratro.csx.sagent.common.util.ContextHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManagerFactory;

public class NetworkHelper {
    private static final Logger logger = LoggerFactory.getLogger(NetworkHelper.class);
    private final Context mContext;

    public NetworkHelper(CommonBase commonBase) {
        this.mContext = ContextHolder.getContext(commonBase);
    }

    public final TrustManagerFactory loadTrustManagerFactory(String certFileName, String coreServerRootAlias, String certificateType, String keyStoreType) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Each argument must be non-null, or Preconditions throws NullPointerException before any
        // asset is opened.
        Preconditions.checkNotNull(certFileName);
        Preconditions.checkNotNull(coreServerRootAlias);
        Preconditions.checkNotNull(certificateType);
        Preconditions.checkNotNull(keyStoreType);
        Resources resources = this.mContext.getResources();
        AssetManager assetManager = resources.getAssets();
        // The asset is parsed as a single certificate of certificateType, such as X.509, from a
        // buffered stream.
        InputStream open = assetManager.open(certFileName);
        BufferedInputStream inputStream = new BufferedInputStream(open);
        CertificateFactory certificateFactory = CertificateFactory.getInstance(certificateType);
        Certificate certificate = certificateFactory.generateCertificate(inputStream);
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null creates an empty store; without this call setCertificateEntry throws
        // KeyStoreException. The store then holds only the asset certificate under
        // coreServerRootAlias, so the returned factory trusts only that certificate.
        keyStore.load(null, null);
        keyStore.setCertificateEntry(coreServerRootAlias, certificate);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return trustManagerFactory;
    }

    public final boolean isConnected() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.mContext.getSystemService("connectivity");
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the result stays false;
        // otherwise the result is the network's own connected state.
        if (info != null) {
            isConnected = info.isConnected();
        }
        return isConnected;
    }
}
