package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the ads SDK's remote side of INativeCustomTemplateAd: each method is a binder
 * call with the code that NativeCustomTemplateAdStub.dispatchTransaction serves.
 */
public class NativeCustomTemplateAdProxy implements INativeCustomTemplateAd {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd";
    public final IBinder remote;

    public NativeCustomTemplateAdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Makes call code with an optional string or binder argument; the caller reads and recycles the reply. */
    public Parcel call(int code, String text, IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (text != null) {
                data.writeString(text);
            }
            if (binder != null) {
                data.writeStrongBinder(binder);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }

    public String string(int code, String text) throws RemoteException {
        Parcel reply = call(code, text, null);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    public IInterface binder(int code, String text) throws RemoteException {
        Parcel reply = call(code, text, null);
        final IBinder result = reply.readStrongBinder();
        reply.recycle();
        return result == null ? null : u00.a.a(result);
    }

    @Override
    public String e(String assetName) throws RemoteException {
        return string(1, assetName);
    }

    @Override
    public IInterface i(String assetName) throws RemoteException {
        return binder(2, assetName);
    }

    @Override
    public List<String> getAvailableAssetNames() throws RemoteException {
        Parcel reply = call(3, null, null);
        List<String> names = reply.createStringArrayList();
        reply.recycle();
        return names;
    }

    @Override
    public String getCustomTemplateId() throws RemoteException {
        return string(4, null);
    }

    @Override
    public void performClick(String assetName) throws RemoteException {
        call(5, assetName, null).recycle();
    }

    @Override
    public void recordImpression() throws RemoteException {
        call(6, null, null).recycle();
    }

    @Override
    public IInterface getVideoController() throws RemoteException {
        return binder(7, null);
    }

    @Override
    public void destroy() throws RemoteException {
        call(8, null, null).recycle();
    }

    @Override
    public IInterface k0() throws RemoteException {
        return binder(9, null);
    }

    @Override
    public boolean p(u00 wrapper) throws RemoteException {
        Parcel reply = call(10, null, wrapper == null ? null : wrapper.asBinder());
        boolean handled = reply.readInt() != 0;
        reply.recycle();
        return handled;
    }

    @Override
    public IInterface J() throws RemoteException {
        return binder(11, null);
    }
}
