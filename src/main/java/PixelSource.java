import java.awt.Color;

public interface PixelSource
{
  public void setAttributes(Color maxColor, Color[] baseColors, Color[] highlightColors, Color[] shadowColors, boolean flipped);

  public int[] getPixels(int x, int y, int width, int height, int colorIndex, int style, boolean flip);
}
