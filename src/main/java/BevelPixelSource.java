/*
 * Builds ARGB pixel blocks for menu backgrounds from colours given to setAttributes, which must be
 * called before getPixels. getPixels takes the highlight, shadow and fill colours of palette entry
 * iIndex. It draws a one-pixel bevel frame on a highlight interior for style 15 or 315, or a flat
 * base colour for 115 or 215.
 */
import java.awt.Color;

public class BevelPixelSource implements MenuSkin {
	private Color   baseColor;
	private Color[] highlightColors;
	private Color[] shadowColors;
	private Color[] fillColors;
	private boolean invertBevel;
    
	public int[] getPixels (int iX, int iY, int iWidth, int iHeight, int iIndex, int iStyle, boolean inverted) 
	{
	
		// Row-major, iWidth pixels per row; for any other style every pixel stays opaque black
		// because outColor starts at zero.
		int[] pixels = new int [iWidth * iHeight];
		
		Color highlightColor = this.highlightColors[iIndex];
		Color shadowColor = this.shadowColors [iIndex];
		Color fillColor = this.fillColors [iIndex];

		int[] iiColor = new int [3];
		int[] iiiColor = new int [3];
		int[] iColor = new int [3];
		int[] outColor = new int [3];
		int[] baseRgb = new int [3];

		iiColor[0] = highlightColor.getRed ();
		iiColor[1] = highlightColor.getGreen ();
		iiColor[2] = highlightColor.getBlue ();

		iiiColor[0] = shadowColor.getRed ();
		iiiColor[1] = shadowColor.getGreen ();
		iiiColor[2] = shadowColor.getBlue ();

		iColor[0] = fillColor.getRed ();
		iColor[1] = fillColor.getGreen ();
		iColor[2] = fillColor.getBlue ();
			
		baseRgb[0] = this.baseColor.getRed ();
		baseRgb[1] = this.baseColor.getGreen ();
		baseRgb[2] = this.baseColor.getBlue ();

		try {
			for (int y = 0; y < iHeight; y++) 
			{	for (int x = 0; x < iWidth; x++) 
				{	
					int alpha = 255;

					// Top and left edges are bOn, bottom and right are bOff; a pixel on both, as
					// in a one-pixel-wide block, takes the later assignment.
					boolean bOn = y == 0 || x == 0;
					boolean bOff = (y == iHeight - 1 || x == iWidth - 1);
		
					int j = 0;
					do
					{	int i0 = iiColor [j];
						int i1 = iColor [j];
						int i2 = iiiColor [j];

						if (iStyle == 15 || iStyle == 315)
						{
							outColor [j] = i0; // highlight

							// Inverted entries from index 2 on swap which edges get shadow and
							// fill, for style 15 only.
							if (iIndex >= 2 && inverted && iStyle != 315) 
							{
								if (bOff) outColor [j] = i2; // shadow
								if (bOn) outColor [j] = i1; // fill	
							}
							else {
								if (bOn) outColor [j] = i2; // shadow
								if (bOff) outColor [j] = i1; // fill								
							}
						}

						if (iStyle == 115 || iStyle == 215)
						{
							outColor [j] = baseRgb [j];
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

	public void setAttributes (Color base, 
							   Color[] highlight,
							   Color[] shadow,
							   Color[] normal, boolean inverted) {
		this.baseColor = base;
		this.highlightColors = highlight;
		this.shadowColors = shadow;
		this.fillColors = normal;
		this.invertBevel = inverted;
	}

}
