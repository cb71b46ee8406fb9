/*
 * startRequest starts a request and returns at once with a RemoteRequest to wait on; Stub makes
 * implementations such as BaseRequestService Binder objects.
 */
package app.net.api;

import android.os.Binder;
import android.os.RemoteException;

import anetwork.channel.aidl.ParcelableRequest;

/** The request service, offered to callers as a Binder. */
public interface RemoteApi {

    RemoteRequest startRequest(ParcelableRequest request) throws RemoteException;

    abstract class Stub extends Binder implements RemoteApi {
    }
}
