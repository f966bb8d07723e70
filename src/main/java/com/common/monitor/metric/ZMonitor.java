/*
 * Counts events and records durations in one shared Micrometer registry through static helpers,
 * where the shorter overloads pass null down to mean no tag or a count of 1.
 */
package com.common.monitor.metric;

import io.micrometer.core.instrument.Tags;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * @Description metric monitor util
 */
public class ZMonitor {

    /**
     * Every call shares this registry, so meters with the same name and tags add up in one counter
     * or timer.
     */
    public static final SimpleMeterRegistry simpleMeterRegistry = new SimpleMeterRegistry();

    public static void recordOne(String name, String tag) {
        recordMany(name, tag, null);
    }

    public static void recordMany(String name, String tag, Double num) {
        // A null tag gives an empty tag set, and a null num increments by 1, so recordOne("x")
        // adds exactly 1.
        simpleMeterRegistry.counter(name, Objects.nonNull(tag) ? Tags.of("tag", tag) : Tags.empty()).increment(Objects.nonNull(num) ? num : 1);
    }

    public static void recordOne(String name) {
        recordMany(name, null);
    }

    public static void recordMany(String name, Double num) {
        recordMany(name, null, num);
    }

    public static void timer(String name, String tag, Long time, TimeUnit timeUnit) {
        // Each distinct tag value makes a separate timer under the same name.
        simpleMeterRegistry.timer(name, Objects.nonNull(tag) ? Tags.of("tag", tag) : Tags.empty()).record(time, timeUnit);
    }

    public static void timer(String name, Long time, TimeUnit timeUnit) {
        timer(name, null, time, timeUnit);
    }
}
