package com.app.tgtg.start;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import android.app.Activity;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app and runs the user's commands (-Dstart.commands="a; b", else stdin). Run by AppStart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartSession {
  static final String HELP = "commands: tap <id|text>; type <id> <text>; scroll <id>; back; print; shot [name]; wait [ms]; allow; deny; facebook <email>|cancel; location <latitude> <longitude>; screens; quit";

  @Test
  public void run() throws Exception {
    AppDriver d = new AppDriver().start();
    d.installFacebook(); // the start's device has the Facebook app; the user answers for it (facebook)
    Seen seen = show(d, null);
    String cmds = System.getProperty("start.commands");
    BufferedReader in = new BufferedReader(cmds != null ? new StringReader(cmds.replace(';', '\n')) : new InputStreamReader(System.in));
    boolean prompt = cmds == null && System.console() != null;
    if (prompt) System.out.println(HELP);
    long last = System.nanoTime();
    while (true) {
      if (prompt) System.out.print("> ");
      String line = in.readLine();
      boolean end = line == null; // the commands' end quits, once the clock has moved on and the screen shows
      if (end) line = "quit";
      line = line.trim();
      if (line.isEmpty()) continue;
      if (!prompt && !end) System.out.println("> " + line);
      String[] w = line.split("\\s+", 2);
      String arg = w.length > 1 ? w[1] : null;
      if (arg == null && (w[0].equals("tap") || w[0].equals("type") || w[0].equals("scroll") || w[0].equals("facebook")) || w[0].equals("wait") && arg != null && !arg.matches("\\d+")
          || w[0].equals("location") && (arg == null || !arg.matches("-?\\d+(\\.\\d+)?\\s+-?\\d+(\\.\\d+)?"))) {
        System.out.println(HELP);
        continue;
      }
      // the app's clock moves on as a device's: by the time the start waited for this command (a pause at the
      // prompt, not the time the last one took), at least 400 ms (a quick person's next tap; under the app's 500 ms debounce)
      pass(d, Math.max(400, (System.nanoTime() - last) / 1_000_000));
      try {
        switch (w[0]) {
          case "tap": d.tap(arg); break;
          case "type": String[] t = arg.split("\\s+", 2); d.type(t[0], t.length > 1 ? t[1] : ""); break;
          case "scroll": d.scroll(arg); break;
          case "back": d.back(); break;
          case "print": System.out.print(d.texts()); break;
          case "shot": System.out.println("picture: " + d.shot(arg)); break;
          case "wait": pass(d, arg == null ? 1000 : Long.parseLong(arg)); break;
          case "allow": case "deny": d.answerPermissions(w[0].equals("allow")); break;
          case "facebook": d.answerFacebook(arg.equals("cancel") ? null : arg); break;
          case "location": String[] ll = arg.split("\\s+"); d.location(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])); break;
          case "screens":
            List<Activity> s = d.screens();
            if (s.isEmpty()) System.out.println("  (none)");
            for (int i = s.size() - 1; i >= 0; i--) System.out.println("  " + s.get(i).getClass().getName());
            break;
          case "quit": show(d, seen); return;
          default: System.out.println(HELP);
        }
      } catch (AppDriver.NotFound e) {
        System.out.println(w[0] + ": " + e.getMessage());
      }
      seen = show(d, seen);
      last = System.nanoTime();
    }
  }

  /** Lets ms pass on the app's clock in steps of 250 ms, the app settling after each, so that timers set on a server's answer run within ms too. */
  private static void pass(AppDriver d, long ms) throws Exception {
    for (long left = ms; left > 0; left -= 250) d.waitFor(Math.min(left, 250));
  }

  private record Seen(Activity activity, List<View> windows) {}

  /**
   * Prints the screen and writes its picture when the activity or its set of windows changed; when the
   * same activity only opened windows (a dialog, a popup), prints just those.
   */
  private static Seen show(AppDriver d, Seen seen) throws Exception {
    Seen now = new Seen(d.current(), d.windows());
    if (now.equals(seen)) return seen;
    List<View> opened = new ArrayList<>(now.windows);
    if (seen != null && seen.activity == now.activity && opened.containsAll(seen.windows)) {
      opened.removeAll(seen.windows);
      System.out.print(d.texts(opened));
    } else {
      System.out.print(d.texts());
    }
    if (d.current() != null) System.out.println("picture: " + d.shot(null));
    return now;
  }
}
