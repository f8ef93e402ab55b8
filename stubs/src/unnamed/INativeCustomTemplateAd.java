package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the ads SDK's native custom template ad interface, as the binder stub serves it.
 */
public interface INativeCustomTemplateAd extends IInterface {
    String e(String assetName) throws RemoteException;

    IInterface i(String assetName) throws RemoteException;

    List<String> getAvailableAssetNames() throws RemoteException;

    String getCustomTemplateId() throws RemoteException;

    void performClick(String assetName) throws RemoteException;

    void recordImpression() throws RemoteException;

    IInterface getVideoController() throws RemoteException;

    void destroy() throws RemoteException;

    IInterface k0() throws RemoteException;

    boolean p(u00 wrapper) throws RemoteException;

    IInterface J() throws RemoteException;
}
