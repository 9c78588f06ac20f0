/*
 * Counts JUnit run events in three atomic counters and, when the run ends, prints one line of
 * passed, failed and skipped tests. Skipped joins ignored tests and failed assumptions, and passed
 * is worked out from the started count.
 */
package com.alsano.tv;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/** Prints the closing count line that CI reads: "N passed, N failed, N skipped". */
@RunListener.ThreadSafe
public class CountListener extends RunListener {
    private final AtomicInteger started = new AtomicInteger();
    private final AtomicInteger failed = new AtomicInteger();
    private final AtomicInteger skipped = new AtomicInteger();

    @Override
    public void testStarted(Description description) {
        started.incrementAndGet();
    }

    @Override
    public void testFailure(Failure failure) {
        failed.incrementAndGet();
    }

    @Override
    public void testAssumptionFailure(Failure failure) {
        skipped.incrementAndGet();
    }

    @Override
    public void testIgnored(Description description) {
        skipped.incrementAndGet();
    }

    @Override
    public void testRunFinished(Result result) {
        // Ignored tests never reach testStarted, but a failed assumption does, so only assumption
        // skips come off the started count. For example, 10 started, 2 failed, 1 assumption and 3
        // ignored give skipped 4, assumed 1 and 7 passed.
        int assumed = skipped.get() - result.getIgnoreCount();
        System.out.println((started.get() - failed.get() - assumed) + " passed, " + failed.get() + " failed, " + skipped.get() + " skipped");
    }
}
