/*
 * Base class that many response models here extend to share the errorcode field.
 */
package com.talvovex.slark.http.model;

public class ErrorableHttp {
	public Integer errorcode;
}
