import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public final class TickerRenderer extends MenuItemRenderer
{
  protected final Image[] getImages()
  {
    Image[] images = new Image[3];
    for (int i = 0; i < 3; i++)
    {
      images[i] = this.applet.createImage(this.width, this.height);
      Graphics g = images[i].getGraphics();
      paint(g);
      if (this.applet.hasInset())
      {
        int insetX = this.applet.getInsetX();
        int insetY = this.applet.getInsetY();
        drawInset(g, insetX, insetY, this.width - insetX * 2, this.height - insetY * 2, 0);
      }
      int j = this.applet.getBorderStyle();
      if (j == 1)
      {
        drawDecoration(g, 0, 0, this.width, 20);
        drawDecoration(g, 0, this.height - 20, this.width, 20);
      }
      if (j == 2)
      {
        drawDecoration(g, 1, 0, 20, this.height);
        drawDecoration(g, this.width - 21, 0, 20, this.height);
      }
      if (j == 3)
      {
        drawDecoration(g, 1, 0, 20, this.height);
        drawDecoration(g, this.width - 23, 0, 20, this.height);
      }
      if (j == 4)
      {
        drawInset(g, 0, 0, this.width, 24, 0);
        drawInset(g, 0, this.height - 24, this.width, 24, 0);
      }
      if (j == 5)
      {
        drawDecoration(g, 0, 0, this.width, 16);
        drawDecoration(g, 0, this.height - 16, this.width, 16);
      }
      g.dispose();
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
    drawImage(g, 0, 0, this.width, this.height, 0, i);
  }

  protected final Rectangle[] getItemBoundsBasic(int count, int[] indices, String[] itemLabels, boolean[] hasChildren)
  {
    Rectangle[] rects = new Rectangle[count];
    int i = this.vertical ? 0 : 3;
    int j = 0;
    for (int k = 0; k < count; k++)
    {
      this.itemHeight = 0;
      this.itemWidth = 0;
      layoutItem(itemLabels[indices[k]], false, 0, false);
      rects[k] = new Rectangle(i, j, this.itemWidth, this.itemHeight);
      if (this.vertical)
        j += this.itemHeight;
      else
        i += this.itemWidth;
    }
    return rects;
  }

  protected final void drawLabel(Graphics g, String text, Rectangle rect, int state, int offset, int extra, boolean hasAction)
  {
    int i = 0;
    if ((this.style == 3) || (this.style == 19))
      i = 4;
    int j = this.height - offset;
    int k = rect.width - 12;
    int m = rect.height;
    layoutItem(text, false, state, false);
    drawText(g, i, j, k, m, state, hasAction);
  }

  public TickerRenderer(MenuApplet host, int width, int height)
  {
    super(host, width, height);
  }
}
