/*
 * Stores four coordinate strings, paired as DOWN_X/DOWN_Y and SLOT_X/SLOT_Y, with plain accessors
 * and no numeric parsing.
 */
package com.u3d.slingskiing.unityAndroid.bean;

public class ClickXY {
    /**
     * Package-private, so classes in this package can write these fields without going through the
     * setters.
     */
    String DOWN_X;
    String DOWN_Y;
    String SLOT_X;
    String SLOT_Y;

    public String getDOWN_X() {
        return this.DOWN_X;
    }

    public void setDOWN_X(String x) {
        this.DOWN_X = x;
    }

    public String getDOWN_Y() {
        return this.DOWN_Y;
    }

    public void setDOWN_Y(String y) {
        this.DOWN_Y = y;
    }

    public String getSLOT_X() {
        return this.SLOT_X;
    }

    public void setSLOT_X(String SLOT_X) {
        this.SLOT_X = SLOT_X;
    }

    public String getSLOT_Y() {
        return this.SLOT_Y;
    }

    public void setSLOT_Y(String SLOT_Y) {
        this.SLOT_Y = SLOT_Y;
    }
}
