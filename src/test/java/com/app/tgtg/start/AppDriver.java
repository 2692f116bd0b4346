package com.app.tgtg.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.pm.ProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;
import javax.xml.parsers.DocumentBuilderFactory;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Starts the app from its launcher activity under Robolectric and acts on it as a user would: follows
 * the activities it starts (a back stack), reads the visible windows' texts, taps, types, draws PNGs.
 * Use it inside a Robolectric test (main looper thread); StartSession drives it from commands:
 * <pre>
 *   AppDriver d = new AppDriver().start();   // the manifest's launcher activity, set up
 *   d.type("email", "a@b.c");
 *   d.tap("btnNext");                        // id entry name, else visible text
 *   assertEquals("HomeActivity", d.current().getClass().getSimpleName());
 *   assertTrue(d.texts().contains("Welcome"));
 * </pre>
 * Each action settles: idles the main looper, gives background threads a moment, starts the activities
 * the app asked for (a class not in the build prints "start stops here: ...") and drops finished ones.
 */
public class AppDriver {
  /** Thrown when a command names no view on the current screen. */
  public static class NotFound extends RuntimeException {
    NotFound(String m) { super(m); }
  }

  private static class Entry {
    final ActivityController<? extends Activity> ctrl;
    final Intent intent;
    final int requestCode;
    final Entry caller;
    boolean resumed = true, stopped;
    Entry(ActivityController<? extends Activity> c, Intent i, int rc, Entry caller) { ctrl = c; intent = i; requestCode = rc; this.caller = caller; }
    Activity a() { return ctrl.get(); }
  }

  private final List<Entry> stack = new ArrayList<>();
  private final Application app = RuntimeEnvironment.getApplication();
  private int shots, toasts = ShadowToast.shownToastCount();
  public File screensDir = new File("target/screens");

