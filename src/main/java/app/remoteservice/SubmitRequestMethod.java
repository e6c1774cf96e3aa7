/*
 * Task body built by RemoteApiClient.submit. It casts the client to RemoteServiceClient and sends
 * the stored request through that client's service proxy.
 */
package app.remoteservice;

import connection.ApiMethod;

import serviceclient.ApiRequest;
import serviceclient.ClientInstance;

import tasks.TaskSource;

public final class SubmitRequestMethod implements ApiMethod {
  public final ApiRequest request;

  public SubmitRequestMethod(ApiRequest request) {
    this.request = request;
  }

  @Override
  public final void execute(Object client, Object taskSource) {
    ApiRequest apiRequest = request;
    ClientInstance instance = (RemoteServiceClient) client;
    TaskSource src = (TaskSource) taskSource;
    int i = RemoteApiClient.defaultFlags;
    RemoteServiceProxy proxy = (RemoteServiceProxy) instance.getService();
    proxy.sendRequest(apiRequest);
    // The task is completed with null right after the send, so callers get no value back from the
    // remote side.
    src.setResult(null);
  }
}
