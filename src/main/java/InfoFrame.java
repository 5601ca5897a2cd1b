/*
 * Shows a fixed-size AWT window with applet, licence and system details, drawn once into an
 * off-screen image that paint copies to the screen. The constructor stores the values to display,
 * show sizes the window, makes it visible and then renders the image, and handleEvent hit-tests
 * mouse positions against hard-coded rectangles that match where buildImage drew the link and
 * buttons. Because those rectangles are literals, they stay aligned only while width is 480.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.net.URL;

public final class InfoFrame extends Frame {

    /**
     * Three boxes are stacked 82 pixels apart starting at y 50 (50, 132, 214), and the buttons sit
     * below them at y 296.
     */
    private void buildImage() {
        try {
            buffer = createImage(width, height);
            Graphics g = buffer.getGraphics();
            g.setColor(SystemColor.control);
            g.fillRect(0, 0, width, height);
            int x = 20;
            int boxWidth = width - x * 2;
            int y = 50;
            int boxHeight = 70;
            int lineHeight = 18;
            int textOffset = 23;
            g.setColor(SystemColor.control);
            g.draw3DRect(x, y, boxWidth, boxHeight, false);
            g.draw3DRect(x + 1, y + 1, boxWidth - 2, boxHeight - 2, true);
            // Paints a control-coloured strip over the top border so the box title appears set
            // into the frame line.
            g.fillRect(x + 8, y, 93, 2);
            g.setColor(Color.black);
            g.drawString("Applet information", x + 12, y + 5);
            g.drawString("Applet name: " + appletName, x + 12, y + textOffset);
            g.drawString("Applet manufacturer: Sample Vendor Inc.", x + 12, y + lineHeight + textOffset);
            g.drawString("Manufacturer URL: ", x + 12, y + lineHeight * 2 + textOffset);
            g.setColor(Color.blue);
            g.drawString("www.vendor.example", x + 110, y + lineHeight * 2 + textOffset);
            // Underlines the link text. Its baseline is 50 + 36 + 23 = 109, which the 97..112 link
            // rectangle in handleEvent covers.
            g.drawLine(x + 110, y + lineHeight * 2 + textOffset + 1, x + 110 + 110, y + lineHeight * 2 + textOffset + 1);
            y += 82;
            String osName = "";
            String javaVendor = "";
            String javaVersion = "";
            g.setColor(SystemColor.control);
            g.draw3DRect(x, y, boxWidth, boxHeight, false);
            g.draw3DRect(x + 1, y + 1, boxWidth - 2, boxHeight - 2, true);
            g.fillRect(x + 8, y, 100, 2);
            g.setColor(Color.black);
            g.drawString("Licence information", x + 12, y + 5);
            g.drawString("Copyright: \251 Sample Vendor Inc. 1997-2004", x + 12, y + textOffset);
            g.drawString("Licenced to: " + licensee, x + 12, y + lineHeight + textOffset);
            g.drawString("Codebase: " + codebase, x + 12, y + lineHeight * 2 + textOffset);
            // Property reads can throw a SecurityException in a restricted applet, in which case
            // the affected values keep their empty-string defaults.
            try {
                osName = System.getProperty("os.name") + " " + System.getProperty("os.version");
                javaVendor = System.getProperty("java.vendor");
                javaVersion = System.getProperty("java.version");
            } catch (Exception e) {
            }
            y += 82;
            g.setColor(SystemColor.control);
            g.draw3DRect(x, y, boxWidth, boxHeight, false);
            g.draw3DRect(x + 1, y + 1, boxWidth - 2, boxHeight - 2, true);
            g.fillRect(x + 8, y, 97, 2);
            g.setColor(Color.black);
            g.drawString("System information", x + 12, y + 5);
            g.drawString("Operating system: " + osName, x + 12, y + textOffset);
            g.drawString("Java manufacturer: " + javaVendor, x + 12, y + lineHeight + textOffset);
            g.drawString("Java version: " + javaVersion, x + 12, y + lineHeight * 2 + textOffset);
            y += 82;
            int buttonWidth = 120;
            int buttonHeight = 20;
            // With width 480 this gives x 208 for the first button and 340 for the second,
            // matching the rectangles handleEvent tests.
            x = width - 272;
            g.setColor(SystemColor.controlDkShadow);
            g.draw3DRect(x, y, buttonWidth, buttonHeight, true);
            g.setColor(SystemColor.control);
            g.draw3DRect(x + 1, y + 1, buttonWidth - 2, buttonHeight - 2, true);
            g.setColor(Color.black);
            g.drawString("More information...", x + 16, y + 15);
            x = width - 140;
            g.setColor(SystemColor.controlDkShadow);
            g.draw3DRect(x, y, buttonWidth, buttonHeight, true);
            g.setColor(SystemColor.control);
            g.draw3DRect(x + 1, y + 1, buttonWidth - 2, buttonHeight - 2, true);
            g.setColor(Color.black);
            g.drawString("Close", x + 46, y + 15);
        } catch (Exception e) {
        }
    }

    /**
     * Always returns true, so every event is treated as handled and none reach the Frame
     * superclass.
     */
    public boolean handleEvent(Event event) {
        Rectangle linkArea = new Rectangle(130, 97, 110, 15);
        Rectangle moreInfoButton = new Rectangle(208, 296, 120, 20);
        Rectangle closeButton = new Rectangle(340, 296, 120, 20);
        int x = event.x;
        int y = event.y;
        if (event.id == Event.WINDOW_DESTROY) {
            dispose();
        }
        if (event.id == Event.MOUSE_DOWN) {
            if (closeButton.inside(x, y)) {
                dispose();
            }
            // Both the underlined link and the "More information" button open the same page in a
            // new browser window through the applet context. Any failure is ignored.
            if (linkArea.inside(x, y) || moreInfoButton.inside(x, y)) {
                try {
                    URL url = new URL("http://www.vendor.example");
                    applet.getAppletContext().showDocument(url, "_blank");
                } catch (Exception e) {
                }
            }
        }
        // hand cursor over clickable areas
        if (event.id == Event.MOUSE_MOVE) {
            if (linkArea.inside(x, y) || moreInfoButton.inside(x, y) || closeButton.inside(x, y)) setCursor(new Cursor(Cursor.HAND_CURSOR));
            else setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        return true;
    }

    public InfoFrame(String menuName, String styleName, String codebase, String licensee, Applet applet) {
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        width = 480;
        height = 348;
        // Centres horizontally by subtracting half of the 480-pixel width from the screen
        // midpoint.
        left = screenSize.width / 2 - 240;
        top = screenSize.height / 2 - 180;
        setTitle("Happy Menu Information");
        setBackground(SystemColor.control);
        appletName = "Happy " + styleName + " " + menuName + " Menu";
        this.codebase = codebase;
        // Keeps the displayed codebase at 70 characters or fewer. For example, a 90-character
        // string becomes its first 67 characters plus "..." for 70 in total.
        if (codebase.length() > 70) this.codebase = codebase.substring(0, 67) + "...";
        this.licensee = licensee;
        this.applet = applet;
    }

    public void paint(Graphics g) {
        g.drawImage(buffer, 0, 0, null);
    }

    public void show() {
        setSize(width, height);
        setLocation(left, top);
        super.show();
        // The image is built after super.show because AWT's createImage needs a displayable
        // component. If it fails, the exception is swallowed inside buildImage.
        buildImage();
        setIconImage(applet.getImage(applet.getCodeBase(), "happy.gif"));
        // Requests a repaint so paint copies the newly built buffer to the screen.
        repaint();
    }

    private Dimension screenSize;
    private Image buffer;
    private int width;
    private int height;
    private int left;
    private int top;
    private Applet applet;
    private String appletName;
    private String codebase;
    private String licensee;
}
