// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface MeasurementService {
    String getAppInstanceId(AppInfoParcel a) throws RemoteException;
    void setDefaultEventParameters(Bundle a, AppInfoParcel b) throws RemoteException;
}
