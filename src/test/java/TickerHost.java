import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: the applet host. Serves the example JNLP's params and the example folder as code
 * base, records showDocument, showStatus and played audio clips, and shows h3tp100 in a Frame.
 */
class TickerHost implements AppletStub, AppletContext {
    final Map<String, String> params = new HashMap<>();
    final List<String> documents = new ArrayList<>();
    final List<String> statuses = new ArrayList<>();
    final List<URL> clips = new ArrayList<>();
    final URL codeBase;
    final URL documentBase;
    final h3tp100 applet = new h3tp100();
    final Frame frame = new Frame();

    /** Shows the ticker, narrowed to width x 30, and runs init as the host does. */
    TickerHost(int width) throws Exception {
        File example = new File("example");
        codeBase = example.toURI().toURL();
        documentBase = new URL(codeBase, "ticker.html");
        String jnlp = new String(Files.readAllBytes(new File(example, "h3tp100.jnlp").toPath()), "UTF-8");
        Matcher m = Pattern.compile("<param name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(jnlp);
        while (m.find()) params.put(m.group(1), m.group(2));
        params.put("jwidth", "" + width);
        applet.setStub(this);
        frame.setUndecorated(true);
        frame.add(applet);
        frame.setBounds(0, 0, width, 30);
        frame.setVisible(true);
        frame.validate();
        applet.init();
    }

    /**
     * Runs the licence check, which refuses, then puts the applet where the check's success,
     * initMenu, start and run would have left it.
     */
    void passCheck() throws Exception {
        if ((Boolean) call("checkLicense")) throw new AssertionError("licence check passed");
        set("codeBase", codeBase);
        set("documentBase", documentBase);
        applet.setDefaultMenuFile();
        call("loadMenuFile");
        applet.relayout();
        applet.loading = false;
        applet.ready = true;
        applet.update(applet.getGraphics());
        applet.autoShow = true;
        set("paused", false);
        sync();
    }

    Object call(String name) throws Exception {
        for (Class<?> c = applet.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 0) {
                    method.setAccessible(true);
                    return method.invoke(applet);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    void set(String name, Object value) throws Exception {
        field(name).set(applet, value);
    }

    Object get(String name) throws Exception {
        return field(name).get(applet);
    }

    private Field field(String name) throws Exception {
        for (Class<?> c = applet.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    void sync() throws Exception {
        Toolkit.getDefaultToolkit().sync();
        Robot robot = new Robot();
        robot.waitForIdle();
        robot.delay(100);
    }

    /** The ticker's pixels as shown on the screen. */
    BufferedImage capture() throws Exception {
        sync();
        Point p = applet.getLocationOnScreen();
        return new Robot().createScreenCapture(new Rectangle(p.x, p.y, applet.width, applet.height));
    }

    void close() {
        applet.stop();
        frame.dispose();
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return documentBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    public AudioClip getAudioClip(URL url) {
        return new AudioClip() {
            public void play() { clips.add(url); }
            public void loop() { }
            public void stop() { }
        };
    }

    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return null; }
    public void showDocument(URL url) { showDocument(url, "_self"); }
    public void showDocument(URL url, String target) { documents.add(target + " " + url); }
    public void showStatus(String status) { statuses.add(status); }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return null; }
}
