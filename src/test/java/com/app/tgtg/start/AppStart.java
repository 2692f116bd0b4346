package com.app.tgtg.start;

import backend.Backend;
import com.app.tgtg.model.remote.Server;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app as Android would, under Robolectric: runs StartSession through JUnit. See ./start.
 * First starts the backend stand-in (stubs/backend) on the address the app's Server setting
 * defaults to (-Dtgtg.server, else http://localhost:8080/), unless something listens there already.
 */
public class AppStart {
  public static void main(String[] args) {
    if (args.length > 0) System.setProperty("start.commands", String.join(" ", args));
    Backend.startFor(new Server().getDomain());
    Result r = new JUnitCore().run(StartSession.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.exit(r.wasSuccessful() && r.getRunCount() > 0 ? 0 : 1);
  }
}
