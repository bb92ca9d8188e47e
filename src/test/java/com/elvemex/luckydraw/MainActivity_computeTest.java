/*
 * Starts MainActivity_compute and checks, through the "Ads" log tag, that it initializes ads with
 * the id from R.string.app_id and then makes one banner request, and logs nothing else under that
 * tag.
 */
package com.elvemex.luckydraw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_computeTest {

    @Test
    public void startsAndRequestsItsBanner() {
        Robolectric.buildActivity(MainActivity_compute.class).setup();
        String appId = RuntimeEnvironment.getApplication().getString(R.string.app_id);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            logs.add(item.msg);
        }
        // Comparing whole lists also checks the order of the two lines.
        assertEquals(List.of("initialize " + appId, "banner request: no fill"), logs);
    }
}
