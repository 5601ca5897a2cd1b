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
	 * @param what String
	 * @param id String
	 * @param text String codebase shown in the dialog
	 * @param url String licensee shown in the dialog
	 * @param applet Applet
	 */
	public AboutFrame(String what, String id, String text, String url, Applet applet) {

		// Set window title
		this.setTitle("Happy Menu Information");

		// Set control colours
		this.setBackground(SystemColor.control);

		// Construct menu name
		this.appletName = "Happy " + id + " " + what + " Menu";

		this.codebase = text;
		if (text.length() > 70) this.codebase = text.substring(0, 67) + "...";
		this.licensee = url;

		this.applet = applet;
	}

	/**
	 * paint. Paints the offscreen image.
	 * @param g Graphics
	 */
	public final void paint(Graphics g) {
		g.drawImage(this.offscreenImage, 0, 0, null);
	}

	/**
	 * renderInfoPanels. Renders the applet dialog panels.
	 */
	private void renderInfoPanels() {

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
			int iwid = this.width - (xref * 2);
			int top = 50;
			int ihgt = 70;
			int inset = 18;
			int upindent = 23;
			String sysname = "";
			String sysmanu = "";
			String sysvers = "";

			g.setColor(SystemColor.control);
			g.draw3DRect(left, top, iwid, ihgt, false);
			g.draw3DRect(left + 1, top + 1, iwid - 2, ihgt - 2, true);
			g.fillRect(left + 8, top, 93, 2);

			g.setColor(Color.black);
			g.drawString("Applet information", left + 12, top + 5);
			g.drawString("Applet name: " + this.appletName, left + 12, top + upindent);
			g.drawString("Applet manufacturer: Acme Widgets Co.", left + 12, top + inset + upindent);
			g.drawString("Manufacturer URL: ", left + 12, top + (inset * 2) + upindent);
			g.setColor(Color.blue);
			g.drawString("www.vendor.example", left + 110, top + (inset * 2) + upindent);
			g.drawLine(left + 110, top + (inset * 2) + upindent + 1, (left + 110) + 110, top + (inset * 2) + upindent + 1);

			// Licensing information panel
			top += 82;

			g.setColor(SystemColor.control);
			g.draw3DRect(left, top, iwid, ihgt, false);
			g.draw3DRect(left + 1, top + 1, iwid - 2, ihgt - 2, true);
			g.fillRect(left + 8, top, 100, 2);

			g.setColor(Color.black);
			g.drawString("Licence information", left + 12, top + 5);
			g.drawString("Copyright: " + '\u00A9' + " Acme Widgets Co. 1997-2004", left + 12, top + upindent);
			g.drawString("Licenced to: " + this.licensee, left + 12, top + inset + upindent);
			g.drawString("Codebase: " + this.codebase, left + 12, top + (inset * 2) + upindent);

			// System information panel
			try {

				sysname = System.getProperty("os.name") + " " + System.getProperty("os.version");
				sysmanu = System.getProperty("java.vendor");
				sysvers = System.getProperty("java.version");

			} catch (Exception e) {}

			top += 82;

			g.setColor(SystemColor.control);
			g.draw3DRect(left, top, iwid, ihgt, false);
			g.draw3DRect(left + 1, top + 1, iwid - 2, ihgt - 2, true);
			g.fillRect(left + 8, top, 97, 2);

			g.setColor(Color.black);
			g.drawString("System information", left + 12, top + 5);
			g.drawString("Operating system: " + sysname, left + 12, top + upindent);
			g.drawString("Java manufacturer: " + sysmanu, left + 12, top + inset + upindent);
			g.drawString("Java version: " + sysvers, left + 12, top + (inset * 2) + upindent);

			// Buttons
			top += 82;

			int bwid = 120;
			int bhgt = 20;
			left = this.width - 272;

			g.setColor(SystemColor.controlDkShadow);
			g.draw3DRect(left, top, bwid, bhgt, true);
			g.setColor(SystemColor.control);
			g.draw3DRect(left + 1, top + 1, bwid - 2, bhgt - 2, true);

			g.setColor(Color.black);
			g.drawString("More information...", left + 16, top + 15);

			left = this.width - 140;

			g.setColor(SystemColor.controlDkShadow);
			g.draw3DRect(left, top, bwid, bhgt, true);
			g.setColor(SystemColor.control);
			g.draw3DRect(left + 1, top + 1, bwid - 2, bhgt - 2, true);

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

		Rectangle linkArea = new Rectangle(130, 97, 110, 15);
		Rectangle moreInfo = new Rectangle(208, 296, 120, 20);
		Rectangle cancel = new Rectangle(340, 296, 120, 20);
		int x = evt.x;
		int y = evt.y;

		// Window closed
		if (evt.id == Event.WINDOW_DESTROY) this.dispose();

		// Mouse points
		if (evt.id == Event.MOUSE_DOWN) {
			if (cancel.inside(x, y)) this.dispose();
			if ((linkArea.inside(x, y)) || (moreInfo.inside(x, y))) {
				try {
					URL url =  new URL("http://www.vendor.example");
					this.applet.getAppletContext().showDocument(url, "_blank");
				} catch (Exception e) {}
			}
		}

		// Mouse cursors
		if (evt.id == Event.MOUSE_MOVE) {
			if ((linkArea.inside(x, y)) || (moreInfo.inside(x, y)) || (cancel.inside(x, y))) {
				this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
			else this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		return true;
	}
}
