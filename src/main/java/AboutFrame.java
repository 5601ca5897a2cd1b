/*
 * Shows an about window for an applet menu: the constructor stores the display strings, and show()
 * sizes and centres the frame. It then draws three etched info panels and two drawn-only buttons
 * into an offscreen image, which paint copies to the window. handleEvent treats clicks and cursor
 * changes using fixed rectangles that mirror the drawn layout, so the link and buttons are not
 * real components. The applet supplies the window icon and opens the vendor page through its
 * context.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.net.URL;

public final class AboutFrame extends Frame {

	// Main object parameters
	private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	/**
	 * Centres horizontally by subtracting half the 480 width; vertically the window sits 180 above
	 * mid-screen, a little more than half of the 348 height.
	 */
	private int x = (screenSize.width / 2) - (480 / 2);
	private int y = (screenSize.height / 2) - 180;
	private int width = 480;
	private int height = 348;

	// Image parameters
	private Image offscreenImage;

	// Components parameters
	private String appletName;
	private String codebase;
	private	String licensee;
	private Applet applet;

	/**
	 * Default class constructor.
	 * @param menuName String
	 * @param styleName String
	 * @param codebase String codebase shown in the dialog
	 * @param licensee String licensee shown in the dialog
	 * @param applet Applet
	 */
	public AboutFrame(String menuName, String styleName, String codebase, String licensee, Applet applet) {

		// Set window title
		this.setTitle("Happy Menu Information");

		// Set control colours
		this.setBackground(SystemColor.control);

		// Construct menu name
		this.appletName = "Happy " + styleName + " " + menuName + " Menu";

		this.codebase = codebase;
		// Caps the shown codebase at 70 characters: a 90-character value becomes its first 67 plus
		// "...". codebase must not be null, because length() is called on it.
		if (codebase.length() > 70) this.codebase = codebase.substring(0, 67) + "...";
		this.licensee = licensee;

		this.applet = applet;
	}

	/**
	 * paint. Paints the offscreen image.
	 * @param g Graphics
	 */
	public final void paint(Graphics g) {
		// Only copies the image built by renderInfoPanels; nothing is drawn directly here.
		g.drawImage(this.offscreenImage, 0, 0, null);
	}

	/**
	 * renderInfoPanels. Renders the applet dialog panels.
	 */
	private void renderInfoPanels() {

		// Any failure, such as createImage returning null before the frame is displayable, leaves
		// the dialog unrendered without reporting an error.
		try {

			// Create an offscreen image
			this.offscreenImage = this.createImage(this.width, this.height);

			// Get a graphics object to the offscreen image
			Graphics g = this.offscreenImage.getGraphics();

			// Set image colour
			g.setColor(SystemColor.control);

			// Blank out the image
			g.fillRect(0, 0, this.width, this.height);

			// Applet information panel
			int xref = 20;
			int left = xref;
			// Panels span the window less a 20-pixel margin on each side: 480 - 40 = 440.
			int boxWidth = this.width - (xref * 2);
			int top = 50;
			int boxHeight = 70;
			int lineHeight = 18;
			int textOffset = 23;
			String osName = "";
			String javaVendor = "";
			String javaVersion = "";

			g.setColor(SystemColor.control);
			// A sunken outer rectangle plus a raised inner one gives an etched groove.
			g.draw3DRect(left, top, boxWidth, boxHeight, false);
			g.draw3DRect(left + 1, top + 1, boxWidth - 2, boxHeight - 2, true);
			// Paints over the top border behind the heading so the title sits in a gap in the
			// groove; the width is chosen per heading text.
			g.fillRect(left + 8, top, 93, 2);

			g.setColor(Color.black);
			g.drawString("Applet information", left + 12, top + 5);
			g.drawString("Applet name: " + this.appletName, left + 12, top + textOffset);
			g.drawString("Applet manufacturer: Acme Widgets Co.", left + 12, top + lineHeight + textOffset);
			g.drawString("Manufacturer URL: ", left + 12, top + (lineHeight * 2) + textOffset);
			g.setColor(Color.blue);
			g.drawString("www.vendor.example", left + 110, top + (lineHeight * 2) + textOffset);
			// Underlines the link text, whose baseline is 50 + 36 + 23 = 109; the 110-by-15 box
			// from (130, 97) in handleEvent covers it.
			g.drawLine(left + 110, top + (lineHeight * 2) + textOffset + 1, (left + 110) + 110, top + (lineHeight * 2) + textOffset + 1);

			// Licensing information panel
			top += 82;

			g.setColor(SystemColor.control);
			g.draw3DRect(left, top, boxWidth, boxHeight, false);
			g.draw3DRect(left + 1, top + 1, boxWidth - 2, boxHeight - 2, true);
			g.fillRect(left + 8, top, 100, 2);

			g.setColor(Color.black);
			g.drawString("Licence information", left + 12, top + 5);
			g.drawString("Copyright: " + '\u00A9' + " Acme Widgets Co. 1997-2004", left + 12, top + textOffset);
			g.drawString("Licenced to: " + this.licensee, left + 12, top + lineHeight + textOffset);
			g.drawString("Codebase: " + this.codebase, left + 12, top + (lineHeight * 2) + textOffset);

			// System information panel
			try {

				// Property reads may throw under applet security; the strings then keep whatever
				// was set before the failure, empty at worst.
				osName = System.getProperty("os.name") + " " + System.getProperty("os.version");
				javaVendor = System.getProperty("java.vendor");
				javaVersion = System.getProperty("java.version");

			} catch (Exception e) {}

			// Each panel moves down 82 pixels: 70 high plus a 12-pixel gap.
			top += 82;

			g.setColor(SystemColor.control);
			g.draw3DRect(left, top, boxWidth, boxHeight, false);
			g.draw3DRect(left + 1, top + 1, boxWidth - 2, boxHeight - 2, true);
			g.fillRect(left + 8, top, 97, 2);

			g.setColor(Color.black);
			g.drawString("System information", left + 12, top + 5);
			g.drawString("Operating system: " + osName, left + 12, top + textOffset);
			g.drawString("Java manufacturer: " + javaVendor, left + 12, top + lineHeight + textOffset);
			g.drawString("Java version: " + javaVersion, left + 12, top + (lineHeight * 2) + textOffset);

			// Buttons
			top += 82;

			int buttonWidth = 120;
			int buttonHeight = 20;
			// Buttons sit at x = 208 and 340 with top 50 + 3 × 82 = 296. These match the
			// hard-coded hit rectangles in handleEvent, so change both together.
			left = this.width - 272;

			g.setColor(SystemColor.controlDkShadow);
			g.draw3DRect(left, top, buttonWidth, buttonHeight, true);
			g.setColor(SystemColor.control);
			g.draw3DRect(left + 1, top + 1, buttonWidth - 2, buttonHeight - 2, true);

			g.setColor(Color.black);
			g.drawString("More information...", left + 16, top + 15);

			left = this.width - 140;

			g.setColor(SystemColor.controlDkShadow);
			g.draw3DRect(left, top, buttonWidth, buttonHeight, true);
			g.setColor(SystemColor.control);
			g.draw3DRect(left + 1, top + 1, buttonWidth - 2, buttonHeight - 2, true);

			g.setColor(Color.black);
			g.drawString("Close", left + 46, top + 15);

		} catch (Exception e) {
		}
	}

	/**
	 * show. Overridden show method, used for performing runtime configuration.
	 */
	public final void show() {

		this.setSize(this.width, this.height);
		this.setLocation(this.x, this.y);

		// Rendering follows super.show() because the offscreen image can only be created once the
		// frame is displayable; repaint then shows the result.
		super.show();
		this.renderInfoPanels();

		// Set the window icon
		this.setIconImage(this.applet.getImage(this.applet.getCodeBase(), "happy.gif"));
		this.repaint();
	}

	/**
	 * handleEvent. Overriden event handling.
	 * @param evt Event
	 */
	public final boolean handleEvent(Event evt) {

		// Fixed frame coordinates taken from renderInfoPanels' layout, not computed from it.
		Rectangle linkArea = new Rectangle(130, 97, 110, 15);
		Rectangle moreInfoButton = new Rectangle(208, 296, 120, 20);
		Rectangle closeButton = new Rectangle(340, 296, 120, 20);
		int x = evt.x;
		int y = evt.y;

		// Window closed
		if (evt.id == Event.WINDOW_DESTROY) this.dispose();

		// Mouse points
		if (evt.id == Event.MOUSE_DOWN) {
			// Close disposes the window, but the later checks still run on the same click.
			if (closeButton.inside(x, y)) this.dispose();
			if ((linkArea.inside(x, y)) || (moreInfoButton.inside(x, y))) {
				try {
					URL url =  new URL("http://www.vendor.example");
					this.applet.getAppletContext().showDocument(url, "_blank");
				} catch (Exception e) {}
			}
		}

		// Mouse cursors
		if (evt.id == Event.MOUSE_MOVE) {
			if ((linkArea.inside(x, y)) || (moreInfoButton.inside(x, y)) || (closeButton.inside(x, y))) {
				this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
			else this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		// Every event is reported as handled, so none are passed on.
		return true;
	}
}
