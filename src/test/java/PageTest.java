/*
 * Each test builds a fresh 120-pixel TickerHost around an h3tp100, and most first call passCheck.
 * They then call the applet's public methods or send it events, and read its fields, its renderer
 * and captured pixels. The tests cover the information window opened by a modifier click, the
 * scripting setters, init parameters, stopping and starting the loader thread, style-derived
 * colours and font specs.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The information window, the page's scripting calls, the parameters, stop and start. */
public class PageTest {
    private TickerHost host;
    private h3tp100 applet;

    /**
     * A new host per test keeps state set by one test out of the next, and close releases it after
     * each test.
     */
    @Before
    public void open() throws Exception {
        host = new TickerHost(120);
        applet = host.applet;
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void modifierClickOpensTheInfoWindow() throws Exception {
        host.passCheck();
        host.set("mode", "example licensee");
        // The padded path makes the code base longer than 67 characters, so the window shows its
        // first 67 characters followed by three dots.
        String codeBase = host.codeBase + "a/folder/name/long/enough/to/be/cut/short/in/the/information/window/";
        host.set("codeBase", new URL(codeBase));
        applet.handleEvent(new Event(applet, 0, Event.MOUSE_DOWN, 5, 5, 0, Event.CTRL_MASK));

        InfoFrame info = (InfoFrame) host.get("infoFrame");
        assertTrue(info.isShowing());
        assertEquals("Happy Trad-3D2 Ticker Menu", field(info, "appletName"));
        assertEquals("example licensee", field(info, "licensee"));
        assertEquals(codeBase.substring(0, 67) + "...", field(info, "codebase"));
        // sync lets the window paint before the screen capture. The loop counts opaque black
        // pixels in the band x 32 to 459, y 230 to 283, and more than 100 of them shows that text
        // was drawn there.
        host.sync();
        Point p = info.getLocationOnScreen();
        BufferedImage shown = new Robot().createScreenCapture(new java.awt.Rectangle(p.x, p.y, 480, 348));
        int systemText = 0;
        for (int y = 230; y < 284; y++)
            for (int x = 32; x < 460; x++)
                if (shown.getRGB(x, y) == 0xff000000) systemText++;
        assertTrue(systemText > 100);

        // Both clicks record the same link in host.documents, with target _blank. The click at
        // 400,306 then disposes the window, so it is no longer displayable.
        info.handleEvent(new Event(info, 0, Event.MOUSE_DOWN, 150, 105, 0, 0));
        info.handleEvent(new Event(info, 0, Event.MOUSE_DOWN, 250, 306, 0, 0));
        assertEquals(Arrays.asList("_blank http://www.vendor.example", "_blank http://www.vendor.example"),
                host.documents);
        info.handleEvent(new Event(info, 0, Event.MOUSE_DOWN, 400, 306, 0, 0));
        assertFalse(info.isDisplayable());
    }

    @Test
    public void pageScriptingCallsRebuildAndRestyleTheTicker() throws Exception {
        host.passCheck();
        // With one subitem per entry, A, B, the separator and C each get one subitem, giving 8
        // items and 4 top-level ones. itemLevels holds one more entry than that, a trailing 0.
        // addIcons 1 gives the top item an icon list and the subitem empty.gif.
        applet.setText("A|B|[separator]|C", 1, 1);
        assertEquals(8, applet.itemCount);
        assertEquals("text:A;icon:icons/icon0.gif,icons/icon1.gif", applet.itemIds[0]);
        assertEquals("TEXT:Subitem 1-1;icon:icons/empty.gif", applet.itemIds[1]);
        assertEquals("separator:", applet.itemIds[4]);
        assertArrayEquals(new byte[] {0, 1, 0, 1, 0, 1, 0, 1, 0}, applet.itemLevels);
        assertEquals(4, applet.topLevelCount);

        // Two colours fill three slots, so the last one repeats: red, green, green. Alignment maps
        // right to 1, left to -1 and middle to 0.
        applet.setTextColour("ff0000,00ff00");
        applet.setTextFont("Serif,20,bold");
        applet.setAlignment("right");
        applet.setColour("00ff00");
        MenuItemRenderer renderer = applet.menuRenderer;
        assertArrayEquals(new Color[] {Color.red, Color.green, Color.green}, renderer.textColors);
        assertEquals(new Font("Serif", Font.BOLD, 20), renderer.font);
        assertEquals(1, renderer.alignment);
        applet.setAlignment("left");
        assertEquals(-1, renderer.alignment);
        applet.setAlignment("middle");
        assertEquals(0, renderer.alignment);

        // After refresh, the first item's width is the width of "A" in the new font, and pixel
        // 60,1 shows the colour from setColour.
        applet.refresh();
        assertEquals(applet.getFontMetrics(new Font("Serif", Font.BOLD, 20)).stringWidth("A"),
                applet.itemBounds[0].width);
        assertEquals(0xff00ff00, host.capture().getRGB(60, 1));
    }

    @Test
    public void initTakesSizeAndBackgroundFromParams() throws Exception {
        host.params.put("jwidth", "200");
        host.params.put("jheight", "40");
        applet.init();
        assertEquals(200, applet.width);
        assertEquals(40, applet.height);
        assertEquals(new Color(0x336699), applet.background);

        // With jwidth missing, the height also falls back to 30, even though jheight is still 40.
        // An unparsable background gives white.
        host.params.remove("jwidth");
        host.params.put("background", "zz");
        applet.init();
        assertEquals(120, applet.width);
        assertEquals(30, applet.height);
        assertEquals(Color.white, applet.background);
    }

    @Test
    public void stopEndsTheAnimationThreadAndStartBeginsANewOne() throws Exception {
        // stop clears loaderThread, and the old thread ends within five seconds. start then
        // creates a new thread, which the last join waits for before close.
        applet.start();
        Thread first = applet.loaderThread;
        applet.stop();
        assertNull(applet.loaderThread);
        first.join(5000);
        assertFalse(first.isAlive());
        applet.start();
        assertNotSame(first, applet.loaderThread);
        applet.loaderThread.join(5000);
    }

    @Test
    public void highlightAndShadowColoursAreDerivedByStyle() throws Exception {
        host.passCheck();
        MenuItemRenderer renderer = applet.menuRenderer;
        Color gray = new Color(128, 128, 128);
        // Each row holds a style, then the grey levels of the first highlight and shadow colours
        // derived from a base grey of 128.
        int[][] expected = {{0, 182, 89}, {1, 213, 85}, {9, 213, 42}, {15, 197, 87}};
        for (int[] e : expected) {
            renderer.setStyle(e[0]);
            renderer.setBaseColors("808080");
            assertEquals(gray, renderer.baseColors[2]);
            assertEquals("style " + e[0], new Color(e[1], e[1], e[1]), renderer.highlightColors[0]);
            assertEquals("style " + e[0], new Color(e[2], e[2], e[2]), renderer.shadowColors[0]);
        }
        // An unparsable entry becomes white, and the last colour fills the remaining slot. null
        // gives the defaults white, yellow and blue.
        renderer.setBaseColors("zz,00ff00");
        assertArrayEquals(new Color[] {Color.white, Color.green, Color.green}, renderer.baseColors);
        renderer.setBaseColors(null);
        assertArrayEquals(new Color[] {Color.white, Color.yellow, Color.blue}, renderer.baseColors);
    }

    @Test
    public void fontSpecGivesNameSizeWithin6To72AndBold() throws Exception {
        host.passCheck();
        MenuItemRenderer renderer = applet.menuRenderer;
        // The size is clamped to 6..72, and a missing or unreadable size gives 11. null falls back
        // to Verdana 11. lineHeight is the size plus a fifth of it, so 72 gives 72 + 14 = 86.
        String[] specs = {"Serif,100,bold", "Serif,2", "Serif,abc,bold", "Serif", null};
        Font[] fonts = {new Font("Serif", Font.BOLD, 72), new Font("Serif", Font.PLAIN, 6),
            new Font("Serif", Font.BOLD, 11), new Font("Serif", Font.PLAIN, 11), new Font("Verdana", Font.PLAIN, 11)};
        for (int i = 0; i < specs.length; i++) {
            renderer.setFont(specs[i]);
            assertEquals(specs[i], fonts[i], renderer.font);
            assertEquals(specs[i], fonts[i].getSize() + fonts[i].getSize() / 5, renderer.lineHeight);
        }
    }

    /**
     * getDeclaredField looks only at the target's own class, not its superclasses.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
