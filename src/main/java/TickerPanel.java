/*
 * Runs a ticker inside the applet: a background thread either scrolls all top-level labels
 * sideways in an endless loop, or, in paged mode, slides one item at a time upward and holds it in
 * the middle. relayout collects the level-0 items into itemOffsets and builds itemBounds.
 * scrollText and handleEvent both place labels from these with the shared scrollOffset and
 * loopWidth, so drawing and clicks match. handleEvent updates mouseX, paused and autoShow, and the
 * run loop reads them to pick the direction, the highlight and whether to draw. start creates the
 * thread, whose run allocates the offscreen image before any frame.
 */
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class TickerPanel extends MenuApplet implements Runnable
{
	/**
	 * Horizontal scroll position in pixels; a label is drawn at its bounds x minus this value,
	 * wrapped by loopWidth.
	 */
	private int 	scrollOffset = 0; 
	private String[] 	labels;
	/**
	 * True while the pointer is over the panel; scrollText then moves the text backwards and
	 * stepPage lengthens its hold.
	 */
	private boolean 	paused   = true;
	protected boolean 	pagedMode;
	private Image[] 	backgroundImages;
	/**
	 * Last pointer x, or -1 after the pointer leaves, which turns off hit testing for both clicks
	 * and highlighting.
	 */
	private int 		mouseX = -1;
	private int 		loopWidth = 0;
	/**
	 * Vertical slide position of the current paged item, counted from 0 up to panel height plus
	 * item height.
	 */
	private int     	slideOffset = 0;

	/**
	 * Copies the background into iBuffer, then, unless skipText is set, the label of item iIndex shifted
	 * by iOffset, and shows the buffer on gFinal; with skipText true only the background is shown.
	 */
	private void drawFrame (Graphics gFinal, Image iBuffer, int iIndex, int iOffset, boolean skipText ) 
	{
		Graphics g2 = iBuffer.getGraphics();

		g2.drawImage(backgroundImages[0], 0, 0, null);

		
		// Flags items whose action string is longer than four characters; drawLabel receives it as
		// its last argument.
		boolean hasAction = (false);
		if (itemActions[itemOffsets[iIndex]].length() > 4) 
		{	hasAction = (true);
		}
		if (!skipText)
		{
			
			menuRenderer.drawLabel(g2, itemIds[itemOffsets [iIndex] ], itemBounds [iIndex],
					paused ? 1 : 0, iOffset, 0, hasAction );
				
		
		}
		
		gFinal.drawImage( iBuffer, 0, 0, null );
		g2.dispose();
	}
	
	
    protected int getClipMargin ()               
    {
		return 0;
	}

	/**
	 * Must run before the animation draws, since scrollText, stepPage and handleEvent index
	 * itemOffsets and itemBounds up to topLevelCount.
	 */
	protected void relayout()
	{
		try {
			topLevelCount = 0;
			for (int i = 0; i < itemCount; i++)
			{
				if (itemLevels [i] == 0) topLevelCount++;
			}

			// With no top-level items the previous layout arrays are kept unchanged.
			if (topLevelCount < 1) return;

			itemOffsets = menuRenderer.findZeroIndexes (topLevelCount, itemCount, itemLevels );

			backgroundImages = menuRenderer.getImages();

			if (pagedMode) 
			{
				itemBounds = menuRenderer.getItemBoundsBasic (
					topLevelCount,
					itemOffsets,
					itemIds, 
					itemHasChildren
				);			
			}
      
			else {
				labels = new String [topLevelCount];
				itemBounds = new Rectangle [topLevelCount];
				int iX = 0;
				int tw = 0;
				for (int i = 0; i < topLevelCount; i++)
				{
					labels[i] = extractText(itemOffsets[i]);
					tw = menuRenderer.metrics.measureWidth(labels[i]);
					itemBounds [i] = new Rectangle (iX, 0, tw, height);
					// Each label is followed by a 100-pixel gap; widths 50 and 80 give x positions
					// 0 and 150, so loopWidth becomes 150 + 80 + 100 = 330.
					iX += tw + 100;
				}

				// total length of one pass of all labels, including the trailing gap
				loopWidth =

				   (itemBounds [topLevelCount - 1].x +
					itemBounds [topLevelCount - 1].width + 100);
			}
		}
	    catch (Exception ex) 
		{   reportError ("1");
		}
	}

	protected void applyStyleParameters()
	{
		super.applyStyleParameters ();
	}

	/**
	 * Returns the part after the first five characters of the last ';'-separated field starting
	 * with "text" in any case, so "id;text=News" gives "News"; on no match or any error it returns
	 * an empty string.
	 */
	private String extractText (int n)
	{
		String r = (""), s;
		int l;
			
		try {
			StringTokenizer st =
				new StringTokenizer (itemIds[n], ";");
			while (st.hasMoreTokens ()) 
			{	s = st.nextToken ().trim ();
				l = s.length ();
				if (s.toLowerCase ().startsWith ("text"))
				{	r = s.substring(5, l);
				}
			}
			return r;
		}

		catch (Throwable e)
		{
	
		}
		return r;
	}

	/**
	 * A plain click runs the actions of the item under the pointer, and a click with modifiers
	 * shows info. autoShow is cleared while the click is handled and set again at the end, so the
	 * animation resumes.
	 */
	public boolean handleEvent (Event event)
	{
		try {
			if (event.id == Event.MOUSE_DOWN)
			{
				if (event.modifiers == 0) 
				{	if (!autoShow || !ready) 
					{	return (true);
					}
					this.autoShow = (false);
					if (!pagedMode) 
					{
						int left;
						for (int i = 0; i < topLevelCount; i++)
						{
							Rectangle r = itemBounds [i];
							left = r.x - scrollOffset;
							// Same wrap as in scrollText: a label scrolled fully off the left is
							// tested at its next-cycle position, so hits match what is drawn.
							if (left + r.width < 0) left+= loopWidth;
							if (mouseX != -1 && mouseX >= left &&
							 mouseX < (left + r.width))
							{
								runActions (itemOffsets [i]);
							}
						}	
					}
					else {
						// In paged mode the clicked item is the one stepPage last stored in
						// hoverIndex.
						if (hoverIndex >= 0 && hoverIndex < itemCount) 
						{	runActions (itemOffsets [hoverIndex]);
							showStatus (itemCaptions[itemOffsets[hoverIndex]]);
						}
					}
				}
				else {
					showInfo ();
				}
			}
			
			// Moving over the panel pauses the ticker and records x for hit testing; leaving
			// resumes it and clears both.
			if (event.id == Event.MOUSE_MOVE) 
			{	paused = true;
				mouseX = event.x;
			}
			if (event.id == Event.MOUSE_EXIT) 
			{	paused = false;
				if (!pagedMode) hoverIndex = -1;
				mouseX = -1;
			}
		}
		catch (Exception ex) {
		}
		this.autoShow = (true);
		return (true);
	}    

	public TickerPanel ()
	{
		super ();
		scrollOffset = 0;
		mouseX = -1;
		loopWidth = 0;
	}

	public void paint( Graphics g ) 
	{
		try {
			if (backgroundImages[0] == null) {
				return;
			}
			g.drawImage (backgroundImages[0], 0, 0, null);
		}
		catch (Exception ex) {
		}
	}
	
	public void run() 
	{	
		super.start ();

		paused = true;
	
		offscreenImage = createImage (width, height);
		offscreenGraphics = offscreenImage.getGraphics ();

		paused = false;

		
		// scrollText only runs its loop for offsets in 0..loopWidth, so this negative start is
		// first wrapped by adding loopWidth; width 200 and loopWidth 330 give 130.
		if (!pagedMode) scrollOffset = -width;
		repaint();

		// Ends when stop clears loaderThread or ready turns false; while a click has autoShow off,
		// it polls every 500 ms.
		while (ready && loaderThread != null)
		{
			if (autoShow) 
			{	if (pagedMode) 
				{	stepPage ();
				}
				else {
					scrollText ();
				}
			}
			else {
				try {
					Thread.sleep (500);
				}	catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Advances hoverIndex, wrapping past the last item to 0; an invalid index becomes 0 then 1.
	 * The item then rises one pixel every 5 ms until it has travelled height plus its own height.
	 */
	private void stepPage ()
	{
		try {
		int j;
		int i = hoverIndex;
		int n = topLevelCount;

		if (i < 0 || i >= n) i = 0;
		i++;
		if (i > n - 1) i = 0;
		hoverIndex = i;

		Graphics gFinal = getGraphics ();
		Image iBuffer = createImage (width, height);

		
		drawFrame(gFinal, iBuffer, i, slideOffset, true );

		int lm = 8;
		int tm = getClipMargin ();

		// Keeps frames 8 pixels from the left and right edges and getClipMargin from the top and
		// bottom.
		gFinal.clipRect (
			lm, tm,
			width - (lm * 2), height - (tm * 2));
		slideOffset = 0;

		// Hold point; height 40 and item height 20 stop the item at offset 30 of a 60-pixel slide.
		int y = ((height + itemBounds [i].height) / 2) ;

		while (slideOffset < (height + itemBounds [i].height)) 
		{		
			j = 0;
			if ((paused)) 
			{
				drawFrame ( gFinal, iBuffer, i, slideOffset, false );	
			}
			
			// hold the item once it reaches the middle
			if (slideOffset == y) 
			{
				// Holds about 2 seconds (10 × 200 ms), then up to 10 seconds more (50 × 200 ms)
				// while the pointer stays over the panel, and then resumes.
				j = 0;
				while (j < 10)
				{j++;
					try {
						Thread.sleep (200);
					} catch (Exception e) {}
					drawFrame( gFinal, iBuffer, i, slideOffset, false );
				}
				
				j = 0;

				while (paused && j < 50) 
				{
				drawFrame ( gFinal, iBuffer, i, slideOffset, false );	
					j++;
					try {
						Thread.sleep (200);
					} catch (Exception e) {}
				}
				paused = false;
			}


			slideOffset ++;
			// paint lays down the plain background first, and drawFrame draws the moved label over
			// it.
			paint(gFinal);
			
			drawFrame ( gFinal, iBuffer, i, slideOffset, false );	
			
			try {
				Thread.sleep (5);
			}
			catch (Exception ex) {
			}
		}

		gFinal.dispose ();
		System.gc();
		}
		catch (Exception ex) {
			try {
				Thread.sleep (500);
			}	catch (Exception e) {
			}
		}
	} 
	
	protected void createMenuRenderer ()
	{
		menuRenderer = new TickerSkin (this, width, height);

		// enableScrolling runs before setVertical, so the renderer gets the pagedMode it chose;
		// overriding enableScrolling switches modes.
		enableScrolling ();
		menuRenderer.setVertical (pagedMode);
	}

	protected void enableScrolling ()
	{
		pagedMode = false;
	}

	public void start() 
	{	if (loaderThread == null)
		{	loaderThread = new Thread( this );
			loaderThread.start();
		}
	}
	
	public void stop () 
	{
		paused = true;
		if (loaderThread != null)
		{
			loaderThread.stop ();
			// Clearing the reference ends the run loop and lets a later start create a new thread.
			loaderThread = null;
		}
	}

	/**
	 * Runs one full pass: moves scrollOffset one pixel every 10 ms, backwards while paused, until
	 * it leaves 0..loopWidth, then wraps it back.
	 */
	private void scrollText ()
	{
		try {
		// Baseline centres text using the font size as ascent and a fifth of it as descent; height
		// 30 and size 10 give (30 + 10 − 2) / 2 = 19.
		int y = (((height + menuRenderer.metrics.getAscent ()) -
			menuRenderer.metrics.getDescent ()) / 2);
		Graphics gFinal = getGraphics ();
		Image iBuffer = createImage (width, height);
		Graphics g2 = iBuffer.getGraphics ();

		g2.drawImage (backgroundImages[0], 0, 0, null);
		
		boolean hit = false;
		
		while (scrollOffset >= 0 && scrollOffset < loopWidth)
		{
			if (!paused) 
			{	scrollOffset++;	
			}
			else {
				scrollOffset--;
			}
			
			
			g2.dispose ();
			g2 = iBuffer.getGraphics ();

		
			g2.drawImage (backgroundImages[0], 0, 0, null);
			
			int tx = getClipMargin();
			
			// Styles 19 and 20 clip 26 pixels off each side; the others clip getClipMargin, and
			// style 3 also clips 16.
			if (menuRenderer.style == 3) gFinal.clipRect (16, 0, width - 17, height);
			
			if (menuRenderer.style == 19 || menuRenderer.style == 20)  gFinal.clipRect (26, 0, width - 52, height);
			else
				gFinal.clipRect (tx, 0, width - (tx * 2), height);
			
			g2.setFont (menuRenderer.font);
		
			for (int i = 0; i < topLevelCount; i++)   
			{
			
				
				Rectangle r = itemBounds [i];
				int left = r.x - scrollOffset;
			
				// A label past the left edge is drawn again at its next-cycle position, so the
				// loop shows no seam.
				if (left + r.width < 0) left += loopWidth;
				hit = (false);
				// The label under the pointer gets the second text colour and an underline one
				// pixel below the baseline.
				if (mouseX != -1 && mouseX >= left && mouseX < (left + r.width))
				{
					hit = true;
					
				}
					
				g2.setColor (menuRenderer.textColors [hit ? 1 : 0]);
				
				if (left < width && (left + r.width) > 0) 
				{	g2.drawString (labels[i], left, y);
					
					if (hit)
					{
						g2.drawLine (left, y + 1, left + r.width, y + 1);                       
					}
					
				}
				
			}
		
			
			paint(gFinal);
			gFinal.drawImage (iBuffer, 0, 0, null);
			
			try {
				Thread.sleep (10);
			}
			catch (Exception ex) {
			}
		}

		g2.dispose ();
		gFinal.dispose ();

		// Brings the offset back into 0..loopWidth for the next pass.
		if (scrollOffset >= loopWidth)
			scrollOffset -= loopWidth;
		else if (scrollOffset < 0)
			scrollOffset += loopWidth;

		System.gc ();
		}
		catch (Exception ex) {
			try {
				Thread.sleep (500);
			}	catch (Exception e) {
			}
		}
	}
	
} //end TickerPanel...
