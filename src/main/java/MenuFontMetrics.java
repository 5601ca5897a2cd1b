/*
 * Pairs a FontX with its FontMetricsX; widths are measured exactly, while ascent and descent are
 * estimated from the font size.
 */
import com.ms.awt.FontMetricsX;
import com.ms.awt.FontX;

final class MenuFontMetrics {
    private FontMetricsX  metrics;
    private FontX         font;

    public int	getAscent () 
	{
        return (font.getSize ());
    }

    public int	getDescent () 
	{  
        // Integer division, so size 12 gives a descent of 2.
        return (font.getSize () / 5);
    }

    protected int measureWidth (String text) 
	{
        return (metrics.stringWidth (text));
    }

    public MenuFontMetrics (FontX font)
	{
        this.font = font;
        metrics = FontMetricsX.getFontMetrics (this.font);
    }
}
