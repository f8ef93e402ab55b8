package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Stand-in for the ads SDK's object wrapper: an interface passed across the binder.
 */
public interface u00 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class a extends BinderStub implements u00 {
        public a() {
            super(DESCRIPTOR);
        }

        /** A wrapper only carries its object; it serves no calls. */
        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }

        /** The wrapper behind a binder: its local object, or a remote reference. */
        public static u00 a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof u00) {
                return (u00) local;
            }
            return new u00() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
