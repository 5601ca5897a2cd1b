/**
 * Configures a TickerPanel by overriding its hooks with fixed values, while the public setters
 * only forward to the superclass so callers see the same behaviour as the base panel.
 * setDefaultMenuFile points menuFile at "h3tp100.txt", and prepareLayout fixes themeName and
 * menuName. createSkin supplies a new BevelPixelSource. Layout hooks report a vertical layout,
 * padding 18, start index 15 and a second top margin of 2, while every other margin, offset, gap
 * and size returns 0, adjustIndex and adjustOffset ignore their argument, and the flag hooks
 * return false. enableScrolling turns pagedMode off.
 */
public final class h3tp100 extends TickerPanel {

    public void setText(String text, int i, int j) {
        super.setText(text, i, j);
    }

    public void setTextColour(String colour) {
        super.setTextColour(colour);
    }

    public void setTextFont(String font) {
        super.setTextFont(font);
    }

    public void refresh() {
        super.refresh();
    }

    public void setAlignment(String alignment) {
        super.setAlignment(alignment);
    }

    public void setColour(String colour) {
        super.setColour(colour);
    }

    protected void setDefaultMenuFile() {
        menuFile = "h3tp100.txt";
    }

    protected void prepareLayout() {
        themeName = "Trad-3D2";
        menuName = "Ticker";
    }

    protected MenuSkin createSkin() {
        return new BevelPixelSource();
    }

    protected boolean shouldAutoShow() {
        return false;
    }

    protected boolean isSkipped() {
        return false;
    }

    protected int getMaxDepth() {
        return 0;
    }

    protected boolean isTransparent() {
        return false;
    }

    protected int getLeftMargin() {
        return 0;
    }

    protected int getTopMargin() {
        return 0;
    }

    protected int getTopMargin2() {
        return 2;
    }

    protected int getPadding() {
        return 18;
    }

    protected int getRowHeight() {
        return 0;
    }

    protected int getSpacing() {
        return 0;
    }

    protected int getTextOffset() {
        return 0;
    }

    protected int getIconOffset() {
        return 0;
    }

    protected int getItemGap() {
        return 0;
    }

    protected int getBorderSize() {
        return 0;
    }

    protected int getShadowOffset() {
        return 0;
    }

    protected int getStartIndex() {
        return 15;
    }

    protected int adjustIndex(int i) {
        return 0;
    }

    protected boolean isVertical() {
        return true;
    }

    protected int adjustOffset(int i) {
        return 0;
    }

    protected void enableScrolling() {
        pagedMode = false;
    }
}
