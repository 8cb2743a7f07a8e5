/*
 * Wraps a DialogResult so a ResultCallback receives it as one object.
 */
package com.beltavik.ytslite.api2;

public class DialogResultEvent
{
	public DialogResult result;

	public DialogResultEvent(DialogResult result)
	{
		this.result = result;
	}
}
