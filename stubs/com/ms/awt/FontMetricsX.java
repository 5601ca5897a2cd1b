/*
 * Stand-in for com.ms.awt.FontMetricsX, a class of an old vendor's Java VM that no registry
 * serves: measures text for real by handing on to AWT's own font metrics.
 */
package com.ms.awt;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

public class FontMetricsX {
    private final FontMetrics metrics;

    private FontMetricsX(Font font) {
        metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
    }

    public static FontMetricsX getFontMetrics(Font font) {
        return new FontMetricsX(font);
    }

    public int stringWidth(String text) {
        return metrics.stringWidth(text);
    }
}
