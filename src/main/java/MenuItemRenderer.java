/*
 * Measures and draws one menu item at a time for MenuApplet. Setters turn parameter text into a
 * font with its metrics, an alignment and three-entry colour arrays; missing colour entries copy
 * the previous one. layoutItem parses an item descriptor into text, icons and a separator flag,
 * loads the icon through a cache, and leaves the size, offsets, wrapped lines and iconShift in
 * fields. drawIcon, drawText and drawArrow read those fields, so they must follow layoutItem for
 * the same item. Background pieces come from renderImage, which asks the applet's skin for raw
 * pixels. Several methods here are empty or return null.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.MemoryImageSource;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class MenuItemRenderer {

    /**
     * alignment values: 0 centres text in drawText, 1 right-aligns it and -1 left-aligns it.
     */
    private static final int NO_ALIGNMENT = 0;
    private static final int RIGHT_ALIGNMENT = 1;
    private static final int LEFT_ALIGNMENT = -1;

    /**
     * Each colour array has three entries chosen by the idx argument of the draw methods;
     * highlightColors and shadowColors are derived from baseColors in setBaseColors.
     */
    protected Color[] textColors;
    protected Color[] baseColors;
    protected Color[] highlightColors;
    protected Color[] shadowColors;
    /**
     * Three icon file names, indexed by the state argument of layoutItem.
     */
    protected String[] iconNames;
    /**
     * Filled by wrapLines; only the first lineCount entries are drawn.
     */
    protected String[] lines;
    protected Image icon;
    protected MenuApplet applet;
    protected FontSpec font;
    protected MenuFontMetrics metrics;
    protected boolean separator;
    protected boolean vertical;
    protected boolean enabled;
    /**
     * When true, vertical item heights shrink by 2 pixels.
     */
    protected boolean tight;
    protected int itemWidth;
    protected int itemHeight;
    protected int alignment;
    /**
     * Horizontal position of the text within the item, set by layoutItem.
     */
    protected int textOffset;
    protected int iconOffset;
    protected int textWidth;
    protected int iconWidth;
    protected int iconHeight;
    /**
     * Set by the array form of layoutItem from the item levels. 1 and 3 move icon and text down or
     * up by 2 pixels, and 1 to 3 shrink itemHeight in horizontal menus.
     */
    protected int iconShift;
    protected int lineCount = 1;
    protected int lineHeight;
    protected int width;
    protected int height;
    protected int style;
    protected int spare;


    private MediaTracker tracker;
    /**
     * Maps icon file names to loaded images, so each name is fetched once.
     */
    private Hashtable imageCache;
    private URL codeBase;
    protected String text;


    /**
     * Skin pixels for the rectangle are rendered and drawn at its top-left corner.
     */
    protected final void drawImage(Graphics g, int x, int y, int w, int h, int idx, int style) {
        g.drawImage(renderImage(x, y, w, h, idx, style), x, y, null);
    }


    /**
     * col1 is a channel value, col2 the target brightness and level the colour's average
     * lightness.
     */
    private int blend(int col1, int col2, int level) {               // brightens or darkens a channel relative to level
        try {
            // A channel at 0 is lifted only toward a bright target, and one at 255 is lowered only
            // toward a dark target.
            if (col1 == 0) {
                if (col2 > level && col2 > 128) {
                    col1 = (col2 - 128) * 2;
                }
            } else if (col1 == 255) {
                if (col2 < level && col2 < 128) {
                    col1 = col2 * 2;
                }
            } else if (col2 > level) {
                // Otherwise the channel moves toward 255 or 0 in proportion. Example: col1 100,
                // col2 200, level 150 gives 100 + 155 * 50 / 105 = 173; the result is then clamped
                // to 0..255.
                col1 += (255 - col1) * (col2 - level) / (255 - level);
            } else {
                col1 = (col1 * col2) / level;
            }
            col1 = Math.max(0, Math.min(255, col1));
        } catch (Exception e) {
        }

        return col1;
    }


    public MenuItemRenderer(MenuApplet applet, int width, int height) {
        this.baseColors = new Color[3];
        this.textColors = new Color[3];
        this.shadowColors = new Color[3];
        this.highlightColors = new Color[3];
        this.width = width;
        this.height = height;
        this.applet = applet;
        // The MediaTracker tied to the applet lets loadImage wait until an icon has fully loaded.
        tracker = new MediaTracker(applet);
        codeBase = applet.getCodeBase();
        iconNames = new String[3];
        imageCache = new Hashtable();
        tight = false;
    }


    /**
     * pw and ph start from the horizontal defaults (width 12, full renderer height) or the
     * vertical ones (full width, height 4); icon, text and arrow space are added to them.
     */
    protected void layoutItem(String name, boolean expandable, int state, boolean top) {
        iconShift = 0;
        // Resets text, icons and separator from the descriptor before the icon for this state is
        // loaded.
        parseTextAndIcon(name);
        Image newicon = null;

        if (iconNames[state] != null) {
            newicon = loadImage(iconNames[state]);
        }

        icon = newicon;

        int pw = vertical ? width : 12;
        int ph = vertical ? 4 : height;
        iconHeight = iconWidth = iconOffset = textWidth = 0;

        // Icon sizes come from the loaded image; getWidth(null) and getHeight(null) are -1 until
        // the size is known, which loadImage waits for.
        if (newicon != null) {
            iconHeight = newicon.getHeight(null);
            iconWidth = newicon.getWidth(null);
            iconOffset = vertical ? 12 : 10;

            if (vertical) {
                ph = Math.max(ph, iconHeight + 8);
            } else {
                pw += iconWidth + 4;
            }
        }

        if (text.length() > 0) {
            if (!vertical) {
//horizontal menus and icons
                if (style == 3) {
                    if (iconWidth > 0) {
                        iconOffset = 19 - iconWidth / 2;
                        pw += 2;
                    } else {
                        pw += 12;
                    }
                }

                if (style == 19 || style == 20) {                          // add extra room
                    if (iconWidth > 0) {
                        iconOffset = 12 - iconWidth / 2;
                    } else {
                        pw += 18;
                    }
                }

                textOffset = pw;
                textWidth = metrics.measureWidth(text);

                if (textWidth > 0) {
                    // Wraps against the whole renderer width, then starts textWidth at 10 so the
                    // widest wrapped line below decides it.
                    wrapLines(text, width);
                    textWidth = 10;
                }

                for (int x = 0; x < lineCount; x++) {
                    textWidth = Math.max(textWidth, metrics.measureWidth(lines[x]));
                }

                pw += textWidth + 12;
            } else {
//vertical menus and icons
                textWidth = pw;
                textOffset = iconWidth > 0 ? iconWidth + iconOffset + 5 : 12;

                if (style == 3) {
                    if (iconWidth > 0) {
                        iconOffset = 16 - iconWidth / 2;
                        textOffset = iconWidth + iconOffset + 5;
                    } else {
                        textOffset += 8;
                        textWidth -= 8;
                    }
                }

                if (style == 19 || style == 20) {
                    iconOffset = 12 - iconWidth / 2;
                    textOffset = 30;
                }

                if (style == 9 || style == 17) {
                    iconOffset += 12;
                    textOffset += 12;
                    textWidth -= 12;
                }

                textWidth = textWidth - (textOffset + 4);

                if (top) {
                    textWidth -= 16;
                } else {
                    textWidth -= 8;
                }

                if (textWidth > 0) {
                    wrapLines(text, textWidth);
                    int yOffset = applet.getTextOffset();
                    // The height grows to fit all wrapped lines plus the applet's text offset and
                    // 4 pixels, for example 1 line * 14 + 0 + 4 = 18.
                    ph = Math.max(ph, lineCount * lineHeight + yOffset + 4);

                    if (tight) {
                        ph -= 2;
                    }
                } else {
                    // When the offsets leave no room, the text is not wrapped and drawText skips
                    // it.
                    textWidth = 0;
                }
            }
        }

        if (separator) {
            pw = applet.adjustSeparatorWidth(pw);
            ph = applet.adjustSeparatorHeight(ph);
        }

        // Top-level horizontal items that have children get 12 extra pixels for the arrow.
        if (expandable && top && !vertical) {
            pw += 12;
        }

        itemHeight = ph;
        itemWidth = pw;
    }


    protected void drawDecoration(Graphics g, int x, int y, int w, int h) {
        int separatorStyle = applet.getSeparatorStyle();

        if (separatorStyle == 1) {                                                         // solid (optional graphic image) separators

            if (vertical) {
                // Solid and image styles ask the skin for pixels. The style code sent is the item
                // style, the item style plus 300, or the fixed 308, and its meaning belongs to
                // MenuSkin.getPixels.
                drawImage(g, x, y + 3, w, h - 7, 0, style);
            } else {
                drawImage(g, x, y, w, h, 0, 308 );
            }
        }

        if (separatorStyle == 2) {                                                         // line separators

            drawImage(g, x, y, w, h, 0, style);
        }

        if (separatorStyle == 3) {                                                         // embossed lines

            // The line inset is 3 pixels for style 2 and 7 otherwise. The highlight line is drawn
            // one pixel after the shadow line, across the full renderer width or height.
            int tp = style == 2 ? 3 : 7;
            g.setColor(shadowColors[0]);

            if (vertical) {
                g.drawLine(tp, y + (h / 2) - 1, this.width - tp - 1, y + (h / 2) - 1);
            } else {
                g.drawLine(x + (w / 2) - 1, tp, x + (w / 2) - 1, this.height - tp - 1);
            }

            if (style == 12) {
                g.setColor(highlightColors[0].brighter());
            } else {
                g.setColor(highlightColors[0]);
            }

            if (vertical) {
                g.drawLine(tp, y + (h / 2), this.width - tp - 1, y + (h / 2));
            } else {
                g.drawLine(x + (w / 2), tp, x + (w / 2), this.height - tp - 1);
            }
        }

        if (separatorStyle == 4) {                                                         // grooved lines

            g.setColor(shadowColors[0]);

            for (int i = 0; i < 3; i++) {
              g.drawLine(x+5, y + (h / 2) + 3 - (i * 4), x+w-7, y + (h / 2) + 3 - (i * 4));
            }

            g.setColor(highlightColors[0]);

            for (int i = 0; i < 3; i++) {
                g.drawLine(x+5, y + (h / 2) + 4 - (i * 4), x+w-7, y + (h / 2) + 4 - (i * 4));
            }
        }

        if (separatorStyle == 5) {                                                         // grips

            drawGrip(g, x, y, w, h);
        }

        if (separatorStyle == 6) {                                                         // texture

            drawPattern(g, x+2, y, w, h);

            if (vertical) {
                // Vertical menus get a second texture mark 20 pixels in from the right edge.
                drawPattern(g, w - 20, y, w, h);
            }
          }

        if (separatorStyle == 7) {                                                         // additional images

            drawImage(g, x, y, w, h, 0, style + 300);
        }
    }


    protected void drawInset(Graphics g, int x, int y, int w, int h, int idx) {
        int leftMargin = applet.getLeftMargin();
        int topMargin = applet.getTopMargin();
        // The margins are removed on both sides, so the image is 2 * margin narrower and shorter.
        drawImage(g, x + leftMargin, y + topMargin, w - 2 * leftMargin, h - 2 * topMargin, idx, style);
    }


    protected void drawIcon(Graphics g, int x, int y, int w, int h) {
        // Centres the icon vertically. Example: itemHeight 20 and iconHeight 16 give a shift of 2.
        int shift = (this.itemHeight - iconHeight) / 2;

        if (applet.isSkipped() || !vertical) {
            if (iconShift == 1) {
                y += 2;
            }

            if (iconShift == 3) {
                y -= 2;
            }
        }

        if (iconWidth > 0) {
            g.drawImage(icon, x + iconOffset, y + shift,null);
        }
    }


    protected final FontSpec getFont() {
        return this.font;
    }


    protected void drawArrow(Graphics g, int x, int y, int w, int h) {
        if (vertical && (style == 9 || style == 17)) {
            x -= 12;
        }

        // The arrow box starts 16 pixels in from the right edge and 4 pixels above the item's
        // middle.
        int xx = x + w - 16;
        int yy = y + this.itemHeight / 2 - 4;
        int arrowStyle = applet.getArrowStyle();

        // Style 0 draws four lines that shorten by two pixels each (7, 5, 3, 1) into a solid
        // triangle, pointing down in horizontal menus and right in vertical ones. Style 1 draws a
        // two-stroke chevron. Style 2 draws two chevrons at offsets 0, 1, 4 and 5.
        for (int z = 0; z < 4; z++) {
            if (arrowStyle == 2) {
                if (vertical) {
                    int step = z > 1 ? z + 2 : z;
                    g.drawLine(xx + step + 2, yy + 4, xx + step - 1, yy + 1);
                    g.drawLine(xx + step + 2, yy + 4, xx + step - 1, yy + 7);
                } else {
                    int step = z > 1 ? z + 2 : z;
                    g.drawLine(xx + 3, yy + step + 3, xx, yy + step);
                    g.drawLine(xx + 3, yy + step + 3, xx + 6, yy + step);
                }
            } else if (arrowStyle == 1) {
                if (z < 2) {
                    if (vertical) {
                        g.drawLine(xx + z + 5, yy + 4, xx + z + 2, yy + 1);
                        g.drawLine(xx + z + 5, yy + 4, xx + z + 2, yy + 7);
                    } else {
                        g.drawLine(xx + 3, yy + z + 5, xx, yy + z + 2);
                        g.drawLine(xx + 3, yy + z + 5, xx + 6, yy + z + 2);
                    }
                }
            } else {
                if (!vertical) {
                    g.drawLine(xx + z + 0, yy + z + 2, xx - z + 6, yy + z + 2);
                } else {
                    g.drawLine(xx + z + 2, yy + z + 1, xx + z + 2, yy - z + 7);
                }
            }
        }
    }


    protected void drawLabel(Graphics g, String text, Rectangle rect, int state, int offset, int baseline, boolean hasAction) {
    }


    /**
     * The format is family,size,bold. Missing parts keep Verdana, 11 and plain, and the size is
     * clamped to 6..72. Example: Arial,80,bold gives Arial bold 72.
     */
    protected void setFont(String fontSpec) {
        String family = "Verdana";
        int style = Font.PLAIN;
        int size = 11;

        if (fontSpec != null && fontSpec.length() > 0) {
            StringTokenizer st = new StringTokenizer(fontSpec, ",");
            String[] parts = new String[3];
            parts[0] = "Verdana";
            parts[1] = "11";
            parts[2] = "";

            for (int z = 0; st.hasMoreTokens() && z < 3; z++) {
                parts[z] = st.nextToken();
            }

            if (parts[0] != null) {
                family = parts[0];
            }

            if (parts[1] != null) {
                try {
                    size = Math.min(Math.max(Integer.parseInt(parts[1]), 6), 72);
                } catch (Exception e) {
                    size = 11;
                }
            }

            if (parts[2].equalsIgnoreCase("bold")) {
                style = Font.BOLD;
            }
        }

        font = new FontSpec(family, style, size);
        metrics = new MenuFontMetrics(font);
        // Line height is ascent plus descent, used by both wrapping and vertical centring.
        lineHeight = metrics.getAscent() + metrics.getDescent();
    }


    protected final void drawGrip(Graphics g, int x, int y, int w, int h) {
        // A grid of dots 4 pixels apart. Example: h 20 and w 12 give 3 rows, 2 columns and a top
        // margin of (20 - 12 + 2) / 2 = 5.
        int rowCount = h / 4 - 2;
        int columnCount = w / 4 - 1;
        int yMargin = (h - rowCount * 4 + 2) / 2;

        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < columnCount; c++) {
                int px = x + c * 4 + 3;
                int py = y + r * 4 + yMargin;
                g.setColor(shadowColors[0]);
                g.drawLine(px, py, px, py);
                px++;
                py++;
                g.setColor(highlightColors[0]);
                g.drawLine(px, py, px, py);

                // Inner cells get a second shadow and highlight pair further along the diagonal;
                // the last row and column do not.
                if (r < rowCount - 1 && c < columnCount - 1) {
                    px++;
                    py++;
                    g.setColor(shadowColors[0]);
                    g.drawLine(px, py, px, py);
                    px++;
                    py++;
                    g.setColor(highlightColors[0]);
                    g.drawLine(px, py, px, py);
                }
            }
        }
    }


    protected synchronized void paintItems(Graphics g, String[] names, boolean[] hasChildren, byte[] levels, int size, int[] itemIndexes, Rectangle[] dim, int fr, int tt, boolean styleMenuMacm) {
    }


    protected final Image loadImage(String iconName) {
        Image i = null;

        // A null or empty name returns null without touching the cache.
        if (iconName != null && iconName.length() >= 1) {
            try {
                i = (Image) imageCache.get(iconName);

                if (i == null) {
                    try {
                        i = applet.getImage(codeBase, iconName);
                        tracker.addImage(i, 0);
                        // Blocks until every image registered with the tracker has loaded.
                        tracker.waitForAll();
                        imageCache.put(iconName, i);
                    } catch (Exception e) {
                        // On failure a 1x1 blank image is cached under the name, so a bad icon is
                        // not fetched again.
                        i = applet.createImage(1, 1);
                        imageCache.put(iconName, i);
                    }
                }
            } catch (Exception e) {
            }
        }
        return i;
    }


    protected final void parseTextAndIcon(String text) {
        // Text, icons and the separator flag are cleared first, so a descriptor without a text
        // token leaves the text empty.
        this.text = "";

        for (int z = 0; z < 3; z++) {
            iconNames[z] = null;
        }

        separator = false;

        if (text != null && text.length() > 0) {
            StringTokenizer st = new StringTokenizer(text, ";");

            while (st.hasMoreTokens()) {
                String item = st.nextToken();
                int len = item.length();

                if (item.toLowerCase().startsWith("text")) {
                    // Drops the five-character text prefix and its separator; the icon branch
                    // below does the same.
                    this.text = item.substring(5, len);
                }

                if (item.toLowerCase().startsWith("separator")) {
                    separator = true;
                }

                if (item.toLowerCase().startsWith("icon")) {
                    String icons = item.substring(5, len);

                    if (icons.length() > 0) {
                        StringTokenizer st2 = new StringTokenizer(icons, ",");

                        for (int z = 0; st2.hasMoreTokens() && z < 3; z++) {
                            iconNames[z] = st2.nextToken();
                        }

                        // Missing states copy the previous one. Example: icon:a.gif fills all
                        // three states with a.gif.
                        if (iconNames[1] == null && iconNames[0] != null) {
                            iconNames[1] = iconNames[0];
                        }

                        if (iconNames[2] == null && iconNames[1] != null) {
                            iconNames[2] = iconNames[1];
                        }
                    }
                }
            }
        }
    }


    protected Image[] getImages() {
        return null;
    }


    protected Image[] computeImages(int size, int[] itemIndexes, String[] names, Rectangle[] rects, boolean[] hasChildren) {
        return null;
    }


    protected Image[] computeImages(int size, int[] itemIndexes, String[] names, Rectangle[] rects, boolean[] hasChildren, byte[] levels) {
        return null;
    }


    protected Rectangle[] getItemBoundsBasic(int size, int[] itemIndexes, String[] names, boolean[] hasChildren) {
        return null;
    }


    protected Rectangle[] computeRects(int size, int[] itemIndexes, String[] names, boolean[] hasChildren, byte[] levels) {
        return null;
    }


    protected void paint(Graphics g) {
        // The style code is shifted by 100, and by 100 more in vertical menus; style 0 vertical
        // gives 200.
        int sty = style + 100;

        if (vertical) {
            sty += 100;
        }

        drawImage(g, 0, 0, width, height, 0, sty);
    }


    protected final int[] findZeroIndexes(int size, int total, byte[] levels) {
        // Collects the positions of depth-0 items into the first slots of list; size must be at
        // least that count, and unused slots stay 0.
        int[] list = new int[size];
        int idx = 0;

        for (int z = 0; z < total; z++) {
            if (levels[z] == 0) {
                list[idx++] = z;
            }
        }

        return list;
    }


    protected final Image renderImage(int x, int y, int w, int h, int idx, int style) {
        // A new skin is requested on each call, and null is returned when the applet supplies
        // none.
        MenuSkin p = applet.createSkin();

        if (p != null) {
            p.setAttributes(applet.background, baseColors, highlightColors, shadowColors, vertical);
            int[] pixels = p.getPixels(x, y, w, h, idx, style, true);

            // The skin returns w * h ARGB pixels row by row, so the scan width is w.
            return applet.createImage(new MemoryImageSource(w, h, pixels, 0, w));
        }

        return null;
    }


    protected final Image createBlank(int x, int y, int w, int h, int idx) {
        return null;
    }


    protected final void setTextColors(String tcolor) {
        // The defaults are set first, so a null or empty parameter resets to gray, red and green.
        textColors[0] = Color.gray;
        textColors[1] = Color.red;
        textColors[2] = Color.green;

        if (tcolor == null || tcolor.length() < 1) {
            return;
        }

        StringTokenizer st = new StringTokenizer(tcolor, ",");
        String[] vals = new String[3];

        for (int z = 0; z < 3; z++) {
            vals[z] = null;
        }

        // At most three hex entries. Example: 000000,ff0000 gives black, then red, and the third
        // copies red. An entry that fails to parse keeps its default.
        for (int z = 0; st.hasMoreTokens() && z < 3; z++) {
            vals[z] = st.nextToken();

        }

        if (vals[1] == null && vals[0] != null) {
            vals[1] = vals[0];
        }

        if (vals[2] == null && vals[1] != null) {
            vals[2] = vals[1];
        }

        for (int z = 0; z < 3; z++) {
            try {
                if (vals[z] != null) {
                    textColors[z] = new Color(Integer.parseInt(vals[z], 16));
                }
            } catch (Exception e) {
            }
        }
    }


    protected final void setStyle(int style) {
        this.style = style;
    }


    protected final void setVertical(boolean vertical) {
        this.vertical = vertical;
    }


    protected final void setAlignment(String alignment) {
        // Any text other than left or right, including null, centres the text.
        this.alignment = NO_ALIGNMENT;

        if (alignment == null || alignment.length() < 1) {
            return;
        }

        if (alignment.equalsIgnoreCase("left")) {
            this.alignment = LEFT_ALIGNMENT;
        }

        if (alignment.equalsIgnoreCase("right")) {
            this.alignment = RIGHT_ALIGNMENT;
        }
    }


    protected final void setBaseColors(String fcolor) {
        baseColors[0] = Color.white;
        baseColors[1] = Color.yellow;
        baseColors[2] = Color.blue;

        if (fcolor == null || fcolor.length() < 1) {
            return;
        }

        StringTokenizer st = new StringTokenizer(fcolor, ",");
        String[] vals = new String[3];

        for (int z = 0; z < 3; z++) {
            vals[z] = null;
        }

        for (int z = 0; st.hasMoreTokens() && z < 3; z++) {
            vals[z] = st.nextToken();
        }

        if (vals[1] == null && vals[0] != null) {
            vals[1] = vals[0];
        }

        if (vals[2] == null && vals[1] != null) {
            vals[2] = vals[1];
        }

        for (int z = 0; z < 3; z++) {
            try {
                if (vals[z] != null) {
                    baseColors[z] = new Color(Integer.parseInt(vals[z], 16));
                }
            } catch (Exception e) {
            }
        }

        // With style 0, highlight and shadow are just brighter() and darker(). Other styles blend
        // each channel toward targets from the average lightness. Example: base (100,150,200)
        // gives lave 150, lmh 205 and lml 100, and red becomes 100 + 155 * 55 / 105 = 181 for the
        // highlight.
        for (int z = 0; z < 3; z++) {
            if (style > 0) {
                Color col = baseColors[z];
                int red = col.getRed();
                int green = col.getGreen();
                int blue = col.getBlue();
                int lmax = Math.max(Math.max(red, green), blue);
                int lmin = Math.min(Math.min(red, green), blue);
                int lave = (lmax + lmin) / 2;
                int lmh = 255 - (lave / 3);
                int lml = (lave * 2) / 3;

                // Styles 9 and 17 use a darker shadow target, a third of the lightness instead of
                // two thirds.
                if (style == 9 || style == 17) {
                    lml = lave / 3;
                }

                int r2h = blend(red, lmh, lave);
                int r2l = blend(red, lml, lave);
                int g2h = blend(green, lmh, lave);
                int g2l = blend(green, lml, lave);
                int b2h = blend(blue, lmh, lave);
                int b2l = blend(blue, lml, lave);

                // These styles average the blended colour with brighter() and darker() for a
                // softer contrast.
                if (style == 2 || (style >= 4 && style <= 6) || (style >= 10 && style <= 15)) {
                    Color c2 = baseColors[z].brighter();
                    int red2 = c2.getRed();
                    int green2 = c2.getGreen();
                    int blue2 = c2.getBlue();
                    highlightColors[z] = new Color((r2h + red2) / 2, (g2h + green2) / 2, (b2h + blue2) / 2);
                    c2 = baseColors[z].darker();
                    red2 = c2.getRed();
                    green2 = c2.getGreen();
                    blue2 = c2.getBlue();
                    shadowColors[z] = new Color((r2l + red2) / 2, (g2l + green2) / 2, (b2l + blue2) / 2);
                } else {
                    highlightColors[z] = new Color(r2h, g2h, b2h);
                    shadowColors[z] = new Color(r2l, g2l, b2l);
                }
            } else {
                highlightColors[z] = baseColors[z].brighter();
                shadowColors[z] = baseColors[z].darker();
            }
        }
    }


    protected final void layoutItem(String[] names, boolean[] hasChildren, byte[] levels, int from, int[] itemIndexes, int idx) {
        int item = itemIndexes[idx];
        // Lays out the item at position idx as a top-level item, using from as the icon state.
        layoutItem(names[item], hasChildren[item], from, true);

        try {
            int current = levels[item];

            if (current == 0) {
                iconShift = 0;
            }

            if (current == 1) {
                iconShift = 2;
            }

            // For the last idx this read runs past the array; the exception is caught and
            // iconShift keeps the value from the current level.
            int next = levels[itemIndexes[idx + 1]];

            if (current == 0 && next == 1) {
                iconShift = 1;
            }

            if (current == 1 && next == 0) {
                iconShift = 3;
            }
        } catch (Exception e) {
        }

        // Example: depth 0 followed by depth 1 gives iconShift 1, so the item is 4 pixels shorter;
        // depth 1 gives 2, which is 8 pixels shorter.
        if (applet.isSkipped() || !vertical) {
            if (iconShift == 1) {
                itemHeight -= 4;
            }

            if (iconShift == 2) {
                itemHeight -= 8;
            }

            if (iconShift == 3) {
                itemHeight -= 4;
            }
        }
    }


    protected final void drawPattern(Graphics g, int x, int y, int width, int height) {
        String pattern = "0212021552156462633404340";

        Color[] colors = new Color[]{
            Color.black,
            shadowColors[0].darker(),
            Color.white,
            highlightColors[0],
            shadowColors[0].darker().darker(),
            shadowColors[0]
        };

        // A 5x5 block of single pixels placed 7 pixels right of x and centred on the height. Each
        // digit minus 1 picks a colour, so a digit 0 gives -1 and that pixel is skipped.
        for (int col = 0; col < 5; col++) {
            for (int row = 0; row < 5; row++) {
                int pos = col + row * 5;
                int ndx = 0;

                try {
                    ndx = Integer.parseInt(pattern.substring(pos, pos + 1)) - 1;
                } catch (Exception e) {
                }

                if (ndx > -1 && ndx < 6) {
                    g.setColor(colors[ndx]);
                    g.drawLine(x + col + 7, y + row + height / 2 - 2, x + col + 7, y + row + height / 2 - 2);
                }
            }
        }
    }


    protected void drawText(Graphics g, int x, int y, int w, int h, int idx, boolean hasAction) {
        // Centres the whole block of lines. Example: itemHeight 20 and one 14-pixel line give half
        // 3, so the baseline is 3 plus the ascent.
        int half = (this.itemHeight - lineCount * lineHeight) / 2;

        int baseline = half + metrics.getAscent();

        g.setColor(textColors[idx]);
        g.setFont(font);

        if (textWidth > 0) {
            for (int line = 0; line < lineCount; line++) {
                int textOffset = x + this.textOffset;
                int sw = metrics.measureWidth(lines[line]);

                if (alignment == RIGHT_ALIGNMENT) {
                    textOffset = x + this.textOffset + textWidth - sw;
                }

                if (alignment == NO_ALIGNMENT) {
                    textOffset = x + this.textOffset + (textWidth - sw) / 2;
                }

                int textYOffset = y + baseline + line * lineHeight;

                if (applet.isSkipped() || !vertical) {
                    if (iconShift == 1) {
                        textYOffset += 2;
                    }

                    if (iconShift == 3) {
                        textYOffset -= 2;
                    }
                }

                g.drawString(lines[line], textOffset, textYOffset);

                // States other than 0 underline items that have an action, 2 pixels below the
                // baseline.
                if (idx > 0 && hasAction) {
                    g.drawLine(textOffset, textYOffset + 2, textOffset + sw, textYOffset + 2);
                }
            }
        }
  }


    /**
     * Greedy word wrap into at most 10 lines. A § token forces a break, and a word too wide for an
     * empty line is placed alone on it.
     */
    protected final void wrapLines(String text, int width) {
        lineCount = 0;
        int maxLines = 10;
        String[] tempLines = new String[maxLines];

        for (int y = 0; y < maxLines; y++) {
            tempLines[y] = "";
        }

        String line = "";
        String lastLine = "";
        String lastWord = "";
        // This local count shadows the field; the field is set only at the end.
        int lineCount = 0;
        StringTokenizer st = new StringTokenizer(text);

        while (st.hasMoreTokens() && lineCount < maxLines) {
            String word = st.nextToken();
            lastLine = line + " " + word;

            if (word.equalsIgnoreCase("§")) {
                if (lineCount < maxLines) {
                    tempLines[lineCount] = line.trim();
                }

                lineCount++;
                lastLine = line = word = "";
            }

            int lineWidth = metrics.measureWidth(lastLine);

            if (lineWidth > width) {
                if (lineCount < maxLines) {
                    tempLines[lineCount] = line.trim();
                }

                // An empty line here means the word alone exceeds the width, so it takes the line
                // by itself and the next line starts empty.
                if (tempLines[lineCount].length() == 0) {
                    if (lineCount < maxLines) {
                        tempLines[lineCount] = word.trim();
                    }

                    line = "";
                } else {
                    line = word;
                }

                lineCount++;
            } else {
        line = lastLine;
      }

      lastWord = "";
    }

    if (lineCount < maxLines) {
      tempLines[lineCount] = (line + " " + lastWord).trim();
    }

    // The count includes the last, unfinished line and is kept within 1..10. lines always has 10
    // entries, with unused ones empty.
    this.lineCount = Math.max(1, Math.min(maxLines, lineCount + 1));
    this.lines = tempLines;
    }



}
