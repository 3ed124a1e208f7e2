/*
 * Callback through which a result is finished, with or without a value, or progress is reported.
 */
package com.beans.base.x5.dsbridgex5;

public interface CompletionHandler<T> {
	 void complete();
	 void complete(T retValue);
	 void setProgressData(T value);
}
