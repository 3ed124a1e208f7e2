// Stand-in for com.amap.api.maps.model.Text (AMap 3D map SDK, not served here): a text label on
// the map; the align flags place the label's box relative to its position.
package com.amap.api.maps.model;

public final class Text {
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_TOP = 8;
    public static final int ALIGN_BOTTOM = 16;
    public static final int ALIGN_CENTER_VERTICAL = 32;

    private final OverlayHost host;
    private final TextOptions options;

    public Text(OverlayHost host, TextOptions options) {
        this.host = host;
        this.options = options;
    }

    public TextOptions getOptions() { return options; }
    public LatLng getPosition() { return options.getPosition(); }
    public String getText() { return options.getText(); }

    public void remove() {
        host.removeOverlay(this);
    }
}
