/*
 * Uses the standard SSLSocket application-protocol (ALPN) API to set and read the negotiated
 * protocol. Support is decided once in a static initializer and exposed through isSupported and
 * the factory, whose create() returns null when unsupported. configureTlsExtensions writes the
 * protocol names produced by SslPlatform.Companion.protocolNames onto the socket, and
 * selectProtocol reads the result back after the handshake.
 */
package app.ssl;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import strings.StringTable;

public class Jdk9SslPlatform extends SslPlatform {

    public static final Jdk9SslPlatformFactory Companion = new Jdk9SslPlatformFactory(null);
    private static final boolean supported;

    // Decided by a numeric system property when it is present, else by whether SSLSocket has getApplicationProtocol
    static {
        Integer level;
        String propertyName = StringTable.get(2531);
        String property = System.getProperty(propertyName);
        boolean result = true;
        // Example: a value of "11" parses to 11, which is not below 9, so support stays true; "8"
        // turns it false; a non-numeric value such as "abc" parses to null and falls through to
        // the reflection probe.
        if (property == null || (level = StringsKt.toIntOrNull(property)) == null) {
            try {
                // Reflection probe: support holds only if SSLSocket declares a no-argument
                // getApplicationProtocol method.
                SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
            } catch (NoSuchMethodException ignored) {
                result = false;
            }
        } else {
            if (level.intValue() < 9) {
                result = false;
            }
        }
        supported = result;
    }

    public static final boolean isSupported() {
        return supported;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(sslSocket, StringTable.get(2532));
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // Read-modify-write: fetch the socket's parameters, replace the application protocol list,
        // then write them back with setSSLParameters.
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        sslParameters.setApplicationProtocols((String[]) SslPlatform.Companion.protocolNames(protocols).toArray(new String[0]));
        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public String selectProtocol(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, StringTable.get(2533));
        String protocol = null;
        // Socket implementations that reject this query throw UnsupportedOperationException, which
        // is swallowed so the method returns null.
        try {
            String applicationProtocol = sslSocket.getApplicationProtocol();
            // An empty protocol means none was negotiated
            if (applicationProtocol != null && !Intrinsics.areEqual(applicationProtocol, "")) {
                protocol = applicationProtocol;
            }
        } catch (UnsupportedOperationException ignored) {
        }
        return protocol;
    }

    public static final class Jdk9SslPlatformFactory {
        private Jdk9SslPlatformFactory() {
        }

        public Jdk9SslPlatformFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final boolean isSupported() {
            return Jdk9SslPlatform.isSupported();
        }

        /**
         * Returns null rather than throwing when the static check found no support.
         */
        public final Jdk9SslPlatform create() {
            if (isSupported()) {
                return new Jdk9SslPlatform();
            }
            return null;
        }
    }
}
