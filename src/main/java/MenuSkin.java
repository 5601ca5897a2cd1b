/*
 * Contract for producing ARGB pixel blocks from a colour set supplied beforehand.
 */
import java.awt.Color;

public interface MenuSkin {
    
	public int[] getPixels (int iX, int iY, int iWidth, int iHeight, int iIndex, int iStyle, boolean iInverted); 

	public void setAttributes (Color background, 
							   Color[] base,
							   Color[] highlight,
							   Color[] shadow,
							   boolean inverted
	);
}
