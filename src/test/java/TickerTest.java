import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The ticker's own jobs, begun behind the licence check. */
public class TickerTest {
    private static final int WIDTH = 120;
    private TickerHost host;
    private h3tp100 applet;

    @Before
    public void open() throws Exception {
        host = new TickerHost(WIDTH);
        applet = host.applet;
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void menuFileIsReadIntoItems() throws Exception {
        host.passCheck();
        assertEquals(4, applet.itemCount);
        assertEquals(Arrays.asList("text:News", "text:Local", "text:Weather", "text:Sports", null),
                Arrays.asList(applet.itemIds));
        assertArrayEquals(new byte[] {0, 1, 0, 0, 0}, applet.itemLevels);
        assertArrayEquals(new boolean[] {true, false, false, false, false}, applet.itemHasChildren);
        assertEquals("link:local.html,_blank", applet.itemActions[1]);
        assertEquals("Latest news", applet.itemCaptions[0]);
        assertEquals(" ", applet.itemCaptions[2]);

        applet.menuFile = "missing.txt";
        assertEquals(false, host.call("loadMenuFile"));
        String report = host.documents.get(0);
        assertTrue(report, report.startsWith("_blank ") && report.contains("er=4"));
    }

    @Test
    public void levelsThatAreNotNumbersOrJumpBecomeTopLevel() throws Exception {
        host.passCheck();
        File menu = File.createTempFile("levels", ".txt");
        menu.deleteOnExit();
        Files.write(menu.toPath(), ("\"text:A\",\"1\",\"\",\"\",\"\"\n\"text:B\",\"2\",\"\",\"\",\"\"\n"
                + "\"text:C\",\"x\",\"\",\"\",\"\"\n\"text:D\",\"3\",\"\",\"\",\"\"\n"
                + "\"text:E\",\"2\",\"\",\"\",\"\"\n").getBytes("UTF-8"));
        applet.menuFile = menu.toURI().toString();
        assertEquals(true, host.call("loadMenuFile"));
        assertArrayEquals(new byte[] {0, 1, 0, 0, 1, 0}, applet.itemLevels);
    }

    @Test
    public void labelsAreLaidOutAndScrollLeftOverTheBevelledBackground() throws Exception {
        host.passCheck();
        Font font = new Font("Dialog", Font.BOLD, 12);
        int[] widths = new int[3];
        String[] labels = {"News", "Weather", "Sports"};
        for (int i = 0; i < 3; i++) widths[i] = applet.getFontMetrics(font).stringWidth(labels[i]);
        assertEquals(new Rectangle(0, 0, widths[0], 30), applet.itemBounds[0]);
        assertEquals(widths[0] + 100, applet.itemBounds[1].x);
        assertEquals(widths[0] + widths[1] + 200, applet.itemBounds[2].x);
        int loopWidth = applet.itemBounds[2].x + widths[2] + 100;
        assertEquals(loopWidth, host.get("loopWidth"));

        host.set("scrollOffset", loopWidth - 5);
        host.call("scrollText");
        assertEquals(0, host.get("scrollOffset"));

        BufferedImage shown = host.capture();
        MenuItemRenderer renderer = applet.menuRenderer;
        assertEquals(renderer.highlightColors[0].getRGB(), shown.getRGB(0, 0));
        assertEquals(renderer.shadowColors[0].getRGB(), shown.getRGB(WIDTH - 1, 29));
        assertEquals(0xff336699, shown.getRGB(WIDTH / 2, 1));
        BufferedImage expected = new BufferedImage(WIDTH, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = expected.getGraphics();
        g.setFont(font);
        g.setColor(Color.white);
        g.drawString("News", 0, (30 + 12 - 2) / 2);
        int textPixels = 0;
        for (int y = 1; y < 29; y++) {
            for (int x = 2; x < WIDTH - 2; x++) {
                boolean text = expected.getRGB(x, y) == 0xffffffff;
                assertEquals(x + "," + y, text, shown.getRGB(x, y) == 0xffffffff);
                if (text) textPixels++;
            }
        }
        assertTrue(textPixels > 20);
    }

    @Test
    public void pointerPausesAndHighlightsTheLabelUnderIt() throws Exception {
        host.passCheck();
        int loopWidth = (Integer) host.get("loopWidth");
        Rectangle news = applet.itemBounds[0];
        applet.handleEvent(new Event(applet, 0, Event.MOUSE_MOVE, 10, 15, 0, 0));
        host.set("scrollOffset", 3);
        host.call("scrollText");
        assertEquals(loopWidth - 1, host.get("scrollOffset"));
        BufferedImage shown = host.capture();
        int underline = (30 + 12 - 2) / 2 + 1;
        for (int x = 3; x <= news.width; x++) assertEquals(0xffffcc00, shown.getRGB(x, underline));
        assertFalse(contains(shown, 0xffffffff));

        applet.handleEvent(new Event(applet, 0, Event.MOUSE_EXIT, -1, -1, 0, 0));
        host.call("scrollText");
        assertEquals(0, host.get("scrollOffset"));
        shown = host.capture();
        assertFalse(contains(shown, 0xffffcc00));
        assertTrue(contains(shown, 0xffffffff));
    }

    @Test
    public void clickRunsTheActionsOfTheLabelUnderThePointer() throws Exception {
        host.passCheck();
        PrintStream out = System.out;
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        System.setOut(new PrintStream(script, true));
        try {
            for (Rectangle label : applet.itemBounds) {
                applet.handleEvent(new Event(applet, 0, Event.MOUSE_MOVE, label.x + 1, 15, 0, 0));
                applet.handleEvent(new Event(applet, 0, Event.MOUSE_DOWN, label.x + 1, 15, 0, 0));
            }
        } finally {
            System.setOut(out);
        }
        assertEquals(Arrays.asList("_top " + host.documentBase.toString().replace("ticker.html", "news.html"),
                "_self " + host.documentBase.toString().replace("ticker.html", "sports.html")), host.documents);
        assertEquals(Arrays.asList(new java.net.URL(host.documentBase, "weather.au")), host.clips);
        assertEquals("showScores()", script.toString().trim());

        applet.ready = false;
        applet.handleEvent(new Event(applet, 0, Event.MOUSE_DOWN, 1, 15, 0, 0));
        assertEquals(2, host.documents.size());
    }

    @Test
    public void itemTextOfMoreThanTenLinesKeepsItsFirstTenLines() throws Exception {
        host.passCheck();
        MenuItemRenderer renderer = applet.menuRenderer;
        String text = "text:1 \u00a7 2 \u00a7 3 \u00a7 4 \u00a7 5 \u00a7 6 \u00a7 7 \u00a7 8 \u00a7 9 \u00a7 10 \u00a7 11";
        Rectangle[] r = renderer.getItemBoundsBasic(1, new int[] {0}, new String[] {text}, new boolean[1]);
        assertEquals(10, renderer.lineCount);
        assertEquals("10", renderer.lines[9]);
        assertTrue(r[0].width > 0);
    }

    @Test
    public void bevelForStyles15And315AndFlatColourFor115And215() throws Exception {
        MenuSkin skin = applet.createSkin();
        Color base = Color.magenta;
        Color[] inner = {Color.red, Color.red, Color.red};
        Color[] topLeft = {Color.green, Color.green, Color.green};
        Color[] bottomRight = {Color.blue, Color.blue, Color.blue};
        skin.setAttributes(base, inner, topLeft, bottomRight, true);
        int r = Color.red.getRGB(), g = Color.green.getRGB(), b = Color.blue.getRGB(), m = base.getRGB();
        assertArrayEquals(new int[] {g, g, b, g, r, b, b, b, b}, skin.getPixels(0, 0, 3, 3, 0, 15, true));
        assertArrayEquals(new int[] {b, b, b, b, r, g, b, g, g}, skin.getPixels(0, 0, 3, 3, 2, 15, true));
        assertArrayEquals(new int[] {g, g, b, g, r, b, b, b, b}, skin.getPixels(0, 0, 3, 3, 2, 315, true));
        assertArrayEquals(new int[] {m, m, m, m}, skin.getPixels(0, 0, 2, 2, 0, 115, true));
        assertArrayEquals(new int[] {m, m, m, m}, skin.getPixels(0, 0, 2, 2, 0, 215, true));
    }

    private static boolean contains(BufferedImage image, int rgb) {
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (image.getRGB(x, y) == rgb) return true;
        return false;
    }
}
