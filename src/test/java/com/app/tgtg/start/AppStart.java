package com.app.tgtg.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app as Android would, under Robolectric: runs StartSession through JUnit. See ./start. */
public class AppStart {
  public static void main(String[] args) {
    if (args.length > 0) System.setProperty("start.commands", String.join(" ", args));
    Result r = new JUnitCore().run(StartSession.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.exit(r.wasSuccessful() && r.getRunCount() > 0 ? 0 : 1);
  }
}
