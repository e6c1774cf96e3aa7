package ipc.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
  final private IBinder binder;
  final private String descriptor;

  protected RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  /**
   * Always recycles data. On success the caller owns the returned reply and must recycle it; a
   * RemoteException or RuntimeException, including one from readException, recycles reply before
   * rethrowing.
   */
  protected final Parcel transactAndCheck(int code, Parcel data) throws RemoteException{
    Parcel reply = Parcel.obtain();
    try {
      this.binder.transact(code, data, reply, 0);
      reply.readException();
    } catch (RemoteException | RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /**
   * The interface token is written first so the receiving side can check the descriptor before
   * reading any arguments.
   */
  protected final Parcel createRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }
}
