/*
 * Stand-in for AndroidAutoSize's marker interface (me.jessyan:autosize), which is not served here.
 * An activity implementing it asks AutoSize to skip density adaptation; without AutoSize it marks only.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
