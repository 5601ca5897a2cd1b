/*
 * Contract for a source that takes a background and per-index colour sets, then returns ARGB pixel
 * blocks.
 */
import java.awt.Color;

public interface PixelSource
{
  public void setAttributes(Color backgroundColor, Color[] baseColors, Color[] highlightColors, Color[] shadowColors, boolean flipped);

  public int[] getPixels(int x, int y, int width, int height, int colorIndex, int style, boolean flip);
}
