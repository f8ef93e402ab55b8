package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdResponse;

/**
 * Stand-in for the ads SDK's ad manager, which is not part of this project: f.k is the listener
 * that hears ad events, and x(payload) is where the event's payload is reported.
 */
public class zzbc {

    public interface Listener {
        void a(AdResponse response) throws RemoteException;
    }

    public static class State {
        public Listener k;
    }

    public final State f = new State();
    public final List<String> reportedPayloads = new ArrayList<>();

    public void x(String payload) {
        reportedPayloads.add(payload);
    }
}
