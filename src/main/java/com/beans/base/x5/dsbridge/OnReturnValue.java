/*
 * Callback type whose single onValue method receives a value of type T delivered asynchronously.
 */
package com.beans.base.x5.dsbridge;

/**
 * OnReturnValue make you can get a return value asynchronously.
 */

public interface OnReturnValue<T> {
    public void onValue(T retValue);
}
