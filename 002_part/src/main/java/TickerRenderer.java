import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public final class TickerRenderer extends WidgetPainter
{
  protected final Image[] getImages()
  {
    Image[] images = new Image[3];
    for (int i = 0; i < 3; i++)
    {
      Graphics g;
      images[i] = this.host.createImage(this.width, this.height);
      g = images[i].getGraphics();
      paint(g);
      if (this.host.hasCustomCursor())
      {
        int insetX = this.host.getVisibleRows();
        int insetY = this.host.getRowHeight();
        paintInset(g, insetX, insetY, this.width - insetX * 2, this.height - insetY * 2, 0);
      }
      int j = this.host.getItemStep();
      if (j == 1)
      {
        paintIndicator(g, 0, 0, this.width, 20);
        paintIndicator(g, 0, this.height - 20, this.width, 20);
      }
      if (j == 2)
      {
        paintIndicator(g, 1, 0, 20, this.height);
        paintIndicator(g, this.width - 21, 0, 20, this.height);
      }
      if (j == 3)
      {
        paintIndicator(g, 1, 0, 20, this.height);
        paintIndicator(g, this.width - 23, 0, 20, this.height);
      }
      if (j == 4)
      {
        paintInset(g, 0, 0, this.width, 24, 0);
        paintInset(g, 0, this.height - 24, this.width, 24, 0);
      }
      if (j == 5)
      {
        paintIndicator(g, 0, 0, this.width, 16);
        paintIndicator(g, 0, this.height - 16, this.width, 16);
      }
    }
    return images;
  }

  protected final void paint(Graphics g)
  {
    int i = this.style + 100;
    if ((this.vertical) || (this.style == 7))
      i += 100;
    if (this.style == 13)
      i = 13;
    if (this.style == 14)
      i = 114;
    if (this.style == 15)
      i = 15;
    if (this.style == 16)
      i = 16;
    if (this.style == 19)
      i = 19;
    if (this.style == 20)
      i = 20;
    drawCachedImage(g, 0, 0, this.width, this.height, 0, i);
  }

  protected final Rectangle[] computeRects(int count, int[] indices, String[] itemLabels, boolean[] hasChildren)
  {
    Rectangle[] rects = new Rectangle[count];
    int i;
    i = this.vertical ? 0 : 3;
    int j = 0;
    for (int k = 0; k < count; k++)
    {
      this.preferredHeight = 0;
      this.preferredWidth = 0;
      layout(itemLabels[indices[k]], false, 0, false);
      rects[k] = new Rectangle(i, j, this.preferredWidth, this.preferredHeight);
      if (this.vertical)
        j += this.preferredHeight;
      else
        i += this.preferredWidth;
    }
    return rects;
  }

  protected final void paintText(Graphics g, String text, Rectangle rect, int state, int offset, int extra, boolean hasAction)
  {
    int i = 0;
    if ((this.style == 3) || (this.style == 19))
      i = 4;
    int j = this.height - offset;
    int k = rect.width - 12;
    int m = rect.height;
    layout(text, false, state, false);
    drawText(g, i, j, k, m, state, hasAction);
  }

  public TickerRenderer(MenuApplet host, int width, int height)
  {
    super(host, width, height);
  }
}
