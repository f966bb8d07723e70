/*
 * Tests call ZMonitor's static counter and timer helpers, then read the results back from its
 * static simpleMeterRegistry, looking meters up by name and, for tagged calls, by a "tag" key.
 */
package com.common.monitor.metric;

import static com.common.monitor.metric.ZMonitor.simpleMeterRegistry;
import static org.junit.Assert.assertEquals;

import io.micrometer.core.instrument.Timer;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ZMonitorTest {

    @Test
    public void countsByName() {
        ZMonitor.recordOne("orders");
        ZMonitor.recordMany("orders", 2.5);
        // A null amount adds nothing here, so the total stays 1 + 2.5 = 4.5.
        ZMonitor.recordMany("orders", null);
        assertEquals(4.5, simpleMeterRegistry.get("orders").counter().count(), 0);
    }

    @Test
    public void timesByName() {
        ZMonitor.timer("query", 250L, TimeUnit.MILLISECONDS);
        ZMonitor.timer("query", 2L, TimeUnit.SECONDS);
        Timer timer = simpleMeterRegistry.get("query").timer();
        assertEquals(2, timer.count());
        // 250 ms plus 2 s sums to 2.25 seconds.
        assertEquals(2.25, timer.totalTime(TimeUnit.SECONDS), 0);
    }

    @Test
    public void countsByNameAndTag() {
        ZMonitor.recordOne("logins", "ok");
        ZMonitor.recordMany("logins", "failed", 3.0);
        // Each tag value gets its own counter under the key "tag", so "ok" and "failed" are
        // counted apart.
        assertEquals(1, simpleMeterRegistry.get("logins").tag("tag", "ok").counter().count(), 0);
        assertEquals(3, simpleMeterRegistry.get("logins").tag("tag", "failed").counter().count(), 0);
    }

    @Test
    public void timesByNameAndTag() {
        ZMonitor.timer("call", "db", 1500L, TimeUnit.MICROSECONDS);
        Timer timer = simpleMeterRegistry.get("call").tag("tag", "db").timer();
        // 1500 microseconds converts to 0.0015 seconds.
        assertEquals(0.0015, timer.totalTime(TimeUnit.SECONDS), 0);
    }
}
