/*
 * Client-side entry point for a remote API. A static block builds one client key, one
 * RemoteClientFactory and one Api spec named by a string-table entry. Every instance shares these
 * objects through the constructor. submit wraps a request in a SubmitRequestMethod task call and
 * runs it through executeTask, returning the resulting Task.
 */
package app.remoteservice;

import android.content.Context;

import api2.Api;
import api2.ApiClientBase;

import binder.ClientConstants;

import com.google.android.gms.common.api.internal.TaskApiCall;

import serviceclient.ApiRequest;
import serviceclient.BundleSource;
import serviceclient.RemoteApi;

import strings.StringTable;

import tasks.Task;

public final class RemoteApiClient extends ApiClientBase implements RemoteApi {
  public static final int defaultFlags = 0;
  private static final Api.ClientKey clientKey;
  private static final Api.AbstractClientBuilder clientFactory;
  private static final Api apiSpec;

  static {
    Api.ClientKey key = new Api.ClientKey();
    clientKey = key;
    RemoteClientFactory factory = new RemoteClientFactory();
    clientFactory = factory;
    Api spec = new Api(StringTable.get(1244), factory, key);
    apiSpec = spec;
  }

  public RemoteApiClient(Context context, BundleSource bundleSource) {
    super(context, apiSpec, bundleSource, ApiClientBase.Settings.DEFAULT);
  }

  @Override
  public final Task submit(ApiRequest apiRequest) {
    TaskApiCall.Builder builder = TaskApiCall.builder();
    builder.setFeatures(ClientConstants.callFeatures);
    // Declares the features the call needs and turns off automatic resolution when some of them
    // are missing, for this call only.
    builder.setAutoResolveMissingFeatures(false);
    builder.run(new SubmitRequestMethod(apiRequest));
    return executeTask(builder.build());
  }
}
