public final class h3tp100 extends ScrollingTicker {

	protected final int getVisibleRows() { return 18; }
	protected final int getFontStyle() { return 15; }

	protected final int getPadding() { return 0; }
	protected final int getTopInset() { return 0; }
	protected final int getRowHeight() { return 0; }
	protected final int getSeparatorHeight() { return 0; }

	protected final int mapIndex(int id) { return 0; }

	protected final boolean hasCustomCursor() { return false; }

	protected final boolean isTransparent() { return true; }

	protected final PixelSource getMenuModel() {
		return new GradientPixels();
	}

	public final void setText(String what, int x, int y) { super.setText(what, x, y); }
	public final void refresh() { super.refresh(); }
	public final void setColour(String what) { super.setColour(what); }
	public final void setTextColour(String what) { super.setTextColour(what); }
	public final void setTextFont(String what) { super.setTextFont(what); }
	public final void setAlignment(String what) { super.setAlignment(what); }

	protected final int transform(int x) { return 0; }
	protected final int getBorderWidth() { return 0; }
	protected final int getMinWidth() { return 0; }
	protected final boolean isMultiSelect() { return false; }
	protected final int getItemStep() { return 0; }
	protected final int getSpacing() { return 0; }
	protected final int getMaxLines() { return 2; }
	protected final int getTopOffset() { return 0; }
	protected final int getIndent() { return 0; }
	protected final boolean isHorizontal() { return false; }
	protected final void clearHorizontal() { horizontal = false; }
	protected final void beforeLayout() { theme = "Trad-3D2"; message = "Ticker"; }
	protected final void useDefaultMenu() { menuFile = "h3tp100.txt"; }
}
