/*
 * Builds opaque ARGB pixel blocks for a rectangle from per-index colour sets, which setAttributes
 * stores and getPixels reads, so setAttributes must be called first. Styles 15 and 315 give a
 * base-coloured box with a one-pixel highlight and shadow edge, and styles 115 and 215 give a flat
 * background fill.
 */
import java.awt.Color;

public class GradientPixels
  implements PixelSource
{
  private Color[] baseColors;
  private Color[] highlightColors;
  private Color[] shadowColors;
  private boolean flipped;
  private Color backgroundColor;

  public final void setAttributes(Color backgroundColor, Color[] baseColors, Color[] highlightColors, Color[] shadowColors, boolean flipped)
  {
    this.backgroundColor = backgroundColor;
    this.baseColors = baseColors;
    this.highlightColors = highlightColors;
    this.shadowColors = shadowColors;
    this.flipped = flipped;
  }

  /**
   * Pixels are row-major at index row * width + col. colorIndex picks one entry from each of the
   * three colour arrays, so every array must be longer than that index.
   */
  public final int[] getPixels(int x, int y, int width, int height, int colorIndex, int style, boolean flip)
  {
    int[] pixels = new int[width * height];
    Color baseColor = this.baseColors[colorIndex];
    Color highlightColor = this.highlightColors[colorIndex];
    Color shadowColor = this.shadowColors[colorIndex];
    int[] baseRgb = { baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue() };
    int[] highlightRgb = { highlightColor.getRed(), highlightColor.getGreen(), highlightColor.getBlue() };
    int[] shadowRgb = { shadowColor.getRed(), shadowColor.getGreen(), shadowColor.getBlue() };
    int[] rgb = { 0, 0, 0 };
    int[] backgroundRgb = { this.backgroundColor.getRed(), this.backgroundColor.getGreen(), this.backgroundColor.getBlue() };
    try
    {
      for (int row = 0; row < height; row++)
        for (int col = 0; col < width; col++)
        {
          int alpha = 255;
          // Top/left edge and bottom/right edge of the area
          int topLeft = ((row == 0) || (col == 0)) ? 1 : 0;
          int bottomRight = ((row == height - 1) || (col == width - 1)) ? 1 : 0;
          for (int channel = 0; channel < 3; channel++)
          {
            int baseValue = baseRgb[channel];
            int shadowValue = shadowRgb[channel];
            int highlightValue = highlightRgb[channel];
            if ((style == 15) || (style == 315))
            {
              rgb[channel] = baseValue;
              // With colorIndex 2 or more, flip set and style 15, highlight and shadow trade
              // edges, while style 315 always keeps the highlight on top and left. Shadow is
              // assigned last in both branches, so the top-right and bottom-left pixels, which
              // count as both edges, end up in shadow.
              if ((colorIndex >= 2) && (flip) && (style != 315))
              {
                if (bottomRight != 0)
                  rgb[channel] = highlightValue;
                if (topLeft != 0)
                  rgb[channel] = shadowValue;
              }
              else
              {
                if (topLeft != 0)
                  rgb[channel] = highlightValue;
                if (bottomRight != 0)
                  rgb[channel] = shadowValue;
              }
            }
            if ((style == 115) || (style == 215))
              rgb[channel] = backgroundRgb[channel];
            rgb[channel] = Math.min(255, Math.max(0, rgb[channel]));
          }
          // Packs as 0xAARRGGBB with alpha fixed at 255, so a colour of (255, 128, 0) becomes
          // 0xFFFF8000.
          pixels[row * width + col] = alpha << 24 | rgb[0] << 16 | rgb[1] << 8 | rgb[2];
        }
    }
    catch (Exception e)
    {
    }
    return pixels;
  }
}
