/**
 * Configures a TickerPanel by overriding its hooks with fixed values, while the public setters
 * only forward to the superclass so callers see the same behaviour as the base panel.
 * setDefaultMenuFile points menuFile at "h3tp100.txt", and prepareLayout fixes themeName and
 * menuName. createSkin supplies a new BevelPixelSource. Layout hooks report a vertical layout,
 * inset x 18, style 15 and a clip margin of 2, while every other margin, offset, gap, inset
 * and style returns 0, adjustSeparatorHeight and adjustSeparatorWidth ignore their argument, and
 * the flag hooks return false. enableScrolling turns pagedMode off.
 */
public final class h3tp100 extends TickerPanel {

    public void setText(String text, int subItems, int addIcons) {
        super.setText(text, subItems, addIcons);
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

    protected boolean hasInset() {
        return false;
    }

    protected boolean isSkipped() {
        return false;
    }

    protected int getSeparatorStyle() {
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

    protected int getClipMargin() {
        return 2;
    }

    protected int getInsetX() {
        return 18;
    }

    protected int getInsetY() {
        return 0;
    }

    protected int getSpacing() {
        return 0;
    }

    protected int getTextOffset() {
        return 0;
    }

    protected int getArrowStyle() {
        return 0;
    }

    protected int getItemGap() {
        return 0;
    }

    protected int getBorderStyle() {
        return 0;
    }

    protected int getShadowOffset() {
        return 0;
    }

    protected int getStyle() {
        return 15;
    }

    protected int adjustSeparatorHeight(int i) {
        return 0;
    }

    protected boolean isVertical() {
        return true;
    }

    protected int adjustSeparatorWidth(int i) {
        return 0;
    }

    protected void enableScrolling() {
        pagedMode = false;
    }
}
