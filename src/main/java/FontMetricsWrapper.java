/*
 * Pairs a font with toolkit font metrics. Widths come from those metrics, while ascent is the
 * point size and descent one fifth of it, so a size-20 font reports 20 and 4.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

final class FontMetricsWrapper
{
  private FontMetrics fontMetrics;
  private Font font;

  public final int getAscent()
  {
    return this.font.getSize();
  }

  public final int getDescent()
  {
    return this.font.getSize() / 5;
  }

  public FontMetricsWrapper(Font font)
  {
    this.font = font;
    this.fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(this.font);
  }

  public final int getWidth(String text)
  {
    return this.fontMetrics.stringWidth(text);
  }
}
