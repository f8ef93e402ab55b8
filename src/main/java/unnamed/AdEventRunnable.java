/*
 * Runnable that, when run, passes the stored AdResponse to owner.f.k.a and then the response's
 * payload to owner.x, and skips both calls when owner.f.k is null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;

public final class AdEventRunnable implements Runnable {
    public final zzbc owner;
    public final AdResponse event;

    public AdEventRunnable(zzbc owner, AdResponse adResponse) {
        this.owner = owner;
        this.event = adResponse;
    }

    @Override
    public final void run() {
        try {
            if (this.owner.f.k != null) {
                this.owner.f.k.a(this.event);
                this.owner.x(this.event.getPayload());
            }
        } catch (RemoteException e) {
            Logger.d("#007 Could not call remote method.", e);
        }
    }
}
