/*
 * FontX subclass offering the default and the name, style and size constructors.
 */
import com.ms.awt.FontX;

final class FontSpec extends FontX
{
	public FontSpec ()
	{	super ();
	}


	public FontSpec (String name, int style, int size)
	{	super (name, style, size);
	}
}
