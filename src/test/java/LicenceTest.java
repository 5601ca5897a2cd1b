/*
 * Starts a ticker that was given no licence parameters and checks that its loader thread finishes
 * without the applet becoming ready, that only the background is painted, and that a later setText
 * call builds no items.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class LicenceTest {
    private TickerHost host;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void withoutLicenceParamsTheTickerStopsAtTheCheck() throws Exception {
        host = new TickerHost(120);
        host.applet.start();
        Thread animation = host.applet.loaderThread;
        animation.join(5000);

        assertFalse(animation.isAlive());
        assertFalse(host.applet.ready);
        // The background parameter is read as hex RGB, so each pixel is masked to its low 24 bits
        // to drop alpha before it is compared.
        int background = Integer.parseInt(host.params.get("background"), 16);
        BufferedImage shown = host.capture();
        for (int y = 0; y < shown.getHeight(); y++)
            for (int x = 0; x < shown.getWidth(); x++)
                assertEquals(background, shown.getRGB(x, y) & 0xffffff);

        host.applet.setText("A|B", 1, 0);
        assertNull(host.applet.itemIds);
        assertEquals(0, host.applet.itemCount);
    }
}
