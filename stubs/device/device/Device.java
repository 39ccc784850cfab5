/*
 * The start of the app on this machine: a stand-in for a phone with the app installed. Run by
 * Robolectric (stubs/device/start.sh runs it through JUnit), it starts the backend stand-in, points
 * the app at it (system property "server"), launches the app and reads commands from standard
 * input, one a line, printing the foreground screen after each:
 *   screen | tap <id-name|visible text> | type <id-name> <text> | back | wait <ms>
 *   start <Activity> [key=value ...] (key:int=, key:long=, key:bool=, key:double= for other types)
 *   push <title> <link> | draw <id-name> <points, e.g. 1,2,3,6> | launch (the app's icon again) | quit
 * Not a test: Surefire excludes it.
 */
package device;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
public class Device {

    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("server", backend.origin());
        try {
            Phone phone = new Phone();
            out.println();
            step(phone, "launch");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.equals("quit")) break;
                step(phone, line);
            }
        } finally {
            backend.stop();
            System.clearProperty("server");
        }
    }

    private void step(Phone phone, String line) {
        out.println("== " + line + " ==");
        try {
            run(phone, line);
        } catch (Throwable t) {
            out.println("error: " + t);
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.welvavan")) out.println("    at " + e);
        }
        try {
            out.print(phone.screen());
        } catch (Throwable t) {
            out.println("error: " + t);
        }
    }

    private static void run(Phone phone, String line) {
        String[] w = line.split("\\s+", 3);
        String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
        switch (w[0]) {
            case "launch": phone.launch(); break;
            case "screen": break;
            case "tap": phone.tap(arg); break;
            case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
            case "back": phone.back(); break;
            case "wait": phone.waitMs(Long.parseLong(w[1])); break;
            case "start": {
                String[] p = arg.split("\\s+");
                Map<String, Object> extras = new LinkedHashMap<>();
                for (int i = 1; i < p.length; i++) {
                    int eq = p[i].indexOf('=');
                    if (eq < 0) throw new IllegalArgumentException("extra without '=': " + p[i]);
                    String k = p[i].substring(0, eq), v = p[i].substring(eq + 1);
                    String t = k.contains(":") ? k.substring(k.indexOf(':') + 1) : "";
                    extras.put(k.replaceFirst(":.*", ""), t.equals("int") ? (Object) Integer.valueOf(v) : t.equals("long") ? (Object) Long.valueOf(v)
                            : t.equals("bool") ? (Object) Boolean.valueOf(v) : t.equals("double") ? (Object) Double.valueOf(v) : v);
                }
                phone.start(p[0], extras);
                break;
            }
            case "push": {
                int sp = arg.lastIndexOf(' ');
                if (sp < 0) throw new IllegalArgumentException("push <title> <link>");
                phone.push(arg.substring(0, sp).trim(), arg.substring(sp + 1));
                break;
            }
            case "draw": phone.draw(w[1], w[2]); break;
            default: throw new IllegalArgumentException("unknown command: " + w[0]
                    + " (screen, tap, type, back, wait, start, push, draw, quit)");
        }
    }
}
