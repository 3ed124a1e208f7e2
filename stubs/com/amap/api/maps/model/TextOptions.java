// Stand-in for com.amap.api.maps.model.TextOptions (AMap 3D map SDK, not served here). The align
// flags are those of Text.
package com.amap.api.maps.model;

public final class TextOptions {
    private LatLng position;
    private String text = "";
    private int fontColor = 0xFF000000;
    private int fontSize = 20;
    private int backgroundColor = 0xFFFFFFFF;
    private int alignX = Text.ALIGN_CENTER_HORIZONTAL;
    private int alignY = Text.ALIGN_CENTER_VERTICAL;

    public TextOptions position(LatLng position) { this.position = position; return this; }
    public TextOptions text(String text) { this.text = text; return this; }
    public TextOptions fontColor(int color) { fontColor = color; return this; }
    /** Pixels. */
    public TextOptions fontSize(int size) { fontSize = size; return this; }
    public TextOptions backgroundColor(int color) { backgroundColor = color; return this; }
    public TextOptions align(int alignX, int alignY) { this.alignX = alignX; this.alignY = alignY; return this; }

    public LatLng getPosition() { return position; }
    public String getText() { return text; }
    public int getFontColor() { return fontColor; }
    public int getFontSize() { return fontSize; }
    public int getBackgroundColor() { return backgroundColor; }
    public int getAlignX() { return alignX; }
    public int getAlignY() { return alignY; }
}
