/*
 * Binds to a remote service on behalf of RemoteApiClient. The id 270 and the callbacks go to the
 * ServiceClient base. Descriptor, action and interface-name strings come from the string table.
 * asInterface turns the bound binder into a RemoteServiceProxy, and getExtraArgs asks the injected
 * BundleSource for a bundle on every call.
 */
package app.remoteservice;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import binder.ClientConstants;

import connection.ConnectionFailedListener;
import connection.ConnectionListener;

import com.google.android.gms.common.Feature;

import serviceclient.BundleSource;
import serviceclient.ConnectionCallbacks;
import serviceclient.ServiceClient;

import strings.StringTable;

public final class RemoteServiceClient extends ServiceClient {
  private final BundleSource bundleSource;

  public RemoteServiceClient(Context context, Looper looper, ConnectionCallbacks callback, BundleSource source, ConnectionListener listener, ConnectionFailedListener failedListener) {
    super(context, looper, 270, callback, listener, failedListener);
    this.bundleSource = source;
  }

  @Override
  protected final String getServiceDescriptor() {
    return StringTable.get(1249);
  }

  @Override
  protected final String getServiceAction() {
    return StringTable.get(1250);
  }

  @Override
  protected final boolean supportsAutoBind() {
    return true;
  }

  @Override
  public final int getMinApkVersion() {
    // A fixed minimum version that the remote package must meet.
    return 203400000;
  }

  /**
   * A null binder yields null. When queryLocalInterface returns a RemoteServiceProxy, which
   * happens when the service lives in the same process, that object is reused. Otherwise a new
   * proxy wraps the binder for cross-process calls.
   */
  @Override
  protected final IInterface asInterface(IBinder iBinder) {
    RemoteServiceProxy proxy = null;
    if (iBinder == null) {
      return proxy;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface(StringTable.get(1251));
    if (queryLocalInterface instanceof RemoteServiceProxy) {
      return (RemoteServiceProxy) queryLocalInterface;
    }
    return new RemoteServiceProxy(iBinder);
  }

  @Override
  public final Feature[] getApiFeatures() {
    return ClientConstants.apiFeatures;
  }

  @Override
  protected final Bundle getExtraArgs() {
    return this.bundleSource.getBundle();
  }
}
