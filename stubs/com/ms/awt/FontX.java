/*
 * Stand-in for com.ms.awt.FontX, a class of an old vendor's Java VM that no registry serves:
 * a plain java.awt.Font with the two constructors that FontSpec calls.
 */
package com.ms.awt;

import java.awt.Font;

public class FontX extends Font {
    public FontX() {
        super(Font.DIALOG, Font.PLAIN, 12);
    }

    public FontX(String name, int style, int size) {
        super(name, style, size);
    }
}
