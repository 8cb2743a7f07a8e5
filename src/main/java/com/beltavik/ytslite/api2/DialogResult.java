/*
 * Button outcomes a confirm dialog reports; the caller picks which value each button sends.
 */
package com.beltavik.ytslite.api2;

public enum DialogResult
{
	DIALOG_OKAY, DIALOG_CANCEL
}
