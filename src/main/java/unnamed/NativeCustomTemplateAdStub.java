/*
 * Binder stub for INativeCustomTemplateAd. asInterface turns an IBinder into that interface, and
 * dispatchTransaction maps each incoming call code to a method. For each code it reads any string
 * or binder argument from data, calls the method, writes the no-exception marker and then any
 * result to reply, and returns true. Unknown codes return false without touching reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class NativeCustomTemplateAdStub extends BinderStub implements INativeCustomTemplateAd {
    public NativeCustomTemplateAdStub() {
        // This descriptor is the same string that asInterface queries, so the two must be changed
        // together.
        super("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    /**
     * A null binder gives null. A binder in this process whose local interface is already an
     * INativeCustomTemplateAd is returned as is. Any other binder, such as one from another
     * process, is wrapped in a NativeCustomTemplateAdProxy.
     */
    public static INativeCustomTemplateAd asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
        if (queryLocalInterface instanceof INativeCustomTemplateAd) {
            return (INativeCustomTemplateAd) queryLocalInterface;
        }
        return new NativeCustomTemplateAdProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The numbers 1 to 11 are the wire format shared with callers; renumbering a case would
        // send old callers to the wrong method.
        switch (code) {
            case 1:
                String text = e(data.readString());
                // If the called method throws, neither the marker nor a result is written and the
                // exception leaves dispatchTransaction.
                reply.writeNoException();
                reply.writeString(text);
                return true;
            case 2:
                IInterface asset = i(data.readString());
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, asset);
                return true;
            case 3:
                List<String> availableAssetNames = getAvailableAssetNames();
                reply.writeNoException();
                reply.writeStringList(availableAssetNames);
                return true;
            case 4:
                String customTemplateId = getCustomTemplateId();
                reply.writeNoException();
                reply.writeString(customTemplateId);
                return true;
            case 5:
                performClick(data.readString());
                reply.writeNoException();
                return true;
            case 6:
                recordImpression();
                reply.writeNoException();
                return true;
            case 7:
                IInterface videoController = getVideoController();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, videoController);
                return true;
            case 8:
                destroy();
                reply.writeNoException();
                return true;
            case 9:
                IInterface wrapper = k0();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, wrapper);
                return true;
            case 10:
                boolean handled = p(u00.a.a(data.readStrongBinder()));
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, handled);
                return true;
            case 11:
                IInterface otherWrapper = J();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, otherWrapper);
                return true;
            default:
                return false;
        }
    }
}
