/*
 * Builds ARGB pixel blocks for menu backgrounds from colours given to setAttributes, which must be
 * called before getPixels. getPixels takes the base, highlight and shadow colours of palette entry
 * iIndex. It draws a one-pixel bevel frame on a base-colour interior for style 15 or 315, or the flat
 * background colour for 115 or 215.
 */
import java.awt.Color;

public class BevelPixelSource implements MenuSkin {
	private Color   backgroundColor;
	private Color[] baseColors;
	private Color[] highlightColors;
	private Color[] shadowColors;
	private boolean invertBevel;
    
	public int[] getPixels (int iX, int iY, int iWidth, int iHeight, int iIndex, int iStyle, boolean inverted) 
	{
	
		// Row-major, iWidth pixels per row; for any other style every pixel stays opaque black
		// because outColor starts at zero.
		int[] pixels = new int [iWidth * iHeight];
		
		Color baseColor = this.baseColors[iIndex];
		Color highlightColor = this.highlightColors [iIndex];
		Color shadowColor = this.shadowColors [iIndex];

		int[] baseRgb = new int [3];
		int[] highlightRgb = new int [3];
		int[] shadowRgb = new int [3];
		int[] outColor = new int [3];
		int[] backgroundRgb = new int [3];

		baseRgb[0] = baseColor.getRed ();
		baseRgb[1] = baseColor.getGreen ();
		baseRgb[2] = baseColor.getBlue ();

		highlightRgb[0] = highlightColor.getRed ();
		highlightRgb[1] = highlightColor.getGreen ();
		highlightRgb[2] = highlightColor.getBlue ();

		shadowRgb[0] = shadowColor.getRed ();
		shadowRgb[1] = shadowColor.getGreen ();
		shadowRgb[2] = shadowColor.getBlue ();
			
		backgroundRgb[0] = this.backgroundColor.getRed ();
		backgroundRgb[1] = this.backgroundColor.getGreen ();
		backgroundRgb[2] = this.backgroundColor.getBlue ();

		try {
			for (int y = 0; y < iHeight; y++) 
			{	for (int x = 0; x < iWidth; x++) 
				{	
					int alpha = 255;

					// Top and left edges are topLeft, bottom and right are bottomRight; a pixel on
					// both, as in a one-pixel-wide block, takes the later assignment.
					boolean topLeft = y == 0 || x == 0;
					boolean bottomRight = (y == iHeight - 1 || x == iWidth - 1);
		
					int j = 0;
					do
					{	int base = baseRgb [j];
						int shadow = shadowRgb [j];
						int highlight = highlightRgb [j];

						if (iStyle == 15 || iStyle == 315)
						{
							outColor [j] = base;

							// Inverted entries from index 2 on swap which edges get highlight and
							// shadow, for style 15 only.
							if (iIndex >= 2 && inverted && iStyle != 315) 
							{
								if (bottomRight) outColor [j] = highlight;
								if (topLeft) outColor [j] = shadow;
							}
							else {
								if (topLeft) outColor [j] = highlight;
								if (bottomRight) outColor [j] = shadow;
							}
						}

						if (iStyle == 115 || iStyle == 215)
						{
							outColor [j] = backgroundRgb [j];
						}

						outColor [j] = Math.min (255, Math.max (0, outColor [j])); // clamp
					}
					while (++j < 3);
					
					// Packs full alpha and the three channels as 0xAARRGGBB.
					pixels[y * iWidth + x] =
					   (alpha << 24) | (outColor [0] << 16) | 
					   (outColor [1] << 8) | (outColor [2]);
				}
			}
			return (pixels);
		}
		catch (Exception ex) 
		{	
		}

		return (pixels);
	}	

	public void setAttributes (Color background, 
							   Color[] base,
							   Color[] highlight,
							   Color[] shadow, boolean inverted) {
		this.backgroundColor = background;
		this.baseColors = base;
		this.highlightColors = highlight;
		this.shadowColors = shadow;
		this.invertBevel = inverted;
	}

}
