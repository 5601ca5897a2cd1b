/*
 * Shows a clickable menu inside a web page. init reads the size and background parameters. start
 * calls initMenu, retrying it once if it throws; initMenu paints a loading placeholder and runs
 * checkLicense. checkLicense compares applet parameters and the code base host against values
 * built from a number table, then loads the menu text file into the parallel item arrays. Those
 * arrays are itemIds, itemLevels, itemHasChildren, itemActions and itemCaptions, and each has
 * itemCount + 1 entries. The MenuItemRenderer created in checkLicense takes its style, font,
 * colours and alignment from parameters. Item actions are semicolon-separated commands that play
 * audio, open links or run JavaScript in the page.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Random;
import java.util.StringTokenizer;

import netscape.javascript.JSObject;

// Base menu applet: checks the licence parameters, loads the menu items and draws the menu.
public class MenuApplet extends Applet {

    private static final String COPYRIGHT_TEXT = "Copyright (c) Example Menu Works. 2003-2004. All rights reserved.";
    
    /**
     * Set in checkLicense; the menu file URL is resolved against it and reportError sends it as
     * the cb value.
     */
    private URL codeBase;

    /**
     * One caption per item, from column 4 of the menu file; a single space when that column is
     * missing or empty.
     */
    protected String itemCaptions[];

    /**
     * paint reads the entry at selectedIndex to clip the highlighted overlay to that item.
     */
    protected Rectangle itemBounds[];

    protected Thread loaderThread;

    /**
     * -1 means no item is selected; paint only highlights values from 0 to topLevelCount - 1.
     */
    protected int selectedIndex;

    /**
     * -1 makes paint overlay stateImages[1] on the selected item; any other value makes it use
     * stateImages[2].
     */
    protected int subIndex;

    protected int hoverIndex;

    protected boolean autoShow;

    /**
     * Index 0 is drawn over the whole applet; index 1 or 2 is drawn over the selected item's
     * rectangle only.
     */
    protected Image stateImages[];

    /**
     * Upper bound (exclusive) that selectedIndex must stay below for paint to highlight it.
     */
    protected int topLevelCount;

    protected MenuItemRenderer menuRenderer;

    private URL documentBase;

    /**
     * Set to 80 in checkLicense before any load, so the menu file buffer is 80 * 250 = 20000 bytes
     * and the parse grid has 80 rows.
     */
    private int itemSlots;

    /**
     * Resolved against codeBase by loadMenuFile; setDefaultMenuFile sets it before every load.
     */
    protected String menuFile;

    /**
     * Filled in checkLicense from parts: entries 0 and 2 are parameter names, entry 1 is the
     * required value prefix, and entry 3 is the host used by reportError.
     */
    private String paramNames[];

    /**
     * Descriptor per item in the form MenuItemRenderer.parseTextAndIcon reads, for example
     * text:Home;icon:a.gif.
     */
    protected String itemIds[];

    /**
     * Semicolon-separated commands per item, read by runActions and runHoverActions.
     */
    protected String itemActions[];

    protected boolean isMacOs;

    /**
     * Becomes true only after checkLicense succeeds; paint and setText do nothing useful until
     * then.
     */
    protected boolean ready;

    /**
     * Zero-based depth of each item (0 for top level), from the 1-based level column of the menu
     * file.
     */
    protected byte itemLevels[];

    private Frame infoFrame;

    private String copyright;

    protected String themeName;

    protected int itemCount;

    /**
     * hashScaleX/Y and hashRangeX/Y are set in checkLicense and read by checksumPoint, so that
     * method must run after they are assigned.
     */
    private int hashScaleY;

    private int hashScaleX;

    /**
     * Lowercased and trimmed value of the parameter named paramNames[2]; an empty string when it
     * is missing. It is hashed in checkLicense and shown by showInfo.
     */
    private String mode;

    private int hashRangeY;

    private int hashRangeX;

    protected int itemOffsets[];

    /**
     * Empty by default; it is inserted into the magNames strings and sent by reportError.
     */
    protected String menuName = "";

    protected Color background;

    /**
     * While true, paint draws only the grey placeholder.
     */
    protected boolean loading;

    protected boolean[] itemHasChildren;

    /**
     * 10 until init replaces it with the jwidth parameter or the applet's own width; it sizes the
     * offscreen image in update.
     */
    protected int width;

    protected int height;

    protected Graphics offscreenGraphics;

    protected Image offscreenImage;

    protected boolean isVertical() { return false; }

    /**
     * Read by MenuItemRenderer.drawDecoration; 4 selects the grooved-line separator.
     */
    protected int getSeparatorStyle() { return 4; }

    /**
     * Handed to the renderer in applyStyleParameters before the colours are parsed.
     */
    protected int getStyle() { return 0; }

    /**
     * Called by MenuItemRenderer.layoutItem only for separator items; by default the size is
     * unchanged.
     */
    protected int adjustSeparatorHeight(int height) {return height;}

    protected int adjustSeparatorWidth(int width) { return width; }

    protected boolean isTransparent() { return false; }

    protected boolean hasInset() { return false; }

    protected int getInsetY() {
        return 18;
    }

    protected void createMenuRenderer() {
        menuRenderer = new MenuItemRenderer(this, width, height);
    }

    protected int getBorderStyle() { return 1; }

    protected int getInsetX() { return 3; }

    /**
     * Read by MenuItemRenderer.drawArrow; 0 selects the filled triangle.
     */
    protected int getArrowStyle() { return 0; }

    /**
     * Added to the height of wrapped text in vertical layouts.
     */
    protected int getTextOffset() { return 0; }

    protected int getShadowOffset() { return 0; }

    protected int getSpacing() { return 0; }

    protected int getItemGap() { return 0; }

    /**
     * Left and top margins are removed from both sides of the area in MenuItemRenderer.drawInset.
     */
    protected int getLeftMargin() { return 0; }

    protected int getTopMargin() { return 0; }

    /**
     * When true, the renderer applies its iconShift adjustments to vertical menus as well as
     * horizontal ones.
     */
    protected boolean isSkipped() { return false; }

    /**
     * Called before each loadMenuFile in checkLicense, so every load reads the file named here.
     */
    protected void setDefaultMenuFile() {
        menuFile = "menu0.txt";
    }

    protected void prepareLayout() {
    }

    /**
     * Index fields start at -1 (nothing selected or hovered) and loading starts true, so any paint
     * before initMenu finishes shows the placeholder.
     */
    public MenuApplet() {

        themeName = "";

        copyright = COPYRIGHT_TEXT;

        mode = "";

        selectedIndex = -1;

        subIndex = -1;

        hoverIndex = -1;

        loading = true;

        width = 10;

        height = 10;

    }

    public void start() {

        try {
            // initMenu runs from start rather than init, so the applet is already visible and
            // getGraphics can paint the placeholder.
            initMenu();
        } catch (Exception e) {
            try {
                // A single retry; if it throws again the exception is dropped and ready stays
                // false.
                initMenu();
            } catch (Exception exception) {}
        }

        if (!ready) return;

        // Set only when initMenu reached ready.
        autoShow = true;

    }

    /**
     * Each token is tested against all three prefixes without regard to case; a token matching
     * none of them is ignored.
     */
    protected void runActions(int index) {

        int separatorIndex = 0;

        String action = "";

        StringTokenizer st = new StringTokenizer(itemActions[index], ";");
        while (st.hasMoreTokens()) {

            String current = st.nextToken().trim();

            int length = current.length();

            if (current.toLowerCase().startsWith("audio")) {
                try {
                    // Drops the first six characters (the audio prefix and one separator) and
                    // plays the rest relative to the page; running out of memory is ignored.
                    play(documentBase, current.substring(6, length).trim());
                } catch (OutOfMemoryError e) {
                }
            }

            if (current.toLowerCase().startsWith("link")) {

                // The target frame is the text after the first comma, or _top. Example:
                // link:page.html, _self has its comma at 14 and length 21, so the target is _self
                // and the URL is substring(5, 14), page.html; without a comma the URL runs to the
                // end and the target is _top.
                action = "_top";

                separatorIndex = current.indexOf(",");

                // A comma with fewer than two characters after it, as in link:a, counts as no
                // target; separatorIndex is then moved to the end, so the comma stays part of the
                // URL text.
                if (separatorIndex != -1 && length - separatorIndex >= 2) {
                    action = current.substring(separatorIndex + 1, length).trim();
                } else {
                    action = "_top";
                    separatorIndex = length;
                }

                String outLink = current.substring(5, separatorIndex).trim();
                try {

                    // Relative links are resolved against the page that holds the applet; a
                    // malformed URL or a refusal by the browser is ignored.
                    URL url = new URL(documentBase, outLink);

                    getAppletContext().showDocument(url, action);

                } catch (Exception e) {
                }
            }

            if (!current.toLowerCase().startsWith("script"))
                continue;
            // Drops the first seven characters and passes the rest as script text.
            action = current.substring(7, length);
            runScript(action);

        }
    }

    protected void runScript(String action) {

        try {

            // Evaluates the script in the page's window through LiveConnect.
            JSObject.getWindow(this).eval(action);

        } catch (Throwable t) {

            // Any Throwable, including a missing LiveConnect class, falls back to showing a
            // javascript: URL built from the same text.
            try {

                URL url = new URL(documentBase, "javascript:" + action);
                getAppletContext().showDocument(url);

            } catch (Exception e) {
            }
        }
    }

    // Hashes a string into a pair of values used for the licence key check.
    private Point checksumPoint(String text, boolean reverse) {

        // The text is lowercased and right-padded with 0 characters to at least 16, so short or
        // empty inputs still mix 16 characters.
        for (text = text.toLowerCase(); text.length() < 16;
             text = text + "0") ;

        int count1 = 0;
        int count2 = 0;
        int length = text.length();

        // Each call uses a fixed seed, so the same text and flag always give the same Point; the
        // flag selects one of two seeds.
        Random random = new Random(reverse ? 33662905 : 29053366);

        for (int index = 0; index < length; index++) {

            // x sums each character from the front times a random factor in [0, hashRangeX) times
            // hashScaleX; y does the same from the back with the Y constants. int overflow wraps
            // silently.
            count1 += text.charAt(index) * ((int) (random.nextDouble() * hashRangeX)) * hashScaleX;
            count2 += text.charAt(length - index - 1) * ((int) (random.nextDouble() * hashRangeY)) * hashScaleY;

        }

        return new Point(count1, count2);

    }

    protected MenuSkin createSkin() { return null; }

    /**
     * Width and height are reset together: if either parameter is missing or not numeric, both
     * come from getSize().
     */
    public void init() {

        width = 0;
        height = 0;

        try {
            width = Integer.parseInt(getParameter("jwidth"));
            height = Integer.parseInt(getParameter("jheight"));
        } catch (Exception e) {
            width = 0;
            height = 0;
        }

        if (width < 1) width = getSize().width;
        if (height < 1) height = getSize().height;

        background = Color.white;

        // The background parameter is read as hex RGB, so FF0000 gives red; a missing or bad value
        // keeps white. initMenu applies it with setBackground.
        try {
            String bgString = getParameter("background");
            background = new Color(Integer.parseInt(bgString, 16));
        } catch (Exception e) {
        }

    }

    private void initMenu() {

        // These flags and the update call paint the placeholder before the slow check and file
        // load begin.
        loading = true;

        ready = false;

        setBackground(background);

        Graphics g = getGraphics();
        update(g);
        g.dispose();

        // Failure sends error code 2 and returns with ready still false, so the placeholder stays.
        if (!checkLicense()) {
            reportError("2");
            return;
        }

        loading = false;
        ready = true;

        g = getGraphics();
        update(g);
        g.dispose();

        // The hand cursor is set only after a successful start.
        setCursor(new Cursor(Cursor.HAND_CURSOR));

        System.gc();

        repaint();

    }

    private boolean checkLicense() {

        // These constants must be set before any checksumPoint call, and itemSlots before any
        // loadMenuFile call.
        hashRangeY = 237;
        hashRangeX = 173;

        hashScaleY = 83;
        hashScaleX = 91;

        itemSlots = 80;

        // The renderer must exist before applyStyleParameters calls its setters.
        createMenuRenderer();

        applyStyleParameters();

        isMacOs = false;
        try {
            if (System.getProperty("os.name").toLowerCase().indexOf("mac") != -1) {
                isMacOs = true;
            }
        } catch (Exception e) {
        }

        // Each number becomes a base-36 string in parts; the strings below are built by
        // concatenating those parts.
        int[] pieces = {
                591910, 46210817, 1003550, 1109894, 42656,
                31283705, 16438, 31273070, 1128394281, 1115948462,
                1338041, 1506938, 28273, 29053366, 37635652,
                1045434, 766998088};
        String[] parts;
        {
            parts = new String[17];
            int length = parts.length;
            for (int i = 0; i < length; i++) {
                parts[i] = Integer.toString(pieces[i], 36);
            }
        }

        // Entry 2 is filled later; entry 4 is never assigned in this class.
        paramNames = new String[5];
        {
            paramNames[0] = parts[0] + parts[1];
            paramNames[1] = parts[7] + " " + parts[8] + parts[9] + " " + parts[10] + parts[11] + " " + parts[12] + ". (" + parts[4] + "." + parts[13] + parts[14] + "." + parts[6] + ")";
            paramNames[3] = parts[4] + "." + parts[13] + parts[14] + "." + parts[6];
        }

        try {
            // The parameter value, lowercased, must start with paramNames[1]; a missing parameter
            // throws a NullPointerException, which is caught and returns false.
            if (!getParameter(paramNames[0]).toLowerCase().startsWith(paramNames[1])) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        // With itemSlots just set to 80, 80 / 2 == 40 holds; any other value sends error code 31
        // but does not stop the check.
        if (itemSlots / 2 != 40) {
            reportError("31");
        }

        // Four strings built from parts, with menuName and themeName inserted; each one is hashed
        // into checksum slots 2 to 9.
        String[] magNames = new String[4];
        {
            magNames[0] = parts[13] + " " + parts[15] + "s";
            magNames[1] = parts[13] + " " + menuName + " " + parts[15] + "s";
            magNames[2] = parts[13] + " " + themeName + " " + parts[15] + "s";
            magNames[3] = parts[13] + " " + themeName + " " + menuName + " " + parts[15];
        }

        paramNames[2] = parts[2] + parts[3];
        try {
            mode = getParameter(paramNames[2]).toLowerCase().trim();
        } catch (Exception e) {
            mode = "";
        }

        try {
            documentBase = getDocumentBase();
            codeBase = getCodeBase();
        } catch (Throwable e) {
        }

        String domain = codeBase.getProtocol().toString().toLowerCase();
        String codeHost = codeBase.getHost().toString().toLowerCase();
        String urlBase = codeHost + codeBase.getFile().toString().toLowerCase();
        if (urlBase.startsWith("www.")) {
            urlBase = urlBase.substring(4);
        }
        if (urlBase.endsWith("/")) {
            urlBase = urlBase.substring(0, urlBase.length() - 1);
        }

        if (codeHost.startsWith("www.")) {
            codeHost = codeHost.substring(4);
        }
        if (codeHost.endsWith("/")) {
            codeHost = codeHost.substring(0, codeHost.length() - 1);
        }
        String codeShort = codeHost;
        int dotPos = codeShort.indexOf(".");
        // Drops the first label when the dot is not within the last two characters: a.bb.cc
        // becomes bb.cc, while a.b stays a.b because dotPos 1 is not below 3 - 2.
        if (dotPos > -1 && dotPos < codeHost.length() - 2) {
            codeShort = codeShort.substring(dotPos + 1);
        }

        // The protocol text is doubled and summed as character times position; if the sum equals
        // 91 << 5 (2912), the menu loads without the host or key checks.
        String domainKey = domain + domain;
        int domainBase = 0;
        int domainStart = 5;
        int domainLast = 91;

        for (int index = 0; index < domainKey.length(); index++) {
            domainBase += domainKey.charAt(index) * index;
        }

        if (domainBase == domainLast << domainStart) {
            setDefaultMenuFile();
            try {
                if (!loadMenuFile()) {
                    // A second failed load still returns true, but relayout is skipped.
                    if (!loadMenuFile()) return true;
                }
            } catch (Exception e) {
                return true;
            }
            relayout();
            return true;
        }

        // From here on, the applet and the page must come from the same host, compared without
        // regard to case.
        if (!codeBase.getHost().toString().equalsIgnoreCase(documentBase.getHost().toString())) {
            return false;
        }

        // A code host ending in the string built from parts 13, 14 and 6 is accepted without a
        // key.
        if (codeHost.endsWith(parts[13] + parts[14] + "." + parts[6])) {
            setDefaultMenuFile();
            try {
                if (!loadMenuFile()) {
                    if (!loadMenuFile()) return true;
                }
            } catch (Exception e) {
                return true;
            }
            relayout();
            return true;
        }

        String matchString;
        String[] objects;
        objects = new String[12];
        // Slots 0-1 hold the mode hash, 2-9 the four magNames hashes, and 10-15 the hashes of
        // codeHost, urlBase and codeShort.
        int checksums[] = new int[16];

        {
            Point cs = checksumPoint(mode, false);
            checksums[0] = cs.x;
            checksums[1] = cs.y;

            for (int index = 0; index < magNames.length; index++) {

                cs = checksumPoint(magNames[index], false);
                checksums[index * 2 + 2] += cs.x;
                checksums[index * 2 + 3] += cs.y;

            }


            cs = checksumPoint(codeHost, true);
            checksums[10] = cs.x;
            checksums[11] = cs.y;

            cs = checksumPoint(urlBase, false);
            checksums[12] = cs.x;
            checksums[13] = cs.y;

            cs = checksumPoint(codeShort, true);
            checksums[14] = cs.x;
            checksums[15] = cs.y;

            // 4 magNames times 3 host forms gives 12 candidates. Each one adds x and y of mode,
            // one magNames entry and one host form, and is written at objects[index1 * 3 +
            // index2].
            for (int index1 = 0; index1 < checksums.length / 4; index1++) {

                for (int index2 = 0; index2 < 3; index2++) {

                    int combined1 = checksums[0] + checksums[index1 * 2 + 2] + checksums[index2 * 2 + 10];
                    int combined2 = checksums[1] + checksums[index1 * 2 + 3] + checksums[index2 * 2 + 11];

                    // The base-9 text of the x sum is followed by that of the y sum, then padded
                    // with zeros or cut to exactly 16 characters; negative sums carry a minus
                    // sign.
                    matchString = Integer.toString(combined1, 9);
                    matchString = matchString + Integer.toString(combined2, 9);
                    while (matchString.length() < 16) {
                        matchString = matchString + "0";
                    }
                    if (matchString.length() > 16) {
                        matchString = matchString.substring(0, 16);
                    }

                    objects[index1 * 3 + index2] = matchString;
                }

            }

        }

        // Reads the parameters named parts[16] followed by 0 to 49. A value longer than 8
        // characters is compared, ignoring case, with all 12 candidates, and the first match loads
        // the menu.
        for (int index = 0; index < 50; index++) {
            try {
                String param = "";
                param = getParameter(parts[16] + index);
                try {
                    if ((param != null) && (param.length() > 8)) {
                        for (int i = 0; i < objects.length; i++) {
                            if (objects[i].equalsIgnoreCase(param)) {
                                setDefaultMenuFile();
                                try {
                                    if (!loadMenuFile()) {
                                        if (!loadMenuFile()) return true;
                                    }
                                } catch (Exception e) {
                                    return true;
                                }
                                relayout();
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

        }

        // No accepted host or key: initMenu reports error code 2.
        return false;

    }

    private boolean loadMenuFile() {

        DataInputStream dataInput;

        {
            String[][] stringGrid = new String[itemSlots][5];
            try {
                // A missing or unreachable menu file sends error code 4 and returns false, which
                // lets checkLicense try once more.
                URL url = new URL(codeBase, menuFile);
                dataInput = new DataInputStream(url.openStream());
            } catch (Exception e) {
                reportError("4");
                return false;
            }
            byte buffer[] = new byte[itemSlots * 250];
            try {
                try {
                    // readFully throws EOFException when the file is shorter than the buffer; that
                    // is the normal case, and the bytes already read stay in the buffer.
                    dataInput.readFully(buffer);
                } catch (EOFException e) {
                }
            } catch (IOException e) {
                try {
                    dataInput.close();
                } catch (IOException e2) {
                }
                reportError("3");
                return false;
            }
            try {
                dataInput.close();
            } catch (IOException e) {
            }
            // hashRangeY is 237 at this point whenever checkLicense set it; otherwise error code
            // 32 is sent and parsing goes on.
            if (hashRangeY != 237) {
                reportError("32");
            }
            InputStream inputStream = new ByteArrayInputStream(buffer);
            // The default StreamTokenizer treats the trailing zero bytes of the buffer as
            // whitespace, and returns double-quoted strings as '"' tokens with the text in sval.
            StreamTokenizer tokenizer = new StreamTokenizer(inputStream);
            boolean isDone = false;
            int nextToken;
            int currIndex = 0;
            itemCount = 0;
            // With line ends significant, each line's quoted strings fill columns 0 to 4 of one
            // grid row: id, level, an unread column, action and caption. A sixth string on the
            // same line starts a new row.
            tokenizer.eolIsSignificant(true);
            do {
                if (isDone)
                    break;
                // Stops after itemSlots - 2 = 78 rows with error code 40, which leaves at least
                // one spare grid row for the sentinel written below.
                if (itemCount >= itemSlots - 2) {
                    reportError("40");
                    isDone = true;
                }
                try {
                    nextToken = tokenizer.nextToken();
                } catch (Exception e) {
                    // A tokenizer failure becomes token 0, which matches no branch below.
                    nextToken = 0;
                }
                if (nextToken == StreamTokenizer.TT_EOF) {
                    isDone = true;
                    // At end of file, only an unterminated last line with all five strings counts
                    // as an item; a line ended by a newline was already counted at its EOL.
                    if (currIndex == 5) itemCount++;
                }
                if (nextToken == StreamTokenizer.TT_EOL) {
                    if (currIndex != 0) {
                        itemCount++;
                        currIndex = 0;
                    }
                }
                if (nextToken == '"') {
                    if (currIndex >= 5) {
                        itemCount++;
                        currIndex = 0;
                    }
                    stringGrid[itemCount][currIndex] = tokenizer.sval;
                    currIndex++;
                }
            } while (true);
            try {
                inputStream.close();
            } catch (Exception e) {
            }
            for (int index = 0; index < itemCount; index++) {
                try {
                    // A non-numeric level becomes 1.
                    Integer.parseInt(stringGrid[index][1]);
                } catch (NumberFormatException e) {
                    stringGrid[index][1] = "1";
                }
            }

            // The sentinel level 0 after the last row makes the last item's look-ahead report no
            // children.
            stringGrid[itemCount][1] = "0";
            System.gc();
            itemIds = new String[itemCount + 1];
            itemCaptions = new String[itemCount + 1];
            itemActions = new String[itemCount + 1];
            itemHasChildren = new boolean[itemCount + 1];
            itemLevels = new byte[itemCount + 1];
            int prevLevel = 1;
            int level = 1;

            for (int index = 0; index < itemCount; index++) {
                itemIds[index] = stringGrid[index][0].trim();
                prevLevel = level;
                // Levels below 1 become 1, and a level over 50 or more than one deeper than the
                // previous item resets to 1. Example: levels 1 then 3 give 3 - 1 > 1, so the
                // second item is stored as depth 0.
                level = Integer.parseInt(stringGrid[index][1]);
                level = Math.max(1, level);
                if (level - prevLevel > 1 || level > 50) level = 1;
                itemLevels[index] = (byte) (level - 1);
                // The flag compares the next row's raw level, not its clamped one, with this
                // item's level.
                int nextLevel = Integer.parseInt(stringGrid[index + 1][1]);
                if (nextLevel > level) {
                    itemHasChildren[index] = true;
                    int firstChild = 0;
                    for (int i2 = index + 1; i2 < itemCount; i2++) {
                        int level2 = Integer.parseInt(stringGrid[i2][1]);
                        if (level2 == level + 1) firstChild = i2;
                        if (level2 <= level) break;
                    }
                } else {
                    itemHasChildren[index] = false;
                }

                itemActions[index] = stringGrid[index][3];
                if (stringGrid[index][4] != null && stringGrid[index][4].length() > 0) {
                    itemCaptions[index] = stringGrid[index][4];
                } else {
                    itemCaptions[index] = " ";
                }
            }
        }

        return true;
    }

    /**
     * prepareLayout runs first, and the style is set before the colour parameter because
     * setBaseColors derives highlight and shadow colours from the style.
     */
    protected void applyStyleParameters() {

        prepareLayout();

        menuRenderer.setStyle(getStyle());

        String fontSpec = getParameter("textfont");
        menuRenderer.setFont(fontSpec);

        String textColours = getParameter("textcolour");
        menuRenderer.setTextColors(textColours);

        String textAlign = getParameter("textalign");
        menuRenderer.setAlignment(textAlign);

        String baseColours = getParameter("colour");
        menuRenderer.setBaseColors(baseColours);

    }

    public void refresh() {
        // Does nothing before checkLicense has created the renderer.
        if (menuRenderer == null)
            return;
        relayout();
        Graphics g = getGraphics();
        update(g);
        g.dispose();
        repaint();
    }

    /**
     * Builds a GET URL to error.php on the host in paramNames[3], with code base, item count,
     * file, error code, theme, menu, OS and Java version, and opens it in a new window; any
     * failure is ignored.
     */
    protected void reportError(String acode) {
        try {
            String serverName = "http://" + paramNames[3] + "/error.php";
            String url1 = serverName + "?cb=" + codeBase.toString();
            url1 = url1 + "&ml=" + itemCount;
            url1 = url1 + "&mf=" + menuFile;
            url1 = url1 + "&er=" + acode;

            url1 = url1 + "&th=" + themeName;
            url1 = url1 + "&me=" + menuName;

            String osName = "";
            String javaVersion = "";
            try {
                osName = System.getProperty("os.name") + " " +
                        System.getProperty("os.version");
                javaVersion = System.getProperty("java.version");
            } catch (Exception e) {
            }

            url1 = url1 + "&os=" + osName;
            url1 = url1 + "&jv=" + javaVersion;

            URL url = new URL(url1);
            getAppletContext().showDocument(url, "_blank");
        } catch (Exception e) {
        }

    }

    /**
     * Entering runs onmouseenter tokens and leaving runs onmouseexit tokens; 13 and 12 characters
     * are dropped, the prefix plus one separator, before the rest goes to runScript.
     */
    protected void runHoverActions(int index, boolean over) {

        StringTokenizer st = new StringTokenizer(itemActions[index], ";");
        while (st.hasMoreTokens()) {

            String token = st.nextToken().trim();

            int length = token.length();

            if (over) {
                if (token.toLowerCase().startsWith("onmouseenter")) {
                    String script = token.substring(13, length);
                    runScript(script);
                }
            }

            if (!over) {
                if (token.toLowerCase().startsWith("onmouseexit")) {
                    String script = token.substring(12, length);
                    runScript(script);
                }
            }


        }
    }

    public void setAlignment(String align) {
        // Like the other setters here, this forwards to the renderer only once it exists and does
        // not repaint; refresh does the redraw.
        if (menuRenderer != null)
            menuRenderer.setAlignment(align);
    }

    public void setColour(String s) {
        if (menuRenderer != null) {
            menuRenderer.setBaseColors(s);
        }
    }

    protected void relayout() {
    }

    protected void showInfo() {
        // The frame is created once and reused, so later changes to menuName or mode are not shown
        // in it.
        if (infoFrame == null) {
            infoFrame = new InfoFrame(menuName, themeName, codeBase.toString(), mode, this);
        }
        infoFrame.show();
    }

    /**
     * Replaces the loaded menu with generated items. Each of up to 12 labels separated by | gets
     * subItems children at depth 1. Example: A|[separator]|B with subItems 2 gives 3 + 3 * 2 = 9
     * items.
     */
    public void setText(String message, int subItems, int addIcons) {

        if (!ready) return;

        String labels[] = new String[12];
        int labelIndex = 0;
        int index;

        try {
            StringTokenizer st = new StringTokenizer(message, "|");
            for (labelIndex = 0; st.hasMoreTokens() && labelIndex < labels.length; labelIndex++) {
                labels[labelIndex] = st.nextToken();
            }
            int labelCount = labelIndex;
            itemCount = labelIndex + labelIndex * subItems;
            itemIds = new String[itemCount + 1];
            itemCaptions = new String[itemCount + 1];
            itemActions = new String[itemCount + 1];
            itemHasChildren = new boolean[itemCount + 1];
            itemLevels = new byte[itemCount + 1];
            for (index = 0, labelIndex = 0; labelIndex < labelCount && index < itemCount; labelIndex++) {
                // A label containing [separator] becomes a separator item, but it still gets its
                // generated children.
                if (labels[labelIndex].toLowerCase().indexOf("[separator]") != -1) {
                    itemIds[index] = "separator:";
                } else {
                    itemIds[index] = "text:" + labels[labelIndex].trim();
                    if (addIcons > 0) {
                        itemIds[index] += ";icon:icons/icon0.gif,icons/icon1.gif";
                    }
                }
                itemLevels[index] = 0;
                itemHasChildren[index] = (subItems > 0);
                itemActions[index] = "";
                itemCaptions[index] = " ";
                index++;
                // Child ids are numbered from 1 by parent and position, for example Subitem 2-1.
                if (subItems > 0) for (int i = 0; i < subItems; i++) {
                    itemIds[index] = "TEXT:Subitem " + (labelIndex + 1) + "-" + (i + 1);
                    if (addIcons > 0) {
                        itemIds[index] += ";icon:icons/empty.gif";
                    }
                    itemLevels[index] = 1;
                    itemHasChildren[index] = false;
                    itemActions[index] = "";
                    itemCaptions[index] = " ";
                    index++;
                }
            }

            relayout();
            Graphics g = getGraphics();
            update(g);
            g.dispose();

        } catch (Exception e) {
        }
    }

    public void setTextColour(String fontColours) {
        if (menuRenderer != null)
            menuRenderer.setTextColors(fontColours);
    }

    public void setTextFont(String fontSpec) {
        if (menuRenderer != null)
            menuRenderer.setFont(fontSpec);
    }

    /**
     * A new offscreen image is made on every call, painted and copied to the screen in one draw to
     * avoid flicker; flush and dispose release it straight away.
     */
    public void update(Graphics g) {
        offscreenImage = createImage(width, height);
        offscreenGraphics = offscreenImage.getGraphics();
        paint(offscreenGraphics);
        g.drawImage(offscreenImage, 0, 0, null);
        offscreenImage.flush();
        offscreenGraphics.dispose();
    }

    public void paint(Graphics g) {
        try {
            // The placeholder text is centred. Example: width 100 and text width 60 give x = (100
            // - 60) / 2 = 20; the baseline is the vertical centre of ascent plus descent, moved
            // down by the ascent.
            if (!ready || loading) {
                // Loading placeholder
                g.setColor(Color.lightGray);
                g.fillRect(0, 0, width, height);
                g.setColor(Color.gray);
                FontSpec loadingFont = new FontSpec("Verdana", Font.BOLD, 11);
                MenuFontMetrics metrics = new MenuFontMetrics(loadingFont);
                String loadingText = "Loading...";
                int textWidth = metrics.measureWidth(loadingText);
                int textX = (width - textWidth) / 2;
                int textY = (height - (metrics.getAscent() + metrics.getDescent())) / 2 + metrics.getAscent();
                g.setFont(new FontSpec("Verdana", Font.BOLD, 11));
                g.drawString(loadingText, textX, textY);
                return;
            } else {
                // Any exception, such as stateImages not yet built, is caught below and leaves
                // whatever was already drawn.
                if (stateImages[0] != null) {
                    g.drawImage(stateImages[0], 0, 0, this);
                }

                if (selectedIndex >= 0 && selectedIndex < topLevelCount) {
                    Rectangle rectangle = itemBounds[selectedIndex];

                    // The clip limits the overlay image to the selected item's rectangle, so the
                    // rest of the base image stays as drawn.
                    g.clipRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);

                    int ordinal = (subIndex == -1) ? 1 : 2;

                    if (stateImages[ordinal] != null) {
                        g.drawImage(stateImages[ordinal], 0, 0, this);
                    }

                }

            }
        } catch (Exception e) {
        }
    }
}