  /** Builds the manifest's MAIN/LAUNCHER activity and follows what it starts. */
  public AppDriver start() throws Exception {
    createProviders();
    String cls = launcher();
    launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(app.getPackageName(), cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
    settle();
    return this;
  }

  /** The manifest Robolectric was given. */
  private Document manifest() throws Exception {
    Properties p = new Properties();
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
      p.load(in);
    }
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(p.getProperty("android_merged_manifest")));
  }

  private static Application providersCreated;

  /** Creates the manifest's content providers once per application, as Android does when the app's process starts. */
  private void createProviders() throws Exception {
    if (providersCreated == app) return;
    providersCreated = app;
    NodeList ps = manifest().getElementsByTagName("provider");
    for (int i = 0; i < ps.getLength(); i++) {
      Element e = (Element) ps.item(i);
      ProviderInfo info = new ProviderInfo();
      info.authority = e.getAttribute("android:authorities");
      info.grantUriPermissions = Boolean.parseBoolean(e.getAttribute("android:grantUriPermissions"));
      Robolectric.buildContentProvider(Class.forName(e.getAttribute("android:name")).asSubclass(ContentProvider.class)).create(info);
    }
  }

  /** The launcher activity's class name, read from the manifest Robolectric was given. */
  public String launcher() throws Exception {
    NodeList acts = manifest().getElementsByTagName("*");
    for (int i = 0; i < acts.getLength(); i++) {
      Element e = (Element) acts.item(i);
      if (!e.getTagName().startsWith("activity")) continue;
      boolean main = false, launcher = false;
      NodeList inner = e.getElementsByTagName("*");
      for (int j = 0; j < inner.getLength(); j++) {
        String n = ((Element) inner.item(j)).getAttribute("android:name");
        main |= n.equals(Intent.ACTION_MAIN);
        launcher |= n.equals(Intent.CATEGORY_LAUNCHER);
      }
      if (!main || !launcher) continue;
      String name = e.hasAttribute("android:targetActivity") ? e.getAttribute("android:targetActivity") : e.getAttribute("android:name");
      return name.startsWith(".") ? app.getPackageName() + name : name.contains(".") ? name : app.getPackageName() + "." + name;
    }
    throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
  }

  /** What the app asked other apps or the system to open, in order. */
  public final List<Intent> outside = new ArrayList<>();

  public Activity current() { return stack.isEmpty() ? null : top().a(); }

  private Entry top() { return stack.get(stack.size() - 1); }

  /** Runs the main looper until idle, lets background threads post their work, follows started activities. */
  public void settle() throws Exception {
    for (int round = 0; round < 20; round++) {
      idle();
      for (int k = 0; k < 4; k++) { Thread.sleep(25); idle(); }
      boolean changed = false;
      Intent i;
      while ((i = shadowOf(app).getNextStartedActivity()) != null) {
        IntentForResult r = nextForResult();
        launch(i, r != null && r.intent == i ? r.requestCode : -1);
        changed = true;
      }
      for (Entry e : new ArrayList<>(stack)) if (e.a().isFinishing()) { finish(e); changed = true; }
      if (ShadowToast.shownToastCount() > toasts) {
        toasts = ShadowToast.shownToastCount();
        System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
      }
      if (!changed) return;
    }
  }

  private void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  private IntentForResult nextForResult() throws Exception {
    Object si = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
    Method m = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
    m.setAccessible(true);
    return (IntentForResult) m.invoke(si);
  }

  private void launch(Intent i, int requestCode) {
    String pkg = app.getPackageName();
    ComponentName c = i.getComponent();
    if (c == null) {
      ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
      if (ri != null && pkg.equals(ri.activityInfo.packageName)) c = new ComponentName(pkg, ri.activityInfo.name);
    }
    if (c == null || !c.getPackageName().equals(pkg)) {
      outside.add(i);
      if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) { // the system's permission dialog
        asked = i;
        asker = current();
        System.out.println("start: the app asks for " + String.join(", ", i.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (allow or deny)");
        return;
      }
      if (FACEBOOK.equals(i.getPackage())) { // the Facebook app's login
        facebookAsked = i;
        facebookAsker = current();
        System.out.println("start: the app asks the Facebook app to log in (facebook <email> or facebook cancel)");
        return;
      }
      System.out.println("start: the app asks for something outside it: " + i);
      return;
    }
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(c.getClassName(), false, getClass().getClassLoader()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      System.out.println("start stops here: " + c.getClassName() + " is not in the build yet");
      return;
    }
    int f = i.getFlags();
    boolean singleTop = (f & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
    if ((f & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      for (Entry e : new ArrayList<>(stack)) drop(e);
    } else if ((f & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
      for (int k = stack.size() - 1; k >= 0; k--) {
        if (stack.get(k).a().getClass() != cls) continue;
        while (stack.size() > k + (singleTop ? 1 : 0)) drop(top());
        break;
      }
    }
    if (singleTop && !stack.isEmpty() && current().getClass() == cls) {
      top().ctrl.newIntent(i);
      resumeTop();
      return;
    }
    Entry prev = stack.isEmpty() ? null : top();
    if (prev != null && prev.resumed) { prev.ctrl.pause(); prev.resumed = false; }
    var ctrl = Robolectric.buildActivity(cls, i);
    shadowOf(ctrl.get()).setIsTaskRoot(stack.isEmpty()); // as in a task: only its first activity is the root
    stack.add(new Entry(ctrl.setup(), i, requestCode, prev));
    if (prev != null && !prev.stopped) { prev.ctrl.stop(); prev.stopped = true; }
  }

  private void resumeTop() {
    Entry t = top();
    if (t.stopped) { t.ctrl.restart(); t.stopped = false; }
    if (!t.resumed) { t.ctrl.resume(); t.resumed = true; }
  }

  private void drop(Entry e) {
    if (e.resumed) e.ctrl.pause();
    if (!e.stopped) e.ctrl.stop();
    e.ctrl.destroy();
    stack.remove(e);
  }

  /** A finished activity leaves the stack; its result goes to its caller, which resumes if on top. */
  private void finish(Entry e) {
    boolean wasTop = e == top();
    if (e.resumed) { e.ctrl.pause(); e.resumed = false; }
    stack.remove(e);
    if (wasTop && !stack.isEmpty() && top().stopped) { top().ctrl.restart(); top().stopped = false; }
    if (e.requestCode >= 0 && stack.contains(e.caller)) {
      shadowOf(e.caller.a()).receiveResult(e.intent, shadowOf(e.a()).getResultCode(), shadowOf(e.a()).getResultIntent());
    }
    if (wasTop && !stack.isEmpty()) resumeTop();
    if (!e.stopped) e.ctrl.stop();
    e.ctrl.destroy();
    if (stack.isEmpty()) System.out.println("start: the app closed its last screen");
  }

  // ---- windows ----

  /** The current screen's visible root views, bottom first: the activity's decor, then its dialogs and popups. */
  public List<View> windows() {
    List<View> out = new ArrayList<>();
    if (stack.isEmpty()) return out;
    List<View> views = rootViews();
    View decor = current().getWindow().peekDecorView();
    if (decor != null && views.contains(decor)) out.add(decor);
    for (View v : views) {
      if (v == decor || v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow()) continue;
      Activity owner = owner(v, views, 0);
      if (owner == null || owner == current()) out.add(v);
    }
    return out;
  }

  @SuppressWarnings("unchecked")
  private static List<View> rootViews() {
    return new ArrayList<>((List<View>) field(WindowManagerGlobal.getInstance(), "mViews"));
  }

  @SuppressWarnings("unchecked")
  private static WindowManager.LayoutParams params(View root) {
    List<View> views = (List<View>) field(WindowManagerGlobal.getInstance(), "mViews");
    int i = views.indexOf(root);
    return ((List<WindowManager.LayoutParams>) field(WindowManagerGlobal.getInstance(), "mParams")).get(i);
  }

  private Activity owner(View root, List<View> views, int depth) {
    for (Entry e : stack) if (e.a().getWindow().peekDecorView() == root) return e.a();
    IBinder t = params(root).token;
    if (t == null || depth > 5) return null;
    for (Entry e : stack) if (t == e.a().getActivityToken()) return e.a();
    for (View v : views) if (v != root && v.getWindowToken() == t) return owner(v, views, depth + 1);
    return null;
  }

  private static Object field(Object o, String name) {
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
      } catch (NoSuchFieldException e) {
        // look in the superclass
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return null;
  }

  private String windowName(View root) {
    if (!stack.isEmpty() && root == current().getWindow().peekDecorView()) return current().getClass().getSimpleName();
    Object w = field(root, "mWindow");
    Object cb = w instanceof Window ? ((Window) w).getCallback() : null;
    while (cb != null && !(cb instanceof Dialog) && field(cb, "mWrapped") != null) cb = field(cb, "mWrapped");
    if (cb instanceof Dialog) return "dialog " + cb.getClass().getName().replaceAll(".*\\.", "");
    return root.getClass().getName().contains("Popup") ? "popup" : "window " + root.getClass().getSimpleName();
  }

  // ---- reading ----

  /** The visible texts of the current screen, one view per line, each window under a [header]. */
  public String texts() {
    return stack.isEmpty() ? "(no screen)\n" : texts(windows());
  }

  /** The texts of these root views. */
  public String texts(List<View> roots) {
    StringBuilder sb = new StringBuilder();
    for (View root : roots) {
      sb.append('[').append(windowName(root)).append("]\n");
      walk(root, 1, sb);
    }
    return sb.toString();
  }

  private void walk(View v, int depth, StringBuilder sb) {
    if (v.getVisibility() != View.VISIBLE) return;
    String line = describe(v);
    if (line != null) sb.append("  ".repeat(depth)).append(line).append('\n');
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      int d = depth + (line != null ? 1 : 0);
      for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), d, sb);
    }
  }

  private static boolean isFrameworkId(View v) {
    return (v.getId() >>> 24) == 0x01;
  }

  private static String describe(View v) {
    String id = idName(v);
    CharSequence desc = v.getContentDescription();
    String kind;
    StringBuilder s = new StringBuilder();
    if (v instanceof EditText) {
      EditText e = (EditText) v;
      kind = "edit";
      s.append(' ').append(quote(e.getText()));
      if (e.getText().length() == 0 && e.getHint() != null) s.append(" hint ").append(quote(e.getHint()));
    } else if (v instanceof TextView) {
      TextView t = (TextView) v;
      if (t.getText().length() == 0 && id == null) return null;
      kind = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[x]" : "[ ]") : v instanceof Button ? "button" : "text";
      s.append(' ').append(quote(t.getText()));
    } else if (v instanceof ImageView) {
      if (id == null && desc == null) return null;
      kind = v.isClickable() ? "image-button" : "image";
    } else if (v.isClickable() && (id != null && !isFrameworkId(v) || desc != null)) {
      kind = "clickable";
    } else {
      return null;
    }
    if (desc != null && !(v instanceof TextView)) s.append(" desc ").append(quote(desc));
    if (!v.isEnabled()) s.append(" (disabled)");
    return kind + (id != null ? " " + id : "") + s;
  }

  private static String quote(CharSequence t) {
    String s = String.valueOf(t).replace("\n", "\\n");
    return "\"" + (s.length() > 200 ? s.substring(0, 200) + "..." : s) + "\"";
  }

  static String idName(View v) {
    if (v.getId() == View.NO_ID || v.getId() == 0) return null;
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  // ---- acting ----

  /** The visible view named by its id's entry name, else by exact text, else by text containing it; topmost window first. */
  public View find(String what) {
    List<View> ws = windows();
    List<Predicate<View>> tests = List.of(
        v -> what.equals(idName(v)),
        v -> v instanceof TextView && what.equals(((TextView) v).getText().toString().trim())
            || v.getContentDescription() != null && what.equals(v.getContentDescription().toString()),
        v -> v instanceof TextView && ((TextView) v).getText().toString().toLowerCase().contains(what.toLowerCase())
            || v instanceof EditText && ((EditText) v).getHint() != null && ((EditText) v).getHint().toString().equalsIgnoreCase(what));
    for (Predicate<View> t : tests) {
      for (int i = ws.size() - 1; i >= 0; i--) {
        View v = search(ws.get(i), t);
        if (v != null) return v;
      }
    }
    throw new NotFound("no view '" + what + "' on this screen");
  }

  /** The view as {@link #find} finds it, once the screen has shown it: a user waits up to 5 s for a screen to load. */
  private View await(String what) throws Exception {
    for (int tries = 0; ; tries++) {
      try { return find(what); } catch (NotFound e) { if (tries == 100) throw e; }
      Thread.sleep(50);
      settle();
    }
  }

  private static View search(View v, Predicate<View> t) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (t.test(v)) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View r = search(((ViewGroup) v).getChildAt(i), t);
        if (r != null) return r;
      }
    }
    return null;
  }

  /** Clicks the view (or its nearest clickable parent, or the row of a list it is in), then settles. */
  public void tap(String what) throws Exception {
    View v = await(what);
    View c = v;
    while (c != null && !c.isClickable() && c.getParent() instanceof View) {
      if (c.getParent() instanceof AdapterView) { // a list row: the list's item click
        AdapterView<?> list = (AdapterView<?>) c.getParent();
        int i = list.getPositionForView(c);
        list.performItemClick(c, i, list.getItemIdAtPosition(i));
        settle();
        return;
      }
      c = (View) c.getParent();
    }
    if (c == null || !c.isClickable()) c = v;
    if (!c.isEnabled()) throw new NotFound("'" + what + "' is disabled");
    c.performClick();
    settle();
  }

  /** Scrolls the list or scroll view found by id (or text) to its end, as a user's swipes would, then settles. */
  public void scroll(String what) throws Exception {
    View v = await(what);
    if (v instanceof androidx.recyclerview.widget.RecyclerView) {
      androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
      list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    } else if (v instanceof android.widget.AbsListView) {
      ((android.widget.AbsListView) v).setSelection(((android.widget.AbsListView) v).getCount() - 1);
    } else {
      v.scrollTo(0, Math.max(0, ((ViewGroup) v).getChildAt(0).getHeight() - v.getHeight()));
    }
    settle();
  }

  /** Sets the text of the EditText found by id (or hint/text), or of the first EditText inside that view. */
  public void type(String what, String text) throws Exception {
    View v = await(what);
    EditText e = v instanceof EditText ? (EditText) v : (EditText) search(v, x -> x instanceof EditText);
    if (e == null) throw new NotFound("'" + what + "' is no text field");
    e.requestFocus();
    e.setText(text);
    settle();
  }

  /** Back: dismisses the topmost dialog or popup as the back key does, else onBackPressed on the activity. */
  public void back() throws Exception {
    List<View> ws = windows();
    if (ws.isEmpty()) return;
    View topWin = ws.get(ws.size() - 1);
    if (topWin != current().getWindow().peekDecorView()) {
      topWin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      topWin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    } else {
      current().onBackPressed();
    }
    settle();
  }

  /** Advances the main looper's clock by ms, then settles. */
  public void waitFor(long ms) throws Exception {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    settle();
  }

  private Intent asked;
  private Activity asker;

  /** Answers the app's pending permission request as the user's tap on the system's dialog: grants or denies, and the app gets its result. */
  public void answerPermissions(boolean allow) throws Exception {
    if (asked == null) throw new NotFound("the app asks for no permission");
    String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    int[] results = new int[names.length];
    Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    if (allow) shadowOf(app).grantPermissions(names); else shadowOf(app).denyPermissions(names);
    Intent request = asked;
    asked = null;
    shadowOf(asker).receiveResult(request, Activity.RESULT_OK, new Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    settle();
  }

  static final String FACEBOOK = "com.facebook.katana";
  private Intent facebookAsked;
  private Activity facebookAsker;

  /** Installs the Facebook app on the device: its login activity answers the Facebook SDK's login intent. */
  public void installFacebook() {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = FACEBOOK;
    info.activityInfo.name = "LoginActivity";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.facebook.platform.PLATFORM_ACTIVITY").setPackage(FACEBOOK), info);
  }

  /** Answers the app's pending Facebook login as the Facebook app's user: logged in as email (an access token whose subject it is), or cancelled when email is null. */
  public void answerFacebook(String email) throws Exception {
    if (facebookAsked == null) throw new NotFound("the app asks the Facebook app for nothing");
    Intent request = facebookAsked;
    facebookAsked = null;
    shadowOf(facebookAsker).receiveResult(request, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
        email == null ? null : new Intent().putExtra("access_token", "facebook|" + email));
    settle();
  }

  /** Gives the device a position, as an emulator's location setting does: its GPS provider reports it. */
  public void location(double latitude, double longitude) throws Exception {
    Location l = new Location(LocationManager.GPS_PROVIDER);
    l.setLatitude(latitude);
    l.setLongitude(longitude);
    l.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    settle();
  }

  /** The back stack, bottom first. */
  public List<Activity> screens() {
    List<Activity> l = new ArrayList<>();
    for (Entry e : stack) l.add(e.a());
    return l;
  }

  /** Draws the current screen's windows (dialogs dimmed over their activity) to screensDir/name.png. */
  public File shot(String name) throws Exception {
    if (name == null) name = String.format("%02d-%s", ++shots, stack.isEmpty() ? "none" : current().getClass().getSimpleName());
    android.util.DisplayMetrics dm = app.getResources().getDisplayMetrics();
    Bitmap bmp = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bmp);
    c.drawColor(Color.WHITE);
    for (View root : windows()) {
      WindowManager.LayoutParams p = params(root);
      Rect r = new Rect();
      Gravity.apply(Gravity.getAbsoluteGravity(p.gravity, root.getLayoutDirection()), root.getWidth(), root.getHeight(),
          new Rect(0, 0, dm.widthPixels, dm.heightPixels), p.x, p.y, r);
      if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
      c.save();
      c.translate(r.left, r.top);
      root.draw(c);
      c.restore();
    }
    screensDir.mkdirs();
    File f = new File(screensDir, name + ".png");
    try (FileOutputStream out = new FileOutputStream(f)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return f;
  }
}
