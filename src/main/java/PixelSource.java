import java.awt.Color;

public abstract interface PixelSource
{
  public abstract void setAttributes(Color maxColor, Color[] baseColors, Color[] highlightColors, Color[] shadowColors, boolean flipped);

  public abstract int[] getPixels(int x, int y, int width, int height, int colorIndex, int style, boolean flip);
}
