/*
 * A Font subclass whose constructor only passes name, style and size on to Font.
 */
import java.awt.Font;

final class AppFont extends Font
{
  public AppFont(String name, int style, int size)
  {
    super(name, style, size);
  }
}
