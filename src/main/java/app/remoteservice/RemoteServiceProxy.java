/*
 * Binder proxy whose sendRequest writes an ApiRequest into a fresh data parcel and sends it
 * through transactOneway with code 1. The interface name comes from the string table.
 */
package app.remoteservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.ParcelUtils;
import binder.ServiceClientBase;

import serviceclient.ApiRequest;

import strings.StringTable;

public final class RemoteServiceProxy extends ServiceClientBase implements IInterface {
  RemoteServiceProxy(IBinder iBinder) {
    super(iBinder, StringTable.get(1309));
  }

  public final void sendRequest(ApiRequest request) {
    Parcel parcel = obtainData();
    ParcelUtils.writeParcelable(parcel, request);
    transactOneway(1, parcel);
  }
}
