/*
 * Draws the ticker's backgrounds and paged labels for TickerPanel using the MenuItemRenderer
 * drawing helpers. getImages paints three background images, adding an inset and border
 * decorations chosen by the applet. paint maps the style to the image style used by drawImage.
 * getItemBoundsBasic lays items end to end for paged mode.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public final class TickerSkin extends MenuItemRenderer
{
	protected void paint( Graphics g ) 
	{	
	
		// Styles gain 100, or 200 when vertical or style 7, so style 4 vertical becomes 204;
		// styles 13, 15, 16, 19 and 20 keep their value and 14 becomes 114.
		int style = this.style + 100;
		if (vertical || this.style == 7) style += 100;
			
		if (this.style == 13) style = 13;
		if (this.style == 14) style = 114;
		if (this.style == 15) style = 15;
		if (this.style == 16) style = 16;
		if (this.style == 19) style = 19;
		if (this.style == 20) style = 20;

		drawImage (g, 0, 0, width, height, 0, style);
	}

	protected void drawLabel (
		 Graphics g, String text, Rectangle r, int state, int offset, int baseline, boolean hasAction
		) 
	{
		int x = 0;
	
		if (style == 3 || style == 19) x = 4;

		// The label top is height minus offset, so it starts at the bottom edge and rises as
		// stepPage increases the offset.
		int y = (height) - offset;
		int w = r.width - 12;
		int h = r.height;

		
		layoutItem (text, (false), state, (false));
		drawText (g, x, y, w, h, state, hasAction);
	}

protected Image[] getImages ()
	{
		
		// All three images get identical content from the same paint and decoration calls.
		Image[] r = new Image [3];
		for (int i = 0; i < 3; i++)
		{
			r[i] = applet.createImage (width, height);
			Graphics g = r[i].getGraphics ();
			paint (g);

			if (applet.hasInset ())
			{	int px = applet.getInsetX ();
				int py = applet.getInsetY ();

				drawInset (g, px, py, width - px * 2, height - py * 2, 0);
			}
			  
			// Border style 1 or 5 decorates top and bottom bands 20 or 16 pixels high, 2 or 3 left
			// and right strips 20 wide, and 4 insets 24-pixel bands; other values add nothing.
			int borderStyle = applet.getBorderStyle ();
			if (borderStyle == 1)
			{	drawDecoration (g, 0, 0, width, 20);
				drawDecoration (g, 0, height - 20, width, 20);
			}
			if (borderStyle == 2)
			{	drawDecoration (g, 1, 0, 20, height);
				drawDecoration (g, width - 21, 0, 20, height);
			}
			if (borderStyle == 3)
			{	drawDecoration (g, 1, 0, 20, height);
				drawDecoration (g, width - 23, 0, 20, height);
			}
			if (borderStyle == 4)
			{	drawInset (g, 0, 0, width, 24, 0);
				drawInset (g, 0, height - 24, width, 24, 0);
			}

			if (borderStyle == 5)
			{	drawDecoration (g, 0, 0, width, 16);
				drawDecoration (g, 0, height - 16, width, 16);
			}
			g.dispose ();
			
		}

		return (r);
	}

	protected Rectangle[] getItemBoundsBasic (
		int topLevelCount,
		int[] itemIndexes,
		String[] itemLabels,
		boolean[] hasChildren
	)
	{
		Rectangle[] r = new Rectangle [topLevelCount];
		// Vertical layouts stack items downward from y 0, others run rightward from x 3; itemWidth
		// and itemHeight are reset before layoutItem fills them.
		int x = vertical ? 0 : 3;
		int y = 0;

		for (int i = 0; i < topLevelCount; i++)
		{
			itemHeight = itemWidth = 0;
			layoutItem (
				itemLabels [itemIndexes [i]], (false), 0, (false) );
			r [i] = new Rectangle (x, y, itemWidth, itemHeight);
	
			if (vertical) 
			{	y += itemHeight;
			}
			else {
				x += itemWidth;
			}
		}

		return (r);
	}
	
	public TickerSkin (MenuApplet applet, int width, int height)
	{
		super (applet, width, height);
	}
}
