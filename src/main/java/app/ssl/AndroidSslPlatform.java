/*
 * Handles TLS socket setup on Android API 29 and newer by handing each socket to the first adapter
 * that claims it. The constructor builds an ordered list of candidate adapters, an optional
 * platform adapter followed by deferred Android, Conscrypt and BouncyCastle adapters, and keeps
 * those reporting support. configureTlsExtensions and selectProtocol both run the same first-match
 * scan over that list and do nothing, or return null, when no adapter matches. Certificate chain
 * cleaning prefers the platform cleaner and falls back to the superclass, while cleartext
 * permission defers to Android's network security policy.
 */
package app.ssl;

import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import certs.ChainCleaner;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import strings.StringTable;
import tlsadapter.AndroidTlsSocketAdapter;
import tlsadapter.BouncyCastleTlsSocketAdapter;
import tlsadapter.ConscryptTlsSocketAdapter;
import tlsadapter.DeferredTlsSocketAdapter;
import tlsadapter.PlatformChainCleaner;
import tlsadapter.PlatformTlsSocketAdapter;
import tlsadapter.TlsSocketAdapter;

/**
 * Platform for Android API level 29 and newer.
 */
public final class AndroidSslPlatform extends SslPlatform {

    /**
     * Static factory singleton; the null argument only selects the public marker-taking
     * constructor.
     */
    public static final AndroidSslPlatformFactory Companion = new AndroidSslPlatformFactory(null);
    /**
     * Evaluated once at class load; on an Android device running API 28 this is false, so the
     * factory's create() returns null.
     */
    private static final boolean supported = SslPlatform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    /**
     * Assigned only in the constructor; list order is precedence, since the scans below stop at
     * the first adapter matching a socket.
     */
    private final List<TlsSocketAdapter> matchingProviders;

    public AndroidSslPlatform() {
        // listOfNotNull drops the platform adapter when buildIfSupported returns null, leaving the
        // three deferred adapters as candidates.
        Iterable<TlsSocketAdapter> candidates = CollectionsKt.listOfNotNull(new TlsSocketAdapter[]{
                PlatformTlsSocketAdapter.Companion.buildIfSupported(),
                new DeferredTlsSocketAdapter(AndroidTlsSocketAdapter.Companion.getFactory()),
                new DeferredTlsSocketAdapter(ConscryptTlsSocketAdapter.Companion.getFactory()),
                new DeferredTlsSocketAdapter(BouncyCastleTlsSocketAdapter.Companion.getFactory())});

        // Keep only the socket adapters supported on this device
        List<TlsSocketAdapter> supportedAdapters = new ArrayList<>();
        // Iteration keeps the candidates' order, so a supported platform adapter is tried before
        // the deferred ones.
        for (TlsSocketAdapter candidate : candidates) {
            if (candidate.isSupported()) {
                supportedAdapters.add(candidate);
            }
        }
        matchingProviders = supportedAdapters;
    }

    public static final boolean isSupported() {
        return supported;
    }

    @Override
    public ChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        Intrinsics.checkNotNullParameter(trustManager, StringTable.get(2550));
        ChainCleaner cleaner = PlatformChainCleaner.Companion.buildIfSupported(trustManager);
        // A null from the platform builder means no platform cleaner is available, so the
        // superclass's default cleaner is used instead.
        return cleaner == null ? super.buildCertificateChainCleaner(trustManager) : cleaner;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        TlsSocketAdapter socketAdapter;
        Intrinsics.checkNotNullParameter(sslSocket, StringTable.get(2551));
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // First adapter that handles this socket
        Iterator<TlsSocketAdapter> iterator = matchingProviders.iterator();
        // Linear first-match search; if nothing matches, socketAdapter ends up null.
        while (true) {
            if (!iterator.hasNext()) {
                socketAdapter = null;
                break;
            }
            TlsSocketAdapter candidate = iterator.next();
            if (candidate.matchesSocket(sslSocket)) {
                socketAdapter = candidate;
                break;
            }
        }
        TlsSocketAdapter matchingAdapter = socketAdapter;
        // With no matching adapter the socket is left unconfigured and no exception is raised.
        if (matchingAdapter != null) {
            matchingAdapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public String selectProtocol(SSLSocket sslSocket) {
        TlsSocketAdapter socketAdapter;
        Intrinsics.checkNotNullParameter(sslSocket, StringTable.get(2552));
        // First adapter that handles this socket
        Iterator<TlsSocketAdapter> iterator = matchingProviders.iterator();
        // Same first-match search as in configureTlsExtensions, so both methods pick the same
        // adapter for a given socket.
        while (true) {
            if (!iterator.hasNext()) {
                socketAdapter = null;
                break;
            }
            TlsSocketAdapter candidate = iterator.next();
            if (candidate.matchesSocket(sslSocket)) {
                socketAdapter = candidate;
                break;
            }
        }
        TlsSocketAdapter matchingAdapter = socketAdapter;
        if (matchingAdapter != null) {
            return matchingAdapter.getSelectedProtocol(sslSocket);
        }
        // Null signals that no adapter could report a negotiated protocol for this socket.
        return null;
    }

    @Override
    public boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, StringTable.get(2553));
        // Answer is per host and comes entirely from the device's network security configuration.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    public static final class AndroidSslPlatformFactory {
        private AndroidSslPlatformFactory() {
        }

        public AndroidSslPlatformFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final boolean isSupported() {
            return AndroidSslPlatform.isSupported();
        }

        /**
         * Callers must handle null, which is returned instead of an exception when the platform is
         * unsupported.
         */
        public final SslPlatform create() {
            if (isSupported()) {
                return new AndroidSslPlatform();
            }
            return null;
        }
    }
}
