/*
 * Single-method callback whose onValue receives an asynchronously produced value of type T.
 */
package com.beans.base.x5.dsbridgex5;

/**
 * OnReturnValue make you can get a return value asynchronously.
 */

public interface OnReturnValue<T> {
    public void onValue(T retValue);
}
