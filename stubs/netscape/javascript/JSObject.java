/*
 * Stand-in for netscape.javascript.JSObject: the page's JavaScript belongs to a web browser,
 * which this machine lacks. The window's eval writes the script it is handed to standard output.
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject {
    public static JSObject getWindow(Applet applet) {
        return new JSObject();
    }

    public Object eval(String script) {
        System.out.println(script);
        return null;
    }
}
