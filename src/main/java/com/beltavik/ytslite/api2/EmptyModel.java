/*
 * Has no fields or methods beyond a public no-argument constructor.
 */
package com.beltavik.ytslite.api2;

public class EmptyModel {

    public EmptyModel(){}
}
