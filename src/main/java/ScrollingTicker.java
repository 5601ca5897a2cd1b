/*
 * Applet that shows the top-level menu entries either as a looping line of text scrolling sideways
 * or, in paged mode, one entry at a time rising through the view with a hold in the middle. start
 * launches a thread whose run builds the offscreen buffer and then keeps calling scrollText or
 * stepItems while autoShow is set. These read itemOffsets, itemBounds, frameImages and, when
 * scrolling, texts and loopWidth as relayout fills them. Mouse events set paused and hoverX, which
 * the animation reads to reverse, hold or highlight, and clicks run item actions.
 */
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class ScrollingTicker extends MenuApplet
  implements Runnable
{
  protected boolean pagedMode;
  private boolean paused = true;
  private Image[] frameImages;
  private int scrollOffset = 0;
  private int yOffset = 0;
  private String[] texts;
  private int hoverX = -1;
  private int loopWidth = 0;

  // Returns the value of the "text" entry of the label at the given index.
  private String extractText(int index)
  {
    // Keeps the last semicolon-separated token that starts with "text" in any case and drops its
    // first five characters, so "text=Home;link=a" yields "Home". A matching token shorter than
    // five characters throws; the error is caught and the value found so far is returned.
    String str = "";
    try
    {
      StringTokenizer tokenizer = new StringTokenizer(itemIds[index], ";");
      while (tokenizer.hasMoreTokens())
      {
        String token = tokenizer.nextToken().trim();
        int i = token.length();
        if (token.toLowerCase().startsWith("text"))
          str = token.substring(5, i);
      }
    }
    catch (Throwable e)
    {
    }
    return str;
  }

  public final void stop()
  {
    // Clearing loaderThread breaks the run loop's condition and lets a later start create a new
    // thread.
    this.paused = true;
    if (this.loaderThread != null)
    {
      this.loaderThread.stop();
      this.loaderThread = null;
    }
  }

  protected final void relayout()
  {
    try
    {
      this.topLevelCount = 0;
      for (int i = 0; i < this.itemCount; i++)
        if (this.itemLevels[i] == 0)
          this.topLevelCount += 1;
      if (this.topLevelCount < 1)
        return;
      this.itemOffsets = this.menuRenderer.findZeroIndexes(this.topLevelCount, this.itemCount, this.itemLevels);
      this.frameImages = this.menuRenderer.getImages();
      if (this.pagedMode)
      {
        this.itemBounds = this.menuRenderer.getItemBoundsBasic(this.topLevelCount, this.itemOffsets, this.itemIds, this.itemHasChildren);
      }
      else
      {
        // In scrolling layout each item is as wide as its text and is followed by a 100-pixel gap.
        // Widths 50 and 80 give x = 0 and 150, and loopWidth = 150 + 80 + 100 = 330.
        this.texts = new String[this.topLevelCount];
        this.itemBounds = new Rectangle[this.topLevelCount];
        int x = 0;
        for (int i = 0; i < this.topLevelCount; i++)
        {
          this.texts[i] = extractText(this.itemOffsets[i]);
          int textWidth = this.menuRenderer.metrics.measureWidth(this.texts[i]);
          this.itemBounds[i] = new Rectangle(x, 0, textWidth, this.height);
          x += textWidth + 100;
        }
        this.loopWidth = (this.itemBounds[(this.topLevelCount - 1)].x + this.itemBounds[(this.topLevelCount - 1)].width + 100);
      }
    }
    catch (Exception e)
    {
      reportError("1");
    }
  }

  public final void paint(Graphics g)
  {
    try
    {
      // Draws only the background frame; the moving text is composed on a separate image and drawn
      // over it.
      if (this.frameImages[0] == null)
        return;
      g.drawImage(this.frameImages[0], 0, 0, null);
    }
    catch (Exception e)
    {
    }
  }

  private void stepItems()
  {
    try
    {
      // Advances cyclically to the next top-level item. An out-of-range index first becomes 0, so
      // after hoverIndex -1 the first item shown is index 1 when there are at least two items.
      int index = this.hoverIndex;
      int count = this.topLevelCount;
      if ((index < 0) || (index >= count))
        index = 0;
      index++;
      if (index > count - 1)
        index = 0;
      this.hoverIndex = index;
      Graphics g = getGraphics();
      Image image = createImage(this.width, this.height);
      drawFrame(g, image, index, this.yOffset, true);
      int inset = 8;
      int margin = getClipMargin();
      g.clipRect(inset, margin, this.width - inset * 2, this.height - margin * 2);
      this.yOffset = 0;
      // The text rises one pixel every 5 ms until it has passed the view height plus its own
      // height, holding at the midpoint. With height 40 and item height 20 it holds at 30 and
      // finishes at 60.
      int holdOffset = (this.height + this.itemBounds[index].height) / 2;
      while (this.yOffset < this.height + this.itemBounds[index].height)
      {
        int i = 0;
        if (this.paused)
          drawFrame(g, image, index, this.yOffset, false);
        // The hold is ten 200 ms sleeps, then up to fifty more while hovering keeps paused set.
        // Clearing paused afterwards resumes the motion even if the mouse stays.
        if (this.yOffset == holdOffset)
        {
          i = 0;
          while (i < 10)
          {
            i++;
            try
            {
              Thread.sleep(200L);
            }
            catch (Exception e)
            {
            }
            drawFrame(g, image, index, this.yOffset, false);
          }
          i = 0;
          while ((this.paused) && (i < 50))
          {
            drawFrame(g, image, index, this.yOffset, false);
            i++;
            try
            {
              Thread.sleep(200L);
            }
            catch (Exception e)
            {
            }
          }
          this.paused = false;
        }
        this.yOffset += 1;
        paint(g);
        drawFrame(g, image, index, this.yOffset, false);
        try
        {
          Thread.sleep(5L);
        }
        catch (Exception e)
        {
        }
      }
      g.dispose();
      System.gc();
    }
    catch (Exception e)
    {
      try
      {
        Thread.sleep(500L);
      }
      catch (Exception e2)
      {
      }
    }
  }

  private void scrollText()
  {
    try
    {
      Graphics g = getGraphics();
      Image image = createImage(this.width, this.height);
      image.getGraphics().drawImage(this.frameImages[0], 0, 0, null);
      // Baseline that centres text vertically: height 40, ascent 20 and descent 4 give 28.
      int baseline = (this.height + this.menuRenderer.metrics.getAscent() - this.menuRenderer.metrics.getDescent()) / 2;
      // Moves one pixel per 10 ms, forward normally and backward while hovering sets paused, until
      // the offset leaves 0..loopWidth, after which it is wrapped by one loopWidth. The -width set
      // in run fails this test at once, so with width 200 and loopWidth 330 the first call only
      // moves the offset to 130.
      while ((this.scrollOffset >= 0) && (this.scrollOffset < this.loopWidth))
      {
        if (!this.paused)
          this.scrollOffset += 1;
        else
          this.scrollOffset -= 1;
        Graphics imageGraphics = image.getGraphics();
        imageGraphics.drawImage(this.frameImages[0], 0, 0, null);
        int margin = getClipMargin();
        // clipRect intersects with the existing clip, and style 3 also falls into the else branch,
        // so it gets both its own clip and the margin clip.
        if (this.menuRenderer.style == 3)
          g.clipRect(16, 0, this.width - 17, this.height);
        if ((this.menuRenderer.style == 19) || (this.menuRenderer.style == 20))
          g.clipRect(26, 0, this.width - 52, this.height);
        else
          g.clipRect(margin, 0, this.width - margin * 2, this.height);
        imageGraphics.setFont(this.menuRenderer.font);
        for (int j = 0; j < this.topLevelCount; j++)
        {
          Rectangle rect = this.itemBounds[j];
          int left = rect.x - this.scrollOffset;
          // An item wholly left of the view moves one loop later so it reappears on the right: x
          // 0, width 50 and offset 60 give left -60, which becomes 270 with loopWidth 330.
          if (left + rect.width < 0)
            left += this.loopWidth;
          boolean hovered = (this.hoverX != -1) && (this.hoverX >= left) && (this.hoverX < left + rect.width);
          imageGraphics.setColor(this.menuRenderer.textColors[(hovered ? 1 : 0)]);
          if ((left >= this.width) || (left + rect.width <= 0))
            continue;
          imageGraphics.drawString(this.texts[j], left, baseline);
          if (hovered)
            imageGraphics.drawLine(left, baseline + 1, left + rect.width, baseline + 1);
        }
        paint(g);
        g.drawImage(image, 0, 0, null);
        imageGraphics.dispose();
        try
        {
          Thread.sleep(10L);
        }
        catch (Exception e)
        {
        }
      }
      if (this.scrollOffset >= this.loopWidth)
        this.scrollOffset -= this.loopWidth;
      else if (this.scrollOffset < 0)
        this.scrollOffset += this.loopWidth;
      g.dispose();
      System.gc();
    }
    catch (Exception e)
    {
      try
      {
        Thread.sleep(500L);
      }
      catch (Exception e2)
      {
      }
    }
  }

  public final void start()
  {
    if (this.loaderThread == null)
    {
      this.loaderThread = new Thread(this);
      this.loaderThread.start();
    }
  }

  protected final void applyStyleParameters()
  {
    super.applyStyleParameters();
  }

  public final void run()
  {
    super.start();
    this.paused = true;
    this.offscreenImage = createImage(this.width, this.height);
    this.offscreenGraphics = this.offscreenImage.getGraphics();
    this.paused = false;
    if (!this.pagedMode)
      this.scrollOffset = -this.width;
    repaint();
    // While autoShow is false the loop only polls every 500 ms. It ends once ready is false or
    // stop has cleared loaderThread.
    while ((this.ready) && (this.loaderThread != null))
      if (this.autoShow)
        if (this.pagedMode)
          stepItems();
        else
          scrollText();
      else
        try
        {
          Thread.sleep(500L);
        }
        catch (Exception e)
        {
        }
  }

  public final boolean handleEvent(Event event)
  {
    try
    {
      if (event.id == Event.MOUSE_DOWN)
        if (event.modifiers == 0)
        {
          // A plain click is ignored until ready and while autoShow is off. autoShow is cleared
          // while actions run and is set back to true after every event.
          if ((!this.autoShow) || (!this.ready))
            return true;
          this.autoShow = false;
          if (this.pagedMode)
          {
            if ((this.hoverIndex >= 0) && (this.hoverIndex < this.itemCount))
            {
              runActions(this.itemOffsets[this.hoverIndex]);
              showStatus(this.itemCaptions[this.itemOffsets[this.hoverIndex]]);
            }
          }
          else
            for (int k = 0; k < this.topLevelCount; k++)
            {
              Rectangle rect = this.itemBounds[k];
              // Uses the same wrap as scrollText, so the hit test matches what is drawn under
              // hoverX.
              int left = rect.x - this.scrollOffset;
              if (left + rect.width < 0)
                left += this.loopWidth;
              if ((this.hoverX != -1) && (this.hoverX >= left) && (this.hoverX < left + rect.width))
                runActions(this.itemOffsets[k]);
            }
        }
        else
        {
          showInfo();
        }
      if (event.id == Event.MOUSE_MOVE)
      {
        this.paused = true;
        this.hoverX = event.x;
      }
      if (event.id == Event.MOUSE_EXIT)
      {
        this.paused = false;
        this.hoverX = -1;
        if (!this.pagedMode)
          this.hoverIndex = -1;
      }
    }
    catch (Exception e)
    {
    }
    this.autoShow = true;
    return true;
  }

  protected int getClipMargin()
  {
    return 0;
  }

  protected final void createMenuRenderer()
  {
    // enableScrolling runs before setVertical, so the renderer gets the mode it sets.
    this.menuRenderer = new TickerRenderer(this, this.width, this.height);
    enableScrolling();
    this.menuRenderer.setVertical(this.pagedMode);
  }

  private void drawFrame(Graphics g, Image image, int index, int offset, boolean skipText)
  {
    Graphics imageGraphics = image.getGraphics();
    imageGraphics.drawImage(this.frameImages[0], 0, 0, null);
    boolean hasAction = false;
    // An action string longer than four characters marks the item as having an action for the
    // renderer.
    if (this.itemActions[this.itemOffsets[index]].length() > 4)
      hasAction = true;
    // State 1 is drawn while paused, that is while hovering, and state 0 otherwise.
    if (!skipText)
      this.menuRenderer.drawLabel(imageGraphics, this.itemIds[this.itemOffsets[index]], this.itemBounds[index], this.paused ? 1 : 0, offset, 0, hasAction);
    g.drawImage(image, 0, 0, null);
    imageGraphics.dispose();
  }

  protected void enableScrolling()
  {
    this.pagedMode = false;
  }

  public ScrollingTicker()
  {
    this.scrollOffset = 0;
    this.hoverX = -1;
    this.loopWidth = 0;
  }
}
