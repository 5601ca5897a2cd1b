/*
 * Renders the ticker's background frames and item labels, sized to the host applet. getImages
 * builds each frame from paint plus an optional inset and border bands, getItemBoundsBasic lays
 * items out in a row or a column, and drawLabel places one label by a vertical offset.
 */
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
      // Border styles 1 and 5 add decorated bands 20 or 16 pixels high at top and bottom, styles 2
      // and 3 add 20-pixel strips at left and right, and style 4 adds 24-pixel inset bands. Other
      // values add no border.
      int borderStyle = this.applet.getBorderStyle();
      if (borderStyle == 1)
      {
        drawDecoration(g, 0, 0, this.width, 20);
        drawDecoration(g, 0, this.height - 20, this.width, 20);
      }
      if (borderStyle == 2)
      {
        drawDecoration(g, 1, 0, 20, this.height);
        drawDecoration(g, this.width - 21, 0, 20, this.height);
      }
      if (borderStyle == 3)
      {
        drawDecoration(g, 1, 0, 20, this.height);
        drawDecoration(g, this.width - 23, 0, 20, this.height);
      }
      if (borderStyle == 4)
      {
        drawInset(g, 0, 0, this.width, 24, 0);
        drawInset(g, 0, this.height - 24, this.width, 24, 0);
      }
      if (borderStyle == 5)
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
    // Image style is the base style plus 100, plus another 100 when vertical or style 7, so style
    // 2 gives 102 or 202. Styles 13, 15, 16, 19 and 20 keep their own number, and 14 maps to 114.
    int imageStyle = this.style + 100;
    if ((this.vertical) || (this.style == 7))
      imageStyle += 100;
    if (this.style == 13)
      imageStyle = 13;
    if (this.style == 14)
      imageStyle = 114;
    if (this.style == 15)
      imageStyle = 15;
    if (this.style == 16)
      imageStyle = 16;
    if (this.style == 19)
      imageStyle = 19;
    if (this.style == 20)
      imageStyle = 20;
    drawImage(g, 0, 0, this.width, this.height, 0, imageStyle);
  }

  protected final Rectangle[] getItemBoundsBasic(int count, int[] indices, String[] itemLabels, boolean[] hasChildren)
  {
    Rectangle[] rects = new Rectangle[count];
    int x = this.vertical ? 0 : 3;
    int y = 0;
    for (int i = 0; i < count; i++)
    {
      // itemWidth and itemHeight are zeroed before layoutItem, and the rectangle takes whatever
      // they hold afterwards. Rectangles stack downward from x 0 when vertical, otherwise side by
      // side from x 3.
      this.itemHeight = 0;
      this.itemWidth = 0;
      layoutItem(itemLabels[indices[i]], false, 0, false);
      rects[i] = new Rectangle(x, y, this.itemWidth, this.itemHeight);
      if (this.vertical)
        y += this.itemHeight;
      else
        x += this.itemWidth;
    }
    return rects;
  }

  protected final void drawLabel(Graphics g, String text, Rectangle rect, int state, int offset, int extra, boolean hasAction)
  {
    int x = 0;
    if ((this.style == 3) || (this.style == 19))
      x = 4;
    // y is the height minus offset, so offset 0 puts the label at the bottom edge and larger
    // offsets lift it. Styles 3 and 19 indent by 4, and the width is 12 pixels less than the
    // item's.
    int y = this.height - offset;
    int w = rect.width - 12;
    int h = rect.height;
    layoutItem(text, false, state, false);
    drawText(g, x, y, w, h, state, hasAction);
  }

  public TickerRenderer(MenuApplet host, int width, int height)
  {
    super(host, width, height);
  }
}
