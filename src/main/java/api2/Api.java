/*
 * Describes one API by a name, a builder that makes its client, and a key for that client. Client
 * lists the calls made on a built client: connecting, sign-in, feature and scope queries,
 * readiness checks and disconnecting. Callers get the builder through getClientBuilder and call
 * buildClient, which hands all its arguments straight to createClient.
 */
package api2;

import android.content.Context;
import android.os.Looper;

import java.util.Set;

import com.google.android.gms.common.Feature;
import listeners.ConnectionFailedListener;
import listeners.ConnectionListener;
import internal.Checks;
import internal.ClientInstance;
import internal.ConnectParams;
import internal.ConnectionCallbacks;

import strings.StringTable;

public final class Api {
    private final String name;
    private final AbstractClientBuilder clientBuilder;
    private final ClientKey clientKey;

    public interface ApiOptions {
    }

    public interface AnyClient {
    }

    public interface Client extends AnyClient {

        void setConnectionListener(ClientInstance.Listener listener);

        boolean isConnecting();

        void connectRemote(ConnectParams params, Set scopes);

        boolean requiresSignIn();

        int getMinApkVersion();

        Feature[] getAvailableFeatures();

        boolean isReady();

        void setAccountName(String accountName);

        String getEndpointPackageName();

        Set getScopes();

        String getEndpointName();

        void setDisconnectCallback(ClientInstance.DisconnectCallback callback);

        void disconnect();

        boolean isSignedIn();

    }

    public static final class ClientKey<T extends AnyClient> extends AnyClientKey<T> {
    }

    public abstract static class AnyClientKey<T extends AnyClient> {
    }

    public static abstract class AbstractClientBuilder<T extends Client, O> extends BuilderBase<T, O> {
        public Client buildClient(Context context, Looper looper, ConnectionCallbacks callbacks, O options, ApiClient.Callbacks factory, ApiClient.FailedCallbacks callbacks2) {
            return createClient(context, looper, callbacks, options, factory, callbacks2);
        }

        /**
         * The base version always throws UnsupportedOperationException, so any builder that is
         * actually used must override this method. buildClient passes its two callback objects
         * here as the connection and failure listeners.
         */
        public T createClient(Context context, Looper looper, ConnectionCallbacks callbacks, O options, ConnectionListener listener, ConnectionFailedListener failedListener) {
            throw new UnsupportedOperationException(StringTable.get(859));
        }
    }

    public static abstract class BuilderBase<C, O> {
    }

    /**
     * The builder and key are checked for null and rejected; the name is not checked and may be
     * null.
     */
    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
        Checks.checkNotNull(clientBuilder, StringTable.get(2924));
        Checks.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public final AbstractClientBuilder getClientBuilder() {
        return this.clientBuilder;
    }

    public final String getName() {
        return this.name;
    }
}
