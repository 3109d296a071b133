// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

import android.app.job.JobParameters;

public interface JobServiceCallbacks {
    void onJobComplete(JobParameters a);
}
