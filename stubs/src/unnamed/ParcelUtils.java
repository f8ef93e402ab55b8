package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Stand-in for the ads SDK's parcel helpers.
 */
public class ParcelUtils {

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
