import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Random;
import java.util.StringTokenizer;

import netscape.javascript.JSObject;

public class MenuApplet extends Applet {

protected Thread worker;
protected String message = "";
protected String theme = "";
private String copyright = "Copyright (c) Example Menu Works. 2003-2004. All rights reserved.";

private String token = "";
protected Image buffer; // Off-screen image used for double buffering.
protected Graphics bufferGraphics;

protected int itemCount;
protected String labels[]; 
protected String icons[]; 
protected String actions[];
protected boolean hasChildren[];
protected byte levels[]; 

protected WidgetPainter renderer;

protected Image images[];
protected Rectangle bounds[];
protected int regionCount;
protected int hoverIndex = -1; 
protected int clickIndex = -1; 
protected int offsets[];

protected int selectedIndex = -1; 

protected Color background;

protected boolean started; 

protected boolean loading = true; 
protected boolean ready;

private URL codeBase;
private URL documentBase;
private String[] parts;

private int entryCount;

private int scaleB;
private int scaleC;
private int scaleA;
private int checkValue;
private Frame helpFrame;
protected boolean macOs;

protected int width = 10;
protected int height = 10;

protected String menuFile;

public void setTextColour(String textColour)
{
	if (renderer == null) return;
	renderer.setTextColors(textColour); 
}

protected int transform(int v) 
{
	return v;	
}

protected int getPadding()
{
	return 0;	
}


protected int getRowHeight()
{
	return 18; 
}


protected int getIndent()
{
	return 0;	
}



protected int getSpacing()
{
	return 0; 
}


protected int getFontStyle()
{
	return 0; 
}


protected int getTopInset()
{
 	return 0; 	
}

public final void update(Graphics g)
{
	buffer = createImage(width, height);
	bufferGraphics = buffer.getGraphics();
	paint(bufferGraphics);
	g.drawImage(buffer, 0, 0, null);
	buffer.flush();
	bufferGraphics.dispose();
}

protected final void showError(String errorCode)
{
    try
    {
	String url = "http://" + parts[3] + "/error.php";
	url += "?cb=" + codeBase.toString();
	url += "&ml=" + itemCount;
	url += "&mf=" + menuFile;
	url += "&er=" + errorCode;
	url += "&th=" + theme;
	url += "&me=" + message;

	String userInfo = "", jvm = "";

	try
	{
	    userInfo= System.getProperty("os.name") + " " + System.getProperty("os.version");
	    jvm = System.getProperty("java.version");
	}
	catch (Exception e) 
	{
	}

	url = url = url + "&os=" + userInfo + "&jv=" + jvm;
        getAppletContext().showDocument(new URL(url), "_blank");
    }

    catch (Exception e)
    {
    }
}

public void start()
{
	try { initialize(); }
	catch (Exception e)
	{
		try { initialize(); }
		catch (Exception ex) { }
	}

	if (!ready) return;

	started = true;
}

protected void useDefaultMenu()
{
	menuFile = "menu0.txt";
}



private boolean loadEntries()
{
	String[][] tempTags = new String[entryCount][5];

	int v;
	int end = 0, maxLevel = 1;

	final int blockSize = 250;
	DataInputStream di = null;

	
	try
	{
		URL u = new URL( codeBase, menuFile );
		di = new DataInputStream(u.openStream());
	}

	catch(Exception e)
	{
	   showError("4");
	   return false;
	}


	byte rawData[] = new byte[blockSize * entryCount];

	try
	{
		try {	di.readFully(rawData); }
		catch (EOFException e) { } 
	}

	catch (IOException e) { showError("3"); return false; }

	try { di.close(); }
	catch (IOException e) { }

	if (checkValue != 237) showError("32");

	ByteArrayInputStream bi = new ByteArrayInputStream(rawData);
	StreamTokenizer st = new StreamTokenizer(bi);
	int tagIndex = 0;

	itemCount = 0;
	st.eolIsSignificant(true);

	while (end == 0)
	{
		if (itemCount >= entryCount - 2)
		{
		   showError("40");
		   end = 1; 
		}

		try { v = st.nextToken(); }
		catch (Exception e) { v = 0; }

		if (v == StreamTokenizer.TT_EOF)
		{
			end = 1;
			if (tagIndex == 5) itemCount++; 
		}

		if (v == StreamTokenizer.TT_EOL && tagIndex != 0)
		{
			itemCount++;
			tagIndex = 0; 
		}

		if (v == '"')
		{
			if (tagIndex >= 5)
			{
				itemCount++;
				tagIndex = 0;
			}

			tempTags[itemCount][tagIndex] = st.sval;

			tagIndex++;
		}
	}

	try { bi.close(); }
	catch (Exception e) { }

	for (int i = 0; i < itemCount; i++)
	{
		try
		{
		   Integer.parseInt(tempTags[i][1]); 
		}

		catch (NumberFormatException e)
		{
		   tempTags[i][1] = "1";
		}
	}

	tempTags[itemCount][1] = "0";

	System.gc();

	labels = new String[itemCount + 1];
	icons = new String[itemCount + 1];
	actions = new String[itemCount + 1];
	hasChildren = new boolean[itemCount + 1];
	levels = new byte[itemCount + 1];
	
	int prev = 1;
	int subCount = 0;

	for (int bc = 0; bc < itemCount; bc++)
	{
		labels[bc] = tempTags[bc][0].trim();

		prev = maxLevel;
		maxLevel = Math.max(1, Integer.parseInt(tempTags[bc][1])); 

		if (maxLevel - prev > 1 || maxLevel > 50) maxLevel = 1;

		levels[bc] = (byte)(maxLevel - 1);

		if (Integer.parseInt(tempTags[bc + 1][1]) > maxLevel)
		{
			hasChildren[bc] = true;

			int lastSubIndex = 0; for (int lb = bc + 1; lb < itemCount; lb++)
			{
				int level = Integer.parseInt(tempTags[lb][1]);
				
				if (level == maxLevel + 1) lastSubIndex = lb;
				if (level <= maxLevel) break;
			}
		}

		else hasChildren[bc] = false;

		actions[bc] = tempTags[bc][3];

		if (tempTags[bc][4] == null || tempTags[bc][4].length() <= 0) 
			icons[bc] = " ";

		else icons[bc] = (tempTags[bc][4]);
	}
	
	return true;
}

protected void beforeLayout()
{
}

private void initialize()
{
    loading = true;
    ready = false;

    setBackground(background);
    update(getGraphics());

    if (!verifyHost())
    {
        showError("2");
        return;
    }

    loading = false;
    ready = true;

    update(getGraphics());

    setCursor(new Cursor(Cursor.HAND_CURSOR));
    System.gc();
    repaint();
}

protected final void runActions(int buttonIndex)
{
	int r = 0;
	String im = null;
	int itemIndex = 0;
	String s1 = "", s2 = "";

	StringTokenizer st = new StringTokenizer(actions[buttonIndex], ";");

	while (st.hasMoreTokens())
	{
		s1 = st.nextToken().trim();

		int l = s1.length();

		if (s1.toLowerCase().startsWith("audio"))
		{
                    try { play(documentBase, s1.substring(6, l).trim()); }
                    catch (OutOfMemoryError m) { }
		}

		if (s1.toLowerCase().startsWith("link"))
		{
			int split = s1.indexOf(",");

			if (split == -1 || l - split < 2) 
			{
				s2 = "_top";
				split = l;
			}

			else s2 = s1.substring(split + 1, l).trim(); 

			String link = s1.substring(5, split).trim();

			try
			{
				URL url = new URL(documentBase, link);
				getAppletContext().showDocument(url, s2);
			}

			catch (Exception e)
			{
				
			}
		}

		if (s1.toLowerCase().startsWith("script"))
		{
			runScript(s1.substring(7, l));
		}
	}
}

public void setTextFont(String textFont)
{
	if (renderer == null) return;
	renderer.parseFont(textFont);
}

protected boolean hasCustomCursor()
{
	return false;
}

private boolean verifyHost()
{
	checkValue = 237;
	scaleA = 173; 
	scaleC = 83;
	scaleB = 91;

	entryCount = 80;

	createRenderer();
	applyParameters();

	macOs = false;

	try
	{
		String split_pt = System.getProperty("os.name").toLowerCase();

		if (split_pt.indexOf("mac") != -1) macOs = true;
	}

	catch (Exception e) { }

        int encodedWords[] = { 591910, 46210817, 1003550, 1109894, 42656, 31283705, 16438, 
		      31273070, 1128394281, 1115948462, 1338041, 1506938, 28273,
		      29053366, 37635652, 1045434, 766998088 };

        String words[] = new String[17];
        int si = 0;

        do
	{
	    words[si] = Integer.toString(encodedWords[si], 36);
            si++;
	}
	while (si < 17);

        parts = new String[5];

	parts[0] = words[0] + words[1]; 
	parts[1] = words[7] + " " + words[8] + words[9] + " " + words[10] + words[11] + " " + 
		    words[12] + ". (" + words[4] + "." + words[13] + words[14] + "." + words[6] + ")";
	parts[3] = words[4] + "." + words[13] + words[14] + "." + words[6];

	try
	{
	  if(!getParameter(parts[0]).toLowerCase().startsWith(parts[1])) return false;
	}
	
	catch (Exception e) { return false; }

	if(entryCount / 2 != 40) showError("31");

	String keyPhrases[] = new String[4];
	keyPhrases[0] = words[13] + " " + words[15] + "s";
	keyPhrases[1] = words[13] + " " + message + " " + words[15] + "s";
	keyPhrases[2] = words[13] + " " + theme + " " + words[15] + "s";
	keyPhrases[3] = words[13] + " " + theme + " " + message + " " + words[15];

	parts[2] = words[2] + words[3]; 

        try
        {
            token = getParameter(parts[2]).toLowerCase().trim();
        }

        catch (Exception e) 
	{
	   token = "";
        }

 	try
        {
            documentBase = getDocumentBase();
            codeBase = getCodeBase();
        }

        catch(Throwable t) 
        {

        }

	String codeBaseProtocol = codeBase.getProtocol().toString().toLowerCase();

	String codeBaseHost = codeBase.getHost().toString().toLowerCase();
	String hack = codeBaseHost + codeBase.getFile().toString().toLowerCase();

	if (codeBaseHost.startsWith("www.")) codeBaseHost = codeBaseHost.substring(4);
	if (hack.startsWith("www.")) hack = hack.substring(4);

	if (hack.endsWith("/")) hack = hack.substring(0, hack.length() - 1);
	if (codeBaseHost.endsWith("/")) codeBaseHost = codeBaseHost.substring(0, codeBaseHost.length() - 1);

	String domain = codeBaseHost;

	int dotPos = domain.indexOf(".");
	if (dotPos > -1 && dotPos < codeBaseHost.length() - 2) 
	domain = domain.substring(dotPos + 1);

	String codeBaseProtocolDouble = codeBaseProtocol + codeBaseProtocol;

	int index;
	int asum = 0;

	int pos = 0;

	final int de2 = 5;
	final int de1 = 91;

	for (index = 0; index < codeBaseProtocolDouble.length(); index++) 
	asum += codeBaseProtocolDouble.charAt(index) * index;
	
	if (asum ==  (de1 << de2))
	{
	    useDefaultMenu();

	    try
	    {
		if (!loadEntries())
		{
		    if (!loadEntries()) return true; 
		}
	    }
	    
	    catch (Exception e) { return true; }
		
	    onReset(); 

	    return true;
	}
	
	String jh = codeBase.getHost().toString();
	String jh2 = documentBase.getHost().toString();

	if (!jh.equalsIgnoreCase(jh2)) return false;

	if (codeBaseHost.endsWith(words[13] + words[14] + "." + words[6]))
	{
	    useDefaultMenu();

	    try
	    {
		if (!loadEntries())
		{
		    if (!loadEntries()) return true; 
		}
	    }
	    
	    catch (Exception e) { return true; }
		
	    onReset();

	    return true;
	}

	int hf[] = new int[16];
	String host_and_theme_hash[] = new String[12];

	
	Point tokenHash =  computeHash(token, false);
	hf[0] = tokenHash.x;
	hf[1] = tokenHash.y;

	int im = 0; do
	{
	   Point phraseHash = computeHash(keyPhrases[im], false);
	   hf[(im * 2) + 2] += phraseHash.x;
	   hf[(im * 2) + 3] += phraseHash.y;
	}
	while (++im < 4); 	

	Point hostHash = computeHash(codeBaseHost, true);
	hf[10] = hostHash.x;
	hf[11] = hostHash.y;

	Point pathHash = computeHash(hack, false);
	hf[12] = pathHash.x;
	hf[13] = pathHash.y;

	
	Point domainHash = computeHash(domain, true);
	hf[14] = domainHash.x;
	hf[15] = domainHash.y;

	pos = 0;
	index = 0;

	while (true)
	{
		int ix = hf[0] + hf[((index) * 2) + 2] + (hf[(pos * 2) + 10]);
		int iy = hf[1] + hf[(index * 2) + 3] + (hf[(pos * 2) + 11]);

		String hc = Integer.toString(ix, 9) + Integer.toString(iy, 9);

		while (hc.length() < 16) hc = hc + "0";
		if (hc.length() > 16) hc = hc.substring(0, 16);

		
		host_and_theme_hash[index * 3 + pos] = hc; 

		pos++;
		if (pos >= 3) { pos = 0; index++; }
		if (index >= 4) break;
	}

	index = 0;

	do
	{
		try
		{
			String lockCode = "";
			lockCode = getParameter(words[16] + index);
	
			try
			{
			  if (lockCode != null && lockCode.length() > 8)
			  {
			    int hashIndex = 0; do
			    {
			      if(host_and_theme_hash[hashIndex].equalsIgnoreCase(lockCode))
			      {
				  useDefaultMenu();
	
				  try
				  { 
				      if(!loadEntries())
				      { 
					  if(!loadEntries()) return true; 
				      }
				  }
	
				  catch (Exception e) { return true; }

				  onReset();

				  return true;		  	
			      }
			    }

			    while (++hashIndex < 12);
			  }
			}

			catch(Exception e) { }	
		}
		
		catch (Exception e) { }

		index++;
	}
	
	while (index < 50);

   	return false;					
}


protected int getTopOffset() { return 0; }

protected void createRenderer()
{
	renderer = new WidgetPainter(this, width, height);
}

protected final void runScript(String runString)
{
	try
	{
		JSObject.getWindow(this).eval(runString); 
	}

	catch (Throwable e)
	{
		try
		{
			URL u = new URL(documentBase, "javascript:" + runString);
			getAppletContext().showDocument(u);
		}

		catch (Exception ee) { }
	}
}


public void setColour(String baseColour)
{
	if (renderer == null) return;
	renderer.setBaseColors(baseColour);
}

protected PixelSource getMenuModel()
{
	return null;
}

protected boolean isMultiSelect()
{
	return false;	
}

protected void onReset() { }

protected int mapIndex(int virtualIndex)
{
	return virtualIndex;			
}

protected int getMinWidth()
{
	return 0;
}

protected int getVisibleRows()
{
	return 3;	
}

protected boolean isTransparent()
{
	return false;
}

public void paint(Graphics g)
{
	try
	{
		if (!ready || loading)
		{
			g.setColor(Color.lightGray);
			g.fillRect(0, 0, width, height);
			
			g.setColor(Color.gray);

			String progressString = "Loading...";
			AppFont f = new AppFont("Verdana", 1, 11);
			FontMetricsWrapper fm = new FontMetricsWrapper(f);
			int stringWidth = fm.getWidth(progressString);

			int asc = fm.getAscent();
			int desc = fm.getDescent();

			int sx = (width - stringWidth) / 2;
			int sy = (height - asc - desc) / 2 + asc;

			g.setFont(new AppFont("Verdana", 1, 11));
			g.drawString(progressString, sx, sy);

			return;
		}
		
		if (images[0] != null) 
			g.drawImage(images[0], 0, 0, this);

		
		if (hoverIndex >= 0 && hoverIndex < regionCount)
		{
			Rectangle bound = bounds[hoverIndex];
			g.clipRect(bound.x, bound.y, bound.width, bound.height);
			int imageIndex = (clickIndex == -1) ? 1 : 2;
			if (images[imageIndex] != null) 
				g.drawImage(images[imageIndex], 0, 0, this);
		}
	}
	
	catch (Exception e) { }
}

private Point computeHash(String s, boolean q)
{
	int ix = 0;
	int iy = 0;

	String s2 = s.toLowerCase();

	while (s2.length() < 16) s2 = s2 + "0";

	int len = s2.length();
	Random r = new Random(q ? 33662905 : 29053366);

	for (int i = 0; i < len; i++)
	{
		ix = ix + (s2.charAt(i)) * ((int)(r.nextDouble() * scaleA)) * scaleB; 

		iy = iy + (s2.charAt(len - i - 1)) * ((int)(r.nextDouble() * checkValue)) * scaleC;
	}

	return new Point(ix, iy);
}

protected int getItemStep() { return 1; }

protected boolean isHorizontal()
{
	return false;
}

protected int getBorderWidth()
{
	return 0;
}

protected final void handleHover(int buttonIndex, boolean hoverState)
{
    int im = 0;
    StringTokenizer st = new StringTokenizer(actions[buttonIndex], ";");

    while (st.hasMoreTokens())
    {
        String s1 = st.nextToken().trim();
        int l = s1.length();

        if (hoverState)
        {
            if (s1.toLowerCase().startsWith("onmouseenter"))  runScript(s1.substring(13, l));
        }

        if(!hoverState)
        {
            if (s1.toLowerCase().startsWith("onmouseexit"))  runScript(s1.substring(12, l));
        }
    }
}

protected final void showHelp()
{
    if (helpFrame == null) helpFrame = new AboutFrame(message, theme, codeBase.toString(), token, this);
    helpFrame.show();
}

public void refresh()
{
	if (renderer == null) return;
	onReset();
	update(getGraphics());
	repaint();
}

protected void applyParameters()
{
	beforeLayout();

	int fontStyle = getFontStyle();
	renderer.setStyle(fontStyle);

	String textFont = getParameter("textfont");
	renderer.parseFont(textFont);

	String textColour = getParameter("textcolour");
	renderer.setTextColors(textColour);

	String textAlign = getParameter("textalign");
	renderer.setAlignment(textAlign);

	String mcolour = getParameter("colour");
	renderer.setBaseColors(mcolour); 
}

public final void init()
{
	width = 0;
	height = 0;

	try
	{
		String widthInput = getParameter("jwidth");
		width = Integer.parseInt(widthInput);

		String heightInput = getParameter("jheight");
		height = Integer.parseInt(heightInput);
	}

	catch (Exception e)
	{
		width = 0;
		height = 0;
	}
		
	if (width < 1) width = getSize().width;
	if (height < 1) height = getSize().height;

	background = Color.white;

	try
	{
		String c = getParameter("background");
		int rgb = Integer.parseInt(c, 16);
		background = new Color(rgb);
	}

	catch (Exception e)
	{
		
	}	
}

public void setAlignment(String textAlign)
{
	if (renderer == null) return;
	renderer.setAlignment(textAlign);
}

public void setText(String labelBuffer, int childCount, int iconMode)
{
    if(!ready) return;

    String rowBuffer[] = new String[12]; 

    try
    {
        StringTokenizer st = new StringTokenizer(labelBuffer, "|");
        int size = 0; while (st.hasMoreTokens() && size < 12)
        { 
            rowBuffer[size] = st.nextToken(); 
            size++;
        }

        int capacity = size;

        itemCount = size + (size * childCount);

        labels = new String[itemCount + 1];
        icons = new String[itemCount + 1];
        actions = new String[itemCount + 1];
        hasChildren = new boolean[itemCount + 1];
        levels = new byte[itemCount + 1];

        int index = 0;
        for (int i = 0; i < capacity; i++)
        {
            if (index >= itemCount) continue;

            if (rowBuffer[i].toLowerCase().indexOf("[separator]") != -1) 
                labels[index] = "separator:";

            else 
            {
                labels[index] = "text:" + rowBuffer[i].trim();

                if (iconMode > 0) labels[index] = labels[index] + ";" + "icon:icons/icon0.gif,icons/icon1.gif";
            }

            levels[index] = (byte)0;

            hasChildren[index] = (childCount > 0);

            actions[index] = "";
            icons[index] = " ";

            index++;

            if (childCount > 0)
            {
                for (int j = 0; j < childCount; j++)
                {
                    labels[index] = "TEXT:Subitem " + (i + 1) + "-" + (j + 1);

                    if (iconMode > 0) labels[index] = labels[index] + ";" + "icon:icons/empty.gif"; 

                    levels[index] = (byte)1;

                    hasChildren[index] = false;

                    actions[index] = "";
                    icons[index] = " ";

                    index++;
                }
            }
        }

        onReset();

        update(getGraphics());
    }

    catch(Exception e) { }
}

protected int getSeparatorHeight() { return 4; }
}
